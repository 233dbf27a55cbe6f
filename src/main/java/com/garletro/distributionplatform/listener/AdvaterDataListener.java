package com.garletro.distributionplatform.listener;

import java.util.List;

import com.garletro.distributionplatform.entity.HomeSquareDataEntity;

/**
 * 广场页广告数据回调
 */
public interface AdvaterDataListener {
	void Square_AdvaterData(List<HomeSquareDataEntity> data);
}

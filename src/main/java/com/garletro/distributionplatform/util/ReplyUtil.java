package com.garletro.distributionplatform.util;

import java.util.ArrayList;
import java.util.List;

import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;

/**
 * 管理类发回的 ParsingLabelContentEntity：按老页面的读法取出 retdata 列表（逐项解密）或 retcode
 */
public class ReplyUtil {

	public static List list(Object reply) {
		List<Object> items = new ArrayList<Object>();
		List<Object> data = ((ParsingLabelContentEntity) reply).getRetDataList();
		if (data != null) {
			for (Object item : data) {
				items.add(decrypt(item));
			}
		}
		return items;
	}

	public static String code(Object reply) {
		return ((ParsingLabelContentEntity) reply).getRetCode();
	}

	/** 有对应 DES2Conversion 的实体逐字段解密，其余原样 */
	private static Object decrypt(Object item) {
		try {
			return DES2ConversionEntity.class.getMethod("DES2Conversion", item.getClass()).invoke(null, item);
		} catch (NoSuchMethodException e) {
			return item;
		} catch (Exception e) {
			LogUtil.log("ReplyUtil", "报文解密失败: " + e);
			return item;
		}
	}
}

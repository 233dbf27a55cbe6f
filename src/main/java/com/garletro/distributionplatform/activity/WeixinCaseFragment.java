package com.garletro.distributionplatform.activity;

/**
 * 微信任务：使用提醒（wxtype 1）列表
 */
public class WeixinCaseFragment extends WeixinDeepFragment {

	public WeixinCaseFragment() {
		wxtype = "1";
		detailAction = "ACTION_FROM_WEIXINCASETASK";
	}
}

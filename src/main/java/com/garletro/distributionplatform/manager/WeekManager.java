package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.Weekdata;
import com.garletro.distributionplatform.net.CallbackHandler;

/**
 * 每周上新
 */
public class WeekManager extends BusinessManager {

	public WeekManager(CallbackHandler handler) {
		super(handler);
	}

	public void loadWeekData(String username, String pagesize, String pageindex) {
		RequestTask.submit(this, "GetWeekUpdate", Weekdata.class, 400,
				"username", username, "pagesize", pagesize, "pageindex", pageindex);
	}
}

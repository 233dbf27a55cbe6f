package com.prirenia.wall.point;

import java.util.TimerTask;

/**
 * 每30秒检查一次前台应用。
 */
class CheckTopAppTask extends TimerTask {
	final DetailService service;

	CheckTopAppTask(DetailService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.checkForegroundApp();
	}
}

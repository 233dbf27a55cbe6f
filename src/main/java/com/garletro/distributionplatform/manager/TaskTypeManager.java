package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.entity.searchEntity;
import com.garletro.distributionplatform.net.CallbackHandler;

/**
 * 任务页：游戏任务列表与搜索联想（推荐、应用列表继承自 TaskDataManager）
 */
public class TaskTypeManager extends TaskDataManager {

	public TaskTypeManager(CallbackHandler handler) {
		super(handler);
	}

	public void getGameTasks(String username, String pageindex, String pagesize) {
		RequestTask.submit(this, "GetGameTaskList", TaskProductEntity.class, 39,
				"username", username, "pageindex", pageindex, "pagesize", pagesize);
	}

	public void searchGames(String username, String gamename) {
		RequestTask.submit(this, "SearchGameName", searchEntity.class, 112301,
				"username", username, "gamename", gamename);
	}
}

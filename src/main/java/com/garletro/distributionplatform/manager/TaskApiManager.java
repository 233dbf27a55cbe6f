package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.net.CallbackHandler;

public class TaskApiManager extends BusinessManager {

	public TaskApiManager(CallbackHandler handler) {
		super(handler);
	}

	@SuppressWarnings("rawtypes")
	public void getTaskProducts(String gameAppName, String username,
			String pageIndex, String pageSize)

	{
		Runnable runnable = new GetTaskProductsTask(this, gameAppName,
				username, pageIndex, pageSize);
		this.executorService.submit(runnable);
	}

	@SuppressWarnings("rawtypes")
	public void searchTaskProducts(String strWhere, String username,
			String pageIndex, String pageSize)

	{
		Runnable runnable = new SearchTaskProductsTask(this, strWhere,
				username, pageIndex, pageSize);
		this.executorService.submit(runnable);
	}

}

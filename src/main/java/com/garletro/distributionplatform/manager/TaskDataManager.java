package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.net.CallbackHandler;

public class TaskDataManager extends BaseManager {

	public TaskDataManager(CallbackHandler mCallbackHandler) {
		super(mCallbackHandler);
	}

	// ## 获取版本
	public void loadDataInfo() {
		executorService.submit(new FetchDataTask(this));
	}

	// ## 获取用户微信公众号列表
	public void loadWeixinAccount(String username) {
		executorService.submit(new FetchWeixinByUserTask(this, username));
	}

	// ## 获取公众号详情
	public void loadWeixinById(String accountId, String username) {
		executorService.submit(new FetchWeixinByIdTask(this, accountId,
				username));
	}

	// ## 分页获取提前告知产品列表
	public void loadTaskProductPage(String typecode, String pageindex,
			String pagesize) {
		executorService.submit(new TaskProductPageTask(this, pageindex,
				pagesize));
	}

	// ## 获取未接收任务列表
	public void loadTaskProducts(String username, String pageindex,
			String pagesize, String sex) {
		executorService.submit(new TaskProductListTask(this, username,
				pageindex, pagesize));
	}

	// ## 获取和上传公众号状态
	public void loadWeixinDetail(String username, String wxid) {
		executorService.submit(new FetchWeixinDetailTask(this, username, wxid));
	}

	// ## 获取用户领取的深度任务列表
	public void loadDeepByUser(String username, String deepid, String gameid) {
		executorService
				.submit(new FetchDeepByUserTask(this, username));
	}

	// ## 上传深度任务
	public void uploadDeepImage(String username, String deepid, String gameid,
			String imagebs) {
		executorService.submit(new UploadDeepImageTask(
				this, username, deepid, gameid, imagebs));
	}

	// ## 用户获取回港任务
	public void loadBackTask(String username, String deepid, String gameid) {
		executorService
				.submit(new FetchBackTaskTask(this, username));
	}

	// ## 获取用户公众号列表
	public void loadWeixinList(String username, String wxtype,
			String pagesize, String pageindex) {
		executorService.submit(new FetchWeixinListTask(this, username, wxtype,
				pagesize, pageindex));
	}

	// ## 获取指定深度任务的详情
	public void loadDeepDetail(String username, String deepid,
			String gameid) {
		executorService.submit(new FetchDeepDetailTask(
				this, username, deepid, gameid));
	}
	//## 用户获取深度任务是否成功
	public void loadDeepDetailText(String username, String deepid,
			String gameid){
		executorService.submit(new FetchDeepDetailStringTask(
				this, username, deepid, gameid));
	}

	// ## 获取指定回港任务详情
	public void loadBackDetail(String username, String backid,
			String gameid) {
		executorService.submit(new FetchBackDetailTask(
				this, username, backid, gameid));
	}

	// ## 获取深度任务列表
	public void loadDeepList(String username, String pagesize,
			String pageindex) {
		executorService.submit(new FetchDeepListTask(this, username,
				pagesize, pageindex));
	}

	// ## 上传公众号
	public void uploadWeixinImage(String username, String wxid,
			String imagebs) {
		executorService.submit(new UploadWeixinImageTask(this, username,
				wxid, imagebs));
	}

}

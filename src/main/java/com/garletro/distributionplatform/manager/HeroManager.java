package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.net.CallbackHandler;

/**
 * Front for hero-list queries: each method submits a task built from the given value to the
 * inherited executorService and returns without waiting.
 */
public class HeroManager extends BusinessManager {

	/** Hero类的请求管理构造器. */
	public HeroManager(CallbackHandler dispatcher) {
		super(dispatcher);
	}

	/** 英雄榜查询. */
	public void getHeroes(String hot) {
		executorService.submit(new FetchHeroesTask(this, hot));
	}

	/** 英雄榜查询, 结果以另一消息码返回. */
	public void getHeroRank(String hot) {
		executorService.submit(new FetchHeroRankTask(this, hot));
	}

}

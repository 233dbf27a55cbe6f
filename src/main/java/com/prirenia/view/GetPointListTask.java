/*
 * Receives the point-history result and, when it has no error, stores its value in the owning
 * PointManager's mWallAppUserPoint, which getPointList returns; on error the field keeps its old
 * value and only a log line is written.
 */
package com.prirenia.view;

import com.prirenia.api.RestApiTask;
import com.prirenia.beans.RestApiResult;
import com.prirenia.beans.WallAppUserPointList;
import com.prirenia.util.LogUtil;

class GetPointListTask extends RestApiTask{

	final PointManager owner;
	
	GetPointListTask(PointManager owner, Class<?> clazz, String method) {
		super(clazz, method);
		this.owner = owner;
	}

	protected void handleResult(RestApiResult<WallAppUserPointList> result) {
		super.onPostExecute(result);
		
		if(result.getError() == null){
			owner.mWallAppUserPoint = result.getValue();
			LogUtil.print("获取积分消费记录成功的长度"+owner.mWallAppUserPoint.getWallAppUserPointList().size());
		} else {
			LogUtil.print("获取失败");
		}
	}

	@Override
	protected void onPostExecute(Object o) {
		handleResult((RestApiResult) o);
	}
}

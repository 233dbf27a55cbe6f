package com.prirenia.view;

import android.content.Context;
import android.os.Handler;

import com.prirenia.api.ApiUrls;
import com.prirenia.beans.WallAppUserTask;
import com.prirenia.beans.WallAppUserTaskList;
import com.prirenia.util.LogUtil;
import com.prirenia.util.information.DeviceInfoUtils;

import org.json.JSONObject;

/**
 * 积分墙任务：取追加奖励任务列表（1013/1012），上报任务完成（1013/1008），结果发给handler。
 */
public class TaskReporter {
	final Context context;
	final Handler handler;

	public TaskReporter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/** 追加奖励任务列表 */
	public void report() {
		try {
			String info = DeviceInfoUtils.getInfo(context, "", 8, 1);
			JSONObject user = new JSONObject(info);
			new WallTaskListTask(this, WallAppUserTaskList.class, "GET").execute(new String[] { info,
					new ApiUrls(false).getTaskListUrl() + user.getString("k") + "/" + user.getString("id1") });
		} catch (Exception e) {
			LogUtil.error("任务列表请求失败：" + e);
			handler.sendEmptyMessage(1012);
		}
	}

	/** 上报任务完成 */
	public void report(int adCreativeId, long taskId) {
		try {
			String info = DeviceInfoUtils.getInfo(context, "", 8, 1);
			JSONObject user = new JSONObject(info);
			new WallTaskUploadTask(this, WallAppUserTask.class, "POST").execute(new String[] { info,
					new ApiUrls(false).getTaskUploadUrl() + user.getString("k") + "/" + user.getString("id1") + "/"
							+ adCreativeId + "/" + taskId });
		} catch (Exception e) {
			LogUtil.error("任务上报失败：" + e);
			handler.sendEmptyMessage(1008);
		}
	}

	public void reportTaskComplete(int adCreativeId, long taskId) {
		report(adCreativeId, taskId);
	}
}

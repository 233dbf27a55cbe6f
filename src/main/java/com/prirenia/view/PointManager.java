/*
 * Sends point and wall-user requests to REST URLs built from device info, each through a task
 * subclass that writes its outcome back. addPoint and getPointList start a task and then return
 * isOK or mWallAppUserPoint, the fields that AddPointTask and GetPointListTask set when their
 * results are handled. requestWallAppUser instead hands its outcome to the caller's Handler as
 * REQUEST_INTEGRAL_SUCCESS or REQUEST_INTEGRAL_FAILED.
 */
package com.prirenia.view;

import android.content.Context;
import android.os.Handler;

import com.prirenia.api.ApiUrls;
import com.prirenia.api.RestApiTask;
import com.prirenia.api.StringRestApiTask;
import com.prirenia.beans.WallAppUserPointList;
import com.prirenia.startmanager.WallUser;
import com.prirenia.util.LogUtil;
import com.prirenia.util.information.DeviceInfoUtils;

import org.json.JSONObject;

/**
 * <p>ClassName:   PointManager</p>
 * <p>Description: 用户积分请求管理</p>
 **/
public class PointManager {
	WallAppUserPointList mWallAppUserPoint = null;
	private String tempInfo;
	
	
	public static final int REQUEST_INTEGRAL_SUCCESS = 0;	// 请求用户积分成功标识，返回为用户积分
	public static final int REQUEST_INTEGRAL_FAILED = 1;	// 请求用户积分失败标识
	
	public static String point;	// 用户积分数
	boolean isOK = false;
	
	public PointManager(Context context) {
		// Read once here; it must parse as JSON with "k" and "id1" keys, which every request URL
		// uses.
		tempInfo = DeviceInfoUtils.getInfo(context, "", 8, 1);
		
	}

	/** 
	 * 描述：增加积分 
	 * 
	 * @return 是否添加成功
	 */
	public boolean addPoint(int point) {
		try {			
		    StringRestApiTask task = new AddPointTask(this,"POST");
			// The URL is base + k + "/" + id1 + "/" + point, so k "a", id1 "b" and point 10 give
			// base + "a/b/10". Any exception is caught and ignored, leaving isOK unchanged.
			JSONObject jsonUser = new JSONObject(tempInfo);
			LogUtil.print("point:" + point);
				// 调用API执行Post操作接口
			task.execute(new String[]{tempInfo, new ApiUrls(false).getAddPointUrl() + jsonUser.getString("k") + "/" + jsonUser.getString("id1") + "/" + point});
		} catch (Exception e) {
		} 
		// Returns isOK as it stands when this method ends; AddPointTask changes it only when its
		// result is handled.
		return isOK;
	}
	
	/**
	 * 描述：获取该用户的积分消耗列表
	 * 
	 * @return 积分消耗列表
	 */
	public WallAppUserPointList getPointList(int n) {
		try {
			RestApiTask task = new GetPointListTask(this,WallAppUserPointList.class,"GET");
			JSONObject jsonUser = new JSONObject(tempInfo);
			
			// Same URL scheme as addPoint, with n as the last path segment.
			task.execute(new String[]{tempInfo, new ApiUrls(false).getPointListUrl() + jsonUser.getString("k") + "/" + jsonUser.getString("id1") + "/" + n});
		} catch (Exception e) {
			LogUtil.print("获取失败");
		} 
			try {
				// Waits one second, then returns whatever mWallAppUserPoint holds, which is null
				// until a result without error has been stored.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		
		return mWallAppUserPoint;
	}	

	/** 
	 * 描述：请求墙用户信息，结果通过Handler返回
	 * 
	 * @param context
	 * @param h
	 */
	public void requestWallAppUser(Context context, Handler h) {
		try {				
			// Device info is read again from the given context instead of using tempInfo.
			String info = DeviceInfoUtils.getInfo(context, "", 8, 1);
			RestApiTask task	= new RequestWallUserTask(this,WallUser.class,"GET",h);
			JSONObject jsonUser = new JSONObject(info);
			
			task.execute(new String[]{info, new ApiUrls(false).getWallUserUrl() + jsonUser.getString("k") + "/" + jsonUser.getString("id1")});
			
		} catch (Exception e) {
			// A failure while building or starting the request is reported with the same code the
			// task sends for an error result.
			h.sendEmptyMessage(REQUEST_INTEGRAL_FAILED);
		}
		
	}

}

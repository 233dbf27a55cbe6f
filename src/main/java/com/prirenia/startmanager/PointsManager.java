package com.prirenia.startmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.prirenia.view.PointManager;
import com.prirenia.wall.point.MainActivity;

/**
 * 积分管理类
 * 
 * 使用方法： PointsManager.addPoints(this,3,pointHandler); 加分
 * PointsManager.consumptionPoints(this,1,pointHandler); 扣分
 * PointsManager.queryPoints(this, pointHandler); 查询积分
 * PointsManager.openPoints(this); 打开任务墙
 */
public class PointsManager {

	private Context context;
	private static PointsManager instance;

	
	private PointsManager(Context context) {
		if (context == null) {
			throw new NullPointerException("Context must not be null");
		}
		// Only the application context is held, so the singleton does not keep an Activity alive.
		this.context = context.getApplicationContext();
	}

	/**
	 * The first caller's context decides the instance; later arguments are ignored.
	 */
	public static synchronized PointsManager getInstance(Context context) {
		if (instance == null) {
			instance = new PointsManager(context);
		}
		return instance;
	}

	/**
	 * 查询当前用户拥有积分
	 * 
	 * @param context
	 *            ：上下文
	 * @param pointsHandler
	 *            查询结果handler，保存查询积分结果
	 */
	public static void queryPoints(Context context, Handler pointsHandler) {
		// Each call creates a new PointManager; the singleton is not used.
		new PointManager(context).requestWallAppUser(context, pointsHandler);
	}

	/**
	 * 增加用户积分
	 * 
	 * @param context
	 *            ：上下文
	 * @param add
	 *            ：增加的积分数
	 * @param pointsHandler
	 *            查询结果handler，保存查询积分结果
	 */
	public static void addPoints(Context context, int add, Handler pointsHandler) {
		new PointManager(context).addPoint(add);
		// The query runs after the change is requested, so the handler gets the balance that
		// follows it.
		queryPoints(context, pointsHandler);
	}

	/**
	 * 消耗用户积分
	 * 
	 * @param context
	 *            ：上下文
	 * @param substract
	 *            ：消耗的积分数
	 * @param pointsHandler
	 *            查询结果handler，保存查询积分结果
	 */
	public static void consumptionPoints(Context context, int substract, Handler pointsHandler) {
		// Consumption is a negative add; a negative argument therefore adds points.
		new PointManager(context).addPoint(substract * -1);
		queryPoints(context, pointsHandler);
	}

	/**
	 * 启动积分程序
	 * 
	 * @param context
	 *            上下文
	 */
	public static void openPoints(Context context) {
		// Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which is not set
		// here.
		Intent intent = new Intent(context, MainActivity.class);
		context.startActivity(intent);
	}
}

package com.prirenia.wall.point;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.prirenia.beans.AdCreative;
import com.prirenia.beans.CampaignAdTask;
import com.prirenia.beans.WallAppUserTask;
import com.prirenia.util.LogUtil;
import com.prirenia.util.view.ToastUtil;
import com.prirenia.view.TaskReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Counts how long the target package stays in the foreground and reports the matching tasks once
 * it has been there for 180 seconds.
 */
public class DetailService extends Service {

    private String packageName;            //目标应用包名
    private String activityName;           //传入的Activity
    protected Timer timer;	//计时器

	private Handler handler = new ServiceHandler(this);
	//任务列表
	private List<CampaignAdTask> taskList = new ArrayList<>();
	private List<WallAppUserTask> finishedTasks = new ArrayList<>();
	private int appId;
	private int totalTime = 0;

	private String deviceId = "";
	private String phoneInfo = "";
	private AdCreative recommendAd = new AdCreative();

	/**
	 * 获取当前运行的前台应用程序，与通过intent传过来的包名相比较，
	 * 相同就记录一次时间，累加之，
	 * 计时180秒，通知任务完成
	 */
	final void checkForegroundApp() {
		//获取当前运行的栈
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// This reads only the top task; if getRunningTasks returns an empty list, get(0) throws.
		ComponentName  cmp = (am.getRunningTasks(1).get(0)).topActivity;
		//获取当前栈顶的包名
		String packageName = cmp.getPackageName();

		LogUtil.log("获取应用包名：" + packageName);
		// The equality test is done on the foreground name, so a null target package never matches
		// and the time never advances.
		if(packageName != null && packageName.equals(this.packageName)){
			LogUtil.log("获取传值包名：" + this.packageName);
			//30秒检测一次
			totalTime += 30;
			LogUtil.log("获取总时间"+totalTime);
			//计时180秒
			if (totalTime == 180) {
				//触发任务完成
				Message m = handler.obtainMessage();
				m.what = 2;
				handler.sendMessage(m);
			}
		}
	}

	/**
	 * 根据type批量完成指定的taskList并提交server
	 * @param type 任务类型
	 */
	final void completeTasksOfType(int type){
		// Every task whose type matches is reported, so duplicates in the list give duplicate
		// reports.
		for(int i=0;i<taskList.size();i++){
			if(taskList.get(i).getTaskType() == type){
				ToastUtil.showToast(this, "任务“" + taskList.get(i).getTaskName() + "”完成",80);
				new TaskReporter(getApplicationContext(), handler).reportTaskComplete(
						recommendAd.getId(), taskList.get(i).getId());
			}
		}
	}

	@Override
    public IBinder onBind(Intent intent) {
		LogUtil.log("DetailService onBind");
        return null;
    }

    @Override
    public void onCreate() {
    	LogUtil.log("DetailService onCreate");
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Starts the service again from its own teardown, so it only stops while the process is
        // gone.
        startService(new Intent(this,DetailService.class)); //重启
    }
    
    @Override
	public void onStart(Intent intent, int startId) {
		LogUtil.log("DetailService onStart");
    	super.onStart(intent, startId);
    	activityName = intent.getStringExtra("Activity");
    	packageName = intent.getStringExtra("packageName");
    	appId = intent.getIntExtra("appId",0);
    	// Both task lists are replaced with whatever the intent carries and may be null.
    	// completeTasksOfType then throws on taskList.size().
    	taskList = (List<CampaignAdTask>) intent.getSerializableExtra("tasks");
    	finishedTasks = (List<WallAppUserTask>) intent.getSerializableExtra("isFinish");
		LogUtil.log("isFinish:" + finishedTasks);

		this.phoneInfo = intent.getStringExtra("PhoneInfo");
		this.deviceId = intent.getStringExtra("Did");
		this.recommendAd = (AdCreative) intent.getSerializableExtra("RecommInfo");
		LogUtil.log("tasksList:" + taskList +";"+finishedTasks+";"+packageName+recommendAd);
		timer = new Timer();
		// Each onStart makes a new Timer without cancelling the old one, so repeated starts add
		// tick tasks.
		timer.schedule(new CheckTopAppTask(this), 30000, 30000);

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.log("DetailService onStartCommand");

		// START_STICKY is passed in place of the caller's flags.
		return super.onStartCommand(intent, START_STICKY, startId);
	}
}

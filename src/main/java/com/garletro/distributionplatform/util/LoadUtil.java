/*
 * Downloads APK files one at a time from the persisted queue and mirrors progress into the views
 * held in DistributionPlatformApplication's static maps. startDownload keeps one b_2 per product
 * id, calls its a with the URL, target file and a callback, and records the returned task. The
 * callback updates whichever screens report themselves open and calls finishDownload once current
 * equals total. finishDownload reports the download, switches the views to install, removes the
 * product from the queue and every map, opens the installer, then starts the next queued product
 * with no recorded task. All state is static and shared across calls.
 */
package com.garletro.distributionplatform.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.activity.DownManagementActivity;
import com.garletro.distributionplatform.activity.ProductDetailActivity;
import com.garletro.distributionplatform.activity.ReturnTaskDeatialActivity;
import com.garletro.distributionplatform.database.DownloadDbHelper;
import com.garletro.distributionplatform.entity.ProductEntity;
import com.garletro.distributionplatform.manager.ProductManager;
import com.garletro.distributionplatform.net.ApiUrls;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.b_2;
import net.tsz.afinal.d.a_2;

public class LoadUtil {
/**
 * Reassigned by each pause or finish; these statics hold whatever the last call loaded or created.
 */
private static List<ProductEntity> productList;
private  static DownloadDbHelper productDao;
/**
 * Set on every startDownload, so the failure handler of a reused client sees the latest caller's
 * context, not its own.
 */
static Context  appContext;
/**
 * An id present here counts as active: the pause and finish loops skip it, and finishDownload
 * removes it.
 */
public static Map<String, net.tsz.afinal.d.c> downloadTasks = new HashMap<String, net.tsz.afinal.d.c>();
/**
 * Presence of an id decides whether startDownload creates a new client or reuses the existing one.
 */
public static  Map<String, b_2>  finalHttpMap = new HashMap<String, b_2>();

	/**
	 * Returns the non-canonical path, or null when the canonical target falls outside the
	 * canonical base. Example: "game" gives base/game.apk, while "../x" resolves above the base
	 * and gives null. The trailing separator keeps a sibling such as base2 from passing the prefix
	 * test.
	 */
	private static String resolveApkPath(String gameName) {
		String path = StorageConfig.b + "/" + gameName + ".apk";
		try {
			String basePath = new File(StorageConfig.b).getCanonicalPath();
			String targetPath = new File(path).getCanonicalPath();
			if (!targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
				return null;
			}
		} catch (IOException e) {
			return null;
		}
		return path;
	}


	//暂停
	public  static void pauseDownload(final String productId, Context context)
	{
		productDao = new DownloadDbHelper(context);
		productDao.createTables();
		// Nothing is called for an id with no recorded task; its map entries are kept, so the loop
		// below skips it.
		if (downloadTasks.get(productId) != null) {
			downloadTasks.get(productId).f();
		}
		productList = productDao.loadQueue();
		// The break means at most one product is started: the first queued one with no recorded
		// task and an accepted path.
		if(productList.size()>0){
			for (ProductEntity entity : productList) {
				if (downloadTasks.get(entity.getId()) != null) {
					continue;
				}
				String target = resolveApkPath(entity.getGamename());// 游戏包的保存路径
				if (target == null) {
					continue;
				}
				// The product about to start is stored with state "暂停", the same literal that
				// countPausedTasks counts.
				DistributionPlatformApplication.downloadStates.put(entity.getId(), "暂停");
				if (DownManagementActivity.isOpen) {
					DistributionPlatformApplication.statusTexts.get(entity.getId()).setVisibility(View.GONE);
					DistributionPlatformApplication.actionButtons.get(entity.getId()).setText("暂停");
					DistributionPlatformApplication.progressBars.get(entity.getId()).setVisibility(View.VISIBLE);
					DistributionPlatformApplication.progressTexts.get(productId).setVisibility(View.VISIBLE);
				}
				 
				// File.mkdir creates only the last directory level; it fails if the parent is
				// missing.
				if (!new File(StorageConfig.b).exists()) {
					new File(StorageConfig.b).mkdir();
				}
				 
				// The package address from the entity is appended to ApiUrls.baseImageUrl as is.
				String url = ApiUrls.baseImageUrl + entity.getGamepacketaddress();// 游戏包的下载地址
				 
				startDownload(entity.getId(), url, target, context);
				break;
			}
		}
	}
	public static void startDownload(final String productId, String url, final String target, final Context context)
	{
		appContext = context;
		ObjectFile.preparePath(target);
		productDao = new DownloadDbHelper(context);
		productDao.createTables();
		Log.i("loading", productId);
		// A new client is made only when none is recorded for this id; otherwise the else branch
		// reuses the existing one.
		if(finalHttpMap.size()==0||finalHttpMap.get(productId)==null){
			b_2 finalHttp = new b_2();
			finalHttpMap.put(productId, finalHttp);
			net.tsz.afinal.d.c<File> downTask =  finalHttp.a(url, target, true, new a_2(){
		 
				@Override
				public void a(long maxProgress, long curProgress) {
					Log.i("loading", productId);
					if (DownManagementActivity.isOpen && DistributionPlatformApplication.progressBars.get(productId)  != null) {
						if (DistributionPlatformApplication.progressBars.get(productId).getVisibility() != View.VISIBLE) {
							DistributionPlatformApplication.progressBars.get(productId).setVisibility(View.VISIBLE);
						}
						DistributionPlatformApplication.progressBars.get(productId).setMax((int)maxProgress);
						DistributionPlatformApplication.progressBars.get(productId).setProgress((int)curProgress);
						DistributionPlatformApplication.progressTexts.get(productId).setVisibility(View.VISIBLE);
						// Percentage is current over total, truncated: 3,500,000 of 10,000,000
						// gives 0.35, shown as "35%". A total of 0 makes NaN, which casts to 0.
						double m =Double.parseDouble(String.valueOf(curProgress))/Double.parseDouble(String.valueOf(maxProgress));
						int progress = (int) (m*100);
						DistributionPlatformApplication.progressTexts.get(productId).setText(String.valueOf(progress)+"%");
						
					}
					 // The detail screens also blank the action button while bytes arrive.
					 if(ProductDetailActivity.isOpen || ReturnTaskDeatialActivity.isOpen){
						 Log.i("progress",String.valueOf(curProgress));
						 if (DistributionPlatformApplication.progressBars.get(productId)  != null) {
							 Log.i("progress",String.valueOf(curProgress));
							 if (DistributionPlatformApplication.progressBars.get(productId).getVisibility() != View.VISIBLE) {
									DistributionPlatformApplication.progressBars.get(productId).setVisibility(View.VISIBLE);
								}
							 DistributionPlatformApplication.actionButtons.get(productId).setText("");
							DistributionPlatformApplication.progressBars.get(productId).setMax((int)maxProgress);
							DistributionPlatformApplication.progressBars.get(productId).setProgress((int)curProgress);
							DistributionPlatformApplication.progressTexts.get(productId).setVisibility(View.VISIBLE);
							double m =Double.parseDouble(String.valueOf(curProgress))/Double.parseDouble(String.valueOf(maxProgress));
							int progress = (int) (m*100);
							DistributionPlatformApplication.progressTexts.get(productId).setText(String.valueOf(progress)+"%");
						}
					 }
					 
					 // Completion is detected here, by current equalling total; the success
					 // callback below only logs.
					 if(maxProgress == curProgress){
						 finishDownload(productId, context, target);
					 }
				}
			 
			@Override
			public void a(Object t) {
				super.a(t);
				Log.i("result", "下载成功!");
				
			}
			@Override
			public void a(Throwable t, int errorNo, String strMsg) {
				if (DownManagementActivity.isOpen) {
					DistributionPlatformApplication.actionButtons.get(productId).setText("继续");
				}
				if (ProductDetailActivity.isOpen) {
					if (ProductDetailActivity.btClickState.getTag().equals(String.valueOf(productId))) {
						DistributionPlatformApplication.actionButtons.get(productId).setText("");
					}
				}
				if (ReturnTaskDeatialActivity.isOpen) {
					if (ReturnTaskDeatialActivity.btClickState.getTag().equals(String.valueOf(productId))) {
						DistributionPlatformApplication.actionButtons.get(productId).setText("");
					}
				}
				LoadUtil.cancelDownload(productId, context);
             }
			});
			downloadTasks.put(productId, downTask);
		}else{
			// With an existing client, a new request is made only when the recorded task's e()
			// returns true; otherwise the call does nothing.
			if(downloadTasks.get(productId).e()){
				net.tsz.afinal.d.c<File> downTask =  finalHttpMap.get(productId).a(url, target, true, new a_2(){
			 
				@Override
				public void a(long maxProgress, long curProgress) {
					Log.i("loading", productId);
					if (DownManagementActivity.isOpen && DistributionPlatformApplication.progressBars.get(productId)  != null) {
							if (DistributionPlatformApplication.progressBars.get(productId).getVisibility() != View.VISIBLE) {
								DistributionPlatformApplication.progressBars.get(productId).setVisibility(View.VISIBLE);
							}
							DistributionPlatformApplication.progressBars.get(productId).setMax((int)maxProgress);
							DistributionPlatformApplication.progressBars.get(productId).setProgress((int)curProgress);
							DistributionPlatformApplication.progressTexts.get(productId).setVisibility(View.VISIBLE);
							double m =Double.parseDouble(String.valueOf(curProgress))/Double.parseDouble(String.valueOf(maxProgress));
							int progress = (int) (m*100);
							DistributionPlatformApplication.progressTexts.get(productId).setText(String.valueOf(progress)+"%");
						}
					 if(ProductDetailActivity.isOpen || ReturnTaskDeatialActivity.isOpen){
						Log.i("progress",String.valueOf(curProgress));
						 
						if (DistributionPlatformApplication.progressBars.get(productId)  != null) {
							 Log.i("progress",String.valueOf(curProgress));
							 if (DistributionPlatformApplication.progressBars.get(productId).getVisibility() != View.VISIBLE) {
									DistributionPlatformApplication.progressBars.get(productId).setVisibility(View.VISIBLE);
								}
							 DistributionPlatformApplication.actionButtons.get(productId).setText("");
							DistributionPlatformApplication.progressBars.get(productId).setMax((int)maxProgress);
							DistributionPlatformApplication.progressBars.get(productId).setProgress((int)curProgress);
							DistributionPlatformApplication.progressTexts.get(productId).setVisibility(View.VISIBLE);
							double m =Double.parseDouble(String.valueOf(curProgress))/Double.parseDouble(String.valueOf(maxProgress));
							int progress = (int) (m*100);
							DistributionPlatformApplication.progressTexts.get(productId).setText(String.valueOf(progress)+"%");
						}
					 }
					 if(maxProgress == curProgress){
						 finishDownload(productId, context, target);
					 }
				}
			 
			@Override
			public void a(Object t) {
				super.a(t);
				Log.i("result", "下载成功!");
				
			}
			@Override
			public void a(Throwable t, int errorNo, String strMsg) {
				if (DownManagementActivity.isOpen) {
					DistributionPlatformApplication.actionButtons.get(productId).setText("继续");
				}
				if (ProductDetailActivity.isOpen) {
					if (ProductDetailActivity.btClickState.getTag().equals(String.valueOf(productId))) {
						DistributionPlatformApplication.actionButtons.get(productId).setText("");
					}
				}
				if (ReturnTaskDeatialActivity.isOpen) {
					if (ReturnTaskDeatialActivity.btClickState.getTag().equals(String.valueOf(productId))) {
						DistributionPlatformApplication.actionButtons.get(productId).setText("");
					}
				}
				// Uses appContext, the context from the most recent startDownload, rather than
				// this call's context.
				LoadUtil.cancelDownload(productId, appContext);
             }
			});
			downloadTasks.put(productId, downTask);
		}
	 }
	}
	/**
	 * Only calls f on the recorded task; the queue row, both map entries and the state stay as
	 * they were.
	 */
	public    static void cancelDownload(String productId, Context context)
	{
			productDao = new DownloadDbHelper(context);
			productDao.createTables();
			if (downloadTasks.get(productId) != null) {
				downloadTasks.get(productId).f();
			}
	 }
	static void finishDownload(final String productId, Context context, final String target)
	{
		
		// The report runs on its own thread so the network call stays off the thread that called
		// finishDownload.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Log.i("result", "loading submit downdata...");
				 ProductManager.reportGameLogin(productId, DistributionPlatformApplication.umengChannel , "", MainBaseActivity.application.getCurrentUser().getUsername(), MainBaseActivity.application.getDeviceId2(),"","","");
				 
			}
		}).start();
		
		if (DownManagementActivity.isOpen) {
			 
			DistributionPlatformApplication.statusTexts.get(productId).setVisibility(View.VISIBLE);
			DistributionPlatformApplication.progressBars.get(productId).setVisibility(View.GONE);
			DistributionPlatformApplication.progressTexts.get(productId).setVisibility(View.GONE);  
			 
		}
		if (ProductDetailActivity.isOpen) {
			if (ProductDetailActivity.btClickState.getTag().equals(String.valueOf(productId))) {
				ProductDetailActivity.btClickState.setVisibility(View.GONE);
				 
				DistributionPlatformApplication.progressBars.get(productId).setVisibility(View.GONE);
				DistributionPlatformApplication.progressTexts.get(productId).setVisibility(View.GONE);  
				DistributionPlatformApplication.statusTexts.get(productId).setVisibility(View.VISIBLE);
				DistributionPlatformApplication.statusTexts.get(productId).setText("安装");
				 
			}
			 
		}
		if (ReturnTaskDeatialActivity.isOpen) {
			if (ReturnTaskDeatialActivity.btClickState.getTag().equals(String.valueOf(productId))) {
				ReturnTaskDeatialActivity.btClickState.setVisibility(View.GONE);
				 
				DistributionPlatformApplication.progressBars.get(productId).setVisibility(View.GONE);
				DistributionPlatformApplication.progressTexts.get(productId).setVisibility(View.GONE);  
				DistributionPlatformApplication.statusTexts.get(productId).setVisibility(View.VISIBLE);
				DistributionPlatformApplication.statusTexts.get(productId).setText("安装");
				 
			}
			 
		}
		 
		// Runs whatever screen is open, so actionButtons must hold an entry for this id.
		DistributionPlatformApplication.actionButtons.get(productId).setText("安装");
		DistributionPlatformApplication.actionButtons.get(productId).setTextColor(Color.BLACK);
		 
		// The product is removed from the queue and every map before the loop below, so loadQueue
		// no longer returns it and it cannot be started again.
		if (productDao.isQueued(productId)) {
			productDao.removeFromQueue(productId);
		}
		if (downloadTasks.get(productId) != null) {
			downloadTasks.remove(productId);

		}
		if(finalHttpMap.get(productId)!= null){
			finalHttpMap.remove(productId);
		}
		if (DistributionPlatformApplication.downloadStates.get(productId) != null) {
			DistributionPlatformApplication.downloadStates.remove(productId);

		}

		// Opens the system package installer on the finished file.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// 执行动作
		intent.setDataAndType(Uri.fromFile(new File(target)),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
		
		// Same one-at-a-time choice as pauseDownload. An empty queue ends the chain, and no
		// directory is created on this path.
		productList = productDao.loadQueue();
		 for (ProductEntity entity : productList) {
				if (downloadTasks.get(entity.getId()) != null) {
					continue;
				}
				String targets = resolveApkPath(entity.getGamename());// 游戏包的保存路径
				if (targets == null) {
					continue;
				}
				DistributionPlatformApplication.downloadStates.put(entity.getId(), "暂停");
				if (DownManagementActivity.isOpen) {
					 
					DistributionPlatformApplication.actionButtons.get(entity.getId()).setText("暂停");
					DistributionPlatformApplication.statusTexts.get(entity.getId()).setVisibility(View.GONE);
					DistributionPlatformApplication.progressBars.get(entity.getId()).setVisibility(View.VISIBLE);
					DistributionPlatformApplication.progressTexts.get(entity.getId()).setVisibility(View.VISIBLE);
				}
				 
				 
				String url = ApiUrls.baseImageUrl + entity.getGamepacketaddress();// 游戏包的下载地址
				 startDownload(entity.getId(), url, targets, context);
				break;
			}
	}
}

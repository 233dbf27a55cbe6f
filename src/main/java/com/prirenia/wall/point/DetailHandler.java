/*
 * Routes messages for DetailActivity, keyed on what, into updates of that activity's fields and
 * views. Code 50 draws download progress. Codes 10, 20 and 30 switch the shown status. Code 1007
 * installs the user's task list, and codes 1008 to 1013 only show short toasts. handleMessage runs
 * on the thread whose Looper the handler was created with, so creating it on the UI thread keeps
 * these view changes legal. Codes not listed are ignored.
 */
package com.prirenia.wall.point;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.prirenia.beans.UserTasks;
import com.prirenia.util.LogUtil;
import com.prirenia.util.network.DownloadUtil;
import com.prirenia.view.TaskStepAdapter;

class DetailHandler extends Handler {
	final DetailActivity activity;

	DetailHandler(DetailActivity detailActivity) {
		activity = detailActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10:
			// Re-enables both buttons and hides the progress views. It then stores the path
			// DownloadUtil reports for activity.downloadId.
			activity.tryButton.setClickable(true);
			activity.installButton.setClickable(true);

			activity.progressText.setVisibility(View.GONE);
			activity.progressTextView.setVisibility(View.GONE);

			activity.showStatus(10);

			String uriString = DownloadUtil.getInstance(activity.getApplicationContext()).getDownloadedPath(
					activity.downloadId);

			LogUtil.log("uriString:" + uriString + ",11z:" + activity.ad.getTitle());

			// The ad title is the preference key, so ads that share a title overwrite one stored
			// path. apply writes in the background without blocking this thread.
			activity.prefs.edit().putString(activity.ad.getTitle(), uriString).apply();

			break;
		case 20:
			activity.showStatus(20);
			break;
		case 30:
			activity.showStatus(30);
			// Order: status 30 is shown, reportTaskComplete(1) is called, and then the ad's app is
			// launched by its package and main-activity names.
			activity.reportTaskComplete(1);
			LogUtil.log(activity.ad.getPackageName() + "," + activity.ad.getMainActivity());
			activity.launchApp(activity.ad.getPackageName(), activity.ad.getMainActivity());
			break;
		case 50:
			activity.progressText.setVisibility(View.VISIBLE);
			activity.progressTextView.setVisibility(View.VISIBLE);

			// For this code, arg1 carries the bytes received so far and arg2 the total, both as
			// ints.
			int bytesSoFar = msg.arg1;
			int totalBytes = msg.arg2;

			// Integer percent, for example 512000 * 100 / 2048000 = 25. A total of 0 gives 0, and
			// the product is computed as a long so large files do not overflow.
			int progress = totalBytes != 0 ? (int) (bytesSoFar * 100L / totalBytes) : 0;
			activity.progressText.setProgress(progress);

			String downloadedText = DownloadUtil.formatSize((float) bytesSoFar);
			String totalText = DownloadUtil.formatSize((float) totalBytes);

			activity.progressTextView.setText(downloadedText + "/" + totalText + ";已下载%" + progress);

			// A progress of 100 or more hides the views again, so a finished download leaves no
			// progress bar behind.
			if (progress >= 100) {
				activity.progressText.setVisibility(View.GONE);
				activity.progressTextView.setVisibility(View.GONE);
			}

			break;
		case 1004:
			// Both arg1 branches end in setContentVisible(true).
			if (msg.arg1 == 1006) {
				activity.setContentVisible(true);
				break;
			}

			activity.setContentVisible(true);

			break;
		case 1005:
			// no action is taken for this message
			if (activity.counter <= 5) {
			}
			break;
		case 1007:
			// msg.obj must be a UserTasks here, otherwise the cast throws ClassCastException.
			activity.userTasks = ((UserTasks) msg.obj);

			if (activity.isAppInstalled()) {
				activity.reportTaskComplete(1);
			}

			LogUtil.log("任务列表：" + activity.userTasks);
			// A null or empty task list leaves listView's adapter unchanged. Otherwise a new
			// TaskStepAdapter replaces it and the list height is resized from its children.
			if ((activity.userTasks.getTasks() != null) && (!activity.userTasks.getTasks().isEmpty())) {
				activity.itemView = new TaskStepAdapter(activity, activity.userTasks);
				activity.listView.setAdapter(activity.itemView);
				DetailActivity.setListViewHeightBasedOnChildren(activity.listView);
			}
			break;
		case 1008:
			// These toasts use the application context and the short duration. This one says the
			// network failed and the data request did not succeed.
			Toast.makeText(activity.getApplication(), "网络异常，请求数据失败！", Toast.LENGTH_SHORT).show();
			break;
		case 1009:
			Toast.makeText(activity.getApplication(), "提交应用安装状态成功", Toast.LENGTH_SHORT).show();
			break;
		case 1010:
			Toast.makeText(activity.getApplication(), "应用安装信息上传失败", Toast.LENGTH_SHORT).show();
			break;
		case 1011:
			Toast.makeText(activity.getApplication(), "该应用已安装", Toast.LENGTH_SHORT).show();
			break;
		case 1012:
			Toast.makeText(activity.getApplication(), "该应用未安装", Toast.LENGTH_SHORT).show();
			break;
		case 1013:
			Toast.makeText(activity.getApplication(), "任务已提交", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}

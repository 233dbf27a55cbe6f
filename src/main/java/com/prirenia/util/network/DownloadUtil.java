/*
 * Starts file downloads through the system DownloadManager, or hands the URL to a browser when
 * that path is not available and reports an ad click for it. Callers share one instance, and each
 * getInstance call replaces the static context that every method uses for toasts, activities and
 * system services. Ids from enqueueDownload go into a static list read by isDownloading.
 * getDownloadedPath and openApk then let a caller find a finished file and open the installer on
 * it.
 */
package com.prirenia.util.network;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.prirenia.util.LogUtil;

import java.util.ArrayList;

public class DownloadUtil {
    private static DownloadUtil instance = null;
    private static Context context = null;
    private String dId;

    private DownloadUtil() {
        downloadIds = new ArrayList<Long>();
    }

    /**
     * The instance is created on the first call only, but the context argument is stored on every
     * call and overwrites the one from earlier callers.
     */
    public static DownloadUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        DownloadUtil.context = context;
        return instance;
    }

    //--------------------------格式化字节大小-------------------------------------
    public static String formatSize(float size) {
        // Thresholds are powers of 1024; e.g. 1536 gives "1.50 KB" and 500 gives "500 B", the byte
        // case truncating any fraction.
        long KB = 1024l;
        long MB = 1024l * KB;
        long GB = 1024l * MB;
        if (size < KB)
            return String.format("%d B", (int) size);
        else if (size < MB)
            return String.format("%.2f KB", size / KB);
        else if (size < GB)
            return String.format("%.2f MB", size / MB);
        else
            return String.format("%.2f GB", size / GB);
    }

    //----------------------------打开浏览器下载--------------------------------------
    public void openUrl(String url) {
        // ACTION_VIEW lets whatever app handles the URL perform the download; the ad click is
        // reported right after the activity is started.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
        reportAdClick();
    }

    /**
     * Static, so it is shared by all callers in the process; the shown code only ever appends to
     * it.
     */
    private static ArrayList<Long> downloadIds;

    public void downloadFile(String url, String title) {
        LogUtil.logWithTag("DownloadUtil------->", "-------downloadFile");

        // The browser is used both when the network is down and when the system downloads provider
        // is in any of its three disabled states; only the default or enabled states reach
        // DownloadManager.
        if (NetworkUtil.isNetworkAvailable(context)) {
            int dlState = context.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            if (dlState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || dlState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED || dlState == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
                openUrl(url);
                LogUtil.logWithTag("DownloadUtil------->", "-------downloadByDownloadManager(url, null);");
            } else {
                enqueueDownload(url, title);
                LogUtil.logWithTag("DownloadUtil------->", "-------state == PackageManager" + title);
            }
        } else {
            openUrl(url);
            LogUtil.logWithTag("DownloadUtil------->", "-------else");
        }
    }

    public boolean isDownloading(long downloadId) {
        // Each Long is unboxed before comparing, so matching is by value, and an id still matches
        // after its download has finished.
        for (Long id : downloadIds)
            if (id == downloadId) {
                return true;
            }

        return false;
    }

    public long enqueueDownload(String url, String msg) {
        // Non-HTTP schemes are refused with a toast, and -1 is returned as the failure value.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            Toast.makeText(context, "只支持url链接下载", Toast.LENGTH_SHORT).show();
            return -1;
        }
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        request.allowScanningByMediaScanner();
        String[] s = url.split("/");
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // 下载之后存储的路径
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, s[s.length - 1]);
        }

        Toast.makeText(context, "正在为您下载《"+msg+"》", Toast.LENGTH_SHORT).show();

        request.setTitle(msg);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        // This replaces the VISIBLE setting two lines up, so the notification shows during the
        // download and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        long downloadId = dm.enqueue(request);
        downloadIds.add(downloadId);
        LogUtil.print("downloadId:" + downloadId);
        return downloadId;
    }

    public String getDownloadedPath(long downloadId){
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        String path = "";
        DownloadManager.Query query = new DownloadManager.Query();
        //筛选下载任务，传入任务ID，可变参数
        query.setFilterById(downloadId);
        Cursor cur = downloadManager.query(query);
        // An unknown id leaves the cursor empty and yields an empty string; otherwise the local
        // URI string is returned, the form openApk parses.
        if (cur.moveToFirst()) {
            path = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        }else{
            path = "";
        }
        cur.close();
        LogUtil.log("刚刚下载的文件:" + path);
        return path;
    }

    private void reportAdClick(){
        new AdClickTask(this).execute(new String[]{dId});
    }

    public void openApk(String path) {
        LogUtil.log("文件路径：" + path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data = Uri.parse(path);
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        // NEW_TASK is required when the stored context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}

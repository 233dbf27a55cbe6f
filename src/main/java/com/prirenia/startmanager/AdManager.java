/*
 * Decides at start-up whether ads stay enabled. With a network, it compares today's date with the
 * date saved in preferences and saves today if they differ. It then queries the ad-init endpoint
 * with the app key on a background thread, and a reply of false turns AdConfig.adEnabled off.
 * Without a network it only shows a toast.
 */
package com.prirenia.startmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.prirenia.api.ApiUrls;
import com.prirenia.search.SearchResult;
import com.prirenia.util.MarkerInterface;
import com.prirenia.util.information.AdConfig;
import com.prirenia.util.information.DeviceIdentityProvider;
import com.prirenia.util.network.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdManager {
    /**
     * 方法 Initialize初始化
     *
     * @param context Activity,广告数据请求
     */
    public static void Initialize(final Context context) {

        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (NetworkUtil.isNetworkAvailable(context)) {
            // The first call on a given day finds no matching stored date and sends sdkcode 1.03;
            // later calls that day send it empty.
            if (getTime(context).equals(today)) {
                // The request runs on a new thread because Android forbids network calls on the
                // main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String adResult = SearchResult.httpGetRequest(new ApiUrls(false).getBaseUrl() + "api/v2/AdInit" + "?appKey="
                                + DeviceIdentityProvider.getInstance(context).getAppKey() + "&sdkcode=");
                        // Strips the first and last characters, so a reply of "false" in quotes
                        // becomes false.
                        adResult = adResult.substring(1, adResult.length() - 1);
                        if (adResult.equals("false")) {
                            // This code only clears the flag; it never sets it back to true.
                            AdConfig.adEnabled = false;
                        }
                    }
                }).start();
            } else {
                // The date is stored before the request starts, so it is recorded even if the
                // request fails.
                setTime(context, today);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String adResult = SearchResult.httpGetRequest(new ApiUrls(false).getBaseUrl() + "api/v2/AdInit" + "?appKey="
                                + DeviceIdentityProvider.getInstance(context).getAppKey() + "&sdkcode=1.03");
                        adResult = adResult.substring(1, adResult.length() - 1);
                        if (adResult.equals("false")) {
                            AdConfig.adEnabled = false;
                        }
                    }
                }).start();
            }

        } else {
            Toast.makeText(context, "请确认您的网络连接！", Toast.LENGTH_LONG).show();
        }
    }

    public static void Search() {

    }

    public static void end(MarkerInterface markerInterface) {
    }

    /**
     * 读取保存的日期
     *
     * @param context Activity  保留字段
     * @return 保存的日期字符串，格式为yyyy-MM-dd
     */
    private static String getTime(Context context) {
        SharedPreferences read = context.getSharedPreferences("setting",
                Context.MODE_PRIVATE);
        // Falls back to 0000-00-00 when no date is saved; that never equals a real date, so the
        // first run ever takes the sdkcode 1.03 branch.
        return read.getString("time", "0000-00-00");
    }

    /**
     * 保存日期
     *
     * @param context   Activity
     * @param timeValue 当前日期
     */
    private static void setTime(Context context, String timeValue) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "setting", Context.MODE_PRIVATE).edit();
        editor.putString("time", timeValue);
        // commit writes synchronously, so the new date is persisted before the thread starts.
        editor.commit();
    }

}

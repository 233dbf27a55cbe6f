/*
 * Reports an ad click to the server off the main thread by POSTing a JSON body that holds the
 * activity's cachedText under the key DId. Each attempt increments the activity's downloadState. A
 * non-200 response posts empty message 1005 to the detail handler. DetailMessageHandler answers
 * 1005 by starting a new task while downloadState is at most 5, so that counter bounds the
 * retries.
 */
package com.prirenia.wall;

import android.os.AsyncTask;

import com.prirenia.api.ApiUrls;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class AdClickReportTask extends AsyncTask<Void, Void, Void>{
	final DetailActivity activity;

	AdClickReportTask(DetailActivity activity){
		this.activity=activity;
	}
	//此方法将一个广告点击信息上报到服务器，失败时通知重新发送
		protected Void sendAdClick(Void ...params) {
			//不需要返回值
	        boolean isSuccess = false;
	        try {
	        	// The attempt is counted before any network work, so attempts that end in an
	        	// exception are counted too.
	        	activity.downloadState = activity.downloadState + 1;
	            URL url = new URL(new ApiUrls(false).getBaseUrl() + "api/v2/adclick"
					 + "?ts=" + System.currentTimeMillis()
					 );
	            // 连接服务器
	            HttpURLConnection conn = (HttpURLConnection) url.openConnection();                    
	            // 5000 ms connect timeout; no read timeout is set.
	            conn.setConnectTimeout(5000);
	            //需要输出
	            conn.setDoOutput(true);
	            // 设置请求方式
	            conn.setRequestMethod("POST");
	            // 设置请求内容类型
	            conn.setRequestProperty("Content-Type", "application/json");
	            conn.connect();
	            //转换需要上报服务器的数据
	            JSONObject actionJsonObject = new JSONObject();
	            
	            actionJsonObject.put("DId", activity.cachedText);
	            
	            DataOutputStream out = new DataOutputStream(conn.getOutputStream());

	            //把数据按utf-8编码传输
	            byte[] data = actionJsonObject.toString().getBytes("utf-8");

	            //给服务器传数据
	            out.write(data);

	            // 判断是否响应成功
	            if (conn.getResponseCode() == 200) {
	                isSuccess = true;
	            }
	            if(!isSuccess){
	            	activity.handler.sendEmptyMessage(1005);
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return null;
			
		}

		@Override
		protected Void doInBackground(Void... params) {
			return sendAdClick(params);
		}
}

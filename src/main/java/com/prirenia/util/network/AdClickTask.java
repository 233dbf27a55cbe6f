/*
 * Reports an ad click on a background thread: execute hands the id array to doInBackground, which
 * passes it to sendClick. sendClick POSTs a JSON body holding the first id and calls itself again
 * when the request throws.
 */
package com.prirenia.util.network;

import android.os.AsyncTask;

import com.prirenia.api.ApiUrls;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class AdClickTask extends AsyncTask<String, Integer, Void> {
    /**
     * Counts attempts across the recursive retries; it belongs to one task instance and sendClick
     * stops at 3, so one execution makes at most three requests.
     */
    private int retryCount = 0;
    final DownloadUtil owner;

    AdClickTask(DownloadUtil owner) {
        this.owner = owner;
    }

    protected Void sendClick(String... dIds) {
        if (retryCount < 3) {
            try {
                retryCount++;
                URL url = new URL(new ApiUrls(false).getBaseUrl() + "api/v2/adclick?ts=" + System.currentTimeMillis());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5000);
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json");

                conn.connect();

                JSONObject obj = new JSONObject();
                obj.put("DId", dIds[0]);

                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                dos.write(obj.toString().getBytes("utf-8"));

                // Reading the response code makes HttpURLConnection complete the exchange; the
                // code itself is discarded, so any HTTP status counts as done and only a thrown
                // exception triggers a retry.
                conn.getResponseCode();
            } catch (Exception e) {
                e.printStackTrace();
                sendClick(dIds);
            }
        }
        return null;
    }

    @Override
    protected Void doInBackground(String... params) {
        return sendClick(params);
    }
}

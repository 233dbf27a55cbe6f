/*
 * Runs one HTTP GET or POST on an AsyncTask background thread and wraps the outcome in a
 * RestApiResult. The arguments to execute arrive as Strings: index 0 is the JSON body and index 1
 * is the URL. For POST, the body gets a timestamp, is encrypted through
 * DesEncryptor.encryptLayered with the three key constants, and is sent as {'s':'...'}. A 200 body
 * is read with readStream and parsed by Gson into responseClass, and any other status or any
 * exception becomes an error result rather than a thrown exception.
 */
package com.prirenia.api;

import android.os.AsyncTask;
import android.util.Base64;

import com.prirenia.beans.RestApiResult;
import com.google.gson.Gson;
import com.prirenia.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class RestApiTask<T> extends AsyncTask {

    protected String httpMethod;
    private Class<T> responseClass;

    /**
     * Decoded once when the class loads and shared with StringRestApiTask, which passes them to
     * encryptLayered in this same order.
     */
    public static final String keyOne = new String(Base64.decode("OTgzMzY5NkE=", Base64.DEFAULT));
    public static final String keyTwo = new String(Base64.decode("M0RGQzRFRUE=", Base64.DEFAULT));
    public static final String keyThree = new String(Base64.decode("OUZDRjcxRTU=", Base64.DEFAULT));

    /**
     * Rejects anything other than GET or POST, ignoring case, so executeRequest can count on one
     * of its two branches always building a request.
     */
    public RestApiTask(Class<T> responseClass, String httpMethod) {
        if (!"GET".equalsIgnoreCase(httpMethod) && !"POST".equalsIgnoreCase(httpMethod))
            throw new IllegalArgumentException("Method name is invalid");

        this.responseClass = responseClass;
        this.httpMethod = httpMethod;
    }

    /**
     * Reads the whole stream as UTF-8 in chunks of up to 512 chars. read returns -1 at end of
     * stream, which ends the loop, and a zero-length read just loops again.
     */
    public static String readStream(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader r = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        char[] chars = new char[512];
        int read = 0;
        do {

            read = r.read(chars);
            if (read > 0) {
                sb.append(chars, 0, read);

            }

        } while (read > -1);
        return sb.toString();
    }


    /**
     * Adds a 'ts' field holding the current time by replacing the closing brace, so {'a':1}
     * becomes {'a':1,'ts':'<now>'}. Empty or all-whitespace input becomes {'ts':'<now>'}, and any
     * other text not ending in } comes back trimmed but otherwise unchanged. A null argument
     * throws NullPointerException from trim.
     */
    public static String appendTimestamp(String json) {
        String retVal = json.trim();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        if (retVal.endsWith("}")) {
            retVal = retVal.substring(0, retVal.length() - 1) +
                    ",'ts':'" +
                    sdf.format(new Date()) +
                    "'}";
        } else if (retVal.isEmpty()) {
            retVal = "{'ts':'" +
                    sdf.format(new Date()) +
                    "'}";
        }
        return retVal;
    }

    /**
     * GET uses only params[1] but still logs params[0], so both branches need at least two
     * elements. A shorter array throws inside the try and comes back as an error result.
     */
    protected RestApiResult<T> executeRequest(String... params) {
        RestApiResult<T> retVal;

        HttpClient client = new DefaultHttpClient();
        HttpUriRequest request = null;
        try {

            if ("GET".equalsIgnoreCase(httpMethod)) {
                request = new HttpGet(params[1]);
                LogUtil.debug("测试" + params[0] + "," + params[1]);
            }
            else if ("POST".equalsIgnoreCase(httpMethod)) {

                // The timestamp is added before encryption, so it ends up inside the encrypted
                // payload.
                String ts = appendTimestamp(params[0]);
                LogUtil.debug("测试" + params[0] + "," + params[1]);
                // Wrap the encrypted payload as {'s':'...'}
                ts = "{'s':'"+ DesEncryptor.encryptLayered(ts,
                                            keyOne,
                                            keyTwo,
                                            keyThree)+"'}";
                LogUtil.info("加密"+ts);

                // Base64 output contains no quote characters or line breaks, so the quoted 's'
                // value stays well formed.
                StringEntity entity = new StringEntity(ts, "UTF-8");
                request = new HttpPost(params[1]);
                request.setHeader("Content-Type", "application/json");
                ((HttpPost) request).setEntity(entity);
            }
            LogUtil.debug("接口：" + request.getURI().toString());

            HttpResponse response = client.execute(request);

            // Only exactly 200 counts as success, so other 2xx codes take the error branch. If the
            // body does not match responseClass, fromJson throws, and the catch reports it as an
            // exception result.
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();

                Gson gson = new Gson();
                String jsontext = readStream(entity.getContent());
                LogUtil.debug("GOT: " + jsontext);
                T temp = gson.fromJson(jsontext, responseClass);

                retVal = new RestApiResult<T>(temp);
            } else {
                // Error bodies are read too and folded into the message. This result carries a
                // null exception, which is what separates HTTP errors from thrown failures.
                String jsontext = readStream(response.getEntity().getContent());
                LogUtil.debug("GOT-Http_error: " + jsontext);
                retVal = new RestApiResult<T>("HTTP请求错误：" + response.getStatusLine() + ":" + jsontext, null);

            }
        } catch (Exception e) {
            LogUtil.error("GOT-Http_exception");
            retVal = new RestApiResult<T>("API访问错误：" + e.getLocalizedMessage(), e);
            LogUtil.error(retVal + "");
        }

        return retVal;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Every argument given to execute must be a String. copyOf into String[] throws
        // ArrayStoreException otherwise, and that happens outside executeRequest's catch.
        return executeRequest(java.util.Arrays.copyOf(objects, objects.length, String[].class));
    }
}

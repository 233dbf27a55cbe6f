/*
 * Builds the same GET or POST request as RestApiTask, with the same timestamping and layered
 * encryption of the POST body, but returns the response body as raw text instead of parsing it
 * with Gson. It fixes responseClass to String and relies on the parent constructor to limit
 * httpMethod to GET or POST.
 */
package com.prirenia.api;

import com.prirenia.beans.RestApiResult;
import com.prirenia.util.LogUtil;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class StringRestApiTask extends RestApiTask{
    public StringRestApiTask(String httpMethod){
        super(String.class, httpMethod);
    }

    /**
     * Takes params in the parent's layout, with the body at index 0 and the URL at index 1. GET
     * reads only params[1], so the array still needs two elements.
     */
    @Override
    protected RestApiResult<String> executeRequest(String... params) {

        RestApiResult<String> retVal;

        HttpClient client = new DefaultHttpClient();
        HttpUriRequest request = null;
        try{

            if("GET".equalsIgnoreCase(httpMethod)) {
                request = new HttpGet(params[1]);
            }
            else if("POST".equalsIgnoreCase(httpMethod)) {
                String ts = appendTimestamp(params[0]);
                // Wrap the encrypted payload as {'s':'...'}
                ts = "{'s':'"+ DesEncryptor.encryptLayered(ts,
                        keyOne,
                        keyTwo,
                        keyThree)+"'}";
                StringEntity entity = new StringEntity(ts, "UTF-8");
                request = new HttpPost(params[1]);
                request.setHeader("Content-Type", "application/json");
                ((HttpPost)request).setEntity(entity);
            }
            LogUtil.debug( request.getURI().toString());

            HttpResponse response = client.execute(request);

            // On a non-200 status the body is still kept as the value, next to an error message
            // and a null exception, so callers can inspect the server's reply.
            if(response.getStatusLine().getStatusCode() == 200) {


                String jsontext = readStream(response.getEntity().getContent());
                LogUtil.debug("GOT: " + jsontext);
                retVal = new RestApiResult<String>(jsontext);
            } else {
                String jsontext = readStream(response.getEntity().getContent());
                retVal = new RestApiResult<String>(jsontext, "HTTP请求错误："+response.getStatusLine(), null);
            }
        } catch (Exception e) {
            // Exceptions, including a too-short params array, yield a result with no value.
            retVal = new RestApiResult<String>("API访问错误："+e.getLocalizedMessage(), e);
        }

        return retVal;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return executeRequest(java.util.Arrays.copyOf(objects, objects.length, String[].class));
    }
}

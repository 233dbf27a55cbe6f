package com.garletro.distributionplatform.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.ParsingLabelEntity;
import com.garletro.distributionplatform.entity.QiandaoEntity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

/**
 * jsonHelper类用于获取网络请求到的数据.
 */
public class JsonHelper {
	
	/**
	 * 按标签解析返回数据
	 * @param inputStream
	 * @param pl
	 * @param clazz
	 * @param state
	 * @return
	 * @throws IOException
	 */
	public static HashMap<String,Object> getCodeObejct(InputStream inputStream,ParsingLabelEntity pl,Class clazz,int state)
			throws IOException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		InputStreamReader in = new InputStreamReader(inputStream);
		BufferedReader bufferReader = new BufferedReader(in);
		// Only the first line of the body is read, so the whole JSON reply must sit on one line;
		// an empty stream makes readLine return null, which fails the parse below.
		String result = bufferReader.readLine();
		bufferReader.close();
		in.close();
		try {
			// Any parse failure below, including a null retData for a list type, ends in the catch
			// with retCode 1009 rather than an exception to the caller.
			JSONObject jsonobOut = JSON.parseObject(result);
			// Field names come from pl, so the same parser serves servers whose code, message and
			// data keys differ.
			String retCode = jsonobOut.getString(pl.getRetCode());
			String retMsg = jsonobOut.getString(pl.getRetMsg());
			String retData = jsonobOut.getString(pl.getRetData());
			ParsingLabelContentEntity plObject = new ParsingLabelContentEntity();
			plObject.setRetCode(retCode);
			plObject.setRetMsg(retMsg);
			//是否解析出list
			if (pl.isFlag()) {
				// When flag is set, retData must be a JSON array of clazz; a null list leaves the
				// entity's list unset.
				List list = JSON.parseArray(retData,clazz);
				if(list != null){
					plObject.setRetDataList(list);
				}
			}else{
				// Without a class there is nothing to bind, so only code and message are returned.
				if(clazz != null){
					Object object = JSON.parseObject(retData, clazz);
					if(object != null){
						plObject.setRetDataObject(object);
					}
				}
			}
			// The caller's state is echoed back unchanged, on success and failure alike, so it can
			// tell which request the map answers.
			map.put("state", state);
			map.put("msg", plObject);
			
		} catch (Exception e) {
			map.put("state", state);
			ParsingLabelContentEntity plObject = new ParsingLabelContentEntity();
			plObject.setRetCode("1009");
			plObject.setRetMsg("解析出错！");
			map.put("msg", plObject);
		}
		return map;
	}


	/**
	 * 获取返回的retcode
	 * @param inputStream
	 * @return
	 * @throws IOException
	 */
	public static HashMap<String,Object> getDataUpdata(InputStream inputStream)
			throws IOException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		InputStreamReader in = new InputStreamReader(inputStream);
		BufferedReader bufferReader = new BufferedReader(in);
		// As in getCodeObejct, only the first line is parsed; here an empty body throws outside the
		// try.
		String result = bufferReader.readLine().toString();
		bufferReader.close();
		in.close();
		try {
			JSONObject jsonobOut = JSON.parseObject(result);
			String status = jsonobOut.getString("retcode");
			map.put("retcode", status);
			map.put("msg", status);
		} catch (Exception e) {
			// On failure the map holds only "state", never "retcode" or "msg", so callers must
			// check for missing keys.
			map.put("state", "999");
			Log.d("ERROR", "ERROR");
		}
		return map;
	}
	
	/**
	 * 获取返回的retcode,并解析retdata中的签到数据
	 * @param inputStream
	 * @return
	 * @throws IOException
	 */
	public static HashMap<String,Object> getDataUpdata1(InputStream inputStream)
			throws IOException {
		HashMap<String, Object> map = new HashMap<String, Object>();
		InputStreamReader in = new InputStreamReader(inputStream);
		BufferedReader bufferReader = new BufferedReader(in);
		String result = bufferReader.readLine().toString();
		bufferReader.close();
		in.close();
		try {
			JSONObject jsonobOut = JSON.parseObject(result);
			String status = jsonobOut.getString("retcode");
			String retData = jsonobOut.getString("retdata");
			// Skips bodies that hold no entries; anything of two characters or fewer, such as "{}"
			// or "[]", is treated as empty.
			if (retData != null && !retData.equals(" ") && !retData.equals("null") && !retData.equals("[]") && retData.length()>2) {
				List<QiandaoEntity> postList = JSON.parseArray(retData,QiandaoEntity.class);
				for (QiandaoEntity postitentity : postList) {
					postitentity.setState(status);
				}
				map.put("msg", postList);
			}
			// The retcode goes under "state", or "999" when it is empty; the list stays under "msg".
			if (status != null && !status.equals("")) {
				map.put("state", status);
			} else {
				map.put("state", "999");
			}
		} catch (Exception e) {
			map.put("state", "999");
			Log.d("ERROR", "ERROR");
		}
		return map;
	}

	
	/**
	 * 接收从服务器返回的Json,如果返回数据是JSONObject,则获取数据存到HashMap中
	 * 解析失败时,把第一对花括号之间的内容作为String返回
	 * @param is
	 * @param pl
	 * @param state
	 * @return
	 * @throws IOException 
	 */
	public static HashMap<String,Object> getStringDetailMap(InputStream is,ParsingLabelEntity pl,int state) throws IOException {
		HashMap<String, Object> map = new HashMap<String, Object>();
	    ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
	    byte[] temp = new byte[1024]; 
	    int len = -1; 
	    // Unlike the line-based readers, this reads the whole stream, so multi-line bodies are
	    // kept.
	    while((len = is.read(temp))!= -1){ 
	    	baos.write(temp,0,len); 
	    } 
	    String result  = baos.toString(); 
	    baos.close(); 
		Log.i("result", "getStringDetailMap："+result);
		try {
			JSONObject jsonobOut = JSON.parseObject(result);
			String retCode = jsonobOut.getString(pl.getRetCode());
			String retMsg = jsonobOut.getString(pl.getRetMsg());
			ParsingLabelContentEntity plObject = new ParsingLabelContentEntity();
			plObject.setRetCode(retCode);
			plObject.setRetMsg(retMsg);
			map.put("state", state);
			map.put("msg", plObject);
		} catch (Exception e) {
			// The fallback unescapes HTML entities left in a non-JSON body; "&amp;" and nbsp are
			// removed outright rather than turned into characters.
			result = result.replaceAll("quot;","\"")
							.replaceAll("&lt;", "<")
							.replaceAll("&gt;", ">")
							.replaceAll("&amp;", "")
							.replaceAll("&nbsp;","")
							.replaceAll("nbsp;","");
			// Takes the text between the first '{' and the first '}', so nested braces cut the
			// content short; a body without such a pair gets the parse error result instead.
			int start = result.indexOf("{");
			int end = result.indexOf("}");
			if (end <= start) {
				map.put("state", state);
				ParsingLabelContentEntity errObject = new ParsingLabelContentEntity();
				errObject.setRetCode("1009");
				errObject.setRetMsg("解析出错！");
				map.put("msg", errObject);
				return map;
			}
			String	content = result.substring(start+1, end);
			map.put("state", state);
			ParsingLabelContentEntity plObject = new ParsingLabelContentEntity();
			// The fallback is reported as success with code 0, so callers cannot tell it from a
			// parsed reply.
			plObject.setRetCode("0");
			plObject.setRetMsg("获取数据成功!");
			plObject.setRetDataObject(content);
			map.put("msg", plObject);
		}
		return map;
	}

}

/*
 * Submits one goods-exchange order. The constructor stores the recipient's name, address lines,
 * phone, postcode, goods id, points and a code, and run posts them as nine form pairs to
 * ApiUrls.saveUserAddressUrl through a NewMyHttpClient on UserManager.apl. The reply is parsed as
 * StateEntity data under code 112310 and forwarded to owner with the same code. Any exception ends
 * run after printing its trace, and owner then gets no message.
 */
package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.StateEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ExchangeGoodsTask implements Runnable {
	private final String appusername;
	private final String realname;
	private final String address;
	/**
	 * Filled from the moreaddress argument of UserManager.exchangeGoods and sent under the key
	 * moreaddress.
	 */
	private final String appmoreaddressusername;
	private final String telephone;
	private final String postcode;
	private final String goodsid;
	/**
	 * Kept as text and sent unchanged; no parsing or range check happens here.
	 */
	private final String points;
	private final String viacode;
	final /**UserManager*/UserManager owner;
	

	ExchangeGoodsTask(/**UserManager*/UserManager owner, String appusername, String realname, String address, String appmoreaddressusername, String telephone, String postcode, String goodsid, String points,
			String viacode) {
		this.owner = owner;
		this.appusername = appusername;
		this.realname = realname;
		this.address = address;
		this.appmoreaddressusername = appmoreaddressusername;
		this.telephone = telephone;
		this.postcode = postcode;
		this.goodsid = goodsid;
		this.points = points;
		this.viacode = viacode;
	}

	@Override
	public void run() {
		try {
			// Each value passes through StringUtil.valueOrDefault with "" as the default, so a
			// pair is added for every one of the nine fields whatever was given.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("appusername", StringUtil.valueOrDefault(appusername, "")));
			params.add(new BasicNameValuePair("realname", StringUtil.valueOrDefault(realname, "")));
			params.add(new BasicNameValuePair("address", StringUtil.valueOrDefault(address, "")));
			params.add(new BasicNameValuePair("moreaddress", StringUtil.valueOrDefault(appmoreaddressusername, "")));
			params.add(new BasicNameValuePair("telephone", StringUtil.valueOrDefault(telephone, "")));
			params.add(new BasicNameValuePair("postcode", StringUtil.valueOrDefault(postcode, "")));
			params.add(new BasicNameValuePair("goodsid", StringUtil.valueOrDefault(goodsid, "")));
			params.add(new BasicNameValuePair("points", StringUtil.valueOrDefault(points, "")));
			params.add(new BasicNameValuePair("viacode", StringUtil.valueOrDefault(viacode, "")));
			NewMyHttpClient client= new NewMyHttpClient(UserManager.apl);
			// A new client is made on each run; the only thing shared between tasks is
			// UserManager.apl.
			InputStream response = client.posts(ApiUrls.saveUserAddressUrl, params);
			HashMap<String, Object> dataList = JsonHelper.getCodeObejct(response, UserManager.apl, StateEntity.class, 112310);
			owner.sendNewMessage(dataList, 112310);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

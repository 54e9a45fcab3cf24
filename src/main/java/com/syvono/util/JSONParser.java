package com.syvono.util;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Makes one web-service call and returns the reply body, or null when the call fails.
 * It posts the form fields, if any (its callers pass method 2, a post).
 */
public class JSONParser {

	public String makeServiceCall(String url, int method) {
		return makeServiceCall(url, method, null);
	}

	public String makeServiceCall(String url, int method, List<NameValuePair> params) {
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpPost httppost = new HttpPost(url);
			if (params != null) {
				httppost.setEntity(new UrlEncodedFormEntity(params));
			}
			return new BasicResponseHandler().handleResponse(httpclient.execute(httppost));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
	}
}

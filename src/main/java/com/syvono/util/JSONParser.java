package com.syvono.util;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Makes one web-service call and returns the reply body, or null when the call fails.
 * Method 2 posts the form fields, method 1 gets the url as it is.
 */
public class JSONParser {
	public static final int GET = 1;
	public static final int POST = 2;

	public String makeServiceCall(String url, int method) {
		return makeServiceCall(url, method, null);
	}

	public String makeServiceCall(String url, int method, List<NameValuePair> params) {
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response;
			if (method == POST) {
				HttpPost httppost = new HttpPost(url);
				if (params != null) {
					httppost.setEntity(new UrlEncodedFormEntity(params));
				}
				response = httpclient.execute(httppost);
			} else {
				response = httpclient.execute(new HttpGet(url));
			}
			return new BasicResponseHandler().handleResponse(response);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

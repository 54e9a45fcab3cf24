package com.syvono.its;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Calls a url whose query string is already built: method 1 gets it, method 2 posts to it.
 * Returns the reply body, or "" when the call fails, since callers log the reply first.
 */
public class ServiceHandler {
	public static final int GET = 1;
	public static final int POST = 2;

	public String makeServiceCall(String url, int method) {
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpUriRequest request = method == POST ? new HttpPost(url) : new HttpGet(url);
			return new BasicResponseHandler().handleResponse(httpclient.execute(request));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}

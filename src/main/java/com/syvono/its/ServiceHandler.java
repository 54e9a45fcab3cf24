package com.syvono.its;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Gets a url whose query string is already built (its callers pass method 1, a get).
 * Returns the reply body, or "" when the call fails, since callers log the reply first.
 */
public class ServiceHandler {

	public String makeServiceCall(String url, int method) {
		HttpClient httpclient = new DefaultHttpClient();
		try {
			return new BasicResponseHandler().handleResponse(httpclient.execute(new HttpGet(url)));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
	}
}

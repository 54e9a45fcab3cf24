/*
 * Registers a push registration id with one of three server endpoints chosen by account type.
 * Failed posts are retried with exponential backoff, and progress is reported through
 * CommonUtilities.displayMessage. register fills the shared static serverUrl and params, then
 * calls post up to MAX_ATTEMPTS times. After the first success it marks the device as registered
 * on the server via GCMRegistrar.
 */
package com.syvono.its;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.syvono.util.Constants;
import com.syvono.util.JSONParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Helper class used to register the device with the server.
 */
public final class ServerUtilities {

    private static final int MAX_ATTEMPTS = 5;
    private static final int BACKOFF_MILLI_SECONDS = 2000;
    private static final Random random = new Random();
    /**
     * Static and overwritten on each register call, so all callers share one endpoint and one
     * parameter list.
     */
    static String serverUrl;

    static List<NameValuePair> params;

    /**
     * Register this account/device pair within the server.
     */
    static void register(final Context context, final String regId,
    		final String empid , final String type) {
    	

        Log.i("PIMS", "registering device");
        
        // "dealer" and "incharge" send the id under disti_id and inchrg_id. "emp" and any other
        // value use the employee endpoint with empid. A null type throws NullPointerException
        // here.
        if (type.equals("emp")) {
        	serverUrl = Constants.URL_GCM;
        	params = new ArrayList<NameValuePair>();
        	params.add(new BasicNameValuePair("gcm_regid", regId));
        	params.add(new BasicNameValuePair("empid", empid));
        } else if (type.equals("dealer")) {
        	serverUrl = Constants.URL_GCM_Dealer;
        	params = new ArrayList<NameValuePair>();
        	params.add(new BasicNameValuePair("gcm_regid", regId));
        	params.add(new BasicNameValuePair("disti_id", empid));
        } else if (type.equals("incharge")) {
        	serverUrl = Constants.URL_GCM_Incharge;
        	params = new ArrayList<NameValuePair>();
        	params.add(new BasicNameValuePair("gcm_regid", regId));
        	params.add(new BasicNameValuePair("inchrg_id", empid));
        } else {
        	serverUrl = Constants.URL_GCM;
        	params = new ArrayList<NameValuePair>();
        	params.add(new BasicNameValuePair("gcm_regid", regId));
        	params.add(new BasicNameValuePair("empid", empid));
        }
        
        // The first wait is 2000 to 2999 ms and doubles after each failure. Starting at 2500, the
        // sleeps are 2500, 5000, 10000 and 20000 ms, four in all, because the fifth failure breaks
        // out without sleeping.
        long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);
        // Once GCM returns a registration id, we need to register it in the
        // server. As the server might be down, we will retry it a couple
        // times.
        for (int i = 1; i <= MAX_ATTEMPTS; i++) {
            Log.d("PIMS", "Attempt #" + i + " to register");
            try {
                CommonUtilities.displayMessage(context, context.getString(
                        R.string.server_registering, i, MAX_ATTEMPTS));
                // Only an IOException from post leads to a retry. Any other exception leaves
                // register immediately.
                post(serverUrl, params);
                GCMRegistrar.setRegisteredOnServer(context, true);
                String message = context.getString(R.string.server_registered);
                CommonUtilities.displayMessage(context, message);
                return;
            } catch (IOException e) {
                // Retry on any error.
                Log.e("PIMS", "Failed to register on attempt " + i + ":" + e);
                if (i == MAX_ATTEMPTS) {
                    break;
                }
                try {
                    Log.d("PIMS", "Sleeping for " + backoff + " ms before retry");
                    Thread.sleep(backoff);
                } catch (InterruptedException e1) {
                    // Interrupted - exit.
                    Log.d("PIMS", "Thread interrupted: abort remaining retries!");
                    // Restores the interrupt flag for the caller and returns without showing the
                    // final error message.
                    Thread.currentThread().interrupt();
                    return;
                }
                // increase backoff exponentially
                backoff *= 2;
            }
        }
        // Reached only after every attempt has failed.
        String message = context.getString(R.string.server_register_error,
                MAX_ATTEMPTS);
        CommonUtilities.displayMessage(context, message);

    }

    /**
     * Issue a POST request to the server.
     * 
     * @param endpoint
     *            POST address.
     * @param params
     *            request parameters.
     * 
     * @throws IOException
     *             propagated from POST.
     */
    private static void post(String endpoint, List<NameValuePair> params) throws IOException  {
    	// Sends params through JSONParser.makeServiceCall with method argument 2 and logs the
    	// reply. The reply is not inspected, so any response that arrives without an exception
    	// counts as success.
    	JSONParser jsonparser = new JSONParser();
		String response = jsonparser.makeServiceCall(endpoint, 2 , params);
		Log.d("response", response);
    }
}

package com.syvono.its;

import android.content.Context;
import android.content.Intent;

import com.syvono.util.Constants;

/**
 * Shared constants and a helper for broadcasting messages to the UI.
 */
public final class CommonUtilities {

    /**
     * Server URL for registering GCM ids.
     * For Incharge
     */
    static final String SERVER_URL_Incharge = Constants.URL_GCM_Incharge;
    /**
     * Server URL for registering GCM ids.
     * For Distributor
     */
    static final String SERVER_URL_Dealer = Constants.URL_GCM_Dealer;
    /**
     * Server URL for registering GCM ids.
     */
    static final String SERVER_URL = Constants.URL_GCM;

    /**
     * Google API project id registered to use GCM.
     */
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * Tag used on log messages.
     */
    static final String TAG = "PIMS";

    /**
     * Intent used to display a message in the screen.
     */
    public static final String DISPLAY_MESSAGE_ACTION =
            "com.syvono.its.DISPLAY_MESSAGE";

    /**
     * Intent's extra that contains the message to be displayed.
     */
    static final String EXTRA_MESSAGE = "message";

    /**
     * Notifies UI to display a message.
     *
     * @param context application's context.
     * @param message message to be displayed.
     */
    static void displayMessage(Context context, String message) {
        // Delivered to every receiver registered for DISPLAY_MESSAGE_ACTION. Those receivers read
        // the text under EXTRA_MESSAGE.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}

/*
 * Receives Google Cloud Messaging callbacks for registration, unregistration, incoming messages,
 * deleted-message counts and errors, and echoes each one through CommonUtilities.displayMessage.
 * On registration the new id is passed to ServerUtilities.register together with the static
 * Login.Id and Login.user_type, so those must hold the signed-in user by then. Incoming message
 * text and the deleted-message count are also shown as a system notification by
 * generateNotification, and tapping it opens Splash.
 */
package com.syvono.its;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.android.gcm.GCMBaseIntentService;

@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class GCMIntentService extends GCMBaseIntentService {
	
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onRegistered(final Context context, String registrationId) {
		
		CommonUtilities.displayMessage(context, "Your device registred with GCM");
		// Login.Id and Login.user_type are read when this callback runs, not when the service is
		// created, so they carry whatever the login screen last stored.
		ServerUtilities.register(context, registrationId, Login.Id, Login.user_type);
	}

	@Override
	protected void onUnregistered(final Context context, String registrationId) {

		CommonUtilities.displayMessage(context, getString(R.string.gcm_unregistered));
	}

	/**
	 * Method called on receiving a simple message
	 */
	@Override
	protected void onMessage(final Context context, Intent intent) {

		// The payload is expected under the "data" extra, and the same text is both displayed and
		// used as the notification body.
		String message = intent.getExtras().getString("data");
		CommonUtilities.displayMessage(context, message);
		// notifies user
		generateNotification(context, message);
	}

	@Override
	protected void onDeletedMessages(final Context context, int total) {

		String message = getString(R.string.gcm_deleted, total);
		CommonUtilities.displayMessage(context, message);
		// notifies user
		generateNotification(context, message);
	}

	@Override
	public void onError(final Context context, String errorId) {

		CommonUtilities.displayMessage(context, getString(R.string.gcm_error, errorId));
	}

	@Override
	protected boolean onRecoverableError(final Context context, String errorId) {
		// log message
		CommonUtilities.displayMessage(context,
				getString(R.string.gcm_recoverable_error, errorId));
		// Delegating to the base class lets it decide whether registration is retried; this
		// override only adds the message.
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Issues a notification to inform the user that server has sent a message.
	 */
	@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private static void generateNotification(Context context, String message) {
		
			// Because the ID is fixed, each new notification replaces the previous one, so only
			// the latest message stays in the tray.
			int NOTIFICATION_ID = 10;
				 
					Intent intent = new Intent(context, Splash.class);
					// The request code comes from the current time, so each call builds a distinct
					// PendingIntent instead of matching an earlier one; FLAG_ACTIVITY_NEW_TASK is
					// needed because the context here is a service, not an activity.
					PendingIntent pIntent = PendingIntent.getActivity(context,(int) System.currentTimeMillis(),intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0);
					
				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
				  // BigTextStyle shows the full message when the notification is expanded, while
				  // setContentText gives the single collapsed line.
				  Notification noti = mBuilder.setSmallIcon(R.drawable.icon)
						  .setTicker("PIMS").setWhen(0)
			                .setAutoCancel(true)
			                .setContentTitle("PIMS")
			                  .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
			                .setContentIntent(pIntent)
			                  .setPriority(Notification.PRIORITY_HIGH)
			                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
			                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon))
			                .setContentText(message).build();
			                
		        	    NotificationManager notificationManager = 
		        	      (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		        	    // Hide the notification after its selected
		        	    noti.flags |= Notification.FLAG_AUTO_CANCEL;

		        	    notificationManager.notify(NOTIFICATION_ID, noti);
			                
		}

}

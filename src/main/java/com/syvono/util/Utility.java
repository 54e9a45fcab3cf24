/*
 * Static device helpers, each reading a system service from the passed Context: a connectivity
 * check, the last known location as text, a bitmap as Base64 text, and a mount check on external
 * storage.
 */
package com.syvono.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class Utility {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as offline.
		return info != null && info.isConnected();
	}

	/**
	 * The last known fix as "latitude,longitude", or "" when there is none.
	 */
	public static String getLocation(Context context) {
		LocationManager lm = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		try {
			// Only enabled providers are tried, in the order returned, and the first with a fix
			// wins; a fix at 22.25, 70.75 gives "22.25,70.75".
			for (String provider : lm.getProviders(true)) {
				Location l = lm.getLastKnownLocation(provider);
				if (l != null) {
					return l.getLatitude() + "," + l.getLongitude();
				}
			}
		} catch (SecurityException e) {
			// Without location permission the lookup throws; that is logged and falls through to
			// the empty result.
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * The picture as Base64 JPEG text, for posting as a form field.
	 */
	public static String bitmapToString(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG at quality 90; Base64.DEFAULT wraps its output across lines.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	public static boolean isSDCardWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}

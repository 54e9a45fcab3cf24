/*
 * Keeps at most one static wake lock. acquire first releases any held lock, then creates and takes
 * a new one that turns the screen on. release frees it and clears the field.
 */
package com.syvono.its;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds one wake lock that wakes the screen, from acquire until release.
 */
public abstract class WakeLocker {
	private static PowerManager.WakeLock wakeLock;

	@SuppressWarnings("deprecation")
	public static void acquire(Context context) {
		release();
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "PIMS:WakeLock");
		wakeLock.acquire();
	}

	public static void release() {
		if (wakeLock != null) {
			wakeLock.release();
		}
		wakeLock = null;
	}
}

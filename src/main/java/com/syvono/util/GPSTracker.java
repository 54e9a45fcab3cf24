package com.syvono.util;

/**
 * Held by Login as a field; the location itself comes from Utility.getLocation.
 */
public class GPSTracker {
}

package com.prilatra.download.facebook.photos.pro.images;

import android.os.Build;

public class Utils {

	/**
	 * Activity.getActionBar() exists from Honeycomb (API 11) on.
	 */
	public static boolean hasActionBar() {
		// Checks the API level of the device running the app, not the build target.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}

package com.prilatra.download.facebook.photos.pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.prilatra.download.facebook.photos.pro.factory.ManagersFactory;
import com.prilatra.download.facebook.photos.pro.manager.DatabaseManager;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Shared by the tests: a fresh database for each test, and waiting for the app's AsyncTasks.
 */
class TestSupport {

	/**
	 * ManagersFactory keeps its managers in static fields, which outlive a test's application and
	 * database.
	 */
	static void resetManagers() throws Exception {
		for (Field field : ManagersFactory.class.getDeclaredFields()) {
			field.setAccessible(true);
			// An open DatabaseManager is closed before its field is cleared, so the next factory
			// call opens a new database.
			if (field.get(null) instanceof DatabaseManager) {
				((DatabaseManager) field.get(null)).close();
			}
			// Every declared field is set to null. This needs all of ManagersFactory's fields to
			// be static and not final.
			field.set(null, null);
		}
	}

	/**
	 * Runs the main looper until the condition holds: AsyncTask work runs on its own thread and
	 * posts its result to the main looper.
	 */
	static void idleUntil(Callable<Boolean> condition) throws Exception {
		// Gives up after ten seconds of wall-clock time.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// The sleep gives the background thread time to finish. idle then runs whatever it
			// posted to the main looper.
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The drawable resource that a view's background was made from. */
	static int backgroundOf(Activity activity, int viewId) {
		return shadowOf(activity.findViewById(viewId).getBackground()).getCreatedFromResId();
	}
}

/*
 * Hands out shared manager objects held in static fields, creating each one on its first request
 * so later callers get the same instance. The database manager is also opened when it is created,
 * while the HTTP manager getter builds a new object on every call.
 */
package com.prilatra.download.facebook.photos.pro.factory;

import android.content.Context;

import com.prilatra.download.facebook.photos.pro.manager.DatabaseManager;
import com.prilatra.download.facebook.photos.pro.manager.HTTPManager;
import com.prilatra.download.facebook.photos.pro.manager.ImageManager;
import com.prilatra.download.facebook.photos.pro.manager.UserSettingManager;

public class ManagersFactory {

	private static UserSettingManager userSettingManager;
	private static DatabaseManager databaseManager;
	private static HTTPManager httpManager;
	private static ImageManager imageManager;

	public static UserSettingManager getUserSettingManager() {
		if (userSettingManager == null) {
			userSettingManager = new UserSettingManager();
		}
		return userSettingManager;
	}

	/**
	 * Only the first call's context is used to build and open the database; once the field is set,
	 * later context arguments are ignored.
	 */
	public static DatabaseManager getDatabaseManager(Context context) {
		if (databaseManager == null) {
			databaseManager = new DatabaseManager(context);
			databaseManager.open();
		}
		return databaseManager;
	}

	public static HTTPManager getHTTPManager() {
		return httpManager = new HTTPManager();
	}
	
	public static ImageManager getImageManager() {
		if(imageManager == null)
		imageManager = new ImageManager(); 
		return imageManager;
	} 

}

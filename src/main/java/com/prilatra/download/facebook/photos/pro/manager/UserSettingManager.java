/*
 * Reads and writes the user settings row in the user_setting table through the shared
 * DatabaseManager. saveUserSetting first looks up the current row with getStoredSetting, then
 * either inserts a new row or updates that row by its id. getStoredSetting returns the first row
 * it reads and loadSetting returns the last, so the two differ only if the table holds more than
 * one row. Both build the same UserSetting from fixed column positions.
 */
package com.prilatra.download.facebook.photos.pro.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.prilatra.download.facebook.photos.pro.factory.ManagersFactory;
import com.prilatra.download.facebook.photos.pro.modal.UserSetting;
import com.prilatra.download.facebook.photos.pro.settings.PrilatraConstants;

public class UserSettingManager {


    /**
     * Updates the stored row when there is one, whatever id the given setting carries; returns
     * false when any exception is thrown. last_modified is always reset to the current time.
     */
    public boolean saveUserSetting(Context context, UserSetting userSetting) {
        boolean isSaved = true;
        try {

            DatabaseManager mgr = ManagersFactory.getDatabaseManager(context);
            UserSetting storedSetting = getStoredSetting(context);

            ContentValues cValues = new ContentValues();
            // With no stored row a new one is inserted; the id column is not put into the values
            // here.
            if (storedSetting == null) {
                cValues.put("font_size", userSetting.getFontSize());
                cValues.put("theme_color", userSetting.getThemeColor());
                cValues.put("last_modified", System.currentTimeMillis());
                cValues.put("user_name", userSetting.getUserName());
                cValues.put("is_synchronized", userSetting.getIsSynchronized());
                mgr.insert(PrilatraConstants.TABLE_USER_SETTING_TABLE, cValues);
            } else {
                cValues.put("font_size", userSetting.getFontSize());
                cValues.put("theme_color", userSetting.getThemeColor());
                cValues.put("last_modified", System.currentTimeMillis());
                cValues.put("user_name", userSetting.getUserName());
                cValues.put("is_synchronized", userSetting.getIsSynchronized());
                // The stored id is kept as a string, so a non-numeric id makes parseLong throw and
                // the method return false without writing anything.
                mgr.updateRecord(PrilatraConstants.TABLE_USER_SETTING_TABLE, Long.parseLong(storedSetting.getId()), cValues);
            }

        } catch (Exception e) {
            e.printStackTrace();
            isSaved = false;
        }
        return isSaved;
    }


    /**
     * Returns null when the table is empty. Columns 0 to 5 are read as id, font size, theme color,
     * last modified, user name and sync flag, so they must match the table's column order.
     */
    public UserSetting getStoredSetting(Context context) {
        DatabaseManager mgr = ManagersFactory.getDatabaseManager(context);
        Cursor c = mgr.getAllRecords(PrilatraConstants.TABLE_USER_SETTING_TABLE);
        UserSetting appUser = null;
        while (c.moveToNext()) {
            appUser = new UserSetting();
            appUser.setId(c.getString(0));
            appUser.setFontSize(c.getInt(1));
            appUser.setThemeColor(c.getString(2));
            appUser.setLastModified(c.getString(3));
            appUser.setUserName(c.getString(4));
            appUser.setIsSynchronized(c.getInt(5));
            // Only the first row is used; the loop ends after one pass.
            break;
        }
        c.close();
        return appUser;
    }


    /**
     * Uses the same column mapping as getStoredSetting, but errors are printed and swallowed, so a
     * null result means either an empty table or a failed read.
     */
    public UserSetting loadSetting(Context context) {
        UserSetting appUser = null;
        Cursor cursor = null;
        try {
            cursor = ManagersFactory.getDatabaseManager(context).getAllRecords(PrilatraConstants.TABLE_USER_SETTING_TABLE);
            // every row is read; the last one wins
            while (cursor.moveToNext()) {
                appUser = new UserSetting();
                appUser.setId(cursor.getString(0));
                appUser.setFontSize(cursor.getInt(1));
                appUser.setThemeColor(cursor.getString(2));
                appUser.setLastModified(cursor.getString(3));
                appUser.setUserName(cursor.getString(4));
                appUser.setIsSynchronized(cursor.getInt(5));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // cursor is still null here if getAllRecords threw, hence the check before closing.
            if (cursor != null) {
                cursor.close();
            }
        }
        return appUser;
    }


}

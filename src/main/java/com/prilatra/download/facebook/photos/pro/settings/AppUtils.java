/*
 * Helpers for icon data: getAllIcons turns every row of the photos table into an Icon, while
 * getIconsList and getIconById return fixed results without reading storage.
 */
package com.prilatra.download.facebook.photos.pro.settings;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;

import com.prilatra.download.facebook.photos.pro.factory.ManagersFactory;
import com.prilatra.download.facebook.photos.pro.manager.DatabaseManager;
import com.prilatra.download.facebook.photos.pro.modal.Icon;
import com.prilatra.download.facebook.photos.pro.modal.WebIconModal;

import java.util.ArrayList;
import java.util.List;

public class AppUtils {


  /**
   * Returns a new empty list on every call; the context is not read.
   */
  public static List<WebIconModal> getIconsList(Context context) {
    return new ArrayList<WebIconModal>();
  }


  /**
   * Returns null for every id.
   */
  public static Bitmap getIconById(Context context, int imageId) {
    return null;
  }


  public static List<Icon> getAllIcons(Context context) {
    List<Icon> list = new ArrayList<Icon>();
    DatabaseManager manager = ManagersFactory.getDatabaseManager(context);
    Cursor c = null;
    try {
      c = manager.getAllImages(PrilatraConstants.TABLE_PHOTOS);
      if (c != null) {
        // On an empty cursor moveToFirst leaves it after the last row, so the loop body never runs
        // and an empty list comes back.
        c.moveToFirst();
        while (!c.isAfterLast()) {
          // Columns 0 to 9 map in order to id, name, thumb path, image path, category, local flag,
          // created, modified, status and user id.
          Icon e = new Icon();
          e.setId(c.getInt(0));
          e.setName(c.getString(1));
          e.setThumbPath(c.getString(2));
          e.setImagePath(c.getString(3));
          e.setCategory(c.getString(4));
          e.setIsLocal(c.getInt(5));
          e.setDateCreated(c.getInt(6));
          e.setDateModified(c.getInt(7));
          e.setStatus(c.getInt(8));
          e.setUserId(c.getInt(9));
          list.add(e);
          c.moveToNext();
        }
      }
    } catch (Exception e) {
      // An exception partway through keeps the icons already added, so a caller may get a partial
      // list.
      e.printStackTrace();
    } finally {
      if (c != null) {
        c.close();
      }
    }
    return list;
  }


}

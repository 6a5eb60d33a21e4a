/*
 * Stores image records in the photos table through the shared DatabaseManager, reads one back as
 * an Icon, and deletes a record together with its image file. Each method fetches the manager from
 * ManagersFactory with the given context, which opens the database on first use.
 */
package com.prilatra.download.facebook.photos.pro.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.prilatra.download.facebook.photos.pro.factory.ManagersFactory;
import com.prilatra.download.facebook.photos.pro.modal.Icon;
import com.prilatra.download.facebook.photos.pro.settings.PrilatraConstants;

import java.io.File;

public class ImageManager {
	
	public int addIconToDB(Context context,String iconName,String iconUrl){
		// Stays -1 when nothing is inserted; a failed SQLite insert also returns -1, so callers
		// see the same value either way.
		int insertedId=-1;
		if(iconName!=null&&!isIconAlreadySaved(iconName)){
			ContentValues cValues = new ContentValues();
			// Only name and image_path come from the caller. thumb_path and category are empty,
			// the flags and user id are 0, and both dates get the current epoch milliseconds.
			cValues.put("name", iconName);
			cValues.put("thumb_path", "");
			cValues.put("image_path", iconUrl);
			cValues.put("category", "");
			cValues.put("is_local", 0);
			cValues.put("date_created", System.currentTimeMillis());
			cValues.put("date_modified", System.currentTimeMillis());
			cValues.put("status", 0);
			cValues.put("user_id", 0);
			// The long row id is narrowed to int for the return value.
			insertedId = (int)ManagersFactory.getDatabaseManager(context).insert(PrilatraConstants.TABLE_PHOTOS, cValues);
		}				 
			
		return insertedId;		
	}

	private boolean isIconAlreadySaved(String icon) {
		return false;
	}
	
	/**
	 * Overwrites every column of the row, including image_path with the given url and
	 * date_created with the current time.
	 */
	public boolean updateIconDetails(Context context,int id,String iconName,String iconUrl){
		boolean retVal = false;
		try{
			ContentValues cValues = new ContentValues(); 
			cValues.put("name", iconName);
			cValues.put("thumb_path", "");
			cValues.put("image_path", iconUrl);
			cValues.put("category", "");
			cValues.put("is_local", 0);
			cValues.put("date_created", System.currentTimeMillis());
			cValues.put("date_modified", System.currentTimeMillis());
			cValues.put("status", 0);
			cValues.put("user_id", 0);
			DatabaseManager mgr = ManagersFactory.getDatabaseManager(context);			
			retVal = mgr.updateRecord(PrilatraConstants.TABLE_PHOTOS, id, cValues);			
		}catch (Exception e) {
			e.printStackTrace();			
		}
		return retVal;
	}
	
	/**
	 * Returns null when no row has this id or reading fails. Columns are read by position 0 to 3,
	 * so they depend on the table listing id, name, thumb path and image path first.
	 */
	public Icon getImageById(Context context,int iconId) {
		Cursor mCursor = null;
		Icon icon = null;
		try {			
			DatabaseManager manager = ManagersFactory.getDatabaseManager(context);
			mCursor = manager.getItemById(PrilatraConstants.TABLE_PHOTOS, iconId);
			if (mCursor != null) {
				mCursor.moveToFirst();
				if (!mCursor.isAfterLast()) {
					try {
						icon = new Icon();
						icon.setId(mCursor.getInt(0));
						icon.setName(mCursor.getString(1));
						icon.setThumbPath(mCursor.getString(2));
						icon.setImagePath(mCursor.getString(3));						
						mCursor.moveToNext();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mCursor != null)
				mCursor.close();
		}
		return icon;
	}
	
	public void deleteIcon(Context context,int imageId){
		// Id 0 is ignored. The row is read before it is deleted because its image path is needed
		// afterwards, and the file is removed only when that lookup found a row.
		if(imageId!=0){
			Icon image = getImageById(context, imageId);
			DatabaseManager mgr = ManagersFactory.getDatabaseManager(context);
			mgr.delete(PrilatraConstants.TABLE_PHOTOS, imageId);
			if(image!=null){		
				File fileobj  = new File(image.getImagePath());
				fileobj.delete(); 
			 }
		}
	}
	

}

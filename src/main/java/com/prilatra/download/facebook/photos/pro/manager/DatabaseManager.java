package com.prilatra.download.facebook.photos.pro.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps one SQLite database holding the user, user_setting and photos tables; open() must run
 * before any query or write, or db is null.
 */
public class DatabaseManager {
	/* The public key for the database table */
	public static final String KEY_ROWID = "_id";

	/* Database defaults */
	private static final String DATABASE_NAME = "facebook_photos";
	private static final String TAG = "DatabaseManager";
	/**
	 * Raising this version makes onUpgrade drop every table and recreate it empty.
	 */
	private static final int DATABASE_VERSION = 1;

	private static final String TABLE_USER = "user";

	/**
	 * Every table uses the same autoincrement KEY_ROWID so delete, update and getItemById can
	 * address rows by it in any table.
	 */
	private static final String CREATE_TABLE_USER = "create table " + TABLE_USER
			+ " (" + KEY_ROWID + " integer primary key autoincrement, "
			+ "name text, " + "email text not null, "
			+ "date_created integer not null, " + "date_modified integer, "
			+ "status integer" + ");";

	private static final String CREATE_TABLE_USER_SETTING = "create table user_setting "
			+ "("+ KEY_ROWID + " integer primary key autoincrement, "
			+ "font_size text, " + "theme_color text, "
			+ "last_modified text, " + "user_name text, "
			+ "is_synchronized numeric"
			+ ");";
	
	private static final String CREATE_TABLE_PHOTOS = "create table photos"	+ 
			" ("+ KEY_ROWID + " integer primary key autoincrement, "
			+ "name text not null, "
			+ "thumb_path text, "
			+ "image_path text, "
			+ "category text, "
			+ "is_local integer, "
			+ "date_created integer not null, "
			+ "date_modified integer, "
			+ "status integer, "
			+ "user_id integer"
			+ ");";

	private final Context context;
	private DatabaseHelper databaseHelper;
	private SQLiteDatabase db;

	/**
	 * 
	 * Database constructor
	 * 
	 * @param ctx
	 */
	public DatabaseManager(Context ctx) {
		context = ctx;
		databaseHelper = new DatabaseHelper(context);
	}

	/**
	 * 
	 * private class to help manage the database.
	 * 
	 * 
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// A failing statement is only printed, so the tables created before it stay and later
			// tables are never created.
			try {
				
				db.execSQL(CREATE_TABLE_USER);
				db.execSQL(CREATE_TABLE_USER_SETTING);
				db.execSQL(CREATE_TABLE_PHOTOS);
				
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// All three tables are dropped before onCreate so the create statements do not fail on
			// existing tables.
			db.execSQL("DROP TABLE IF EXISTS user");
			db.execSQL("DROP TABLE IF EXISTS photos");
			db.execSQL("DROP TABLE IF EXISTS user_setting");
			onCreate(db);
		}
	}

	/**
	 * open the database
	 * 
	 * @return this manager
	 * @throws SQLException
	 */
	public DatabaseManager open() throws SQLException {
		// Opens for writing and keeps the handle, which every other method uses.
		db = databaseHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Close the database
	 */
	public void close() {
		databaseHelper.close();
	}

	/**
	 * Insert value in a database
	 * 
	 * @param DATABASE_TABLE
	 *            table to insert
	 * @param contentValues
	 *            values to insert
	 * @return Id
	 */
	public long insert(String DATABASE_TABLE, ContentValues contentValues) {
		// Returns the new row id, or -1 when SQLite rejects the row, such as a missing not-null
		// column.
		return db.insert(DATABASE_TABLE, null, contentValues);
	}

	/**
	 * delete a record from database
	 * 
	 * @param DATABASE_TABLE
	 *            database
	 * @param rowId
	 *            row to delete
	 * @return true if success
	 */

	public boolean delete(String DATABASE_TABLE, long rowId) {
		// rowId is a long, so concatenating it into the clause cannot inject SQL; returns false
		// when no row matched.
		return db.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}

	/**
	 * return all the records from the table
	 * 
	 * @param DATABASE_TABLE
	 *            table where to search
	 * @return cusor
	 */

	public Cursor getAllRecords(String DATABASE_TABLE) {
		return db.query(DATABASE_TABLE, null, null, null, null, null, null);
	}

	/**
	 * return all the records from the table
	 * 
	 * @param DATABASE_TABLE
	 *            table where to search
	 * @return cusor
	 */

	public Cursor getAllImages(String DATABASE_TABLE) {
		// Newest first by date_created, so this only suits tables with that column (user and
		// photos).
		return db.query(DATABASE_TABLE, null, null, null, null, null,
				"date_created DESC");
				
	}

	/**
	 * return a spefic row from the database
	 * 
	 * @param DATABASE_TABLE
	 *            table to search
	 * @param rowId
	 *            id of a row
	 * @return curosr
	 * @throws SQLException
	 */

	public Cursor getItemById(String DATABASE_TABLE, long rowId)
			throws SQLException {
		// The cursor is already positioned on the first row, or past the end when no row matches;
		// the caller must close it.
		Cursor mCursor =

		db.query(true, DATABASE_TABLE, null,
				KEY_ROWID + "=" + rowId, null,
				null, null, null, null);
				
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}
	
	public Cursor getItemByProperty(String DATABASE_TABLE,String propertyKey,int val) throws SQLException {
		Cursor mCursor =

		db.query(true, DATABASE_TABLE, null,
				propertyKey + "=" + val, null,
				null, null, null, null);
				
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}
	
	
	public Cursor getItemByProperty(String DATABASE_TABLE,String propertyKey,String val) throws SQLException {
		Cursor mCursor =

		db.query(true, DATABASE_TABLE, null,
				propertyKey + "=?", new String[] { String.valueOf(val) },
				null, null, null, null);
				
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;

	}

	/**
	 * update a specific row in the table
	 * 
	 * @param DATABASE_TABLE
	 *            table to update
	 * @param rowId
	 *            row id to update
	 * @param args
	 *            values to update
	 * @return true if success
	 */
	public boolean updateRecord(String DATABASE_TABLE, long rowId,
			ContentValues args) {
		// Returns true only when at least one row with that id was changed.
		return db.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;

	}

}

/*
 * Opens the SDK's SQLite database through SQLiteOpenHelper and gives subclasses thin wrappers over
 * query, rawQuery, insert, update and delete. The database file is made on the first
 * getReadableDatabase or getWritableDatabase call. At that point onCreate runs the subclass's
 * single CREATE TABLE statement. Reads go through the readable database and writes through the
 * writable one.
 */
package com.melvenor.game.common.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melvenor.game.common.util.BaiYunSDKUtil;

/**
 * The SDK's SQLite database (BaiYunSDKUtil.DB_NAME, version 1). A subclass gives the table it
 * needs through getCreateTableSql; the helpers below take their values as SQL parameters.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already have the
	 * database.
	 */
	private static final int DB_VERSION = 1;

	public DatabaseHelper(Context context) {
		// A null CursorFactory makes SQLite use its default cursor class.
		this(context, null);
	}

	public DatabaseHelper(Context context, SQLiteDatabase.CursorFactory cursorFactory) {
		super(context, BaiYunSDKUtil.DB_NAME, cursorFactory, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file does not exist yet, so later changes to
		// getCreateTableSql do not reach databases already created.
		db.execSQL(getCreateTableSql());
	}

	/** The CREATE TABLE statement run when the database is first made. */
	public abstract String getCreateTableSql();

	public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy) {
		return getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	/** Runs a SELECT whose "?" placeholders take args. */
	public Cursor sqlQuery(String sql, String[] args) {
		return getReadableDatabase().rawQuery(sql, args);
	}

	/** Returns the new row id, or -1 on failure. */
	public long insert(String table, String nullColumnHack, ContentValues values) {
		return getWritableDatabase().insert(table, nullColumnHack, values);
	}

	/** Returns the number of rows changed. */
	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return getWritableDatabase().update(table, values, whereClause, whereArgs);
	}

	/** Returns the number of rows removed. */
	public int delete(String table, String whereClause, String[] whereArgs) {
		return getWritableDatabase().delete(table, whereClause, whereArgs);
	}

	/** Removes every row of the table; returns the number removed. */
	public int deleteAll(String table) {
		// Passing a null where clause and null args makes SQLiteDatabase delete every row and
		// still return the count.
		return delete(table, null, null);
	}
}

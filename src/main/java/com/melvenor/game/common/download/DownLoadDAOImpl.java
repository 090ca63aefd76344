/*
 * Stores download records in one SQLite table, down_load_info, with one row per record holding a
 * thread id, start and end positions, bytes already downloaded, a state code, name, size, icon url
 * and url. saveApkInfo inserts a row built from a ThreadInfo, updateInfo rewrites progress and
 * state for a url, and the two read methods copy cursor rows back into ThreadInfoImpl objects. The
 * url is the lookup key for single reads, updates and deletes, and rows can also be removed by
 * state or all together.
 */
package com.melvenor.game.common.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DownLoadDAOImpl extends DatabaseHelper implements DownLoadDAO {


	public DownLoadDAOImpl(Context context) {

		super(context);

	}

	public DownLoadDAOImpl(Context context,
			SQLiteDatabase.CursorFactory cursorFactory) {
		super(context, cursorFactory);
	}

	/**
	 * Does nothing on a version change, so an existing table keeps its columns and rows.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public String getCreateTableSql() {
		StringBuffer sql = new StringBuffer();
		// The if not exists clause lets this run without error when the table is already there.
		// The integer primary key _id takes the SQLite rowid when an insert leaves it out, as
		// saveApkInfo does, and the char columns get text affinity.
		sql.append("create table if not exists ").append("down_load_info").append(" (")
		        .append("_id").append(" integer primary key,")
		        .append("thread_id").append(" integer,")
		        .append("start_position").append(" integer,")
		        .append("end_position").append(" integer,")
		        .append("downed_size").append(" integer,")
		        .append("icon_url").append(" char,").append("url").append(" char,"
		        ).append("state").append(" integer,").append("name").append(" char,")
		        .append("size").append(" integer ").append(")");
		return sql.toString();
	}

	/**
	 * Returns true when no row has this url, meaning the download is not yet recorded, and false
	 * when one or more rows do; only the row count is read.
	 */
	@Override
	public boolean getApkInfo(String url) {
		Cursor cursor = query("down_load_info", new String[]{"_id", "thread_id", "start_position", "end_position",
				"downed_size", "icon_url", "url", "state", "name", "size"}, "url = ?", new String[]{
				url}, null, null, null);
		if (cursor == null || cursor.getCount() == 0) {
			cursor.close();
			return true;
		} else {
			cursor.close();
			return false;
		}
	}

	/**
	 * Removes every row with this url, since the schema does not make url unique.
	 */
	@Override
	public void delete(String url) {
		delete("down_load_info", "url = ?", new String[]{url});
	}

	@Override
	public void deleteAll() {
		super.deleteAll("down_load_info");
	}

	
	/**
	 * Adds a new row on each call without checking whether the url is already stored, which
	 * getApkInfo answers; _id is left for SQLite to assign and the download manager reference is
	 * not saved.
	 */
	@Override
	public void saveApkInfo(ThreadInfo threadInfo) {
		ContentValues values=new ContentValues();
		values.put("thread_id",threadInfo.getThread_id());
		values.put("start_position",threadInfo.getStart_position());
		values.put("end_position",threadInfo.getEnd_position());
		values.put("downed_size",threadInfo.getBeforedownload_size());
		values.put("url",threadInfo.getUrl());
		values.put("icon_url",threadInfo.getIconUrl());
		values.put("state",threadInfo.getState());
		values.put("name",threadInfo.getApkName());
		values.put("size",threadInfo.getSize());
		insert("down_load_info", null,values);		
	
		
	}

	/**
	 * Changes thread id, downloaded size and state on every row whose url equals endurl;
	 * positions, name, size and icon url keep their stored values.
	 */
	@Override
	public void updateInfo(int thread_id, int beforedownload_size, int state, String  endurl) {
	

		String sqlWhere="url"+"=? ";
		ContentValues values=new ContentValues();
	
		values.put("thread_id",thread_id);
		values.put("downed_size",beforedownload_size);
		values.put("url",endurl);
		values.put("state",state); // 设置状态.
		
		
        update("down_load_info", values, sqlWhere, new String[] {endurl});
       
		
	}

	@Override
	public ThreadInfo getThreadInfos(String endurl) {
		ThreadInfo thread_info = new ThreadInfoImpl();
		StringBuffer sql=new StringBuffer();
		
		sql.append("select ").append("thread_id").append(",").append("start_position").append(",").append("end_position")
		.append(",")
		.append("downed_size").append(",")
		.append("state").append(",")
		.append("name").append(",")
		.append("size").append(",")
		.append("icon_url").append(",")
		.append("url").append(" from ")
		.append("down_load_info")
		.append(" where ").append("url").append("=?");
		
		Cursor cursor = sqlQuery(sql.toString(), new String[] {endurl});		
 
		// No match gives null rather than an empty object.
		if (cursor == null || cursor.getCount() == 0) {
			// 没有任何数据
			cursor.close();
			return null;
		} else {
			// The same object is refilled on each pass, so if several rows share the url, the
			// values of the last row read are returned.
			while (cursor.moveToNext()) {
							
				// Columns are found by name, so the order of the select list does not matter.
				thread_info.setThread_id(cursor.getInt(cursor.		
							getColumnIndex("thread_id")));
				thread_info.setEnd_position(cursor.getInt(cursor.		
							getColumnIndex("end_position")));
				thread_info.setStart_position(cursor.getInt(cursor.		
							getColumnIndex("start_position")));
				thread_info.setBeforedownload_size(cursor.getInt(cursor.		
							getColumnIndex("downed_size")));
				thread_info.setIconUrl(cursor.getString(cursor.		
							getColumnIndex("icon_url")));
				thread_info.setUrl(cursor.getString(cursor.		
							getColumnIndex("url")));
				thread_info.setState(cursor.getInt(cursor.
						getColumnIndex("state")));
				thread_info.setApkName(cursor.getString(cursor.
						getColumnIndex("name")));
				thread_info.setSize(cursor.getInt(cursor.
						getColumnIndex("size")));

			}
			cursor.close();
			return thread_info;
		}
	}

	@Override
	public List<ThreadInfo> getThreadInfoList(int state) {
		List<ThreadInfo> list = new ArrayList<ThreadInfo>();
		StringBuffer sql = new StringBuffer();

		sql.append("select ").append("thread_id").append(",").append("start_position").append(",").append("end_position")
				.append(",")
				.append("downed_size").append(",")
				.append("state").append(",")
				.append("name").append(",")
				.append("size").append(",")
				.append("name").append(",")
				.append("icon_url").append(",")
				.append("url").append(" from ")
					.append("down_load_info")
					.append(" where ").append("state").append("= ?");
			// The state is bound as a string; SQLite converts it to a number to compare with the
			// integer column, so state 2 matches rows holding 2.
			Cursor cursor = sqlQuery(sql.toString(),new String[]{String.valueOf(state)});
		     // An empty result returns null, not an empty list, so callers have to check for null.
		     if(cursor == null || cursor.getCount() == 0){
		    	 cursor.close();
		    	 return null;
		     }
		     while(cursor.moveToNext()){
				 // A new object per row, so the list has one entry per row in cursor order.
				 ThreadInfo thread_info = new ThreadInfoImpl();
		    	 thread_info.setThread_id(cursor.getInt(cursor.
							getColumnIndex("thread_id")));
					thread_info.setEnd_position(cursor.getInt(cursor.
							getColumnIndex("end_position")));
					thread_info.setStart_position(cursor.getInt(cursor.
							getColumnIndex("start_position")));
					thread_info.setBeforedownload_size(cursor.getInt(cursor.
							getColumnIndex("downed_size")));
					thread_info.setIconUrl(cursor.getString(cursor.
							getColumnIndex("icon_url")));
					thread_info.setUrl(cursor.getString(cursor.
							getColumnIndex("url")));
					thread_info.setState(cursor.getInt(cursor.
							getColumnIndex("state")));
					thread_info.setApkName(cursor.getString(cursor.
							getColumnIndex("name")));
					thread_info.setSize(cursor.getInt(cursor.
							getColumnIndex("size")));
		    	 list.add(thread_info);
		     }
		    cursor.close();
		    return list;

	}

	/**
	 * Removes every row whose state equals the given code, bound as a string as in
	 * getThreadInfoList.
	 */
	@Override
	public void delApkinfoByState(int state) {
		delete("down_load_info","state"+" = ?",new String[]{String.valueOf(state)});
	}

}

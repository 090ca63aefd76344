/*
 * Declares the storage operations for download-progress records, keyed by download url or filtered
 * by an int state, all passing ThreadInfo rows in and out.
 */
package com.melvenor.game.common.download;

import java.util.List;

/**
 * Saved progress of APK downloads, one row per download URL.
 */
public interface DownLoadDAO {

	/** True when no row for this url exists yet. */
	boolean getApkInfo(String url);

	void delete(String url);

	void deleteAll();

	void saveApkInfo(ThreadInfo threadInfo);

	void updateInfo(int thread_id, int beforedownload_size, int state, String endurl);

	/** The row for this url, or null. */
	ThreadInfo getThreadInfos(String endurl);

	/** The rows in this state, or null when there are none. */
	List<ThreadInfo> getThreadInfoList(int state);

	void delApkinfoByState(int state);
}

/*
 * Declares the bean accessors of one download record as DownLoadDAO stores and returns it;
 * positions and sizes are int, so byte offsets are limited to Integer.MAX_VALUE.
 */
package com.melvenor.game.common.download;

/**
 * One download row: url, thread, byte range, bytes done, state, size, APK name and icon url.
 */
public interface ThreadInfo {

	String getUrl();

	void setUrl(String url);

	int getThread_id();

	void setThread_id(int thread_id);

	int getStart_position();

	void setStart_position(int start_position);

	int getEnd_position();

	void setEnd_position(int end_position);

	int getBeforedownload_size();

	void setBeforedownload_size(int beforedownload_size);

	int getState();

	void setState(int state);

	int getSize();

	void setSize(int size);

	String getApkName();

	void setApkName(String apkName);

	String getIconUrl();

	void setIconUrl(String iconUrl);
}

/*
 * Holds one download record as public fields with matching getters and setters. DownLoadDAOImpl
 * copies these to and from a table row, with beforedownload_size stored in the downed_size column.
 * downLoadManager lives only in memory and no column stores it.
 */
package com.melvenor.game.common.download;

public class ThreadInfoImpl implements ThreadInfo {

	public String url;  // 下载的url.
	/**
	 * Saved and restored as the thread_id column; updateInfo can overwrite it.
	 */
	public int thread_id;
	public int start_position; // 开始的位置；
	public int end_position;  //结束的位置.
	public int beforedownload_size; //以下载的大小
	public int state; // 状态码
	/**
	 * Total size, kept in the size column and only written by an insert.
	 */
	public int size;
	public String apkName;
	public String iconUrl;
	/**
	 * Set through setDownLoadManager; neither the DAO nor the constructors fill it.
	 */
	public ApkDownLoadManager downLoadManager;

	/**
	 * DownLoadDAOImpl creates records with this constructor and then fills every stored field
	 * through setters.
	 */
	public ThreadInfoImpl(){
		
	}

    /**
     * Takes iconUrl before url, so swapping the first two arguments would mix them up without any
     * error, since both are strings.
     */
    public ThreadInfoImpl(String iconUrl,String url, int thread_id, int start_position, int end_position,
			int beforedownload_size, int state, String apkName, int size) {
		this.url = url;
		this.iconUrl=iconUrl;
		this.thread_id = thread_id;
		this.start_position = start_position;
		this.end_position = end_position;
		this.beforedownload_size = beforedownload_size;
		this.state = state;
		this.apkName = apkName;
		this.size = size;
	}

	public ApkDownLoadManager getDownLoadManager() {
		return downLoadManager;
	}

	public void setDownLoadManager(ApkDownLoadManager downLoadManager) {
		this.downLoadManager = downLoadManager;
	}


	public String getUrl() {
	
		return url;
	}

	public void setUrl(String url) {
	
		 this.url=url;
	}

	public int getThread_id() {
		
		return thread_id;
	}

	public void setThread_id(int thread_id) {
		
		 this.thread_id=thread_id;
	}

	public int getStart_position() {
		
		return start_position;
	}

	public void setStart_position(int start_position) {
		
		this.start_position=start_position;
	}

	public int getEnd_position() {
		return end_position;
	}

	public void setEnd_position(int end_position) {
		
		this.end_position=end_position;
	}

	public int getBeforedownload_size() {
		return beforedownload_size;
		
	}

	public void setBeforedownload_size(int beforedownload_size) {
		
		this.beforedownload_size=beforedownload_size;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getApkName() {
		return apkName;
	}

	public void setApkName(String apkName) {
		this.apkName = apkName;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

}

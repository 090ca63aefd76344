/*
 * A mutable bean that the game fills and passes to GameSdkManager.reportGameRole, which hands it
 * to the platform's commitGameRole. Most values are strings, including level, VIP and fighting
 * capacity. The creation time is a long, and balance and uploadType are ints.
 */
package com.melvenor.game.sdk.data.bean;

/**
 * A role report: the game role and what kind of event (uploadType) it reports.
 */
public class GameRoleInfo {

	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	/**
	 * Kept as a String, so no numeric form or range is checked here.
	 */
	private String roleLevel;
	private long roleCTime;
	private int balance;
	private String roleVip;
	private String reincarnation;
	private String fightingCapacity;
	private String partyName;
	/**
	 * Stored as a raw int with no constants defined for it in this class, so the game and the
	 * platform adapter must agree on its values.
	 */
	private int uploadType;

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public long getRoleCTime() {
		return roleCTime;
	}

	public void setRoleCTime(long roleCTime) {
		this.roleCTime = roleCTime;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public String getRoleVip() {
		return roleVip;
	}

	public void setRoleVip(String roleVip) {
		this.roleVip = roleVip;
	}

	public void setReincarnation(String reincarnation) {
		this.reincarnation = reincarnation;
	}

	public String getFightingCapacity() {
		return fightingCapacity;
	}

	public void setFightingCapacity(String fightingCapacity) {
		this.fightingCapacity = fightingCapacity;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public int getUploadType() {
		return uploadType;
	}

	public void setUploadType(int uploadType) {
		this.uploadType = uploadType;
	}
}

/*
 * A mutable order bean that goes to GameSdkManager.pay and from there to the platform's
 * payPlatformSdk, together with the stored settings. Getters exist only for money, product name,
 * description and id, extra info, role name and order number. The amount is a float, and count and
 * exchange rate are ints.
 */
package com.melvenor.game.sdk.platform;

/**
 * One payment order: the goods, the amount and the paying role.
 */
public class PayData {

	/**
	 * A float holds decimal amounts such as 0.01 only approximately, so converting it to whole
	 * cents needs rounding.
	 */
	private float money;
	private String productName;
	private String productDec;
	private String productId;
	/**
	 * Any int is accepted here, including zero or negative counts.
	 */
	private int productCount;
	private String currencyName;
	private int exchangeRate;
	private String extInfo;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private int balance;
	private String roleVip;
	private String partyName;
	/** The SDK's own order number; nothing sets it yet, so the platform gets its placeholder. */
	private String boRanOrderNum;

	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductDec() {
		return productDec;
	}

	public void setProductDec(String productDec) {
		this.productDec = productDec;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public void setExchangeRate(int exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public String getExtInfo() {
		return extInfo;
	}

	public void setExtInfo(String extInfo) {
		this.extInfo = extInfo;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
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

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public void setRoleVip(String roleVip) {
		this.roleVip = roleVip;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public String getBoRanOrderNum() {
		return boRanOrderNum;
	}
}

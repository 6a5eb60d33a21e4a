/*
 * Fields are stored and returned exactly as given, with no checks.
 */
package com.prilatra.download.facebook.photos.pro.modal;

/**
 * One row of the user_setting table: the chosen font size and theme colour.
 */
public class UserSetting {

	private String id;
	private int fontSize;
	private String themeColor;
	private String lastModified;
	private String userName;
	private int isSynchronized;

	/**
	 * Leaves every field at its default: null id and strings, zero size and flag.
	 */
	public UserSetting() {
	}

	/**
	 * Builds a setting with no id; SettingsTest expects saving such an object to update the one
	 * stored row rather than add a second.
	 */
	public UserSetting(int fontSize, String themeColor) {
		this.fontSize = fontSize;
		this.themeColor = themeColor;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public String getThemeColor() {
		return themeColor;
	}

	public void setThemeColor(String themeColor) {
		this.themeColor = themeColor;
	}

	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getIsSynchronized() {
		return isSynchronized;
	}

	public void setIsSynchronized(int isSynchronized) {
		this.isSynchronized = isSynchronized;
	}
}

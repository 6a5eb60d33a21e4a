/*
 * Plain holder filled field by field through setters, with nothing checked or converted on the way
 * in, so any string field stays null until its setter is called.
 */
package com.prilatra.download.facebook.photos.pro.modal;

/**
 * A device contact as DeviceContactsManager reads it; checked marks it selected in the share list.
 */
public class Contact {

	/**
	 * Stays 0 until setContactId is called.
	 */
	private int contactId;
	private String contactFirstName;
	private String contactEmail;
	/**
	 * Stored as given; WishContactActivityTest expects a number such as 555-1234 to reach the SMS
	 * as 5551234, so removing separators happens where the number is used, not here.
	 */
	private String contactMobileNo;
	private String contactOfficeNo;
	private String contactHomeNo;
	private String contactNoOther;
	private String contactAddress;
	private String contactIm;
	private String contactCompanyAddress;
	private String isSynch;
	/**
	 * False for a new object, so a contact starts unselected.
	 */
	private boolean checked;

	public int getContactId() {
		return contactId;
	}

	public void setContactId(int contactId) {
		this.contactId = contactId;
	}

	public void setContactFirstName(String contactFirstName) {
		this.contactFirstName = contactFirstName;
	}

	/**
	 * Returns only the value given to setContactFirstName; no other name part is stored.
	 */
	public String getContactCompleteName() {
		return contactFirstName;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public String getContactMobileNo() {
		return contactMobileNo;
	}

	public void setContactMobileNo(String contactMobileNo) {
		this.contactMobileNo = contactMobileNo;
	}

	public String getContactOfficeNo() {
		return contactOfficeNo;
	}

	public void setContactOfficeNo(String contactOfficeNo) {
		this.contactOfficeNo = contactOfficeNo;
	}

	public String getContactHomeNo() {
		return contactHomeNo;
	}

	public void setContactHomeNo(String contactHomeNo) {
		this.contactHomeNo = contactHomeNo;
	}

	public String getContactNoOther() {
		return contactNoOther;
	}

	public void setContactNoOther(String contactNoOther) {
		this.contactNoOther = contactNoOther;
	}

	public void setContactAddress(String contactAddress) {
		this.contactAddress = contactAddress;
	}

	public void setContactIm(String contactIm) {
		this.contactIm = contactIm;
	}

	public void setContactCompanyAddress(String contactCompanyAddress) {
		this.contactCompanyAddress = contactCompanyAddress;
	}

	public void setIsSynch(String isSynch) {
		this.isSynch = isSynch;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}

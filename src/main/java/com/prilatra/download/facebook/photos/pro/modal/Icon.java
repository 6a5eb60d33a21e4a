/*
 * Plain holder for a stored photo's row, filled through setters. Of its fields only imagePath can
 * be read back, and that is the file path the gallery decodes for each thumbnail.
 */
package com.prilatra.download.facebook.photos.pro.modal;

/**
 * One row of the photos table.
 */
public class Icon {

	private int id;
	private String name;
	private String thumbPath;
	private String imagePath;
	private String category;
	/**
	 * Numeric flags and dates are kept as int exactly as given; nothing here checks their range.
	 */
	private int isLocal;
	private int dateCreated;
	private int dateModified;
	private int status;
	private int userId;

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setThumbPath(String thumbPath) {
		this.thumbPath = thumbPath;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setIsLocal(int isLocal) {
		this.isLocal = isLocal;
	}

	public void setDateCreated(int dateCreated) {
		this.dateCreated = dateCreated;
	}

	public void setDateModified(int dateModified) {
		this.dateModified = dateModified;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}

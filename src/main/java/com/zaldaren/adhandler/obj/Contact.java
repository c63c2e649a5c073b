/*
 * Mutable holder for a contact's id, photo id and first name, all kept as strings.
 */
package com.zaldaren.adhandler.obj;

public class Contact {
	private String firstName;
	private String photoId;
	private String contactId;

	/**
	 * The arguments come in the order contactId, photoId, firstName, which is not the order the
	 * fields are declared in.
	 */
	public Contact(String contactId, String photoId, String firstName) {
		super();
		this.contactId = contactId;
		this.photoId = photoId;
		this.firstName = firstName;
	}

	public String getContactId() {
		return contactId;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getPhotoId() {
		return photoId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}
}

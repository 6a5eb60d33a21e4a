/*
 * Reads contacts from the Android contacts provider into Contact objects, either as id and name
 * only or with phones, emails, postal addresses, IM and organization filled in. One shared
 * instance keeps the ContentResolver and the main Cursor in fields. The list methods set the
 * resolver, and the per-detail setters then query through it by contact id, so a list method must
 * run before any setter or setContactDetails. Every query cursor is closed in a finally block, and
 * errors are printed and either swallowed per contact or rethrown to the caller.
 */
package com.prilatra.download.facebook.photos.pro.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.prilatra.download.facebook.photos.pro.modal.Contact;

import java.util.ArrayList;
import java.util.List;

public class DeviceContactsManager {
	/**
	 * Created eagerly, so the null check in getInstance only matters if this field is ever
	 * cleared.
	 */
	private static DeviceContactsManager contactsManager = new DeviceContactsManager();
	private ContentResolver resolver;
	private Cursor cursor;

	/**
	 * Private so that getInstance is the only way to obtain the object.
	 */
	private DeviceContactsManager() {
	}

	public static DeviceContactsManager getInstance() {	
		if (contactsManager == null){
			contactsManager = new DeviceContactsManager();	
		}
		return contactsManager;
	}

	/**
	 * Builds a pick request over the system contacts list; the caller starts it and reads the
	 * chosen contact from the result.
	 */
	public Intent getContactIntent() {
		return new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
	}

	/**
	 * Returns contacts sorted by display name ascending with only id and first name set. A null or
	 * empty cursor, or any exception, yields the list built so far, which may be empty.
	 */
	public List<Contact> getContactsNameList(Context context) {
		List<Contact> contacts = new ArrayList<Contact>();
		try {
			resolver = context.getContentResolver();
			cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
					null, null, null,
					ContactsContract.Contacts.DISPLAY_NAME + " ASC");
			if (cursor != null && cursor.getCount() > 0) {
				// Column indexes are looked up once, before the loop, because they are the same
				// for every row.
				int colId = cursor.getColumnIndex(ContactsContract.Contacts._ID);
				int colName = cursor
						.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);

				while (cursor.moveToNext()) {
					Contact contact = new Contact();
					int id = cursor.getInt(colId);
					contact.setContactId(id);

					String displayName = cursor.getString(colName);
					// A null display name leaves the contact's first name unset rather than
					// storing null.
					if (displayName != null) {
						contact.setContactFirstName(displayName);
					}

					contacts.add(contact);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contacts;
	}

	/**
	 * Returns every contact ordered by newest id first with all details filled. Assigning resolver
	 * here is what lets the set methods below run their per-contact queries.
	 */
	public List<Contact> getContactDetailList(Context context) {
		List<Contact> contacts = new ArrayList<Contact>();
		try {
			
			resolver = context.getContentResolver();
			cursor = resolver.query(
					ContactsContract.Contacts.CONTENT_URI, null, null, null,
					"_id DESC");
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					Contact contact = new Contact();
					int id =cursor.getInt(cursor
							.getColumnIndex(ContactsContract.Contacts._ID));
					contact.setContactId(
							id);

					String displayName = cursor
							.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					if (displayName != null) {
						contact.setContactFirstName(displayName);
					}
					
					// A detail that fails to read leaves that detail empty; the contact is still
					// listed and the loop goes on.
					try {
						// HAS_PHONE_NUMBER comes back as text such as "1" or "0" and is parsed,
						// and only a positive value triggers the phone lookup. Because all detail
						// steps share this try block, an exception in any one of them, including
						// this parse, skips the steps after it for that contact.
						if (Integer.parseInt(cursor
								.getString(cursor
										.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
							/**
							 * Set phone numbers
							 */
							setPhoneNumbers(contact);

						}
						/**
						 * Set email addresses
						 */
						setEmailAddresses(contact);
						setContactNotes(contact);
						setContactAddresses(contact);
						setIM(contact);
						setContactOrg(contact);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// Every contact built here is marked "NO" before being added, whether or not
					// its details loaded.
					contact.setIsSynch("NO");					
					contacts.add(contact);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contacts;
	}
	

	/**
	 * Queries the phone table for this contact id and sorts each number into home, mobile, work or
	 * other by its type. The setter for a type is called once per matching row, in cursor order.
	 * Exceptions are printed and rethrown so the caller decides whether to continue.
	 */
	public void setPhoneNumbers(Contact contact) throws Exception {
		Cursor pCur = null;
		int id = contact.getContactId();
		try {
			pCur = resolver.query(
					ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
					new String[] { "" + id }, null);

			while (pCur.moveToNext()) {
				String number = pCur
						.getString(pCur
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				if (number != null) {
					// Dashes are stripped, so "555-0100" becomes "5550100"; spaces and other
					// characters stay.
					number = number.replaceAll("-", "");
					int type = pCur
							.getInt(pCur
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
					switch (type) {
					case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
						contact.setContactHomeNo(number);
						break;
					case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
						contact.setContactMobileNo(number);
						break;
					case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
						contact.setContactOfficeNo(number);
						break;
					// Any type other than home, mobile or work, including custom types, goes to
					// the other number.
					default:
						contact.setContactNoOther(number);
					}
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (pCur != null)
				pCur.close();
		}
	}

	/**
	 * Joins all email rows for the contact, each followed by a semicolon, so rows "a" and "b" give
	 * "a;b;". With no rows, the empty string is still passed to setContactEmail.
	 */
	public void setEmailAddresses(Contact contact) throws Exception {
		Cursor emailCur = null;
		int id = contact.getContactId();
		String email = "";
		String rowEmail = null;
		try {
			emailCur = resolver.query(
					ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
					new String[] { "" + id }, null);
			if (emailCur != null && emailCur.getCount() > 0) {

				while (emailCur.moveToNext()) {
					rowEmail = emailCur.getString(emailCur
							.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
					if (rowEmail != null) {
						email += rowEmail;
						if (email != null && email.length() > 0) {
							email += ";";
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (emailCur != null)
				emailCur.close();
		}
		if (email != null) {
			contact.setContactEmail(email);
		}
	}

	/**
	 * Queries the generic data table for the contact's note rows, matching both the contact id and
	 * the note mimetype.
	 */
	public void setContactNotes(Contact contact) throws Exception {
		int id = contact.getContactId();
		String where = ContactsContract.Data.CONTACT_ID + " = ? AND "
				+ ContactsContract.Data.MIMETYPE + " = ?";
		String[] whereParameters = new String[] { "" + id,
				ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE };
		Cursor noteCur = null;
		try {
			noteCur = resolver.query(ContactsContract.Data.CONTENT_URI, null,
					where, whereParameters, null);
			if (noteCur.moveToFirst()) {
				String note = noteCur
						.getString(noteCur
								.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE));
				if (note.length() > 0) {

				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (noteCur != null) {
				noteCur.close();
			}
		}
	}

	/**
	 * Builds one line per postal address row from PO box, street, city, region, postcode, country
	 * and type, skipping null or empty parts. It calls setContactAddress once for each row, in
	 * cursor order.
	 */
	public void setContactAddresses(Contact contact) throws Exception {
		int id = contact.getContactId();
		String where = ContactsContract.Data.CONTACT_ID + " = ? AND "
				+ ContactsContract.Data.MIMETYPE + " = ?";
		String[] whereParameters = new String[] {
				"" + id,
				ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE };
		Cursor addrCur = null;
		try {
			addrCur = resolver.query(ContactsContract.Data.CONTENT_URI, null,
					where, whereParameters, null);
			while (addrCur.moveToNext()) {

				String poBox = addrCur
						.getString(addrCur
								.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POBOX));
				String street = addrCur
						.getString(addrCur
								.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
				String city = addrCur
						.getString(addrCur
								.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
				String state = addrCur
						.getString(addrCur
								.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));
				String postalCode = addrCur
						.getString(addrCur
								.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
				String country = addrCur
						.getString(addrCur
								.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));
				// TYPE is an integer column in the provider, so its numeric code is appended as
				// text.
				String type = addrCur
						.getString(addrCur
								.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE));

				// Starts empty, so a missing PO box leaves a leading space that trim removes:
				// street "S" and city "C" give " S C", which is stored as "S C".
				String address = "";
				if (poBox != null && !poBox.equals(""))
					address = poBox;
				if (street != null && !street.equals(""))
					address += " " + street;
				if (city != null && !city.equals(""))
					address += " " + city;
				if (state != null && !state.equals(""))
					address += " " + state;
				if (postalCode != null && !postalCode.equals(""))
					address += " " + postalCode;
				if (country != null && !country.equals(""))
					address += " " + country;
				if (type != null && !type.equals(""))
					address = address + " " + type;

				contact.setContactAddress(address.trim());
			}
		}

		catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}

		finally {
			if (addrCur != null) {
				addrCur.close();
			}
		}
	}

	/**
	 * Uses only the first IM row, joining its handle and type with a space; nothing is set when
	 * the handle is null or empty.
	 */
	public void setIM(Contact contact) throws Exception {
		int id = contact.getContactId();
		String where = ContactsContract.Data.CONTACT_ID + " = ? AND "
				+ ContactsContract.Data.MIMETYPE + " = ?";
		String[] whereParameters = new String[] { "" + id,
				ContactsContract.CommonDataKinds.Im.CONTENT_ITEM_TYPE };
		Cursor imCur = null;
		try {
			imCur = resolver.query(ContactsContract.Data.CONTENT_URI, null,
					where, whereParameters, null);
			if (imCur.moveToFirst()) {
				String imName = imCur
						.getString(imCur
								.getColumnIndex(ContactsContract.CommonDataKinds.Im.DATA));
				String imType = imCur
						.getString(imCur
								.getColumnIndex(ContactsContract.CommonDataKinds.Im.TYPE));
				if (imName != null && imName.length() > 0) {
					contact.setContactIm(imName + " " + imType);

				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (imCur != null) {
				imCur.close();
			}
		}
	}

	/**
	 * Uses only the first organization row and stores the title, then the company, separated by a
	 * space. The value is set only when the company name is non-empty.
	 */
	public void setContactOrg(Contact contact) throws Exception {
		int id = contact.getContactId();
		String where = ContactsContract.Data.CONTACT_ID + " = ? AND "
				+ ContactsContract.Data.MIMETYPE + " = ?";
		String[] whereParameters = new String[] { "" + id,
				ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE };
		Cursor orgCur = null;
		try {
			orgCur = resolver.query(ContactsContract.Data.CONTENT_URI, null,
					where, whereParameters, null);
			if (orgCur.moveToFirst()) {
				String orgName = orgCur
						.getString(orgCur
								.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY));
				String title = orgCur
						.getString(orgCur
								.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE));
				if (orgName != null && orgName.length() > 0)
					contact.setContactCompanyAddress(title + " " + orgName);

			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (orgCur != null) {
				orgCur.close();
			}
		}
	}

	/**
	 * Fills phones and emails for contacts with a non-zero id. A failure leaves only that contact
	 * unfilled; the later contacts are still filled.
	 */
	public void setContactDetails(List<Contact> mSelectedList) {
		// Relies on resolver having been set by an earlier list call, since this method issues no
		// query of its own to obtain one.
		if (mSelectedList != null) {
			int size = mSelectedList.size();
			for (int i = 0; i < size; i++) {
				Contact contact = mSelectedList.get(i);
				try {
					// Null entries and entries with id 0 are skipped.
					if (contact != null && contact.getContactId() != 0) {
						setPhoneNumbers(contact);
						setEmailAddresses(contact);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}

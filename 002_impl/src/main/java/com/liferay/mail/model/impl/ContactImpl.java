/*
 * Stores a user's address book contact: an email address and full name tied to a user id. It
 * implements Contact directly and can save itself through persist, which passes the object to
 * ContactLocalServiceUtil.updateContact.
 */
package com.liferay.mail.model.impl;

import com.liferay.mail.model.Contact;
import com.liferay.mail.service.ContactLocalServiceUtil;
import com.liferay.portal.SystemException;

public class ContactImpl implements Contact {

	/**
	 * Shallow copy. A CloneNotSupportedException from Object.clone is rethrown as
	 * IllegalStateException.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		}
		catch (CloneNotSupportedException cnse) {
			throw new IllegalStateException(cnse);
		}
	}

	public long getContactId() {
		return _contactId;
	}

	public String getEmailAddress() {
		return _emailAddress;
	}

	public String getFullName() {
		return _fullName;
	}

	public long getPrimaryKey() {
		return _contactId;
	}

	public long getUserId() {
		return _userId;
	}

	/**
	 * Errors from the update call reach the caller as SystemException.
	 */
	public void persist() throws SystemException {
		ContactLocalServiceUtil.updateContact(this);
	}

	public void setContactId(long contactId) {
		_contactId = contactId;
	}

	public void setEmailAddress(String emailAddress) {
		_emailAddress = emailAddress;
	}

	public void setFullName(String fullName) {
		_fullName = fullName;
	}

	public void setUserId(long userId) {
		_userId = userId;
	}

	private long _contactId;
	private String _emailAddress;
	private String _fullName;
	private long _userId;

}

/*
 * Declares a stored address-book contact: its id, owning user, full name and email address.
 */
package com.liferay.mail.model;

import com.liferay.portal.model.BaseModel;

public interface Contact extends BaseModel<Contact> {

	public long getContactId();

	public String getEmailAddress();

	public String getFullName();

	public long getUserId();

	public void setContactId(long contactId);

	public void setEmailAddress(String emailAddress);

	public void setFullName(String fullName);

	public void setUserId(long userId);

}

/*
 * Manages the contact records of each user through one BasePersistence bound to ContactImpl. A new
 * contact gets a counter-drawn id plus the caller's user id, name and address, then goes through
 * the same update call that every save path uses. Lookups by id, or by user and address, raise
 * NoSuchContactException when nothing matches. The id-based delete and the field update both
 * resolve the contact through that lookup first.
 */
package com.liferay.mail.service.impl;

import com.liferay.counter.service.CounterLocalServiceUtil;
import com.liferay.mail.NoSuchContactException;
import com.liferay.mail.model.Contact;
import com.liferay.mail.model.impl.ContactImpl;
import com.liferay.mail.service.ContactLocalService;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.service.persistence.BasePersistence;

import java.util.List;

public class ContactLocalServiceImpl implements ContactLocalService {

	public Contact addContact(Contact contact) throws SystemException {
		return contactPersistence.update(contact);
	}

	public Contact addContact(long userId, String fullName, String emailAddress)
		throws PortalException, SystemException {

		// The key is drawn before the fields are set, from the same counter that the other mail
		// services call.
		Contact contact = createContact(CounterLocalServiceUtil.increment());

		contact.setUserId(userId);
		contact.setFullName(fullName);
		contact.setEmailAddress(emailAddress);

		return addContact(contact);
	}

	public Contact createContact(long contactId) {
		Contact contact = new ContactImpl();

		contact.setContactId(contactId);

		return contact;
	}

	public void deleteContact(Contact contact) throws SystemException {
		contactPersistence.remove(contact.getContactId());
	}

	public void deleteContact(long contactId)
		throws PortalException, SystemException {

		// Resolving the contact first makes an unknown id fail with NoSuchContactException rather
		// than reaching remove.
		deleteContact(getContact(contactId));
	}

	public List<Object> dynamicQuery(
			DynamicQuery dynamicQuery, int start, int end)
		throws SystemException {

		return contactPersistence.findWithDynamicQuery(
			dynamicQuery, start, end);
	}

	public List<Object> dynamicQuery(DynamicQuery dynamicQuery)
		throws SystemException {

		return contactPersistence.findWithDynamicQuery(dynamicQuery);
	}

	public Contact getContact(long contactId)
		throws PortalException, SystemException {

		Contact contact = contactPersistence.fetchByPrimaryKey(contactId);

		if (contact == null) {
			throw new NoSuchContactException(
				"No contact with the id " + contactId);
		}

		return contact;
	}

	public List<Contact> getContacts(int start, int end)
		throws SystemException {

		return contactPersistence.findWithDynamicQuery(null, start, end);
	}

	public int getContactsCount() throws SystemException {
		return contactPersistence.countWithDynamicQuery(null);
	}

	public Contact getUserContact(long userId, String emailAddress)
		throws PortalException, SystemException {

		// Filters on both userId and emailAddress. An empty result throws, and when several
		// contacts match, the first one the query returns is used. For example, a user with two
		// stored contacts for one address gets whichever the persistence lists first.
		List<Contact> contacts = contactPersistence.findWithDynamicQuery(
			new DynamicQuery(Contact.class).add("userId", userId).add(
				"emailAddress", emailAddress));

		if (contacts.isEmpty()) {
			throw new NoSuchContactException(
				"No contact with the address " + emailAddress);
		}

		return contacts.get(0);
	}

	public List<Contact> getUserContacts(long userId) throws SystemException {
		// No range is applied, so every contact of the user comes back. An unknown user gives an
		// empty list, not an exception.
		return contactPersistence.findWithDynamicQuery(
			new DynamicQuery(Contact.class).add("userId", userId));
	}

	public Contact updateContact(
			long contactId, String fullName, String emailAddress)
		throws PortalException, SystemException {

		// Loads the stored contact and overwrites only its name and address before saving. The
		// user id and contact id stay as they were.
		Contact contact = getContact(contactId);

		contact.setFullName(fullName);
		contact.setEmailAddress(emailAddress);

		return updateContact(contact);
	}

	public Contact updateContact(Contact contact) throws SystemException {
		return contactPersistence.update(contact);
	}

	public Contact updateContact(Contact contact, boolean merge)
		throws SystemException {

		return updateContact(contact);
	}

	/**
	 * The single store for all contact reads and writes in this service, created per service
	 * instance.
	 */
	protected BasePersistence<Contact> contactPersistence =
		new BasePersistence<Contact>(ContactImpl.class);

}

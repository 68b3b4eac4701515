package com.liferay.mail.service;

import com.liferay.mail.model.Contact;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.annotation.Isolation;
import com.liferay.portal.kernel.annotation.Propagation;
import com.liferay.portal.kernel.annotation.Transactional;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;

import java.util.List;

/**
 * The interface for the contact local service.
 */
@Transactional(isolation = Isolation.PORTAL, rollbackFor =  {
	PortalException.class, SystemException.class})
public interface ContactLocalService {
	/**
	* Adds the contact to the database.
	*
	* @param contact the contact
	* @return the contact that was added
	* @throws SystemException if a system exception occurred
	*/
	public Contact addContact(Contact contact) throws SystemException;

	/**
	* Creates a new contact with the primary key. Does not add the contact to the database.
	*
	* @param contactId the primary key for the new contact
	* @return the new contact
	*/
	public Contact createContact(long contactId);

	/**
	* Deletes the contact with the primary key from the database.
	*
	* @param contactId the primary key of the contact
	* @throws PortalException if a contact with the primary key could not be found
	* @throws SystemException if a system exception occurred
	*/
	public void deleteContact(long contactId)
		throws SystemException, PortalException;

	/**
	* Deletes the contact from the database.
	*
	* @param contact the contact
	* @throws SystemException if a system exception occurred
	*/
	public void deleteContact(Contact contact) throws SystemException;

	/**
	* Performs a dynamic query on the database and returns the matching rows.
	*
	* @param dynamicQuery the dynamic query
	* @return the matching rows
	* @throws SystemException if a system exception occurred
	*/
	public List<Object> dynamicQuery(DynamicQuery dynamicQuery)
		throws SystemException;

	/**
	* Performs a dynamic query on the database and returns the matching rows in the given range.
	*
	* @param dynamicQuery the dynamic query
	* @param start the lower bound of the range of rows
	* @param end the upper bound of the range of rows (not inclusive)
	* @return the matching rows
	* @throws SystemException if a system exception occurred
	*/
	public List<Object> dynamicQuery(DynamicQuery dynamicQuery, int start,
		int end) throws SystemException;

	// Read-only, and it joins a caller's transaction without starting one. Writes in this
	// interface roll back on PortalException or SystemException.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public Contact getContact(long contactId)
		throws SystemException, PortalException;

	/**
	* Returns a range of all the contacts.
	*
	* @param start the lower bound of the range of contacts
	* @param end the upper bound of the range of contacts (not inclusive)
	* @return the range of contacts
	* @throws SystemException if a system exception occurred
	*/
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<Contact> getContacts(int start, int end)
		throws SystemException;

	/**
	* Returns the number of contacts.
	*
	* @return the number of contacts
	* @throws SystemException if a system exception occurred
	*/
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public int getContactsCount() throws SystemException;

	/**
	* Updates the contact in the database or adds it if it does not yet exist.
	*
	* @param contact the contact
	* @return the contact that was updated
	* @throws SystemException if a system exception occurred
	*/
	public Contact updateContact(Contact contact) throws SystemException;

	/**
	* Updates the contact in the database or adds it if it does not yet exist.
	*
	* @param contact the contact
	* @param merge whether to merge the contact with the current session
	* @return the contact that was updated
	* @throws SystemException if a system exception occurred
	*/
	public Contact updateContact(Contact contact, boolean merge)
		throws SystemException;

	// Unlike addContact(Contact), this also declares PortalException, and raising it rolls back
	// the add.
	public Contact addContact(long userId, String fullName,
		String emailAddress) throws PortalException, SystemException;

	// Returns all of one user's contacts, with no range parameters.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<Contact> getUserContacts(long userId) throws SystemException;

	// Lookup by user and email address together. It declares PortalException, which callers must
	// handle when the lookup fails.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public Contact getUserContact(long userId, String emailAddress)
		throws PortalException, SystemException;

	// Addressed by contactId. userId is not a parameter, so the owning user cannot be changed
	// here. Three arguments set this apart from updateContact(Contact) and updateContact(Contact,
	// boolean).
	public Contact updateContact(long contactId, String fullName,
		String emailAddress) throws PortalException, SystemException;
}

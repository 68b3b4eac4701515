/*
 * Implements ContactLocalService for code outside the mail portlet. Each call goes to the
 * ClassLoaderProxy from the constructor as a method name, its declared parameter types and the
 * boxed arguments, and the returned Object is cast back. Every method goes through _invoke, the
 * single path to the proxy. Overloaded names such as addContact, deleteContact and updateContact
 * rely on the type arrays alone to reach the matching bean method.
 */
package com.liferay.mail.service;

import com.liferay.mail.model.Contact;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.util.ClassLoaderProxy;

import java.util.List;

/**
 * Forwards every call to the located service bean through the class loader proxy. What the bean
 * throws reaches the caller as it is.
 */
@SuppressWarnings("unchecked")
public class ContactLocalServiceClp implements ContactLocalService {

	/**
	 * Kept as given and used by every call; not checked for null here.
	 */
	public ContactLocalServiceClp(ClassLoaderProxy classLoaderProxy) {
		_classLoaderProxy = classLoaderProxy;
	}

	public Contact addContact(Contact contact) throws SystemException {
		return (Contact)_invoke(
			"addContact",
			new Class<?>[] {Contact.class}, contact);
	}

	public Contact createContact(long contactId) {
		return (Contact)_invoke(
			"createContact",
			new Class<?>[] {long.class}, contactId);
	}

	public void deleteContact(long contactId)
		throws SystemException, PortalException {

		// long.class selects deleteContact by id rather than the variant below that takes an
		// entity under the same name.
		_invoke("deleteContact", new Class<?>[] {long.class}, contactId);
	}

	public void deleteContact(Contact contact) throws SystemException {
		_invoke(
			"deleteContact",
			new Class<?>[] {Contact.class}, contact);
	}

	public List<Object> dynamicQuery(DynamicQuery dynamicQuery)
		throws SystemException {

		return (List<Object>)_invoke(
			"dynamicQuery",
			new Class<?>[] {DynamicQuery.class}, dynamicQuery);
	}

	public List<Object> dynamicQuery(DynamicQuery dynamicQuery, int start,
		int end) throws SystemException {

		return (List<Object>)_invoke(
			"dynamicQuery",
			new Class<?>[] {DynamicQuery.class, int.class, int.class},
			dynamicQuery, start, end);
	}

	public Contact getContact(long contactId)
		throws SystemException, PortalException {

		return (Contact)_invoke(
			"getContact",
			new Class<?>[] {long.class}, contactId);
	}

	public List<Contact> getContacts(int start, int end)
		throws SystemException {

		return (List<Contact>)_invoke(
			"getContacts",
			new Class<?>[] {int.class, int.class}, start, end);
	}

	public int getContactsCount() throws SystemException {
		// The empty type array names the no-argument method. Because the Integer is unboxed, a
		// null result would throw rather than give zero.
		return (Integer)_invoke("getContactsCount", new Class<?>[] {});
	}

	public Contact updateContact(Contact contact) throws SystemException {
		return (Contact)_invoke(
			"updateContact",
			new Class<?>[] {Contact.class}, contact);
	}

	public Contact updateContact(Contact contact, boolean merge)
		throws SystemException {

		// There are three updateContact variants: {Contact}, {Contact, boolean} here, and {long,
		// String, String} below. Only the type array tells them apart.
		return (Contact)_invoke(
			"updateContact",
			new Class<?>[] {Contact.class, boolean.class}, contact, merge);
	}

	public Contact addContact(long userId, String fullName,
		String emailAddress) throws PortalException, SystemException {

		// The userId is boxed to a Long for the varargs call, while long.class keeps the lookup on
		// the primitive parameter. fullName comes before emailAddress in both the types and the
		// arguments.
		return (Contact)_invoke(
			"addContact",
			new Class<?>[] {long.class, String.class, String.class}, userId,
			fullName, emailAddress);
	}

	public List<Contact> getUserContacts(long userId) throws SystemException {
		return (List<Contact>)_invoke(
			"getUserContacts",
			new Class<?>[] {long.class}, userId);
	}

	public Contact getUserContact(long userId, String emailAddress)
		throws PortalException, SystemException {

		// Any PortalException from the bean reaches the caller with its own type, because _invoke
		// rethrows it unchanged.
		return (Contact)_invoke(
			"getUserContact",
			new Class<?>[] {long.class, String.class}, userId, emailAddress);
	}

	public Contact updateContact(long contactId, String fullName,
		String emailAddress) throws PortalException, SystemException {

		return (Contact)_invoke(
			"updateContact",
			new Class<?>[] {long.class, String.class, String.class}, contactId,
			fullName, emailAddress);
	}

	/**
	 * The shared forwarding path; it returns the proxy's raw result.
	 */
	private Object _invoke(
		String methodName, Class<?>[] parameterTypes, Object... arguments) {

		try {
			return _classLoaderProxy.invoke(
				methodName, parameterTypes, arguments);
		}
		catch (Throwable t) {
			// The helper rethrows the caught throwable itself and never returns. This throw only
			// tells the compiler that _invoke cannot end without a value.
			throw ClpSerializer.translateThrowable(t);
		}
	}

	/**
	 * Set once in the constructor.
	 */
	private ClassLoaderProxy _classLoaderProxy;

}

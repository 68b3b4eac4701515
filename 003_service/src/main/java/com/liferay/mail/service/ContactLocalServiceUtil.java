/*
 * Gives static access to contact operations. Each method gets the service from getService, which
 * on first use locates the mail portlet's bean and class loader, wraps them in a ClassLoaderProxy
 * and a ContactLocalServiceClp, and keeps the result in a static field for later calls.
 * clearService and setService reset or replace that shared instance.
 */
package com.liferay.mail.service;

import com.liferay.mail.model.Contact;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.bean.PortletBeanLocatorUtil;
import com.liferay.portal.kernel.util.ClassLoaderProxy;

/**
 * The utility for the contact local service. Every method delegates to the service
 * located in the mail portlet.
 *
 * @see ContactLocalService
 */
public class ContactLocalServiceUtil {

	public static void deleteContact(long contactId)
		throws SystemException, PortalException {

		getService().deleteContact(contactId);
	}

	public static Contact updateContact(Contact contact) throws SystemException {
		return getService().updateContact(contact);
	}

	public static Contact addContact(long userId, String fullName,
		String emailAddress) throws PortalException, SystemException {

		return getService().addContact(userId, fullName, emailAddress);
	}

	public static Contact getUserContact(long userId, String emailAddress)
		throws PortalException, SystemException {

		return getService().getUserContact(userId, emailAddress);
	}

	public static Contact updateContact(long contactId, String fullName,
		String emailAddress) throws PortalException, SystemException {

		return getService().updateContact(
			contactId, fullName, emailAddress);
	}

	/**
	 * The next getService call repeats the lookup and builds a fresh proxy.
	 */
	public static void clearService() {
		_service = null;
	}

	/**
	 * Locates the bean under this class's name in "mail-portlet" and the class loader under
	 * "portletClassLoader", then pairs them in one proxy. After the first call, the cached service
	 * is returned with no lookup.
	 */
	public static ContactLocalService getService() {
		if (_service == null) {
			Object obj = PortletBeanLocatorUtil.locate(
				"mail-portlet", ContactLocalServiceUtil.class.getName());
			ClassLoader classLoader =
				(ClassLoader)PortletBeanLocatorUtil.locate(
					"mail-portlet", "portletClassLoader");

			ClassLoaderProxy classLoaderProxy = new ClassLoaderProxy(
				obj, classLoader);

			_service = new ContactLocalServiceClp(classLoaderProxy);

			// Stores the same loader in ClpSerializer. The other utility classes do the same, so
			// the most recent initialization sets the value.
			ClpSerializer.setClassLoader(classLoader);
		}

		return _service;
	}

	/**
	 * An instance method that writes the static field, so every static caller then uses the given
	 * service.
	 */
	public void setService(ContactLocalService service) {
		_service = service;
	}

	/**
	 * Null until first use; shared by every static method here.
	 */
	private static ContactLocalService _service;

}

/*
 * Gives static access to the message service of the plugin deployed as mail-portlet. On first use,
 * getService looks up two beans in that plugin: the bean registered under this class's name and
 * portletClassLoader. It wraps them in a ClassLoaderProxy and a MessageLocalServiceClp, then
 * caches the result in a static field that all callers share.
 */
package com.liferay.mail.service;

import com.liferay.mail.model.Message;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.bean.PortletBeanLocatorUtil;
import com.liferay.portal.kernel.util.ClassLoaderProxy;

import java.util.Date;
import java.util.List;

/**
 * The utility for the message local service. Every method delegates to the service
 * located in the mail portlet.
 *
 * @see MessageLocalService
 */
public class MessageLocalServiceUtil {

	public static Message addMessage(
			long userId, long folderId, String sender, String to, String cc,
			String bcc, Date sentDate, String subject, String body,
			String flags, long size, long remoteMessageId)
		throws PortalException, SystemException {

		return getService().addMessage(
			userId, folderId, sender, to, cc, bcc, sentDate, subject, body, flags, size, remoteMessageId);
	}

	public static void deleteMessage(long messageId)
		throws PortalException, SystemException {

		getService().deleteMessage(messageId);
	}

	public static int getAccountEntryNewMessageCount(long accountEntryId)
		throws SystemException {

		return getService().getAccountEntryNewMessageCount(
			accountEntryId);
	}

	public static List<Message> getFolderMessages(long folderId)
		throws SystemException {

		return getService().getFolderMessages(folderId);
	}

	public static int getFolderNewMessageCount(long folderId) throws SystemException {
		return getService().getFolderNewMessageCount(folderId);
	}

	public static Message getMessage(long messageId)
		throws PortalException, SystemException {

		return getService().getMessage(messageId);
	}

	public static Message getRemoteMessage(long folderId, long remoteMessageId)
		throws PortalException, SystemException {

		return getService().getRemoteMessage(folderId, remoteMessageId);
	}

	public static Message updateMessage(Message message) throws SystemException {
		return getService().updateMessage(message);
	}

	/**
	 * The next getService call looks up the bean and the class loader again.
	 */
	public static void clearService() {
		_service = null;
	}

	public static MessageLocalService getService() {
		// The service is built only while the field is null, so the first call must come after the
		// plugin is deployed under mail-portlet. A service set through setService is kept until
		// clearService is called.
		if (_service == null) {
			Object obj = PortletBeanLocatorUtil.locate(
				"mail-portlet", MessageLocalServiceUtil.class.getName());
			ClassLoader classLoader =
				(ClassLoader)PortletBeanLocatorUtil.locate(
					"mail-portlet", "portletClassLoader");

			ClassLoaderProxy classLoaderProxy = new ClassLoaderProxy(
				obj, classLoader);

			_service = new MessageLocalServiceClp(classLoaderProxy);

			// Gives ClpSerializer the same plugin class loader that the proxy uses.
			ClpSerializer.setClassLoader(classLoader);
		}

		return _service;
	}

	/**
	 * This is an instance method, yet it replaces the static service for every caller.
	 */
	public void setService(MessageLocalService service) {
		_service = service;
	}

	private static MessageLocalService _service;

}

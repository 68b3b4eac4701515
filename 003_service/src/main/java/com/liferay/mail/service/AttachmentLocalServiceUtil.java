/*
 * Gives static access to attachment operations. Each static method calls getService(), which on
 * first use locates the mail portlet's bean and class loader, wraps them in a ClassLoaderProxy and
 * an AttachmentLocalServiceClp, and caches the result in a static field. clearService drops the
 * cache so the next call locates the bean again, and setService replaces it.
 */
package com.liferay.mail.service;

import com.liferay.mail.model.Attachment;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.bean.PortletBeanLocatorUtil;
import com.liferay.portal.kernel.util.ClassLoaderProxy;

import java.util.List;

/**
 * The utility for the attachment local service. Every method delegates to the service
 * located in the mail portlet.
 *
 * @see AttachmentLocalService
 */
public class AttachmentLocalServiceUtil {

	public static void deleteAttachment(long attachmentId)
		throws SystemException, PortalException {

		getService().deleteAttachment(attachmentId);
	}

	public static Attachment getAttachment(long attachmentId)
		throws SystemException, PortalException {

		return getService().getAttachment(attachmentId);
	}

	public static Attachment updateAttachment(Attachment attachment)
		throws SystemException {

		return getService().updateAttachment(attachment);
	}

	public static Attachment addAttachment(long userId, String fileName, long size)
		throws SystemException {

		return getService().addAttachment(userId, fileName, size);
	}

	public static List<Attachment> getAttachments(long mailMessageId)
		throws SystemException {

		return getService().getAttachments(mailMessageId);
	}

	/**
	 * After this, the next getService call does the lookup again and builds a new proxy.
	 */
	public static void clearService() {
		_service = null;
	}

	/**
	 * The bean is looked up under this class's own name within "mail-portlet", and the portlet
	 * class loader under a separate name; the two are then paired in one proxy.
	 */
	public static AttachmentLocalService getService() {
		if (_service == null) {
			Object obj = PortletBeanLocatorUtil.locate(
				"mail-portlet", AttachmentLocalServiceUtil.class.getName());
			ClassLoader classLoader =
				(ClassLoader)PortletBeanLocatorUtil.locate(
					"mail-portlet", "portletClassLoader");

			ClassLoaderProxy classLoaderProxy = new ClassLoaderProxy(
				obj, classLoader);

			_service = new AttachmentLocalServiceClp(classLoaderProxy);

			// Records the same class loader in ClpSerializer. Each utility's getService does this,
			// so the last one to initialize sets the value.
			ClpSerializer.setClassLoader(classLoader);
		}

		return _service;
	}

	/**
	 * Although this is an instance method, it writes the static field, so the replacement applies
	 * to every caller of the static methods.
	 */
	public void setService(AttachmentLocalService service) {
		_service = service;
	}

	/**
	 * Null until the first getService or setService call; shared by all static methods of this
	 * class.
	 */
	private static AttachmentLocalService _service;

}

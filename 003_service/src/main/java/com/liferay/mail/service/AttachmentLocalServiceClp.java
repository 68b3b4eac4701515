/*
 * Implements AttachmentLocalService for callers outside the mail portlet. Each call is forwarded
 * to the ClassLoaderProxy given at construction as a method name, parameter types and arguments,
 * and the Object result is cast back. All calls pass through _invoke, so the proxy is the only
 * state. Several names are overloaded, and the type arrays are what tell the bean which variant to
 * run.
 */
package com.liferay.mail.service;

import com.liferay.mail.model.Attachment;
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
public class AttachmentLocalServiceClp implements AttachmentLocalService {

	/**
	 * Stores the proxy without checks; every method on this instance uses it.
	 */
	public AttachmentLocalServiceClp(ClassLoaderProxy classLoaderProxy) {
		_classLoaderProxy = classLoaderProxy;
	}

	public Attachment addAttachment(Attachment attachment)
		throws SystemException {

		return (Attachment)_invoke(
			"addAttachment",
			new Class<?>[] {Attachment.class}, attachment);
	}

	public Attachment createAttachment(long attachmentId) {
		return (Attachment)_invoke(
			"createAttachment",
			new Class<?>[] {long.class}, attachmentId);
	}

	public void deleteAttachment(long attachmentId)
		throws SystemException, PortalException {

		_invoke(
			"deleteAttachment",
			new Class<?>[] {long.class}, attachmentId);
	}

	public void deleteAttachment(Attachment attachment)
		throws SystemException {

		_invoke(
			"deleteAttachment",
			new Class<?>[] {Attachment.class}, attachment);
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

	public Attachment getAttachment(long attachmentId)
		throws SystemException, PortalException {

		return (Attachment)_invoke(
			"getAttachment",
			new Class<?>[] {long.class}, attachmentId);
	}

	/**
	 * Paged form. Its two int types select it over getAttachments(long) below, which takes a mail
	 * message id instead.
	 */
	public List<Attachment> getAttachments(int start, int end)
		throws SystemException {

		return (List<Attachment>)_invoke(
			"getAttachments",
			new Class<?>[] {int.class, int.class}, start, end);
	}

	public int getAttachmentsCount() throws SystemException {
		return (Integer)_invoke("getAttachmentsCount", new Class<?>[] {});
	}

	public Attachment updateAttachment(Attachment attachment)
		throws SystemException {

		return (Attachment)_invoke(
			"updateAttachment",
			new Class<?>[] {Attachment.class}, attachment);
	}

	public Attachment updateAttachment(Attachment attachment, boolean merge)
		throws SystemException {

		return (Attachment)_invoke(
			"updateAttachment",
			new Class<?>[] {Attachment.class, boolean.class}, attachment, merge);
	}

	/**
	 * Three addAttachment variants share the name: {Attachment}, {long, String, long} here, and
	 * the same three plus a String for contentType below. The length and order of the type array
	 * pick one.
	 */
	public Attachment addAttachment(long userId, String fileName, long size)
		throws SystemException {

		return (Attachment)_invoke(
			"addAttachment",
			new Class<?>[] {long.class, String.class, long.class}, userId,
			fileName, size);
	}

	public Attachment addAttachment(long userId, String fileName, long size,
		String contentType) throws SystemException {

		return (Attachment)_invoke(
			"addAttachment",
			new Class<?>[] {long.class, String.class, long.class, String.class},
			userId, fileName, size, contentType);
	}

	/**
	 * A single long.class selects the per-message variant. The cast checks only that the result is
	 * a List, not the types of its elements.
	 */
	public List<Attachment> getAttachments(long mailMessageId)
		throws SystemException {

		return (List<Attachment>)_invoke(
			"getAttachments",
			new Class<?>[] {long.class}, mailMessageId);
	}

	/**
	 * The single forwarding path. It returns the proxy's raw result for the calling method to
	 * cast.
	 */
	private Object _invoke(
		String methodName, Class<?>[] parameterTypes, Object... arguments) {

		try {
			return _classLoaderProxy.invoke(
				methodName, parameterTypes, arguments);
		}
		catch (Throwable t) {
			// The helper throws the original throwable and never returns. This throw only
			// satisfies the compiler that no return value is missing.
			throw ClpSerializer.translateThrowable(t);
		}
	}

	/**
	 * Set once by the constructor and shared by all calls on this instance.
	 */
	private ClassLoaderProxy _classLoaderProxy;

}

/*
 * Implements the message service by calling the plugin's bean through a ClassLoaderProxy. Each
 * public method names its target method as a string and its parameter types as a Class array.
 * Every method funnels into _invoke, and each caller casts the returned Object to its own declared
 * return type. Any Throwable from the proxy goes to ClpSerializer.translateThrowable, and the
 * result is thrown.
 */
package com.liferay.mail.service;

import com.liferay.mail.model.Message;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.util.ClassLoaderProxy;

import java.util.Date;
import java.util.List;

/**
 * Forwards every call to the located service bean through the class loader proxy. What the bean
 * throws reaches the caller as it is.
 */
@SuppressWarnings("unchecked")
public class MessageLocalServiceClp implements MessageLocalService {

	/**
	 * The proxy is kept for the object's whole life; MessageLocalServiceUtil builds it around the
	 * bean and the plugin's class loader.
	 */
	public MessageLocalServiceClp(ClassLoaderProxy classLoaderProxy) {
		_classLoaderProxy = classLoaderProxy;
	}

	public Message addMessage(
			long userId, long folderId, String sender, String to, String cc,
			String bcc, Date sentDate, String subject, String body,
			String flags, long size, long remoteMessageId)
		throws PortalException, SystemException {

		// The Class array must list the interface's parameter types in order, using long.class for
		// the primitives, because the proxy finds the bean's method by this name and these types.
		// The long values are boxed into the Object varargs.
		return (Message)_invoke(
			"addMessage",
			new Class<?>[] {long.class, long.class, String.class, String.class,
			String.class, String.class, Date.class, String.class, String.class,
			String.class, long.class, long.class}, userId, folderId, sender, to,
			cc, bcc, sentDate, subject, body, flags, size, remoteMessageId);
	}

	public void deleteMessage(long messageId)
		throws PortalException, SystemException {

		_invoke("deleteMessage", new Class<?>[] {long.class}, messageId);
	}

	public int getAccountEntryNewMessageCount(long accountEntryId)
		throws SystemException {

		// The bean's int comes back boxed as an Integer, and this cast unboxes it.
		return (Integer)_invoke(
			"getAccountEntryNewMessageCount",
			new Class<?>[] {long.class}, accountEntryId);
	}

	public List<Message> getFolderMessages(long folderId)
		throws SystemException {

		// An unchecked cast of the raw result, which the class-level SuppressWarnings covers.
		return (List<Message>)_invoke(
			"getFolderMessages",
			new Class<?>[] {long.class}, folderId);
	}

	public int getFolderNewMessageCount(long folderId) throws SystemException {
		return (Integer)_invoke(
			"getFolderNewMessageCount",
			new Class<?>[] {long.class}, folderId);
	}

	public Message getMessage(long messageId)
		throws PortalException, SystemException {

		return (Message)_invoke(
			"getMessage",
			new Class<?>[] {long.class}, messageId);
	}

	public Message getRemoteMessage(long folderId, long remoteMessageId)
		throws PortalException, SystemException {

		return (Message)_invoke(
			"getRemoteMessage",
			new Class<?>[] {long.class, long.class}, folderId, remoteMessageId);
	}

	public Message updateMessage(Message message) throws SystemException {
		return (Message)_invoke(
			"updateMessage",
			new Class<?>[] {Message.class}, message);
	}

	private Object _invoke(
		String methodName, Class<?>[] parameterTypes, Object... arguments) {

		try {
			return _classLoaderProxy.invoke(
				methodName, parameterTypes, arguments);
		}
		catch (Throwable t) {
			// The throw has no checked exception to declare, because _invoke itself declares none.
			throw ClpSerializer.translateThrowable(t);
		}
	}

	private ClassLoaderProxy _classLoaderProxy;

}

/*
 * Declares the mail plugin's message operations: adding, deleting, reading, counting new messages
 * and updating. The type-level annotation asks for PORTAL isolation and rollback on
 * PortalException or SystemException. The read methods override it with SUPPORTS propagation and
 * readOnly. MessageLocalServiceClp implements the interface by forwarding to the plugin's bean,
 * and MessageLocalServiceUtil hands out that implementation.
 */
package com.liferay.mail.service;

import com.liferay.mail.model.Message;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.annotation.Isolation;
import com.liferay.portal.kernel.annotation.Propagation;
import com.liferay.portal.kernel.annotation.Transactional;

import java.util.Date;
import java.util.List;

/**
 * The interface for the message local service. A message without flag 6 (seen) counts as new.
 *
 * @see com.liferay.mail.service.MessageLocalServiceUtil
 */
@Transactional(isolation = Isolation.PORTAL, rollbackFor =  {
	PortalException.class, SystemException.class})
public interface MessageLocalService {

	// getRemoteMessage takes the same folderId and remoteMessageId pair as its lookup key.
	public Message addMessage(
			long userId, long folderId, String sender, String to, String cc,
			String bcc, Date sentDate, String subject, String body,
			String flags, long size, long remoteMessageId)
		throws PortalException, SystemException;

	public void deleteMessage(long messageId)
		throws PortalException, SystemException;

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public int getAccountEntryNewMessageCount(long accountEntryId)
		throws SystemException;

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<Message> getFolderMessages(long folderId)
		throws SystemException;

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public int getFolderNewMessageCount(long folderId) throws SystemException;

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public Message getMessage(long messageId)
		throws PortalException, SystemException;

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public Message getRemoteMessage(long folderId, long remoteMessageId)
		throws PortalException, SystemException;

	// Unlike addMessage and deleteMessage, this declares only SystemException, so callers need not
	// handle PortalException.
	public Message updateMessage(Message message) throws SystemException;

}

/*
 * Keeps mail messages in a BasePersistence bound to MessageImpl. Each save is followed by an index
 * update, and each delete by an index delete. Adding a message first resolves its folder and its
 * user, copies the folder's account entry and the user's company onto the record, then saves
 * through updateMessage so the new message becomes searchable too. New-message counts load every
 * message matching a folder or account-entry filter and count them in memory through countNew.
 * Lookups by id, or by folder plus remote id, throw NoSuchMessageException when nothing matches.
 */
package com.liferay.mail.service.impl;

import com.liferay.counter.service.CounterLocalServiceUtil;
import com.liferay.mail.NoSuchMessageException;
import com.liferay.mail.model.Folder;
import com.liferay.mail.model.Message;
import com.liferay.mail.model.impl.MessageImpl;
import com.liferay.mail.search.Indexer;
import com.liferay.mail.service.FolderLocalServiceUtil;
import com.liferay.mail.service.MessageLocalService;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.liferay.portal.service.persistence.BasePersistence;

import java.util.Date;
import java.util.List;

/**
 * Stored messages are indexed in the portal's search engine.
 */
public class MessageLocalServiceImpl implements MessageLocalService {

	public Message addMessage(
			long userId, long folderId, String sender, String to, String cc,
			String bcc, Date sentDate, String subject, String body,
			String flags, long size, long remoteMessageId)
		throws PortalException, SystemException {

		// The folder is read first because the message takes its account entry from the folder,
		// not from the caller.
		Folder folder = FolderLocalServiceUtil.getFolder(folderId);

		Message message = new MessageImpl();

		message.setMessageId(CounterLocalServiceUtil.increment());
		// The company comes from the owning user, and deleteMessage later passes this value to the
		// indexer.
		message.setCompanyId(
			UserLocalServiceUtil.getUser(userId).getCompanyId());
		message.setUserId(userId);
		message.setAccountEntryId(folder.getAccountEntryId());
		message.setFolderId(folderId);
		message.setSender(sender);
		message.setTo(to);
		message.setCc(cc);
		message.setBcc(bcc);
		message.setSentDate(sentDate);
		message.setSubject(subject);
		message.setBody(body);
		message.setFlags(flags);
		message.setSize(size);
		message.setRemoteMessageId(remoteMessageId);

		// Saving through updateMessage rather than the persistence directly is what makes a new
		// message searchable; the test finds one by a word of its subject.
		return updateMessage(message);
	}

	public void deleteMessage(long messageId)
		throws PortalException, SystemException {

		// The message is read before removal for two reasons: its company id is needed for the
		// index delete, and an unknown id throws before anything is removed.
		Message message = getMessage(messageId);

		messagePersistence.remove(messageId);

		Indexer.deleteMessage(message.getCompanyId(), messageId);
	}

	public int getAccountEntryNewMessageCount(long accountEntryId)
		throws SystemException {

		// Every message of the account entry is loaded and counted in memory, so the cost grows
		// with the total number of messages, not the number of new ones.
		return countNew(
			new DynamicQuery(Message.class).add(
				"accountEntryId", accountEntryId));
	}

	public List<Message> getFolderMessages(long folderId)
		throws SystemException {

		return messagePersistence.findWithDynamicQuery(
			new DynamicQuery(Message.class).add("folderId", folderId));
	}

	public int getFolderNewMessageCount(long folderId) throws SystemException {
		return countNew(
			new DynamicQuery(Message.class).add("folderId", folderId));
	}

	public Message getMessage(long messageId)
		throws PortalException, SystemException {

		Message message = messagePersistence.fetchByPrimaryKey(messageId);

		if (message == null) {
			throw new NoSuchMessageException(
				"No message with the id " + messageId);
		}

		return message;
	}

	public Message getRemoteMessage(long folderId, long remoteMessageId)
		throws PortalException, SystemException {

		// Remote ids are matched within one folder. If several rows match, the first one returned
		// is used.
		List<Message> messages = messagePersistence.findWithDynamicQuery(
			new DynamicQuery(Message.class).add("folderId", folderId).add(
				"remoteMessageId", remoteMessageId));

		if (messages.isEmpty()) {
			throw new NoSuchMessageException(
				"No message with the remote id " + remoteMessageId);
		}

		return messages.get(0);
	}

	public Message updateMessage(Message message) throws SystemException {
		// The persistence result is discarded and the passed object is returned. Indexing runs
		// only after the write returns, so a write that throws SystemException is never indexed.
		messagePersistence.update(message);

		Indexer.updateMessage(message);

		return message;
	}

	/**
	 * Counts the messages without flag 6 (seen).
	 */
	protected int countNew(DynamicQuery dynamicQuery) {
		// For three matching messages where hasFlag(6) gives true, false and false, the result is
		// 2.
		int count = 0;

		for (Object message :
				messagePersistence.findWithDynamicQuery(dynamicQuery)) {

			// Each element comes back as Object and is cast to Message before the flag test.
			if (!((Message)message).hasFlag(6)) {
				count++;
			}
		}

		return count;
	}

	/**
	 * The single store behind every message read, write and count in this service.
	 */
	protected BasePersistence<Message> messagePersistence =
		new BasePersistence<Message>(MessageImpl.class);

}

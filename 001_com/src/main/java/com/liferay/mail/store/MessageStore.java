/*
 * Declares the message operations MailStore delegates to, from paging and counting through drafts,
 * moves, copies, flags and sizes. MailStoreFactory keeps one implementation as a prototype and
 * calls clone with the user for every MailStore it builds.
 */
package com.liferay.mail.store;

import com.liferay.mail.Recipient;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.model.Message;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.model.User;

import java.util.List;

public interface MessageStore {

	/**
	 * Returns a store bound to the given user; MailStore instances built by the factory receive
	 * this clone, not the prototype.
	 */
	public MessageStore clone(User user);

	/**
	 * MailStore.sendMessage calls this with sent true and copies attachments onto the returned
	 * message's id, so the result must carry the new message's id.
	 */
	public Message copyMessage(long messageId, long toFolderId, boolean sent)
		throws PortalException, SystemException;

	/**
	 * MailStore removes the message's attachments before calling this; deleteFolder passes
	 * useTrashFolder false.
	 */
	public void deleteMessage(long messageId, boolean useTrashFolder)
		throws PortalException, SystemException;

	public List<Recipient> getAllRecipients(long messageId)
		throws PortalException, SystemException;

	public Message getMessage(long messageId)
			throws PortalException, SystemException;

	public Message getMessage(long folderId, long uid)
		throws PortalException, SystemException;

	public Message getMessageNumber(
			long accountEntryId, long folderId, int messageNumber, int offset,
			String orderByField, String orderByType, String keywords)
		throws PortalException, SystemException;

	/**
	 * The caller supplies its own list; MailStore returns the int result unchanged.
	 */
	public int getMessages(
			List<Message> messages, long accountEntryId, long folderId,
			int pageNumber, int messagesPerPage, String orderByField,
			String orderByType, String keywords)
		throws PortalException, SystemException;

	/**
	 * MailStore.deleteFolder uses this list to delete every message of a folder.
	 */
	public List<Message> getMessages(long folderId)
		throws PortalException, SystemException;

	public int getMessagesStoredCount(long accountEntryId, long folderId)
		throws PortalException, SystemException;

	public Message getNewestMailMessage(long folderId)
		throws SystemException;

	public Message getOldestMailMessage(long folderId)
		throws SystemException;

	public int getPagesStoredCount(
			long accountEntryId, long folderId, int messagesPerPage)
		throws PortalException, SystemException;

	public int getPercentageDownloaded(long folderId)
		throws PortalException, SystemException;

	public int getStartingMessageNumber(
			long accountEntryId, long folderId, int pageNumber,
			int messagesPerPage)
		throws PortalException, SystemException;

	public long getUnreadMessageCount(AccountEntry accountEntry)
		throws PortalException, SystemException;

	public void moveMessage(
			long[] messageIds, long destinationFolderId, boolean updateSentDate)
		throws PortalException, SystemException;

	/**
	 * MailStore.saveDraft adds attachments to the id of the returned message, not to oldMessageId.
	 */
	public Message saveDraft(
			long accountEntryId,
			Recipient[] to, Recipient[] cc, Recipient[] bcc,
			String subject, String body, long oldMessageId)
		throws PortalException, SystemException;

	/**
	 * MailStore.sendMessage sets flag 6 to true here after moving a sent message.
	 */
	public void updateMessageFlag(long messageId, int messageFlag, boolean store)
		throws PortalException, SystemException;

	public void updateMessageFlags(long[] messageIds, int messageFlag, boolean store)
		throws PortalException, SystemException;
	
	/**
	 * Receives the body's byte length plus the attachment sizes summed by
	 * MailStore.updateMessageSize.
	 */
	public void updateMessageSize(long messageId, long size)
		throws PortalException, SystemException;

}

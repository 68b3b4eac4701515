/*
 * Combines the account, folder and message services with a per-user message store and attachment
 * store behind one API for the mail code. Most methods forward straight to one of the two stores
 * or to a local service. The compound operations fix an order of steps: attachments are deleted
 * before their message, messages before their folder, and folders before their account, and a
 * message's stored size is recomputed after attachments are added. Both stores must be set through
 * the protected setters, as the factory in this package does, before any method that uses them is
 * called.
 */
package com.liferay.mail.store;

import com.liferay.mail.MailFile;
import com.liferay.mail.MessageException;
import com.liferay.mail.NoSuchAccountSettingException;
import com.liferay.mail.Recipient;
import com.liferay.mail.mailbox.PasswordRetriever;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.model.Attachment;
import com.liferay.mail.model.Folder;
import com.liferay.mail.model.Message;
import com.liferay.mail.search.Indexer;
import com.liferay.mail.service.AccountEntryLocalServiceUtil;
import com.liferay.mail.service.AccountSettingLocalServiceUtil;
import com.liferay.mail.service.FolderLocalServiceUtil;
import com.liferay.mail.service.MessageLocalServiceUtil;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.log.Log;
import com.liferay.portal.kernel.log.LogFactoryUtil;
import com.liferay.portal.model.User;
import com.liferay.portal.service.UserLocalServiceUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;

public class MailStore implements Serializable {

	public MailStore() {
	}

	public void addAttachments(long messageId, List<MailFile> mailFiles)
		throws PortalException, SystemException {

		_attachmentStore.addAttachments(messageId, mailFiles);
		// Size is recomputed after the attachments are stored so the total includes them;
		// saveDraft relies on this through its call here.
		updateMessageSize(messageId);

	}

	/**
	 * Unlike addAttachments this does not call updateMessageSize, so the stored message size is
	 * left as it was.
	 */
	public void addAttachmentsReferenceToMailServer(long messageId, List<MailFile> mailFiles)
		throws PortalException, SystemException {

		_attachmentStore.addAttachmentsReferenceToMailServer(messageId, mailFiles);
	}

	/**
	 * Creates the folder for the account's owner, then, only while the account is not yet
	 * initialized, may record it as the account's draft, inbox, sent or trash folder. Matching is
	 * a case-insensitive substring test on name, tried in that order, and a role is taken only if
	 * its folder id is still 0, so at most one role is set. For example, "Sent Drafts" becomes
	 * "sent drafts": with no draft folder yet it becomes the draft folder, but if one is already
	 * set it falls through to the sent check.
	 */
	public Folder addFolder(
			long accountEntryId, String fullName, String name)
		throws PortalException, SystemException {

		AccountEntry accountEntry =	AccountEntryLocalServiceUtil.getAccountEntry(
			accountEntryId);

		Folder folder = FolderLocalServiceUtil.addFolder(
			accountEntry.getUserId(), accountEntryId, fullName, name, 0);

		// Lowercased only after the folder has been created, so the stored name keeps its case and
		// only the role matching ignores it.
		name = name.toLowerCase();

		if (!accountEntry.isInitialized()) {
			if ((name.indexOf("draft") != -1) &&
				(accountEntry.getDraftFolderId() == 0)) {

				accountEntry.setDraftFolderId(folder.getFolderId());

				AccountEntryLocalServiceUtil.updateAccountEntry(accountEntry);
			}
			else if ((name.indexOf("inbox") != -1) &&
					 (accountEntry.getInboxFolderId() == 0)){

				accountEntry.setInboxFolderId(folder.getFolderId());

				AccountEntryLocalServiceUtil.updateAccountEntry(accountEntry);
			}
			else if ((name.indexOf("sent") != -1) &&
					 (accountEntry.getSentFolderId() == 0)) {

				accountEntry.setSentFolderId(folder.getFolderId());

				AccountEntryLocalServiceUtil.updateAccountEntry(accountEntry);
			}
			else if ((name.indexOf("trash") != -1) &&
					 (accountEntry.getTrashFolderId() == 0)){

				accountEntry.setTrashFolderId(folder.getFolderId());

				AccountEntryLocalServiceUtil.updateAccountEntry(accountEntry);
			}
		}

		return folder;
	}

	/**
	 * The entry is read first because its company and user ids are still needed for the index
	 * removal after the row is deleted. Each folder goes through deleteFolder, which also removes
	 * its messages and their attachments.
	 */
	public void deleteAccountEntry(long accountEntryId)
		throws PortalException, SystemException {

		AccountEntry accountEntry =	AccountEntryLocalServiceUtil.getAccountEntry(
			accountEntryId);

		List<Folder> folders = getFolders(accountEntryId);

		for (Folder folder : folders) {
			deleteFolder(accountEntryId, folder.getFolderId());
		}

		// An account without settings raises NoSuchAccountSettingException; it is swallowed so the
		// account and index removal still happen.
		try {
			AccountSettingLocalServiceUtil.deleteAEAccountSetting(
				accountEntryId);
		}
		catch (NoSuchAccountSettingException nsase) {
		}

		AccountEntryLocalServiceUtil.deleteAccountEntry(accountEntryId);

		Indexer.deleteAccount(
			accountEntry.getCompanyId(), accountEntry.getUserId(),
			accountEntryId);
	}

	public void deleteAttachment(long messageId, long attachmentId)
		throws PortalException, SystemException {

		_attachmentStore.deleteAttachment(messageId, attachmentId);
	}

	public void deleteAttachments(long messageId)
		throws PortalException, SystemException {

		_attachmentStore.deleteAttachments(messageId);
	}

	/**
	 * Each message's attachments are removed before the message, and the message is deleted with
	 * useTrashFolder false. A MessageException on one message is only logged, so the remaining
	 * messages, the folder row and its index entry are still removed.
	 */
	public void deleteFolder(long accountEntryId, long folderId)
		throws PortalException, SystemException {

		AccountEntry accountEntry =	AccountEntryLocalServiceUtil.getAccountEntry(
			accountEntryId);

		List<Message> messages = _messageStore.getMessages(folderId);

		for (Message message : messages) {
			try {
				_attachmentStore.deleteAttachments(message.getMessageId());
				_messageStore.deleteMessage(message.getMessageId(), false);
			}
			catch (MessageException me) {
				_log.error("Unable to delete message: " + me.getMessage());
			}
		}

		FolderLocalServiceUtil.deleteFolder(folderId);

		Indexer.deleteFolder(
			accountEntry.getCompanyId(), accountEntry.getUserId(), folderId);
	}

	/**
	 * Attachments are removed before the message itself, the same order deleteFolder uses.
	 */
	public void deleteMessage(long messageId, boolean useTrashFolder)
		throws PortalException, SystemException {

		_attachmentStore.deleteAttachments(messageId);
		_messageStore.deleteMessage(messageId, useTrashFolder);

	}

	public AccountEntry getAccountEntry(long accountEntryId)
		throws PortalException, SystemException {

		return AccountEntryLocalServiceUtil.getAccountEntry(accountEntryId);
	}

	public List<AccountEntry> getAccountEntries(long userId, String type)
		throws SystemException {

		return AccountEntryLocalServiceUtil.getUserAccountEntries(
			userId, type);
	}

	public AccountEntry getAccountEntry(
			long userId, String type, String messageAddress)
		throws PortalException, SystemException {

		return AccountEntryLocalServiceUtil.getUserAccountEntry(userId, type, messageAddress);
	}

	public List<Recipient> getAllRecipients(long messageId)
		throws PortalException, SystemException {

		return _messageStore.getAllRecipients(messageId);
	}
	
	/**
	 * passwordRetriever is handed unchanged to the attachment store, which reads the attachment
	 * from the mail server rather than from local storage.
	 */
	public InputStream getAttachmentFromMailServer(long accountEntryId, long attachmentId, PasswordRetriever passwordRetriever)
		throws PortalException, SystemException {
		
		return _attachmentStore.getAttachmentFromMailServer(accountEntryId, attachmentId, passwordRetriever);
	}

	public InputStream getAttachmentFromStoreAsInputStream(long accountEntryId, long attachmentId)
		throws PortalException, SystemException {

		return _attachmentStore.getAttachmentFromStoreAsInputStream(accountEntryId, attachmentId);
	}

	public File getAttachmentFromStoreAsFile(long accountEntryId, long attachmentId)
		throws
			IOException, PortalException, SystemException {

		return _attachmentStore.getAttachmentFromStoreAsFile(accountEntryId, attachmentId);
	}

	public List<Attachment> getAttachments(long messageId)
		throws SystemException {

		return _attachmentStore.getAttachments(messageId);
	}

	public Folder getFolder(long folderId)
		throws PortalException, SystemException {

		return FolderLocalServiceUtil.getFolder(folderId);
	}

	public Folder getFolder(long accountEntryId, String fullName)
		throws PortalException, SystemException {

		return FolderLocalServiceUtil.getFolder(accountEntryId, fullName);
	}

	public List<Folder> getFolders(long accountEntryId)
		throws SystemException {

		return FolderLocalServiceUtil.getFolders(accountEntryId);
	}

	public Message getMessage(long messageId)
		throws PortalException, SystemException {

		return _messageStore.getMessage(messageId);
	}

	public Message getMessage(long folderId, long mailMessageUid)
		throws PortalException, SystemException {

		return _messageStore.getMessage(folderId, mailMessageUid);
	}

	public Message getMessageNumber(
			long accountEntryId, long folderId, int messageNumber, int offset,
			String orderByField, String orderByType, String keywords)
		throws PortalException, SystemException {

		return _messageStore.getMessageNumber(
			accountEntryId, folderId, messageNumber, offset, orderByField,
			orderByType, keywords);
	}

	/**
	 * The caller's list is passed through to the message store, and its int result is returned
	 * unchanged.
	 */
	public int getMessages(
			List<Message> messages, long accountEntryId, long folderId,
			int pageNumber, int messagesPerPage, String orderByField,
			String orderByType, String keywords)
		throws PortalException, SystemException {

		return _messageStore.getMessages(
			messages, accountEntryId, folderId, pageNumber, messagesPerPage,
			orderByField, orderByType, keywords);
	}

	public int getMessagesStoredCount(long accountEntryId, long folderId)
		throws PortalException, SystemException {

		return _messageStore.getMessagesStoredCount(accountEntryId, folderId);
	}

	public Message getNewestMailMessage(long folderId)
		throws SystemException {

		return _messageStore.getNewestMailMessage(folderId);
	}

	public Message getOldestMailMessage(long folderId)
		throws SystemException {

		return _messageStore.getOldestMailMessage(folderId);
	}

	public int getPagesStoredCount(
			long accountEntryId, long folderId, int messagesPerPage)
		throws PortalException, SystemException {

		return _messageStore.getPagesStoredCount(
			accountEntryId, folderId, messagesPerPage);
	}

	public int getPercentageDownloaded(long folderId)
		throws PortalException, SystemException {

		return _messageStore.getPercentageDownloaded(folderId);
	}

	/**
	 * Resolves the user by screen name within the company, then passes that screen name where the
	 * other account lookups pass a message address.
	 */
	public AccountEntry getUserAccountEntry(
		long companyId, String type, String screenName)
		throws PortalException, SystemException {

		User user = UserLocalServiceUtil.getUserByScreenName(
			companyId, screenName);
		
		return AccountEntryLocalServiceUtil.getUserAccountEntry(user.getUserId(), type, user.getScreenName());
		
	}

	public int getStartingMessageNumber(
			long accountEntryId, long folderId, int pageNumber,
			int messagesPerPage)
		throws PortalException, SystemException {

		return _messageStore.getStartingMessageNumber(
			accountEntryId, folderId, pageNumber, messagesPerPage);
	}

	/**
	 * Both unread counts come from MessageLocalServiceUtil directly rather than from the message
	 * store.
	 */
	public long getUnreadMessageCount(AccountEntry accountEntry)
		throws SystemException {

		return MessageLocalServiceUtil.getAccountEntryNewMessageCount(
			accountEntry.getAccountEntryId());
	}

	public long getUnreadMessageCount(Folder folder)
		throws SystemException {

		return MessageLocalServiceUtil.getFolderNewMessageCount(
			folder.getFolderId());
	}

	public boolean hasAttachments(long messageId)
		throws PortalException, SystemException {

		return _attachmentStore.hasAttachments(messageId);
	}

	public void moveMessage(
			long[] messageIds, long destinationFolderId, boolean updateSentDate)
		throws PortalException, SystemException {

		 _messageStore.moveMessage(
			messageIds, destinationFolderId, updateSentDate);
	}

	public void renameFolder(
			long folderId, String fullName, String name)
		throws PortalException, SystemException {

		FolderLocalServiceUtil.renameFolder(
			folderId, fullName, name);
	}

	/**
	 * Attachments are added under the id of the message the store returns, not the messageId
	 * argument, and addAttachments then recomputes that message's size.
	 */
	public Message saveDraft(
			long accountEntryId,
			Recipient[] to, Recipient[] cc, Recipient[] bcc,
			String subject, String body, List<MailFile> mailFiles,
			long messageId)
		throws PortalException, SystemException {

		Message message = _messageStore.saveDraft(
			accountEntryId, to, cc, bcc, subject, body, messageId);

		addAttachments(message.getMessageId(), mailFiles);

		return message;
	}

	/**
	 * Delivers locally: each recipient address is resolved to a company account entry of type
	 * "private", the message is copied into that account's inbox with sent true, and the
	 * original's attachments are copied onto each copy. Only after all copies does the original
	 * move to the sender's sent folder with its sent date updated and flag 6 set to true.
	 */
	public void sendMessage(long accountEntryId, long messageId)
		throws PortalException, SystemException {

		AccountEntry accountEntry =
			AccountEntryLocalServiceUtil.getAccountEntry(
				accountEntryId);

		List<Recipient> recipients = _messageStore.getAllRecipients(messageId);

		for (Recipient recipient : recipients) {
			AccountEntry recipientAccountEntry =
				AccountEntryLocalServiceUtil.getCompanyAccountEntry(
					accountEntry.getCompanyId(), "private",
					recipient.getMessageAddress());

			Message message = _messageStore.copyMessage(
				messageId, recipientAccountEntry.getInboxFolderId(), true);

			// Attachments are copied by the new copy's id, so each recipient's copy gets the
			// attachments of the original message.
			_attachmentStore.copyAttachments(accountEntryId, messageId, message.getMessageId());
		}

		_messageStore.moveMessage(
			new long[] {messageId}, accountEntry.getSentFolderId(), true);
		_messageStore.updateMessageFlag(messageId, 6, true);
	}

	public void updateFolder(long folderId, int remoteMessageCount)
		throws PortalException, SystemException {

		FolderLocalServiceUtil.updateRemoteMessageCount(
			folderId, remoteMessageCount);
	}

	public void updateMessageFlag(long messageId, int flag, boolean value)
		throws PortalException, SystemException {

		_messageStore.updateMessageFlag(messageId, flag, value);
	}

	public void updateMessageFlags(long[] messageIds, int flag, boolean value)
		throws PortalException, SystemException {

		_messageStore.updateMessageFlags(messageIds, flag, value);
	}

	/**
	 * Called by MailStoreFactory with a clone of its shared prototype store.
	 */
	protected void setAttachmentStore(AttachmentStore attachmentStore) {
		_attachmentStore = attachmentStore;
	}

	protected void setMessageStore(MessageStore messageStore) {
		_messageStore = messageStore;
	}

	/**
	 * Size is the body's byte length in the platform default charset plus each attachment's size;
	 * for example a 1,200-byte body with attachments of 3,000 and 500 bytes gives 4,700. The body
	 * must not be null, since getBytes is called on it directly.
	 */
	protected void updateMessageSize(long messageId)
			throws PortalException, SystemException {

		Message message = MessageLocalServiceUtil.getMessage(messageId);

		List<Attachment> attachments = getAttachments(messageId);
		long size = message.getBody().getBytes().length;

		for (Attachment attachment : attachments) {
			size += attachment.getSize();
		}

		_messageStore.updateMessageSize(messageId, size);
	}

	private static Log _log = LogFactoryUtil.getLog(MailStore.class);

	/**
	 * Both stores are set per instance by the factory; every delegating method uses them without a
	 * null check.
	 */
	private AttachmentStore _attachmentStore;
	private MessageStore _messageStore;

}

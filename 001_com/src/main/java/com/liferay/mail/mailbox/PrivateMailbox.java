/*
 * Backs in-portal private messages between users with a MailStore and the portal's local services
 * instead of a remote mail server. An instance is produced by clone, which binds the user, account
 * entry and store. Folder, message and attachment methods then validate their input where needed
 * and delegate to the store, scoped by the account entry id. Operations that only make sense for
 * external servers, such as account testing or recipient parsing, throw
 * UnsupportedOperationException. verifyAccountEntryExists lazily creates the user's "private"
 * account with its four standard folders the first time none exists.
 */
package com.liferay.mail.mailbox;

import com.liferay.mail.AddressException;
import com.liferay.mail.FolderException;
import com.liferay.mail.MailFile;
import com.liferay.mail.Recipient;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.model.Folder;
import com.liferay.mail.model.Message;
import com.liferay.mail.service.AccountEntryLocalServiceUtil;
import com.liferay.mail.service.FolderLocalServiceUtil;
import com.liferay.mail.service.MessageLocalServiceUtil;
import com.liferay.mail.store.MailStore;
import com.liferay.mail.util.MessageAddressConverter;
import com.liferay.mail.util.MessageAddressConverterImpl;
import com.liferay.mail.util.MessageNotificationUtil;
import com.liferay.portal.NoSuchUserException;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.log.Log;
import com.liferay.portal.kernel.log.LogFactoryUtil;
import com.liferay.portal.model.User;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.liferay.portal.util.comparator.UserScreenNameComparator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PrivateMailbox extends GenericMailbox {

	public AccountEntry addOrUpdateAccount(
		String messageAddress, String mailInHostName, int mailInPort,
		boolean mailInSecure, String mailOutHostName, int mailOutPort,
		boolean mailOutSecure, String defaultFolderPrefix, String password,
		boolean passwordSaved, String username, String senderName,
		String signature, boolean useSignature) {

		throw new UnsupportedOperationException();
	}

	/**
	 * Returns a new mailbox bound to the given user, account entry and store; this is how
	 * instances are obtained, since the constructor is protected.
	 */
	public Mailbox clone(
		User user, AccountEntry accountEntry, MailStore mailStore,
		PasswordRetriever passwordRetriever) {

		PrivateMailbox privateMailbox = new PrivateMailbox();
		privateMailbox.setAccountEntry(accountEntry);
		privateMailbox.setMailStore(mailStore);
		privateMailbox.setUser(user);

		return privateMailbox;
	}

	public void createFolder(String name)
		throws PortalException, SystemException {

		// Trimming first means a whitespace-only name such as "   " becomes "" and is rejected;
		// the trimmed name is then passed to the store as both folder arguments.
		name = name.trim();

		if (name.equals("")) {
			throw new FolderException(2);
		}

		_mailStore.addFolder(
			_accountEntry.getAccountEntryId(), name, name);
	}

	public void deleteAttachment(long messageId, long attachmentId)
		throws PortalException, SystemException {

		_mailStore.deleteAttachment(
			messageId, attachmentId);
	}

	public void deleteFolder(long folderId)
		throws PortalException, SystemException {

		// Required folders are rejected before the store is touched, so nothing is partly deleted.
		if (isRequiredFolder(folderId)) {
			throw new FolderException(3);
		}

		_mailStore.deleteFolder(
			_accountEntry.getAccountEntryId(), folderId);
	}

	public void deleteMessagesByIds(
			long folderId, long[] messageIds, boolean useTrashFolder)
		throws PortalException, SystemException {

		// Each id is deleted in its own store call; an empty array does nothing, and an exception
		// partway through leaves the earlier ids already deleted.
		for (long messageId : messageIds) {
			_mailStore.deleteMessage(messageId, useTrashFolder);
		}
	}

	public InputStream getAttachment(long attachmentId)
		throws PortalException, SystemException {

		return _mailStore.getAttachmentFromStoreAsInputStream(
			_accountEntry.getAccountEntryId(), attachmentId);
	}

	public List<Recipient> getContacts()
		throws PortalException, SystemException {

		List<Recipient> contacts = new ArrayList<Recipient>();

		List<User> users = null;

		// With the "friends" setting, only the current user's social connections are offered,
		// sorted by screen name; otherwise every user is listed, with -1 bounds requesting all
		// rows.
		if (RECIPIENTS_INCLUDED_IN_AUTOCOMPLETE.equals("friends")) {
			users = UserLocalServiceUtil.getSocialUsers(
				_user.getUserId(), 2, -1, -1,
				new UserScreenNameComparator(true));
		}
		else {
			users = UserLocalServiceUtil.getUsers(-1, -1);
		}

		for (User user : users) {
			// The portal's default user is skipped so it never shows up as a contact.
			if (user.isDefaultUser()) {
				continue;
			}

			// Each user's private account is looked up by type and screen name, and its message
			// address becomes the contact's TO address, labelled with the user's full name.
			AccountEntry accountEntry =
				AccountEntryLocalServiceUtil.getUserAccountEntry(
					user.getUserId(), "private", user.getScreenName());

			Recipient contact = new Recipient(
				Recipient.RecipientType.TO, accountEntry.getMessageAddress(),
				user.getFullName());

			contacts.add(contact);
		}

		return contacts;
	}

	public Message getMessageId(long messageId)
		throws PortalException, SystemException {

		return _mailStore.getMessage(messageId);
	}

	public int getMessages(
			List<Message> messages, long folderId, int pageNumber,
			int messagesPerPage, String orderByField, String orderByType,
			String keywords)
		throws PortalException, SystemException {

		return _mailStore.getMessages(
			messages, _accountEntry.getAccountEntryId(), folderId,
			pageNumber, messagesPerPage, orderByField, orderByType,
			keywords);
	}

	public void moveMessages(
			long oldFolderId, long newFolderId, long[] messageIds)
		throws PortalException, SystemException {

		_mailStore.moveMessage(messageIds, newFolderId, false);
	}

	public List<Recipient> parseRecipients(String recipients) {
		throw new UnsupportedOperationException();
	}

	public Message saveDraft(
			String to, String cc, String bcc, String subject, String body,
			List<MailFile> mailFiles, long messageId)
		throws PortalException, SystemException {

		MessageAddressConverter messageAddressConverter =
			new MessageAddressConverterImpl();

		// Every TO address must match the screen name of a user in the current user's company. The
		// first unknown name stops the save with an AddressException carrying that name, so no
		// draft is stored.
		Recipient[] toRecipients = messageAddressConverter.convertToRecipients(
			to, Recipient.RecipientType.TO, false);

		// Every recipient must be the screen name of an existing user

		for (Recipient recipient : toRecipients) {
			try {
				UserLocalServiceUtil.getUserByScreenName(
					_user.getCompanyId(),
					recipient.getMessageAddress());
			}
			catch (NoSuchUserException nsue) {
				throw new AddressException(
					nsue, recipient.getMessageAddress());
			}
		}

		// Only TO recipients are forwarded; empty arrays are passed for cc and bcc.
		return _mailStore.saveDraft(
			_accountEntry.getAccountEntryId(), toRecipients,
			new Recipient[0], new Recipient[0],
			subject, body, mailFiles, messageId);
	}

	public void sendMessage(long sender, long messageId)
		throws PortalException, SystemException {

		// The stored message is loaded first so its id, subject and body are available for both
		// the send and the notifications.
		Message messageModel =
			MessageLocalServiceUtil.getMessage(messageId);

		// The send happens before notifications, and the recipients are read back from the store
		// afterwards.
		_mailStore.sendMessage(sender, messageModel.getMessageId());

		// An invalid address during notification is only logged, so the already-sent message
		// stands and the caller sees no error.
		try {
			MessageNotificationUtil.sendNotifications(sender,
				_mailStore.getAllRecipients(messageModel.getMessageId()),
				messageModel.getSubject(), messageModel.getBody());
		}
		catch (AddressException ae) {
			_log.error(
				"Failed to send private message notifications because of " +
				"an invalid address " + ae.getValue());
		}
	}

	public void sendUpdateMessage()
		throws PortalException, SystemException {

		throw new UnsupportedOperationException();
	}

	public void sendUpdateMessage(long folderId)
		throws PortalException, SystemException {

		throw new UnsupportedOperationException();
	}

	public void testAccount(
		String messageAddress, String username, String password,
		String senderName, String signature, boolean useSignature,
		String mailInHostName, int mailInPort, boolean mailInSecure,
		String mailOutHostName, int mailOutPort, boolean mailOutSecure) {

		throw new UnsupportedOperationException();
	}

	public void updateFolder(long folderId, String folderName)
		throws PortalException, SystemException {

		// The required-folder check comes before name validation, so a blank name for a required
		// folder fails with the required-folder error rather than the empty-name one.
		if (isRequiredFolder(folderId)) {
			throw new FolderException(3);
		}

		folderName = folderName.trim();

		if (folderName.equals("")) {
			throw new FolderException(2);
		}

		// The trimmed name is passed to the store as both name arguments, as in createFolder.
		_mailStore.renameFolder(folderId, folderName, folderName);
	}

	public void updateMessageFlags(
			long folderId, long[] messageIds, int type, boolean isFlag)
		throws PortalException, SystemException {

		_mailStore.updateMessageFlags(
			messageIds, type, isFlag);
	}

	public void verifyAccountEntryExists()
		throws PortalException, SystemException {

		List<AccountEntry> userAccountEntries =
			AccountEntryLocalServiceUtil.getUserAccountEntries(
				_user.getUserId(), "private");

		// A new account is created only when the user has no "private" account, so repeated calls
		// after the first create nothing further.
		if (userAccountEntries.isEmpty()) {
			addPrivateMessageAccount();
		}
	}

	protected PrivateMailbox() {
	}

	protected void addPrivateMessageAccount()
		throws PortalException, SystemException {

		// The entry is only built here and configured through setters; it is persisted at the end,
		// once its folder ids are known.
		AccountEntry accountEntry = AccountEntryLocalServiceUtil.createAccountEntry(
			_user.getUserId(), "private",
			_user.getScreenName(), "", "", true, "", "", true);

		accountEntry.setInitialized(true);
		accountEntry.setType("private");
		accountEntry.setPasswordSaved(true);

		// The four folders are created using the id that createAccountEntry already assigned,
		// before the entry itself has been added.
		Folder draftsFolder = FolderLocalServiceUtil.addFolder(
			_user.getUserId(), accountEntry.getAccountEntryId(),
			"Drafts",
			"Drafts",
			0);
		Folder inboxFolder = FolderLocalServiceUtil.addFolder(
			_user.getUserId(), accountEntry.getAccountEntryId(),
			"Inbox",
			"Inbox",
			0);
		Folder sentFolder = FolderLocalServiceUtil.addFolder(
			_user.getUserId(), accountEntry.getAccountEntryId(),
			"Sent Messages",
			"Sent Messages",
			0);
		Folder trashFolder = FolderLocalServiceUtil.addFolder(
			_user.getUserId(), accountEntry.getAccountEntryId(),
			"Trash",
			"Trash",
			0);

		// Recording the folder ids on the entry ties the drafts, inbox, sent and trash roles to
		// these specific folders.
		accountEntry.setDraftFolderId(
			draftsFolder.getFolderId());
		accountEntry.setInboxFolderId(
			inboxFolder.getFolderId());
		accountEntry.setSentFolderId(
			sentFolder.getFolderId());
		accountEntry.setTrashFolderId(
			trashFolder.getFolderId());

		// This is the persisting step; it runs last so the stored entry already carries all four
		// folder ids.
		AccountEntryLocalServiceUtil.addAccountEntry(accountEntry);
	}

	private static Log _log = LogFactoryUtil.getLog(
		PrivateMailbox.class);
}

/*
 * Talks to the IMAP server of one account over a single lazily opened store. getStore connects on
 * first use, and openFolder caches each folder by full name and reopens it read-write if it is
 * closed, so later calls reuse both. close shuts every cached folder and then the store.
 * synchronizeAccount mirrors the remote folder list into the mail store, then calls
 * synchronizeFolder, which hands messages newer than the stored ones to a
 * MailMessageCountListener. getAttachment finds a named part in a remote message and copies it
 * into memory.
 */
package com.liferay.mail.imap;

import com.liferay.mail.AccountSettingException;
import com.liferay.mail.MailException;
import com.liferay.mail.NoSuchFolderException;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.model.AccountSetting;
import com.liferay.mail.model.Folder;
import com.liferay.mail.model.Message;
import com.liferay.mail.service.AccountEntryLocalServiceUtil;
import com.liferay.mail.store.MailStore;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.model.User;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.sun.mail.imap.IMAPFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.UIDFolder;
import javax.mail.event.MessageCountEvent;

/**
 * One connection to the IMAP server of an account. A folder opened here is kept, with the
 * listener that synchronization registers on it, until close.
 */
public class IMAPUtil {

	public IMAPUtil(
		AccountEntry accountEntry, AccountSetting accountSetting,
		MailStore mailStore, String password) {

		_accountEntry = accountEntry;
		_accountSetting = accountSetting;
		_mailStore = mailStore;
		_password = password;
	}

	/**
	 * Folders close without expunging deleted messages, and before the store that owns them; any
	 * failure is rethrown as an AccountSettingException.
	 */
	public void close() throws AccountSettingException {
		try {
			for (IMAPFolder folder : _folders.values()) {
				if (folder.isOpen()) {
					folder.close(false);
				}
			}

			if (_store != null) {
				_store.close();
			}
		}
		catch (MessagingException me) {
			throw new AccountSettingException(me);
		}
	}

	/**
	 * Throws MailException when no part of the message carries exactly that file name.
	 */
	public InputStream getAttachment(
			String folderFullName, long uid, String fileName)
		throws PortalException {

		try {
			Part part = getPart(
				openFolder(folderFullName).getMessageByUID(uid), fileName);

			if (part == null) {
				throw new MailException("No attachment named " + fileName);
			}

			// The whole part is copied into memory, 8192 bytes at a time, so the returned stream
			// stays readable after close shuts the folder and store; FileSystemAttachmentStore
			// closes this object right after the call returns.
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

			InputStream inputStream = part.getInputStream();

			byte[] buffer = new byte[8192];

			for (int n; (n = inputStream.read(buffer)) != -1;) {
				outputStream.write(buffer, 0, n);
			}

			return new ByteArrayInputStream(outputStream.toByteArray());
		}
		catch (IOException ioe) {
			throw new MailException(ioe);
		}
		catch (MessagingException me) {
			throw new MailException(me);
		}
	}

	/**
	 * Adds local folders for remote ones not yet stored, marks the account initialized, then
	 * stores the new messages of every folder, or only of the one given.
	 */
	public void synchronizeAccount(long folderId)
		throws PortalException, SystemException {

		long accountEntryId = _accountEntry.getAccountEntryId();

		try {
			// The pattern "*" lists folders at every depth, not only the top level.
			for (javax.mail.Folder remoteFolder :
					getStore().getDefaultFolder().list("*")) {

				// Folders that can only hold other folders get no local copy.
				if ((remoteFolder.getType() &
						javax.mail.Folder.HOLDS_MESSAGES) == 0) {

					continue;
				}

				// The lookup's NoSuchFolderException is the sign that the folder is new; folders
				// already stored are left unchanged.
				try {
					_mailStore.getFolder(
						accountEntryId, remoteFolder.getFullName());
				}
				catch (NoSuchFolderException nsfe) {
					_mailStore.addFolder(
						accountEntryId, remoteFolder.getFullName(),
						remoteFolder.getName());
				}
			}

			AccountEntry accountEntry = _mailStore.getAccountEntry(
				accountEntryId);

			accountEntry.setInitialized(true);

			AccountEntryLocalServiceUtil.updateAccountEntry(accountEntry);

			User user = UserLocalServiceUtil.getUser(accountEntry.getUserId());

			// A folderId of 0 synchronizes every stored folder; any other value synchronizes only
			// the folder with that id, and none if no folder matches.
			for (Folder folder : _mailStore.getFolders(accountEntryId)) {
				if ((folderId == 0) || (folder.getFolderId() == folderId)) {
					synchronizeFolder(user, accountEntry, folder);
				}
			}
		}
		catch (MessagingException me) {
			throw new MailException(me);
		}
	}

	/**
	 * Searches depth-first through nested multiparts and returns the first part whose file name
	 * equals the given one, or null.
	 */
	protected Part getPart(Part part, String fileName)
		throws IOException, MessagingException {

		if (fileName.equals(part.getFileName())) {
			return part;
		}

		if (part.isMimeType("multipart/*")) {
			Multipart multipart = (Multipart)part.getContent();

			for (int i = 0; i < multipart.getCount(); i++) {
				Part bodyPart = getPart(multipart.getBodyPart(i), fileName);

				if (bodyPart != null) {
					return bodyPart;
				}
			}
		}

		return null;
	}

	protected Store getStore() throws MessagingException {
		// The connection is made once and reused; if connect throws, _store stays null and the
		// next call tries again.
		if (_store == null) {
			String protocol = _accountSetting.isMailInSecure() ? "imaps" : "imap";

			Properties properties = new Properties();

			// Reading a message leaves it unseen on the server

			properties.setProperty("mail." + protocol + ".peek", "true");

			Store store = Session.getInstance(properties).getStore(protocol);

			store.connect(
				_accountSetting.getMailInHostName(),
				_accountSetting.getMailInPort(), _accountEntry.getUsername(),
				_password);

			_store = store;
		}

		return _store;
	}

	protected IMAPFolder openFolder(String fullName)
		throws MessagingException {

		IMAPFolder folder = _folders.get(fullName);

		// Cached folders are kept even when closed, so a later call reopens the same object
		// instead of asking the store again.
		if (folder == null) {
			folder = (IMAPFolder)getStore().getFolder(fullName);

			_folders.put(fullName, folder);
		}

		if (!folder.isOpen()) {
			folder.open(javax.mail.Folder.READ_WRITE);
		}

		return folder;
	}

	/**
	 * Hands the messages whose UID is above the newest stored one to the listener registered on
	 * the open folder, then records the folder's remote message count.
	 */
	protected void synchronizeFolder(
			User user, AccountEntry accountEntry, Folder folder)
		throws MessagingException, PortalException, SystemException {

		// Checked before openFolder, which caches the folder, so the listener is registered only
		// on the first synchronization of a folder by this object, not once per call.
		boolean watched = _folders.containsKey(folder.getFullName());

		IMAPFolder imapFolder = openFolder(folder.getFullName());

		MailMessageCountListener messageCountListener =
			new MailMessageCountListener(_mailStore, user, accountEntry);

		if (!watched) {
			imapFolder.addMessageCountListener(messageCountListener);
		}

		Message newestMessage = _mailStore.getNewestMailMessage(
			folder.getFolderId());

		// With no stored message the whole folder counts as new, from UID 1 on.
		long uid = (newestMessage == null) ? 0 :
			newestMessage.getRemoteMessageId();

		List<javax.mail.Message> messages = new ArrayList<javax.mail.Message>();

		// An IMAP UID range ending at the last UID can return the folder's last message even when
		// its UID is not above the start, so the check below keeps only messages newer than the
		// stored one.
		for (javax.mail.Message message :
				imapFolder.getMessagesByUID(uid + 1, UIDFolder.LASTUID)) {

			if (imapFolder.getUID(message) > uid) {
				messages.add(message);
			}
		}

		int remoteMessageCount = imapFolder.getMessageCount();

		// The listener is called directly with a synthetic ADDED event, whether or not it was just
		// registered on the folder.
		messageCountListener.messagesAdded(
			new MessageCountEvent(
				imapFolder, MessageCountEvent.ADDED, false,
				messages.toArray(new javax.mail.Message[messages.size()])));

		_mailStore.updateFolder(folder.getFolderId(), remoteMessageCount);
	}

	private AccountEntry _accountEntry;
	private AccountSetting _accountSetting;
	private Map<String, IMAPFolder> _folders =
		new HashMap<String, IMAPFolder>();
	private MailStore _mailStore;
	private String _password;
	private Store _store;

}

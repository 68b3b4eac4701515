/*
 * Base mailbox holding a user, an account entry, a mail store and a password retriever, all set
 * through protected setters. The public methods dereference these fields, so the setters must run
 * first. Folder and message queries go to the mail store with the account entry's id, and contacts
 * go through the contact service. Being abstract, it leaves any remaining Mailbox methods to
 * subclasses.
 */
package com.liferay.mail.mailbox;

import com.liferay.mail.ContactException;
import com.liferay.mail.NoSuchContactException;
import com.liferay.mail.NoSuchFolderException;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.model.Contact;
import com.liferay.mail.model.Folder;
import com.liferay.mail.model.Message;
import com.liferay.mail.service.AccountEntryLocalServiceUtil;
import com.liferay.mail.service.ContactLocalServiceUtil;
import com.liferay.mail.service.FolderLocalServiceUtil;
import com.liferay.mail.store.MailStore;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.model.User;

import java.util.List;

public abstract class GenericMailbox implements Mailbox {

	public Contact addOrUpdateContact(
		long userId, String name, String messageAddress) throws PortalException, SystemException {

		// Trimming first means an address of only spaces counts as empty and is rejected. A null
		// address throws before the check.
		messageAddress = messageAddress.trim();
		if (messageAddress.equals("")) {
			throw new ContactException();
		}

		// An existing contact of userId with this address is updated in place. Otherwise a new one
		// is added under the mailbox's own user rather than under userId.
		try {
			Contact contact = ContactLocalServiceUtil.getUserContact(userId, messageAddress);

			return ContactLocalServiceUtil.updateContact(
				contact.getContactId(), name, messageAddress);
		}
		catch (NoSuchContactException nsce) {
			return ContactLocalServiceUtil.addContact(
				_user.getUserId(), name, messageAddress);
		}
	}

	public void deleteAccountEntry() throws PortalException, SystemException {
		_mailStore.deleteAccountEntry(_accountEntry.getAccountEntryId());
	}

	public void deleteContact(long contactId)
		throws PortalException, SystemException {

		ContactLocalServiceUtil.deleteContact(contactId);
	}

	public List<Folder> getFolders() throws SystemException {
		return _mailStore.getFolders(_accountEntry.getAccountEntryId());
	}

	public Message getMessageNumber(
			long folderId, int messageNumber, int offset, String orderByField,
			String orderByType, String keywords)
		throws PortalException, SystemException {

		return _mailStore.getMessageNumber(
			_accountEntry.getAccountEntryId(), folderId, messageNumber, offset, orderByField,
			orderByType, keywords);
	}

	public int getMessagesStoredCount(long folderId)
		throws PortalException, SystemException {

		return _mailStore.getMessagesStoredCount(_accountEntry.getAccountEntryId(), folderId);
	}

	public PasswordRetriever getPasswordRetriever() {
		return _passwordRetriever;
	}

	public long getUnreadMessageCountByAccountEntryId()
		throws PortalException, SystemException {

		try {
			// An account whose inbox folder row is missing reports zero unread messages instead of
			// failing.
			Folder folder = FolderLocalServiceUtil.getFolder(_accountEntry.getInboxFolderId());

			return _mailStore.getUnreadMessageCount(folder);
		}
		catch (NoSuchFolderException nsfe) {
			return 0L;
		}
	}

	public boolean isRequiredFolder(long folderId)
		throws PortalException, SystemException {

		Folder folder = FolderLocalServiceUtil.getFolder(folderId);
		// The account is read from the folder itself, so this works for any folder id, not only
		// this mailbox's folders. For example, a folder whose id equals its account's trash folder
		// id returns true.
		AccountEntry accountEntry = AccountEntryLocalServiceUtil.getAccountEntry(
			folder.getAccountEntryId());

		if (folderId == accountEntry.getDraftFolderId()) {
			return true;
		}
		else if (folderId == accountEntry.getInboxFolderId()) {
			return true;
		}
		else if (folderId == accountEntry.getSentFolderId()) {
			return true;
		}
		else if (folderId == accountEntry.getTrashFolderId()) {
			return true;
		}
		else {
			return false;
		}
	}

	public Contact updateContact(long contactId, String name, String messageAddress)
		throws PortalException, SystemException {

		// This uses the same trim and empty check as addOrUpdateContact, but the contact is
		// updated by id alone, with no owner lookup.
		messageAddress = messageAddress.trim();
		if (messageAddress.equals("")) {
			throw new ContactException();
		}

		return ContactLocalServiceUtil.updateContact(contactId, name, messageAddress);
	}

	protected void setAccountEntry(AccountEntry accountEntry) {
		_accountEntry = accountEntry;
	}

	protected void setMailStore(MailStore store) {
		_mailStore = store;
	}

	protected void setPasswordRetriever(PasswordRetriever retriever) {
		_passwordRetriever = retriever;
	}

	protected void setUser(User user) {
		_user = user;
	}

	/**
	 * These stay null until the matching setter runs.
	 */
	protected AccountEntry _accountEntry;
	protected MailStore _mailStore;
	protected User _user;
	protected PasswordRetriever _passwordRetriever;
}

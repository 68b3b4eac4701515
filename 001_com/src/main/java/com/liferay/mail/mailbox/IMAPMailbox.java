/*
 * Queues synchronization of an IMAP account on the message bus and checks that its entry still
 * exists.
 */
package com.liferay.mail.mailbox;

import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.service.AccountEntryLocalServiceUtil;
import com.liferay.mail.store.MailStore;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.json.JSONFactoryUtil;
import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.kernel.messaging.MessageBusUtil;
import com.liferay.portal.model.User;

/**
 * An account on an IMAP server, synchronized by MailMessageListener.
 */
public class IMAPMailbox extends GenericMailbox {

	public static final String SYNCHRONIZER_DESTINATION =
		"liferay/mail_synchronizer";

	/**
	 * Each call returns a new instance holding the given values; the receiver is left unchanged.
	 */
	public Mailbox clone(
		User user, AccountEntry accountEntry, MailStore mailStore,
		PasswordRetriever passwordRetriever) {

		IMAPMailbox imapMailbox = new IMAPMailbox();

		imapMailbox.setUser(user);
		imapMailbox.setAccountEntry(accountEntry);
		imapMailbox.setMailStore(mailStore);
		imapMailbox.setPasswordRetriever(passwordRetriever);

		return imapMailbox;
	}

	/**
	 * Asks for the whole account to be synchronized.
	 */
	public void sendUpdateMessage() throws PortalException, SystemException {
		JSONObject jsonObj = JSONFactoryUtil.createJSONObject();

		jsonObj.put("userId", _user.getUserId());
		jsonObj.put("accountEntryId", _accountEntry.getAccountEntryId());
		// A folderId of 0 is what IMAPUtil.synchronizeAccount reads as every folder.
		jsonObj.put("folderId", 0);
		// The password is fetched here, from the retriever given at clone, and travels inside the
		// message.
		jsonObj.put(
			"password",
			_passwordRetriever.getPassword(_accountEntry.getAccountEntryId()));

		MessageBusUtil.sendMessage(SYNCHRONIZER_DESTINATION, jsonObj);
	}

	public void verifyAccountEntryExists()
		throws PortalException, SystemException {

		// The result is discarded; the method only lets a failing lookup's exception through.
		AccountEntryLocalServiceUtil.getAccountEntry(
			_accountEntry.getAccountEntryId());
	}

}

/*
 * Maps an account type to a prototype mailbox and clones it for each user and account.
 */
package com.liferay.mail.mailbox;

import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.store.MailStore;
import com.liferay.portal.model.User;

import java.util.Map;

/**
 * Holds one prototype mailbox per account type, set from the plugin's Spring XML.
 */
public class MailboxFactory {

	public static Mailbox createMailbox(
		User user, AccountEntry accountEntry, String type, MailStore mailStore,
		PasswordRetriever passwordRetriever) {

		// The type must have a prototype in the map set through setMailboxes.
		return _mailboxes.get(type).clone(
			user, accountEntry, mailStore, passwordRetriever);
	}

	public static Mailbox createPasswordlessMailbox(
		User user, AccountEntry accountEntry, String type,
		MailStore mailStore) {

		// The mailbox gets a null password retriever.
		return createMailbox(user, accountEntry, type, mailStore, null);
	}

	public void setMailboxes(Map<String, Mailbox> mailboxes) {
		_mailboxes = mailboxes;
	}

	private static Map<String, Mailbox> _mailboxes;

}

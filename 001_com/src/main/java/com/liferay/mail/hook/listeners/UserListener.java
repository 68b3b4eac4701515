/*
 * Keeps a user's mail account entries in step with the user's lifecycle. On creation it asks a
 * passwordless private mailbox to verify its account entry. On removal it deletes each of the
 * user's account entries through a mailbox built for that entry, and on update it rewrites the
 * private account's address to the screen name. Each handler first builds a mail store for the
 * user and catches every exception, logging only the user id, so no failure is rethrown.
 */
package com.liferay.mail.hook.listeners;

import com.liferay.mail.mailbox.Mailbox;
import com.liferay.mail.mailbox.MailboxFactory;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.service.AccountEntryLocalServiceUtil;
import com.liferay.mail.store.MailStore;
import com.liferay.mail.store.MailStoreFactory;
import com.liferay.portal.kernel.log.Log;
import com.liferay.portal.kernel.log.LogFactoryUtil;
import com.liferay.portal.model.BaseModelListener;
import com.liferay.portal.model.User;

import java.util.List;

public class UserListener extends BaseModelListener {

	public void onAfterCreate(User user) {
		try {
			if (_log.isDebugEnabled()) {
				_log.debug(
					"Creating private message account for user " +
						user.getUserId());
			}

			MailStore mailStore = MailStoreFactory.createMailStore(user);

			// No account entry exists at this point, so null is passed and the mailbox has only
			// the type "private" to work from.
			Mailbox mailbox = MailboxFactory.createPasswordlessMailbox(
				user, null, "private", mailStore);

			mailbox.verifyAccountEntryExists();
		}
		catch (Exception e) {
			_log.error(
				"Unable to create private message account for user " +
					user.getUserId());
		}
	}

	public void onAfterRemove(User user) {
		try {
			if (_log.isDebugEnabled()) {
				_log.debug(
					"Removing message accounts for user " + user.getUserId());
			}

			MailStore mailStore = MailStoreFactory.createMailStore(user);

			List<AccountEntry> accountEntries =
				AccountEntryLocalServiceUtil.getUserAccountEntries(
					user.getUserId());

			// Each entry gets its own mailbox, built with that entry's own type. An exception on
			// one entry ends the loop through the outer catch, so later entries are left in place.
			for (AccountEntry accountEntry : accountEntries) {
				Mailbox mailbox = MailboxFactory.createPasswordlessMailbox(
					user, accountEntry, accountEntry.getType(), mailStore);

				mailbox.deleteAccountEntry();
			}
		}
		catch (Exception e) {
			_log.error(
				"Unable to remove message accounts for user " +
					user.getUserId());
		}
	}

	public void onAfterUpdate(User user) {
		try {
			if (_log.isDebugEnabled()) {
				_log.debug(
					"Updating private message account for user " +
						user.getUserId());
			}

			// Looks up the user's private account (a user has one), then rewrites its address to
			// the current screen name with all other fields unchanged.
			AccountEntry accountEntry =
				AccountEntryLocalServiceUtil.getUserAccountEntries(
					user.getUserId(), "private").get(0);

			// This runs only when a private account was found. An empty lookup makes get(0) throw
			// first, and the catch below just logs it.
			AccountEntryLocalServiceUtil.updateAccountEntry(
				accountEntry.getAccountEntryId(), user.getScreenName(),
				accountEntry.getUsername(), accountEntry.getPassword(),
				accountEntry.getPasswordSaved(), accountEntry.getSenderName(),
				accountEntry.getSignature(), accountEntry.getUseSignature());
		}
		catch (Exception e) {
			_log.error(
				"Unable to update private message account for user " +
					user.getUserId());
		}
	}

	private static Log _log =
	LogFactoryUtil.getLog(UserListener.class);

}

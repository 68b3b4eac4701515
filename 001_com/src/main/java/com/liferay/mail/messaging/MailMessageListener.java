/*
 * Handles a messaging-bus request to synchronize one mail account folder over IMAP. The payload is
 * JSON carrying the userId, accountEntryId, folderId and password. The work is skipped when the
 * password is empty or the lock keyed by user and account cannot be acquired. Otherwise the
 * listener loads the user, account entry and settings, builds a store and an IMAPUtil,
 * synchronizes the folder, closes the connection and releases the lock.
 */
package com.liferay.mail.messaging;

import com.liferay.mail.AccountSettingException;
import com.liferay.mail.NoSuchAccountEntryException;
import com.liferay.mail.imap.IMAPUtil;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.model.AccountSetting;
import com.liferay.mail.service.AccountEntryLocalServiceUtil;
import com.liferay.mail.service.AccountSettingLocalServiceUtil;
import com.liferay.mail.store.MailStore;
import com.liferay.mail.store.MailStoreFactory;
import com.liferay.mail.util.AccountLock;
import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.kernel.log.Log;
import com.liferay.portal.kernel.log.LogFactoryUtil;
import com.liferay.portal.kernel.messaging.Message;
import com.liferay.portal.kernel.messaging.MessageListener;
import com.liferay.portal.model.User;
import com.liferay.portal.service.UserLocalServiceUtil;

public class MailMessageListener implements MessageListener {

	/**
	 * Any failure is logged rather than rethrown, so a failed sync never propagates back to the
	 * messaging caller.
	 */
	public void receive(Message message) {
		try {
			doReceive(message);
		}
		catch (Exception e) {
			_log.error("Unable to process message " + message, e);
		}
	}

	protected void doReceive(Message message) throws Exception {
		// A payload that is not a JSONObject fails here with a ClassCastException, which receive
		// then logs.
		JSONObject jsonObj = (JSONObject)message.getPayload();

		long userId = jsonObj.getLong("userId");
		long accountEntryId = jsonObj.getLong("accountEntryId");
		long folderId = jsonObj.getLong("folderId");
		String password = jsonObj.getString("password");

		String key = AccountLock.getKey(userId, accountEntryId);

		// Thanks to short-circuiting, an empty password returns without ever trying the lock. The
		// release in the outer finally is therefore reached only after a successful acquire.
		if (password.equals("") || !AccountLock.acquireLock(key)) {
			if (_log.isDebugEnabled()) {
				_log.debug(
					"Unable to acquire synch lock for accountEntryId " +
						accountEntryId + " and folderId " + folderId);
			}

			return;
		}

		try {
			if (_log.isDebugEnabled()) {
				_log.debug(
					"Starting synch for accountEntryId " + accountEntryId +
						" and folderId " + folderId);
			}

			// The variable stays null until construction succeeds, so the finally block closes
			// only a connection that actually exists.
			IMAPUtil imapUtil = null;

			try {
				User user = UserLocalServiceUtil.getUser(userId);

				AccountEntry accountEntry =
					AccountEntryLocalServiceUtil.getAccountEntry(
						accountEntryId);

				AccountSetting accountSetting =
					AccountSettingLocalServiceUtil.getAEAccountSetting(
						accountEntryId);

				MailStore mailStore = MailStoreFactory.createMailStore(user);
				imapUtil = new IMAPUtil(
					accountEntry, accountSetting, mailStore, password);
				imapUtil.synchronizeAccount(folderId);
			}
			catch (NoSuchAccountEntryException nsaee) {
				if (_log.isDebugEnabled()) {
					_log.debug(
						"Skipping syncronization of account entry id " +
							accountEntryId);
				}
			}
			finally {
				if (imapUtil != null) {
					// A failure while closing is logged so it does not replace an earlier
					// exception and the lock is still released.
					try {
						imapUtil.close();
					}
					catch (AccountSettingException ase) {
						_log.error(
							"Error closing connection (" + key + "): " +
								ase.getMessage());
					}
				}
			}
		}
		finally {
			if (_log.isDebugEnabled()) {
				_log.debug(
					"Ending synch for accountEntryId " + accountEntryId +
						" and folderId " + folderId);
			}

			// Releasing in the outer finally frees the lock on every outcome once it has been
			// acquired.
			AccountLock.releaseLock(key);
		}
	}

	private static Log _log = LogFactoryUtil.getLog(
		MailMessageListener.class);
}

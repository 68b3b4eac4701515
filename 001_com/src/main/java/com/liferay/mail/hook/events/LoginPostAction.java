/*
 * Runs after a user logs in. It first makes sure the user has a private account entry, then asks
 * the message manager to synchronize each account entry that has a saved password. The
 * private-account check builds a mail store and a private-type mailbox for the user, passing a
 * password retriever cloned from the request. A failure in either step is wrapped in
 * ActionException, and a failure in the check means synchronization is never attempted.
 */
package com.liferay.mail.hook.events;

import com.liferay.mail.MailboxConstants;
import com.liferay.mail.MessageManager;
import com.liferay.mail.mailbox.Mailbox;
import com.liferay.mail.mailbox.MailboxFactory;
import com.liferay.mail.mailbox.PasswordRetrieverUtil;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.store.MailStore;
import com.liferay.mail.store.MailStoreFactory;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.events.Action;
import com.liferay.portal.kernel.events.ActionException;
import com.liferay.portal.model.User;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.liferay.portal.util.PortalUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LoginPostAction extends Action {

	@Override
	public void run(HttpServletRequest request, HttpServletResponse response)
		throws ActionException {

		try {
			// Runs before synchronization, so a private entry created here is already stored when
			// the account entries are fetched.
			verifyPrivateAccountEntryExists(request);

			initiateSynchronization(request);
		}
		catch (Exception e) {
			throw new ActionException(e);
		}
	}

	protected void initiateSynchronization(HttpServletRequest request)
		throws PortalException, SystemException {

		MessageManager messageManager = MessageManager.getInstance(request);

		List<AccountEntry> accountEntries = messageManager.getAccountEntries(
			true, false);

		for (AccountEntry accountEntry : accountEntries) {
			// Only entries with a saved password get an update message, sent by account entry id,
			// one message per entry.
			if (accountEntry.isPasswordSaved()) {
				messageManager.sendUpdateMessage(
					accountEntry.getAccountEntryId());
			}
		}
	}

	protected void verifyPrivateAccountEntryExists(HttpServletRequest request)
		throws PortalException, SystemException {

		long userId = PortalUtil.getUserId(request);

		User user = UserLocalServiceUtil.getUser(userId);

		MailStore mailStore = MailStoreFactory.createMailStore(user);

		Mailbox mailbox = MailboxFactory.createMailbox(
			user, null, MailboxConstants.ACCOUNT_TYPE_PRIVATE, mailStore,
			PasswordRetrieverUtil.clone(request));

		mailbox.verifyAccountEntryExists();
	}

}

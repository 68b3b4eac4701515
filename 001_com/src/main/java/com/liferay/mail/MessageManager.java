/*
 * Gives access to the mail accounts of the user who made a request. getInstance looks that user up
 * once and keeps it with the request. The other methods read account entries through the local
 * service. sendUpdateMessage builds a mailbox for one account from the type-keyed factory, a mail
 * store for the user and a password retriever bound to the request, then asks it to queue a
 * synchronization.
 */
package com.liferay.mail;

import com.liferay.mail.mailbox.Mailbox;
import com.liferay.mail.mailbox.MailboxFactory;
import com.liferay.mail.mailbox.PasswordRetrieverUtil;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.service.AccountEntryLocalServiceUtil;
import com.liferay.mail.store.MailStoreFactory;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.util.GetterUtil;
import com.liferay.portal.model.User;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.liferay.portal.util.PortalUtil;
import com.liferay.util.portlet.PortletProps;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * The mail accounts of the user a request belongs to.
 */
public class MessageManager {

	/**
	 * Read once, when the class loads, from the plugin's portlet properties.
	 */
	public static final boolean STORE_PASSWORDS_REMOTELY =
		GetterUtil.getBoolean(PortletProps.get("store.passwords.remotely"));

	public static MessageManager getInstance(HttpServletRequest request)
		throws PortalException, SystemException {

		return new MessageManager(
			UserLocalServiceUtil.getUser(PortalUtil.getUserId(request)),
			request);
	}

	/**
	 * IMAP accounts come first, then private ones; with both flags false the list is empty.
	 */
	public List<AccountEntry> getAccountEntries(
			boolean mailAccounts, boolean privateAccount)
		throws SystemException {

		List<AccountEntry> accountEntries = new ArrayList<AccountEntry>();

		if (mailAccounts) {
			accountEntries.addAll(
				AccountEntryLocalServiceUtil.getUserAccountEntries(
					_user.getUserId(), MailboxConstants.ACCOUNT_TYPE_IMAP));
		}

		if (privateAccount) {
			accountEntries.addAll(
				AccountEntryLocalServiceUtil.getUserAccountEntries(
					_user.getUserId(), MailboxConstants.ACCOUNT_TYPE_PRIVATE));
		}

		return accountEntries;
	}

	public boolean isPasswordSaved(long accountEntryId)
		throws PortalException, SystemException {

		return AccountEntryLocalServiceUtil.getAccountEntry(
			accountEntryId).isPasswordSaved();
	}

	public void sendUpdateMessage(long accountEntryId)
		throws PortalException, SystemException {

		AccountEntry accountEntry = AccountEntryLocalServiceUtil.getAccountEntry(
			accountEntryId);

		// The account's own type picks the prototype that MailboxFactory clones.
		Mailbox mailbox = MailboxFactory.createMailbox(
			_user, accountEntry, accountEntry.getType(),
			MailStoreFactory.createMailStore(_user),
			PasswordRetrieverUtil.clone(_request));

		mailbox.sendUpdateMessage();
	}

	protected MessageManager(User user, HttpServletRequest request) {
		_user = user;
		_request = request;
	}

	private HttpServletRequest _request;
	private User _user;

}

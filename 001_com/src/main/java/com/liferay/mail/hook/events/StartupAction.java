/*
 * Runs at startup and, only when the portlet property create.pm.accounts.on.startup is true,
 * checks that every non-default user has a private account entry. For each user it builds a mail
 * store and a passwordless private-type mailbox, then calls verifyAccountEntryExists. The flag is
 * read once when the class loads, so later changes to the property are not seen by this class.
 */
package com.liferay.mail.hook.events;

import com.liferay.mail.MailboxConstants;
import com.liferay.mail.mailbox.Mailbox;
import com.liferay.mail.mailbox.MailboxFactory;
import com.liferay.mail.store.MailStore;
import com.liferay.mail.store.MailStoreFactory;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.events.ActionException;
import com.liferay.portal.kernel.events.SimpleAction;
import com.liferay.portal.kernel.util.GetterUtil;
import com.liferay.portal.model.User;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.liferay.util.portlet.PortletProps;

import java.util.List;

public class StartupAction extends SimpleAction {

	public static void checkPrivateMessageAccount(long userId)
		throws PortalException, SystemException {

		User user = UserLocalServiceUtil.getUser(userId);

		MailStore mailStore = MailStoreFactory.createMailStore(user);

		Mailbox mailbox = MailboxFactory.createPasswordlessMailbox(
			user, null, MailboxConstants.ACCOUNT_TYPE_PRIVATE, mailStore);

		mailbox.verifyAccountEntryExists();
	}

	public static void checkPrivateMessageAccounts()
		throws PortalException, SystemException {

		// Passing -1 for both start and end fetches the full user list rather than a page.
		List<User> users = UserLocalServiceUtil.getUsers(-1, -1);

		for (User user : users) {
			if (user.isDefaultUser()) {
				continue;
			}

			checkPrivateMessageAccount(user.getUserId());
		}
	}

	@Override
	public void run(String[] ids) throws ActionException {
		try {
			// The first id is parsed as a long company id. An empty array throws there, and the
			// catch surfaces that as ActionException.
			doRun(GetterUtil.getLong(ids[0]));
		}
		catch (Exception e) {
			throw new ActionException(e);
		}
	}

	protected void doRun(long companyId) throws Exception {
		if (_CREATE_PM_ACCOUNTS_ON_STARTUP) {
			checkPrivateMessageAccounts();
		}
	}

	private static final boolean _CREATE_PM_ACCOUNTS_ON_STARTUP =
		GetterUtil.getBoolean(
			PortletProps.get("create.pm.accounts.on.startup"));

}

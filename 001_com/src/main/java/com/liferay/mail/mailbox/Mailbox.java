package com.liferay.mail.mailbox;

import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.store.MailStore;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.util.GetterUtil;
import com.liferay.portal.model.User;
import com.liferay.util.portlet.PortletProps;

/**
 * One account of a user. MailboxFactory clones the prototype of the account's type.
 */
public interface Mailbox {

	/**
	 * "friends" offers only the user's friends as recipients, any other value every user.
	 */
	public static final String RECIPIENTS_INCLUDED_IN_AUTOCOMPLETE =
		GetterUtil.getString(
			PortletProps.get("recipients.included.in.autocomplete"));

	/**
	 * Returns a new mailbox for one account. The instance it is called on serves only as the
	 * prototype.
	 */
	public Mailbox clone(
		User user, AccountEntry accountEntry, MailStore mailStore,
		PasswordRetriever passwordRetriever);

	public void deleteAccountEntry() throws PortalException, SystemException;

	public void sendUpdateMessage() throws PortalException, SystemException;

	/**
	 * Throws when the account entry is gone.
	 */
	public void verifyAccountEntryExists()
		throws PortalException, SystemException;

}

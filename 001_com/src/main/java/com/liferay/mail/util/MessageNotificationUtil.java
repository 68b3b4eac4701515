/*
 * Notifies the recipients of a private message through the portal mail service. Screen names are
 * looked up within the account entry's company, the sender comes from the
 * notifications.sender.address property, and the subject is prefixed with the account's message
 * address, e.g. "x: Hi".
 */
package com.liferay.mail.util;

import com.liferay.mail.AddressException;
import com.liferay.mail.MailException;
import com.liferay.mail.Recipient;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.service.AccountEntryLocalServiceUtil;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.mail.MailServiceUtil;
import com.liferay.portal.model.User;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.liferay.util.portlet.PortletProps;

import java.util.List;

import javax.mail.MessagingException;
import javax.mail.internet.InternetAddress;

/**
 * Tells the recipients of a private message, by email, that it arrived.
 */
public class MessageNotificationUtil {

	/**
	 * Sends one email a recipient, to the email address of the user whose screen name the
	 * recipient's address is.
	 */
	public static void sendNotifications(
			long accountEntryId, List<Recipient> recipients, String subject,
			String body)
		throws PortalException, SystemException {

		AccountEntry accountEntry = AccountEntryLocalServiceUtil.getAccountEntry(
			accountEntryId);

		for (Recipient recipient : recipients) {
			User user = UserLocalServiceUtil.getUserByScreenName(
				accountEntry.getCompanyId(), recipient.getMessageAddress());

			InternetAddress to = null;

			// Strict parsing fails on a malformed stored email address; the exception carries that
			// address and ends the loop, so later recipients get no notice while earlier ones
			// already have one.
			try {
				to = new InternetAddress(user.getEmailAddress(), true);
			}
			catch (javax.mail.internet.AddressException ae) {
				throw new AddressException(ae, user.getEmailAddress());
			}

			try {
				MailServiceUtil.sendEmail(
					new InternetAddress(
						PortletProps.get("notifications.sender.address")),
					to,
					accountEntry.getMessageAddress() + ": " + subject, body);
			}
			catch (MessagingException me) {
				// Send failures are wrapped the same way, also stopping at that recipient.
				throw new MailException(me);
			}
		}
	}

}

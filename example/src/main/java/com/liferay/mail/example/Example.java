/*
 * Starts GreenMail with SMTP and IMAP and points the mail.smtp system properties at its SMTP port.
 * It creates users before and after deploying mail-portlet, then gives ann a mailbox holding one
 * welcome mail and an IMAP account entry on GreenMail's ports. Finally it fires her login events
 * and submits the configuration action. After each event, print walks accounts, then folders, then
 * messages through the service utilities.
 */
package com.liferay.mail.example;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import com.liferay.mail.action.ConfigurationActionImpl;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.model.Folder;
import com.liferay.mail.model.Message;
import com.liferay.mail.service.AccountEntryLocalServiceUtil;
import com.liferay.mail.service.AccountSettingLocalServiceUtil;
import com.liferay.mail.service.FolderLocalServiceUtil;
import com.liferay.mail.service.MessageLocalServiceUtil;
import com.liferay.portal.kernel.deploy.hot.HotDeployUtil;
import com.liferay.portal.model.User;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.liferay.portlet.PortletPreferencesFactoryUtil;

import javax.portlet.PortletPreferences;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.portlet.MockActionRequest;

/**
 * Does the portal's part: deploys the plugin in the stand-in portal with GreenMail on loopback as
 * the mail server, then fires the host events and prints what each one produced.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP_IMAP);

		greenMail.start();

		// Set before the plugin sends anything, so mail sent through MailServiceUtil, which reads
		// these system properties, goes to GreenMail on loopback.
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty(
			"mail.smtp.port", String.valueOf(ServerSetupTest.SMTP.getPort()));

		try {
			UserLocalServiceUtil.addUser(
				1, true, "default", "default@localhost", "Default");

			// joe exists before the deploy, so no user listener the plugin registers sees his
			// creation; only the startup events run with him already present.
			User joe = UserLocalServiceUtil.addUser(
				1, false, "joe", "joe@localhost", "Joe");

			// Registers the plugin's beans, user listeners, startup events and login events; the
			// service utilities can only be used after this call.
			HotDeployUtil.deploy("mail-portlet", Example.class.getClassLoader());

			HotDeployUtil.runStartupEvents(1);

			print("Startup", joe);

			// Added after the deploy, so any user listeners the deploy registered are already in
			// place when she is created.
			User ann = UserLocalServiceUtil.addUser(
				1, false, "ann", "ann@localhost", "Ann");

			print("User added", ann);

			// Created before the mail is sent, so the mail lands in the mailbox that logs in as
			// ann with password secret, the same credentials the account entry below uses.
			greenMail.setUser("ann@localhost", "ann", "secret");

			GreenMailUtil.sendTextEmail(
				"ann@localhost", "bob@localhost", "Welcome", "Hello Ann",
				ServerSetupTest.SMTP);

			AccountEntry accountEntry =
				AccountEntryLocalServiceUtil.addAccountEntry(
					ann.getUserId(), "imap", "ann@localhost", "ann", "secret",
					true, "Ann", "", false);

			AccountSettingLocalServiceUtil.addAccountSettings(
				1, accountEntry.getAccountEntryId(), "imap", "127.0.0.1",
				ServerSetupTest.IMAP.getPort(), false, "127.0.0.1",
				ServerSetupTest.SMTP.getPort(), false, "");

			MockHttpServletRequest request = new MockHttpServletRequest();

			request.setAttribute("USER_ID", ann.getUserId());

			HotDeployUtil.runLoginEvents(request, new MockHttpServletResponse());

			print("Login", ann);

			MockActionRequest actionRequest = new MockActionRequest();

			actionRequest.setParameter("cmd", "updateSettings");
			actionRequest.setParameter("portletResource", "mail_1");
			actionRequest.setParameter("enableMailAccountEntries", "true");

			// The portlet config and response are passed as null, so the action has only the
			// request's cmd, portletResource and enableMailAccountEntries parameters to work with.
			new ConfigurationActionImpl().processAction(
				null, actionRequest, null);

			// Read back under the same portletResource, mail_1, so the output shows what the
			// action stored; enablePrivateAccountEntry was never submitted.
			PortletPreferences preferences =
				PortletPreferencesFactoryUtil.getPortletSetup(null, "mail_1");

			System.out.println(
				"Configuration: enableMailAccountEntries=" +
					preferences.getValue("enableMailAccountEntries", null) +
						", enablePrivateAccountEntry=" +
							preferences.getValue(
								"enablePrivateAccountEntry", null));
		}
		finally {
			// Stops GreenMail even when an earlier step throws.
			greenMail.stop();
		}
	}

	protected static void print(String event, User user) throws Exception {
		System.out.println(event + ": accounts of " + user.getScreenName());

		for (AccountEntry accountEntry :
				AccountEntryLocalServiceUtil.getUserAccountEntries(
					user.getUserId())) {

			System.out.println(
				"  " + accountEntry.getType() + " " +
					accountEntry.getMessageAddress());

			for (Folder folder : FolderLocalServiceUtil.getFolders(
					accountEntry.getAccountEntryId())) {

				System.out.println("    folder " + folder.getFullName());

				for (Message message :
						MessageLocalServiceUtil.getFolderMessages(
							folder.getFolderId())) {

					System.out.println(
						"      message from " + message.getSender() + ": " +
							message.getSubject());
				}
			}
		}
	}

}

/*
 * Exercises the portlet's hooks through one shared deployment. It covers the configuration action
 * that edits the preconfigured account list in the mail_1 portlet preferences, the login event
 * that recreates a missing private account, and startup events that give users one private account
 * with four standard folders. It also covers the cascade run when a user is renamed or deleted.
 * The two users made before deployment serve the startup test; other tests add their own.
 */
package com.liferay.mail;

import com.liferay.mail.action.ConfigurationActionImpl;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.model.Message;
import com.liferay.mail.search.Indexer;
import com.liferay.mail.service.AccountEntryLocalServiceUtil;
import com.liferay.mail.service.AccountSettingLocalServiceUtil;
import com.liferay.mail.service.AttachmentLocalServiceUtil;
import com.liferay.mail.service.FolderLocalServiceUtil;
import com.liferay.mail.service.MessageLocalServiceUtil;
import com.liferay.mail.store.MailStoreFactory;
import com.liferay.portal.kernel.deploy.hot.HotDeployUtil;
import com.liferay.portal.model.User;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.liferay.portlet.PortletPreferencesFactoryUtil;
import com.liferay.util.portlet.PortletProps;

import java.io.File;

import java.nio.file.Files;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.portlet.PortletPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.portlet.MockActionRequest;

public class HookTest {

	@BeforeClass
	public static void setUp() throws Exception {
		// The startup test expects this default user to end up with no account entries at all.
		_defaultUser = UserLocalServiceUtil.addUser(
			1, true, "default", "default@example.com", "Default");
		_joe = UserLocalServiceUtil.addUser(
			1, false, "joe", "joe@example.com", "Joe");

		HotDeployUtil.deploy("mail-portlet", HookTest.class.getClassLoader());
	}

	@Test
	public void testConfiguration() throws Exception {
		// Before any configuration no preconfigured accounts exist, whether read from the
		// preference or from its portlet property default.
		Assert.assertEquals("[]", getAccounts().toString());

		configure("updateSettings", "enableMailAccountEntries", "on");

		PortletPreferences preferences =
			PortletPreferencesFactoryUtil.getPortletSetup(null, "mail_1");

		// Only enableMailAccountEntries was sent, yet the other checkbox is stored as "false", so
		// an absent checkbox counts as off.
		Assert.assertEquals(
			"true", preferences.getValue("enableMailAccountEntries", null));
		Assert.assertEquals(
			"false", preferences.getValue("enablePrivateAccountEntry", null));

		// Trace: a is added, then b, then a is renamed to c through oldTitleLanguageKey and keeps
		// its place before b; the unknown command changes nothing, so d never appears and the list
		// reads [c, b].
		configure(
			"updatePreconfiguredAccount", "titleLanguageKey", "a",
			"mailInPort", "993");
		configure("updatePreconfiguredAccount", "titleLanguageKey", "b");
		configure(
			"updatePreconfiguredAccount", "oldTitleLanguageKey", "a",
			"titleLanguageKey", "c");
		configure("unknown", "titleLanguageKey", "d");

		Assert.assertEquals("[c, b]", getAccounts().toString());

		configure("deletePreconfiguredAccount", "titleLanguageKey", "c");

		Assert.assertEquals("[b]", getAccounts().toString());
	}

	@Test
	public void testLogin() throws Exception {
		User user = UserLocalServiceUtil.addUser(
			1, false, "lee", "lee@example.com", "Lee");

		// Removing the private account leaves login to recreate it, with the screen name as its
		// message address.
		AccountEntryLocalServiceUtil.deleteAccountEntry(
			getPrivateAccountEntry(user).getAccountEntryId());

		MockHttpServletRequest request = new MockHttpServletRequest();

		request.setAttribute("USER_ID", user.getUserId());

		HotDeployUtil.runLoginEvents(request, new MockHttpServletResponse());

		Assert.assertEquals("lee", getPrivateAccountEntry(user).getMessageAddress());
	}

	@Test
	public void testStartup() throws Exception {
		// Running startup twice must still leave exactly one account for the user, so the events
		// add no duplicates.
		HotDeployUtil.runStartupEvents(1);
		HotDeployUtil.runStartupEvents(1);

		Assert.assertTrue(
			AccountEntryLocalServiceUtil.getUserAccountEntries(
				_defaultUser.getUserId()).isEmpty());

		AccountEntry accountEntry = getPrivateAccountEntry(_joe);

		Assert.assertEquals(
			1,
			AccountEntryLocalServiceUtil.getUserAccountEntries(
				_joe.getUserId()).size());
		Assert.assertEquals(
			"Drafts", getFolderName(accountEntry.getDraftFolderId()));
		Assert.assertEquals(
			"Inbox", getFolderName(accountEntry.getInboxFolderId()));
		Assert.assertEquals(
			"Sent Messages", getFolderName(accountEntry.getSentFolderId()));
		Assert.assertEquals(
			"Trash", getFolderName(accountEntry.getTrashFolderId()));
	}

	@Test
	public void testUserLifecycle() throws Exception {
		User user = UserLocalServiceUtil.addUser(
			1, false, "ann", "ann@example.com", "Ann");

		AccountEntry accountEntry = getPrivateAccountEntry(user);

		// The new screen name is carried into the private account's message address.
		user.setScreenName("anna");

		UserLocalServiceUtil.updateUser(user);

		Assert.assertEquals(
			"anna", getPrivateAccountEntry(user).getMessageAddress());

		Message message = MessageLocalServiceUtil.addMessage(
			user.getUserId(), accountEntry.getInboxFolderId(), "joe", "anna",
			"", "", null, "Hello", "Hi", "", 2, 0);

		File file = File.createTempFile("report", ".txt");

		Files.write(file.toPath(), "abc".getBytes());

		MailStoreFactory.createMailStore(user).addAttachments(
			message.getMessageId(),
			Collections.singletonList(new MailFile(file, "report.txt", 3)));

		File storedFile = MailStoreFactory.createMailStore(
			user).getAttachmentFromStoreAsFile(
				accountEntry.getAccountEntryId(),
				AttachmentLocalServiceUtil.getAttachments(
					message.getMessageId()).get(0).getAttachmentId());

		Assert.assertTrue(storedFile.exists());

		// Account settings are added so that their removal can be checked as well.
		AccountSettingLocalServiceUtil.addAccountSettings(
			1, accountEntry.getAccountEntryId(), "private", "", 0, false, "",
			0, false, "");

		// Deleting the user must remove its accounts, folders, messages, the stored attachment
		// file, search hits and account settings.
		UserLocalServiceUtil.deleteUser(user.getUserId());

		Assert.assertTrue(
			AccountEntryLocalServiceUtil.getUserAccountEntries(
				user.getUserId()).isEmpty());
		Assert.assertTrue(
			FolderLocalServiceUtil.getFolders(
				accountEntry.getAccountEntryId()).isEmpty());
		Assert.assertTrue(
			MessageLocalServiceUtil.getFolderMessages(
				accountEntry.getInboxFolderId()).isEmpty());
		Assert.assertFalse(storedFile.exists());
		Assert.assertTrue(
			Indexer.search(
				1, user.getUserId(), accountEntry.getInboxFolderId(),
				"hello").isEmpty());

		// Looking up the removed settings must throw NoSuchAccountSettingException; reaching fail
		// means they survived.
		try {
			AccountSettingLocalServiceUtil.getAEAccountSetting(
				accountEntry.getAccountEntryId());

			Assert.fail();
		}
		catch (NoSuchAccountSettingException nsase) {
		}
	}

	/**
	 * Parameters come as name and value pairs, so an odd count throws
	 * ArrayIndexOutOfBoundsException on the last name; portletResource mail_1 aims the action at
	 * the preferences the tests read back.
	 */
	protected void configure(String cmd, String... parameters)
		throws Exception {

		MockActionRequest request = new MockActionRequest();

		request.setParameter("cmd", cmd);
		request.setParameter("portletResource", "mail_1");

		for (int i = 0; i < parameters.length; i += 2) {
			request.setParameter(parameters[i], parameters[i + 1]);
		}

		new ConfigurationActionImpl().processAction(null, request, null);
	}

	/**
	 * Falls back to the portlet property when the preference is unset; the keys come back in
	 * stored order, which the assertions compare as list strings.
	 */
	protected List<String> getAccounts() throws Exception {
		JSONArray jsonArray = new JSONObject(
			PortletPreferencesFactoryUtil.getPortletSetup(
				null, "mail_1").getValue(
					"preconfiguredMailAccounts",
					PortletProps.get("preconfigured.mail.accounts"))
		).getJSONArray("accountEntries");

		List<String> titleLanguageKeys = new ArrayList<String>();

		for (int i = 0; i < jsonArray.length(); i++) {
			titleLanguageKeys.add(
				jsonArray.getJSONObject(i).getString("titleLanguageKey"));
		}

		return titleLanguageKeys;
	}

	protected String getFolderName(long folderId) throws Exception {
		return FolderLocalServiceUtil.getFolder(folderId).getName();
	}

	/**
	 * Throws IndexOutOfBoundsException when the user has no private account.
	 */
	protected AccountEntry getPrivateAccountEntry(User user)
		throws Exception {

		return AccountEntryLocalServiceUtil.getUserAccountEntries(
			user.getUserId(), "private").get(0);
	}

	private static User _defaultUser;
	private static User _joe;

}

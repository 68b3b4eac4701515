/*
 * Exercises the mail local services end to end against the deployed portlet: account entries,
 * account settings, folders, messages and the search index. Each test creates its own user and
 * account entry, so the counts it asserts start from that user's empty state. All checks go
 * through the static service utilities, so they observe stored state rather than objects held in
 * memory, as the initialized-flag steps show.
 */
package com.liferay.mail.service;

import com.liferay.mail.NoSuchAccountEntryException;
import com.liferay.mail.NoSuchAccountSettingException;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.model.Folder;
import com.liferay.mail.model.Message;
import com.liferay.mail.search.Indexer;
import com.liferay.portal.kernel.deploy.hot.HotDeployUtil;
import com.liferay.portal.model.User;
import com.liferay.portal.service.UserLocalServiceUtil;

import java.util.Date;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class LocalServiceTest {

	@BeforeClass
	public static void deploy() throws Exception {
		// Runs once before any test method. Every test calls the service utilities right away, so
		// each one depends on this deployment.
		HotDeployUtil.deploy(
			"mail-portlet", LocalServiceTest.class.getClassLoader());
	}

	@Test
	public void testAccountEntry() throws Exception {
		User user = addUser("joe");

		AccountEntry accountEntry =
			AccountEntryLocalServiceUtil.addAccountEntry(
				user.getUserId(), "imap", "joe@example.com", "joe", "secret",
				true, "Joe", "", false);

		AccountEntry stored = AccountEntryLocalServiceUtil.getAccountEntry(
			accountEntry.getAccountEntryId());

		Assert.assertEquals(user.getCompanyId(), stored.getCompanyId());
		Assert.assertEquals("joe@example.com", stored.getMessageAddress());
		// The stored password must not contain the plain text, yet getPasswordDecrypted must
		// return it, so the entry keeps the password in a reversible encoded form.
		Assert.assertFalse(stored.getPassword().contains("secret"));
		Assert.assertEquals("secret", stored.getPasswordDecrypted());
		Assert.assertEquals(
			accountEntry.getAccountEntryId(),
			AccountEntryLocalServiceUtil.getUserAccountEntry(
				user.getUserId(), "imap",
				"joe@example.com").getAccountEntryId());
		// Filtering by a type other than the one added returns nothing.
		Assert.assertEquals(
			0,
			AccountEntryLocalServiceUtil.getUserAccountEntries(
				user.getUserId(), "private").size());
		Assert.assertEquals(
			0,
			AccountEntryLocalServiceUtil.getUserAccountEntries(
				user.getUserId(), "imap", true).size());

		// An address the user has no entry for must throw NoSuchAccountEntryException. Reaching
		// Assert.fail means no exception was thrown.
		try {
			AccountEntryLocalServiceUtil.getUserAccountEntry(
				user.getUserId(), "imap", "unknown@example.com");

			Assert.fail();
		}
		catch (NoSuchAccountEntryException nsaee) {
		}

		// Changing the flag on the loaded object is not enough: the next query still returns 0.
		// Only after persist does it return 1, so the third argument filters on the stored value.
		stored.setInitialized(true);

		Assert.assertEquals(
			0,
			AccountEntryLocalServiceUtil.getUserAccountEntries(
				user.getUserId(), "imap", true).size());

		stored.persist();

		Assert.assertEquals(
			1,
			AccountEntryLocalServiceUtil.getUserAccountEntries(
				user.getUserId(), "imap", true).size());

		// The password passed in is the one already stored. The decrypted value read afterwards is
		// still the original, so saving it back does not encode it a second time.
		AccountEntryLocalServiceUtil.updateAccountEntry(
			stored.getAccountEntryId(), "joe2@example.com", "joe",
			stored.getPassword(), true, "Joe", "", false);

		stored = AccountEntryLocalServiceUtil.getAccountEntry(
			accountEntry.getAccountEntryId());

		Assert.assertEquals("joe2@example.com", stored.getMessageAddress());
		Assert.assertEquals("secret", stored.getPasswordDecrypted());
	}

	@Test
	public void testAccountSetting() throws Exception {
		User user = addUser("ann");

		AccountEntry accountEntry =
			AccountEntryLocalServiceUtil.addAccountEntry(
				user.getUserId(), "imap", "ann@example.com", "ann", "pw", true,
				"Ann", "", false);

		// Before any settings are added, the lookup by account entry must throw.
		try {
			AccountSettingLocalServiceUtil.getAEAccountSetting(
				accountEntry.getAccountEntryId());

			Assert.fail();
		}
		catch (NoSuchAccountSettingException nsase) {
		}

		AccountSettingLocalServiceUtil.addAccountSettings(
			user.getCompanyId(), accountEntry.getAccountEntryId(), "imap",
			"127.0.0.1", 3143, false, "127.0.0.1", 3025, false, "");

		// The port read back must be the incoming port given to addAccountSettings, which shows
		// the settings are found through the account entry id.
		Assert.assertEquals(
			3143,
			AccountSettingLocalServiceUtil.getAEAccountSetting(
				accountEntry.getAccountEntryId()).getMailInPort());
	}

	@Test
	public void testMessages() throws Exception {
		User user = addUser("bob");

		AccountEntry accountEntry =
			AccountEntryLocalServiceUtil.addAccountEntry(
				user.getUserId(), "private", "bob", "", "", true, "", "", true);

		Folder folder = FolderLocalServiceUtil.addFolder(
			user.getUserId(), accountEntry.getAccountEntryId(), "Inbox",
			"Inbox", 0);

		// The flags start empty, so the fresh message counts as new and the folder count is 1.
		Message message = MessageLocalServiceUtil.addMessage(
			user.getUserId(), folder.getFolderId(), "ann", "bob", "", "",
			new Date(), "Quarterly report", "Numbers", "", 7, 0);

		Assert.assertEquals(
			1,
			MessageLocalServiceUtil.getFolderNewMessageCount(
				folder.getFolderId()));

		// After the flags are set to 6 and saved through updateMessage, countNew skips the
		// message, so both the folder count and the account-entry count fall to 0.
		message.setFlags("6");

		MessageLocalServiceUtil.updateMessage(message);

		Assert.assertEquals(
			0,
			MessageLocalServiceUtil.getFolderNewMessageCount(
				folder.getFolderId()));
		Assert.assertEquals(
			0,
			MessageLocalServiceUtil.getAccountEntryNewMessageCount(
				accountEntry.getAccountEntryId()));
		// A search on a word from the subject returns only this message's id, rendered by the
		// list's toString. A word the message lacks returns an empty list.
		Assert.assertEquals(
			"[" + message.getMessageId() + "]",
			Indexer.search(
				user.getCompanyId(), user.getUserId(), folder.getFolderId(),
				"quarterly").toString());
		Assert.assertTrue(
			Indexer.search(
				user.getCompanyId(), user.getUserId(), folder.getFolderId(),
				"weekly").isEmpty());

		// After the folder is dropped from the index, the same search finds nothing, even though
		// the stored message is not deleted here.
		Indexer.deleteFolder(
			user.getCompanyId(), user.getUserId(), folder.getFolderId());

		Assert.assertTrue(
			Indexer.search(
				user.getCompanyId(), user.getUserId(), folder.getFolderId(),
				"quarterly").isEmpty());
	}

	/**
	 * Distinct screen names keep each test's user, and the per-user queries about it, apart from
	 * the others.
	 */
	protected User addUser(String screenName) {
		return UserLocalServiceUtil.addUser(
			1, false, screenName, screenName + "@example.com", screenName);
	}

}

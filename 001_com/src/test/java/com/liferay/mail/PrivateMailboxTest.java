/*
 * Drives a private mailbox, built without a password over a user's first private account, through
 * contacts, drafts and sending, folders, message paging and sorting, and password lookup. A
 * GreenMail SMTP server is started before deployment to catch the notification emails sent on
 * delivery. Each test makes users with its own screen names, since all tests share one deployment
 * and user store.
 */
package com.liferay.mail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import com.liferay.mail.mailbox.MailboxFactory;
import com.liferay.mail.mailbox.PasswordRetriever;
import com.liferay.mail.mailbox.PasswordRetrieverUtil;
import com.liferay.mail.mailbox.PrivateMailbox;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.model.Attachment;
import com.liferay.mail.model.Contact;
import com.liferay.mail.model.Folder;
import com.liferay.mail.model.Message;
import com.liferay.mail.service.AccountEntryLocalServiceUtil;
import com.liferay.mail.service.AttachmentLocalServiceUtil;
import com.liferay.mail.service.ContactLocalServiceUtil;
import com.liferay.mail.service.FolderLocalServiceUtil;
import com.liferay.mail.service.MessageLocalServiceUtil;
import com.liferay.mail.store.MailStore;
import com.liferay.mail.store.MailStoreFactory;
import com.liferay.portal.kernel.deploy.hot.HotDeployUtil;
import com.liferay.portal.model.User;
import com.liferay.portal.service.UserLocalServiceUtil;

import java.io.File;

import java.nio.file.Files;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import org.springframework.mock.web.MockHttpServletRequest;

public class PrivateMailboxTest {

	@BeforeClass
	public static void setUp() throws Exception {
		_greenMail.start();

		// JavaMail's standard SMTP host and port properties point at the test server, where the
		// send test later finds the delivered notice.
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty(
			"mail.smtp.port", String.valueOf(ServerSetupTest.SMTP.getPort()));

		HotDeployUtil.deploy(
			"mail-portlet", PrivateMailboxTest.class.getClassLoader());
	}

	@AfterClass
	public static void tearDown() {
		_greenMail.stop();
	}

	@Test
	public void testContacts() throws Exception {
		User joe = addUser("joe1", "joe1@example.com");
		addUser("ann1", "ann1@example.com");

		PrivateMailbox mailbox = getMailbox(joe);

		List<String> contacts = new ArrayList<String>();

		for (Recipient recipient : mailbox.getContacts()) {
			// addUser sets full name equal to screen name, so the second user appears with its
			// screen name twice.
			contacts.add(recipient.getName() + " " + recipient.getMessageAddress());
		}

		Assert.assertTrue(contacts.contains("ann1 ann1"));
		// This holds only if some contact equals a CC recipient of the same name and address under
		// Recipient's equals and hashCode.
		Assert.assertTrue(
			new HashSet<Recipient>(mailbox.getContacts()).contains(
				new Recipient(Recipient.RecipientType.CC, "ann1", "ann1")));

		// The address is trimmed, and a second call with the same address updates the existing
		// contact: same id, new full name.
		Contact contact = mailbox.addOrUpdateContact(
			joe.getUserId(), "Bob", " bob@example.com ");

		Assert.assertEquals(
			contact.getContactId(),
			mailbox.addOrUpdateContact(
				joe.getUserId(), "Bobby", "bob@example.com").getContactId());
		Assert.assertEquals(
			"Bobby",
			ContactLocalServiceUtil.getUserContact(
				joe.getUserId(), "bob@example.com").getFullName());

		// A blank address is rejected with ContactException.
		try {
			mailbox.addOrUpdateContact(joe.getUserId(), "Nobody", " ");

			Assert.fail();
		}
		catch (ContactException ce) {
		}

		// After deletion the lookup by address throws NoSuchContactException.
		mailbox.deleteContact(contact.getContactId());

		try {
			ContactLocalServiceUtil.getUserContact(
				joe.getUserId(), "bob@example.com");

			Assert.fail();
		}
		catch (NoSuchContactException nsce) {
		}
	}

	@Test
	public void testDraftAndSend() throws Exception {
		User joe = addUser("joe2", "joe2@example.com");
		User ann = addUser("ann2", "ann2@example.com");
		// A user whose stored email address is not a valid address, used below only as a draft
		// recipient.
		addUser("bad2", "not an address");

		PrivateMailbox mailbox = getMailbox(joe);

		// No user has the screen name "nobody", and the exception reports that value.
		try {
			mailbox.saveDraft(
				"nobody", "", "", "Hi", "Body", new ArrayList<MailFile>(), 0);

			Assert.fail();
		}
		catch (AddressException ae) {
			Assert.assertEquals("nobody", ae.getValue());
		}

		File file = File.createTempFile("notes", ".txt");

		Files.write(file.toPath(), "abc".getBytes());

		// Message id 0 makes a new draft with a three byte attachment; passing its id next updates
		// that draft, so the folder still holds one draft, with the recipients stored as given.
		Message draft = mailbox.saveDraft(
			"ann2", "", "", "Hi", "Body", 
			Collections.singletonList(new MailFile(file, "notes.txt", 3)), 0);

		draft = mailbox.saveDraft(
			"ann2,bad2", "", "", "Hello", "Body text",
			new ArrayList<MailFile>(), draft.getMessageId());

		AccountEntry joeAccountEntry = getAccountEntry(joe);

		List<Message> drafts = MessageLocalServiceUtil.getFolderMessages(
			joeAccountEntry.getDraftFolderId());

		Assert.assertEquals(1, drafts.size());
		Assert.assertEquals("ann2,bad2", drafts.get(0).getTo());
		Assert.assertEquals(12, drafts.get(0).getSize());

		Attachment attachment = AttachmentLocalServiceUtil.getAttachments(
			draft.getMessageId()).get(0);

		// The stored attachment streams back its content, whose first byte is 'a'.
		Assert.assertEquals(
			'a', mailbox.getAttachment(attachment.getAttachmentId()).read());

		// Sending moves the draft into the sent folder, stamps a sent date and sets flag 6, the
		// flag that lowers the unread count below.
		mailbox.sendMessage(
			joeAccountEntry.getAccountEntryId(), draft.getMessageId());

		Message sent = MessageLocalServiceUtil.getMessage(draft.getMessageId());

		Assert.assertEquals(joeAccountEntry.getSentFolderId(), sent.getFolderId());
		Assert.assertNotNull(sent.getSentDate());
		Assert.assertTrue(sent.hasFlag(6));

		AccountEntry annAccountEntry = getAccountEntry(ann);

		// The recipient gets its own copy in its inbox, with the attachment.
		Message received = MessageLocalServiceUtil.getFolderMessages(
			annAccountEntry.getInboxFolderId()).get(0);

		Assert.assertEquals("Hello", received.getSubject());
		Assert.assertEquals(
			1,
			AttachmentLocalServiceUtil.getAttachments(
				received.getMessageId()).size());
		// The notice goes to the recipient user's email address, not to the screen name the draft
		// used.
		Assert.assertEquals(
			"ann2@example.com",
			_greenMail.getReceivedMessages()[0].getAllRecipients()[0].toString());

		PrivateMailbox annMailbox = getMailbox(ann);

		// Setting flag 6 takes the count from 1 to 0, and clearing it restores 1.
		Assert.assertEquals(1, annMailbox.getUnreadMessageCountByAccountEntryId());

		annMailbox.updateMessageFlags(
			annAccountEntry.getInboxFolderId(),
			new long[] {received.getMessageId()}, 6, true);

		Assert.assertEquals(0, annMailbox.getUnreadMessageCountByAccountEntryId());

		annMailbox.updateMessageFlags(
			annAccountEntry.getInboxFolderId(),
			new long[] {received.getMessageId()}, 6, false);

		Assert.assertEquals(1, annMailbox.getUnreadMessageCountByAccountEntryId());

		annMailbox.deleteAttachment(
			received.getMessageId(),
			AttachmentLocalServiceUtil.getAttachments(
				received.getMessageId()).get(0).getAttachmentId());

		Assert.assertTrue(
			AttachmentLocalServiceUtil.getAttachments(
				received.getMessageId()).isEmpty());
	}

	@Test
	public void testFolders() throws Exception {
		User user = addUser("joe3", "joe3@example.com");

		PrivateMailbox mailbox = getMailbox(user);

		// The name is trimmed, so the folder is found as "Work".
		mailbox.createFolder(" Work ");

		Folder folder = FolderLocalServiceUtil.getFolder(
			getAccountEntry(user).getAccountEntryId(), "Work");

		mailbox.updateFolder(folder.getFolderId(), "Jobs");

		Assert.assertEquals(
			"Jobs",
			FolderLocalServiceUtil.getFolder(folder.getFolderId()).getName());

		mailbox.deleteFolder(folder.getFolderId());

		// Four folders remain once the custom one is gone, and deleting any of them fails with
		// FolderException type 3.
		Assert.assertEquals(4, mailbox.getFolders().size());

		for (Folder requiredFolder : mailbox.getFolders()) {
			try {
				mailbox.deleteFolder(requiredFolder.getFolderId());

				Assert.fail();
			}
			catch (FolderException fe) {
				Assert.assertEquals(3, fe.getType());
			}
		}

		try {
			// A blank name fails with FolderException type 2.
			mailbox.createFolder(" ");

			Assert.fail();
		}
		catch (FolderException fe) {
			Assert.assertEquals(2, fe.getType());
		}
	}

	@Test
	public void testMessages() throws Exception {
		User user = addUser("joe4", "joe4@example.com");

		AccountEntry accountEntry = getAccountEntry(user);

		long inboxFolderId = accountEntry.getInboxFolderId();

		String[] subjects = {"b report", "c report", "a note"};

		// Fixture for i = 0, 1, 2: senders sender2, sender1, sender0; sent dates 0, 1000 and 2000
		// ms; sizes 10, 9 and 8.
		for (int i = 0; i < subjects.length; i++) {
			MessageLocalServiceUtil.addMessage(
				user.getUserId(), inboxFolderId, "sender" + (2 - i), "joe4",
				"", "", new Date(i * 1000L), subjects[i], "", "", 10 - i, 0);
		}

		PrivateMailbox mailbox = getMailbox(user);
		MailStore mailStore = MailStoreFactory.createMailStore(user);

		// Sent date ascending keeps insertion order; subject ascending gives a note, b report, c
		// report, in pages of two; sender descending puts sender2 before sender1; size ascending
		// gives 8, 9, 10.
		Assert.assertEquals(
			"[b report, c report, a note]",
			getSubjects(mailbox, inboxFolderId, 1, 3, "sentDate", "asc", ""));
		Assert.assertEquals(
			"[a note, b report]",
			getSubjects(mailbox, inboxFolderId, 1, 2, "subject", "asc", ""));
		Assert.assertEquals(
			"[c report]", getSubjects(mailbox, inboxFolderId, 2, 2, "subject", "asc", ""));
		Assert.assertEquals(
			"[b report, c report]",
			getSubjects(mailbox, inboxFolderId, 1, 2, "sender", "desc", ""));
		Assert.assertEquals(
			"[a note, c report, b report]",
			getSubjects(mailbox, inboxFolderId, 1, 3, "size", "asc", ""));
		// The keyword keeps the two report subjects, which getSubjects checks as a total of 2
		// instead of 3.
		Assert.assertEquals(
			"[c report, b report]",
			getSubjects(mailbox, inboxFolderId, 1, 3, "subject", "desc", "report"));
		Assert.assertEquals(
			"c report",
			mailbox.getMessageNumber(
				inboxFolderId, 2, 1, "subject", "asc", "").getSubject());
		Assert.assertEquals(3, mailbox.getMessagesStoredCount(inboxFolderId));
		// Three messages at two per page fill 2 pages, and page 2 starts at message (2 - 1) × 2 +
		// 1 = 3.
		Assert.assertEquals(
			2,
			mailStore.getPagesStoredCount(
				accountEntry.getAccountEntryId(), inboxFolderId, 2));
		Assert.assertEquals(
			3,
			mailStore.getStartingMessageNumber(
				accountEntry.getAccountEntryId(), inboxFolderId, 2, 2));

		List<Message> messages = new ArrayList<Message>();

		// In subject order, a note moves to drafts and b report reaches trash through true; c
		// report is deleted with false, and either way the inbox ends empty.
		mailbox.getMessages(messages, inboxFolderId, 1, 3, "subject", "asc", "");

		mailbox.moveMessages(
			inboxFolderId, accountEntry.getDraftFolderId(),
			new long[] {messages.get(0).getMessageId()});
		mailbox.deleteMessagesByIds(
			inboxFolderId, new long[] {messages.get(1).getMessageId()}, true);
		mailbox.deleteMessagesByIds(
			inboxFolderId, new long[] {messages.get(2).getMessageId()}, false);

		Assert.assertEquals(
			accountEntry.getDraftFolderId(),
			MessageLocalServiceUtil.getMessage(
				messages.get(0).getMessageId()).getFolderId());
		Assert.assertEquals(
			accountEntry.getTrashFolderId(),
			MessageLocalServiceUtil.getMessage(
				messages.get(1).getMessageId()).getFolderId());
		Assert.assertEquals(0, mailbox.getMessagesStoredCount(inboxFolderId));
	}

	@Test
	public void testPasswords() throws Exception {
		User user = addUser("joe5", "joe5@example.com");

		// One account is added with a password and true, the other with an empty password and
		// false; the second one's password sits in the session under mail_p_key_ plus its id.
		AccountEntry saved = AccountEntryLocalServiceUtil.addAccountEntry(
			user.getUserId(), "imap", "joe5@example.com", "joe5", "secret",
			true, "", "", false);
		AccountEntry unsaved = AccountEntryLocalServiceUtil.addAccountEntry(
			user.getUserId(), "imap", "joe5@example.org", "joe5", "", false,
			"", "", false);

		MockHttpServletRequest request = new MockHttpServletRequest();

		request.setAttribute("USER_ID", user.getUserId());
		request.getSession().setAttribute(
			"mail_p_key_" + unsaved.getAccountEntryId(), "typed");

		PasswordRetriever passwordRetriever = PasswordRetrieverUtil.clone(
			request);

		// The retriever cloned from the request returns the stored password for the first account
		// and the session value for the second.
		Assert.assertEquals(
			"secret", passwordRetriever.getPassword(saved.getAccountEntryId()));
		Assert.assertEquals(
			"typed", passwordRetriever.getPassword(unsaved.getAccountEntryId()));
	}

	protected User addUser(String screenName, String emailAddress) {
		return UserLocalServiceUtil.addUser(
			1, false, screenName, emailAddress, screenName);
	}

	protected AccountEntry getAccountEntry(User user) throws Exception {
		return AccountEntryLocalServiceUtil.getUserAccountEntries(
			user.getUserId(), "private").get(0);
	}

	/**
	 * Uses the user's first private account and no password.
	 */
	protected PrivateMailbox getMailbox(User user) throws Exception {
		return (PrivateMailbox)MailboxFactory.createPasswordlessMailbox(
			user, getAccountEntry(user), "private",
			MailStoreFactory.createMailStore(user));
	}

	/**
	 * Returns the page's subjects as a list string; the asserted total fits only the three message
	 * fixture of testMessages, 2 when keywords are given.
	 */
	protected String getSubjects(
			PrivateMailbox mailbox, long folderId, int pageNumber,
			int messagesPerPage,
			String orderByField, String orderByType, String keywords)
		throws Exception {

		List<Message> messages = new ArrayList<Message>();

		int total = mailbox.getMessages(
			messages, folderId, pageNumber, messagesPerPage, orderByField,
			orderByType, keywords);

		List<String> subjects = new ArrayList<String>();

		for (Message message : messages) {
			subjects.add(message.getSubject());
		}

		Assert.assertEquals(keywords.isEmpty() ? 3 : 2, total);

		return subjects.toString();
	}

	private static GreenMail _greenMail = new GreenMail(ServerSetupTest.SMTP);

}

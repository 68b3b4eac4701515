/*
 * Runs the IMAP account path against a GreenMail SMTP and IMAP server. setUp gives a portal user
 * an IMAP account aimed at that server, then seeds the mailbox through a separate JavaMail store:
 * Drafts, Sent and Trash folders, an inbox holding a seen plain message and an unseen message with
 * text and file parts, and one sent message. Each test logs in through the login events, which
 * synchronize the account; tests share server and local state, so later ones compare counts
 * instead of assuming a fresh start.
 */
package com.liferay.mail.imap;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import com.liferay.mail.mailbox.PasswordRetrieverUtil;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.model.Attachment;
import com.liferay.mail.model.Folder;
import com.liferay.mail.model.Message;
import com.liferay.mail.service.AccountEntryLocalServiceUtil;
import com.liferay.mail.service.AccountSettingLocalServiceUtil;
import com.liferay.mail.service.AttachmentLocalServiceUtil;
import com.liferay.mail.service.FolderLocalServiceUtil;
import com.liferay.mail.service.MessageLocalServiceUtil;
import com.liferay.mail.store.MailStore;
import com.liferay.mail.store.MailStoreFactory;
import com.liferay.portal.kernel.deploy.hot.HotDeployUtil;
import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.kernel.messaging.MessageBusUtil;
import com.liferay.portal.model.User;
import com.liferay.portal.service.UserLocalServiceUtil;

import java.io.InputStream;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.mail.Flags;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class IMAPTest {

	@BeforeClass
	public static void setUp() throws Exception {
		_greenMail.start();
		// The server login matches the credentials given to the account entry and to the seeding
		// store below.
		_greenMail.setUser("joe@localhost", "joe", "secret");

		HotDeployUtil.deploy("mail-portlet", IMAPTest.class.getClassLoader());

		_user = UserLocalServiceUtil.addUser(
			1, false, "joe", "joe@localhost", "Joe");

		_accountEntry = AccountEntryLocalServiceUtil.addAccountEntry(
			_user.getUserId(), "imap", "joe@localhost", "joe", "secret", true,
			"Joe", "", false);

		AccountSettingLocalServiceUtil.addAccountSettings(
			1, _accountEntry.getAccountEntryId(), "imap", "127.0.0.1",
			ServerSetupTest.IMAP.getPort(), false, "127.0.0.1",
			ServerSetupTest.SMTP.getPort(), false, "");

		// The test's own connection, kept open for every test to seed and inspect the server apart
		// from the portlet.
		_store = Session.getInstance(new Properties()).getStore("imap");

		_store.connect(
			"127.0.0.1", ServerSetupTest.IMAP.getPort(), "joe", "secret");

		// Created so login can map them to the draft, sent and trash folders that testLogin
		// checks.
		for (String name : new String[] {"Drafts", "Sent", "Trash"}) {
			_store.getFolder(name).create(javax.mail.Folder.HOLDS_MESSAGES);
		}

		MimeMessage first = createMessage("First");

		// Marked seen before appending, so its local copy gets flag 6, while the report message
		// stays unseen.
		first.setFlag(Flags.Flag.SEEN, true);

		MimeBodyPart textPart = new MimeBodyPart();

		textPart.setText("See the report");

		MimeBodyPart filePart = new MimeBodyPart();

		filePart.setContent(_BYTES, "application/octet-stream");
		filePart.setFileName("report.bin");

		MimeMessage report = createMessage("Report");

		report.setContent(new MimeMultipart(textPart, filePart));
		// saveChanges brings the headers in line with the multipart content before the message is
		// appended.
		report.saveChanges();

		_store.getFolder("INBOX").appendMessages(
			new javax.mail.Message[] {first, report});

		append("Sent", "Outgoing");
	}

	@AfterClass
	public static void tearDown() throws Exception {
		_store.close();
		_greenMail.stop();
	}

	@Test
	public void testAttachmentFromMailServer() throws Exception {
		login();

		// The attachment is held only as a reference, so its bytes come from the IMAP server; the
		// stream must give exactly the four bytes and then -1.
		Attachment attachment = AttachmentLocalServiceUtil.getAttachments(
			getMessage("INBOX", "Report").getMessageId()).get(0);

		InputStream inputStream = MailStoreFactory.createMailStore(
			_user).getAttachmentFromMailServer(
				_accountEntry.getAccountEntryId(),
				attachment.getAttachmentId(),
				PasswordRetrieverUtil.clone(createRequest()));

		for (byte b : _BYTES) {
			Assert.assertEquals(b, inputStream.read());
		}

		Assert.assertEquals(-1, inputStream.read());
	}

	@Test
	public void testLogin() throws Exception {
		final List<Object> payloads = new ArrayList<Object>();

		// Captures what reaches the synchronizer destination; one login yields one payload naming
		// the account.
		MessageBusUtil.registerMessageListener(
			"liferay/mail_synchronizer",
			message -> payloads.add(message.getPayload()));

		login();

		Assert.assertEquals(1, payloads.size());
		Assert.assertEquals(
			_accountEntry.getAccountEntryId(),
			((JSONObject)payloads.get(0)).getLong("accountEntryId"));

		AccountEntry accountEntry = AccountEntryLocalServiceUtil.getAccountEntry(
			_accountEntry.getAccountEntryId());

		Assert.assertTrue(accountEntry.isInitialized());
		Assert.assertEquals(
			"[INBOX, Drafts, Sent, Trash]",
			getFolderNames(
				accountEntry.getInboxFolderId(),
				accountEntry.getDraftFolderId(),
				accountEntry.getSentFolderId(),
				accountEntry.getTrashFolderId()));

		// In every folder each remote UID is stored once, and the count matches both the folder's
		// remote count and the server.
		for (Folder folder : FolderLocalServiceUtil.getFolders(
				accountEntry.getAccountEntryId())) {

			Set<Long> uids = new HashSet<Long>();

			for (Message message : MessageLocalServiceUtil.getFolderMessages(
					folder.getFolderId())) {

				Assert.assertTrue(uids.add(message.getRemoteMessageId()));
			}

			Assert.assertEquals(folder.getRemoteMessageCount(), uids.size());
			Assert.assertEquals(
				_store.getFolder(folder.getFullName()).getMessageCount(),
				uids.size());
		}

		Message first = getMessage("INBOX", "First");

		// The sender is kept as a bare address, and the sent date compares exactly because it is a
		// whole number of seconds, the precision of a mail date header.
		Assert.assertEquals("bob@localhost", first.getSender());
		Assert.assertEquals("joe@localhost", first.getTo());
		Assert.assertEquals("Hello", first.getBody());
		Assert.assertEquals(_SENT_DATE, first.getSentDate());
		Assert.assertTrue(first.hasFlag(6));
		Assert.assertFalse(getMessage("INBOX", "Report").hasFlag(6));
		// The body of the multipart message is its text part.
		Assert.assertEquals(
			"See the report", getMessage("INBOX", "Report").getBody());
		Assert.assertNotNull(getMessage("Sent", "Outgoing"));
	}

	@Test
	public void testSecondSynchronization() throws Exception {
		login();

		long inboxFolderId = getFolder("INBOX").getFolderId();

		// Counting after a first login keeps the check valid whatever earlier tests stored; the
		// second login must add only the new message.
		int count = getMessages(inboxFolderId).size();

		append("INBOX", "Later");

		login();

		MailStore mailStore = MailStoreFactory.createMailStore(_user);

		Assert.assertEquals(count + 1, getMessages(inboxFolderId).size());
		Assert.assertEquals(
			"Later", mailStore.getNewestMailMessage(inboxFolderId).getSubject());
		Assert.assertEquals(
			100, mailStore.getPercentageDownloaded(inboxFolderId));
	}

	@Test
	public void testServerNotice() throws Exception {
		login();

		long inboxFolderId = getFolder("INBOX").getFolderId();

		// A direct connection using the account's stored settings and password, synchronized once
		// so its open folder can take the server's notice of a message appended over the other
		// connection.
		IMAPUtil imapUtil = new IMAPUtil(
			_accountEntry,
			AccountSettingLocalServiceUtil.getAEAccountSetting(
				_accountEntry.getAccountEntryId()),
			MailStoreFactory.createMailStore(_user), "secret");

		imapUtil.synchronizeAccount(inboxFolderId);

		append("INBOX", "Late");

		Thread.sleep(1500);

		// Touching the open folder lets it learn of the new message; polling then waits up to 50 ×
		// 100 ms = 5 s for the local copy.
		imapUtil.openFolder("INBOX").getMessageCount();

		for (int i = 0; (i < 50) && (getMessage("INBOX", "Late") == null); i++) {
			Thread.sleep(100);
		}

		Assert.assertNotNull(getMessage("INBOX", "Late"));

		// Synchronizing after the notice must not store the message again, so exactly one local
		// message has that subject.
		imapUtil.synchronizeAccount(inboxFolderId);
		imapUtil.close();

		int count = 0;

		for (Message message : getMessages(inboxFolderId)) {
			if (message.getSubject().equals("Late")) {
				count++;
			}
		}

		Assert.assertEquals(1, count);
	}

	protected static void append(String folderName, String subject)
		throws Exception {

		_store.getFolder(folderName).appendMessages(
			new javax.mail.Message[] {createMessage(subject)});
	}

	protected static MimeMessage createMessage(String subject)
		throws Exception {

		// A null session is enough for a message that is only appended; all share sender,
		// recipient, date and the body "Hello".
		MimeMessage mimeMessage = new MimeMessage((Session)null);

		mimeMessage.setFrom("bob@localhost");
		mimeMessage.setRecipients(
			javax.mail.Message.RecipientType.TO, "joe@localhost");
		mimeMessage.setSentDate(_SENT_DATE);
		mimeMessage.setSubject(subject);
		mimeMessage.setText("Hello");

		return mimeMessage;
	}

	protected MockHttpServletRequest createRequest() {
		MockHttpServletRequest request = new MockHttpServletRequest();

		request.setAttribute("USER_ID", _user.getUserId());

		return request;
	}

	protected Folder getFolder(String fullName) throws Exception {
		return FolderLocalServiceUtil.getFolder(
			_accountEntry.getAccountEntryId(), fullName);
	}

	protected String getFolderNames(long... folderIds) throws Exception {
		List<String> names = new ArrayList<String>();

		for (long folderId : folderIds) {
			names.add(FolderLocalServiceUtil.getFolder(folderId).getFullName());
		}

		return names.toString();
	}

	protected Message getMessage(String folderName, String subject)
		throws Exception {

		for (Message message : getMessages(
				getFolder(folderName).getFolderId())) {

			if (message.getSubject().equals(subject)) {
				return message;
			}
		}

		return null;
	}

	protected List<Message> getMessages(long folderId) throws Exception {
		return MessageLocalServiceUtil.getFolderMessages(folderId);
	}

	protected void login() throws Exception {
		HotDeployUtil.runLoginEvents(
			createRequest(), new MockHttpServletResponse());
	}

	private static final byte[] _BYTES = {1, 2, 3, 4};

	private static final Date _SENT_DATE = new Date(1700000000000L);

	private static AccountEntry _accountEntry;
	private static GreenMail _greenMail = new GreenMail(
		ServerSetupTest.SMTP_IMAP);
	private static Store _store;
	private static User _user;

}

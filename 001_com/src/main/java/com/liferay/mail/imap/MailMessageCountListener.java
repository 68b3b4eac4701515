/*
 * Stores each new IMAP message locally through a message converter bound to the given mail store,
 * tagged with the listener's user id and account entry id. For each message the folder is opened
 * read-write if it is closed, and the message is converted. After the loop the folder is closed
 * without expunging. openFolder and closeFolder are shared with getMessageUid, which keeps the
 * folder open only long enough to read a message UID.
 */
package com.liferay.mail.imap;

import com.liferay.mail.MailException;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.store.MailStore;
import com.liferay.mail.util.MessageConverter;
import com.liferay.mail.util.MessageConverterImpl;
import com.liferay.portal.PortalException;
import com.liferay.portal.kernel.log.Log;
import com.liferay.portal.kernel.log.LogFactoryUtil;
import com.liferay.portal.kernel.util.Validator;
import com.liferay.portal.model.User;
import com.sun.mail.imap.IMAPFolder;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.event.MessageCountEvent;
import javax.mail.event.MessageCountListener;

public class MailMessageCountListener implements MessageCountListener {

	public MailMessageCountListener(
		MailStore mailStore, User user, AccountEntry accountEntry) {

		_user = user;
		_accountEntry = accountEntry;
		// The mail store is kept only inside the converter; the listener holds no direct reference
		// to it.
		_messageConverter = new MessageConverterImpl(mailStore);
	}

	public void messagesAdded(MessageCountEvent event) {
		Message [] messages = event.getMessages();

		IMAPFolder folder = null;

		try {
			for (Message message : messages) {
				folder = openFolder((IMAPFolder)message.getFolder());

				// A conversion failure is logged for that message and the loop goes on, while a
				// failure to open a folder ends the whole loop.
				try {
					_messageConverter.convertJavaxMessage(
						_user.getUserId(), _accountEntry.getAccountEntryId(), message);
				}
				catch (Exception e) {
					_log.error("Unable to store message added to folder", e);
				}
			}
		}
		catch (Exception e) {
			_log.error("Unable to open folder", e);
		}
		finally {
			// Only the folder from the last loop pass is closed here.
			closeFolder(folder, false);
		}
	}

	public void messagesRemoved(MessageCountEvent event) {
	}

	protected void closeFolder(IMAPFolder folder, boolean expunge) {
		try {
			// A null or already closed folder is left as it is, so the finally blocks can call
			// this even when opening failed.
			if (Validator.isNotNull(folder) && folder.isOpen()) {
				if (expunge) {
					folder.expunge();
				}

				folder.close(expunge);
			}
		}
		catch(MessagingException me) {
			_log.error("Unable to close folder", me);
		}
	}

	protected long getMessageUid(Message message) throws PortalException {
		IMAPFolder folder = null;

		try {
			folder = openFolder((IMAPFolder)message.getFolder());

			return folder.getUID(message);
		}
		catch (MessagingException me) {
			throw new MailException(me);
		}
		finally {
			closeFolder(folder, false);
		}
	}

	protected IMAPFolder openFolder(IMAPFolder folder) throws PortalException {
		try {
			// An open folder is returned in whatever mode it was opened.
			if (folder.isOpen()) {
				return folder;
			}

			folder.open(Folder.READ_WRITE);

			return folder;
		}
		catch(MessagingException me) {
			throw new MailException(me);
		}
	}

	private static Log _log =
		LogFactoryUtil.getLog(MailMessageCountListener.class);

	private AccountEntry _accountEntry;
	private MessageConverter _messageConverter;
	private User _user;

}

/*
 * Turns a message read from a mail server into a local message in the folder whose full name
 * matches the server folder, keyed by the message's remote UID. A lookup by folder and UID comes
 * first, and only when it finds nothing is the message added. The body and the attachment list
 * both come from one recursive walk of the MIME tree. The attachment references are then recorded
 * against the new local message id.
 */
package com.liferay.mail.util;

import com.liferay.mail.MailException;
import com.liferay.mail.MailFile;
import com.liferay.mail.NoSuchMessageException;
import com.liferay.mail.model.Folder;
import com.liferay.mail.model.Message;
import com.liferay.mail.service.MessageLocalServiceUtil;
import com.liferay.mail.store.MailStore;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Address;
import javax.mail.Flags;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.UIDFolder;
import javax.mail.internet.InternetAddress;

/**
 * Attachments are recorded as references to the mail server, without their content. A message
 * is stored once, whether it comes from a synchronization or from the server's notice.
 */
public class MessageConverterImpl implements MessageConverter {

	public MessageConverterImpl(MailStore mailStore) {
		_mailStore = mailStore;
	}

	public Message convertJavaxMessage(
			long userId, long accountEntryId, javax.mail.Message message)
		throws PortalException, SystemException {

		// Locking the class rather than the instance serializes conversions across every
		// converter, so two callers cannot both miss the lookup for the same UID and both add the
		// message.
		synchronized (MessageConverterImpl.class) {
			return doConvertJavaxMessage(userId, accountEntryId, message);
		}
	}

	protected Message doConvertJavaxMessage(
			long userId, long accountEntryId, javax.mail.Message message)
		throws PortalException, SystemException {

		try {
			Folder folder = _mailStore.getFolder(
				accountEntryId, message.getFolder().getFullName());

			long uid = ((UIDFolder)message.getFolder()).getUID(message);

			// A missing local message is the normal case for a new one and falls through to
			// storing it.
			try {
				return _mailStore.getMessage(folder.getFolderId(), uid);
			}
			catch (NoSuchMessageException nsme) {
			}

			List<MailFile> mailFiles = new ArrayList<MailFile>();

			// getBody runs as an argument before the message is added, so mailFiles is filled by
			// the time its references are recorded under the new id; a seen message gets flag "6",
			// any other none.
			Message localMessage = MessageLocalServiceUtil.addMessage(
				userId, folder.getFolderId(), toString(message.getFrom()),
				toString(message.getRecipients(javax.mail.Message.RecipientType.TO)),
				toString(message.getRecipients(javax.mail.Message.RecipientType.CC)),
				toString(message.getRecipients(javax.mail.Message.RecipientType.BCC)),
				message.getSentDate(), message.getSubject(),
				getBody(message, mailFiles),
				message.isSet(Flags.Flag.SEEN) ? "6" : "", message.getSize(),
				uid);

			_mailStore.addAttachmentsReferenceToMailServer(
				localMessage.getMessageId(), mailFiles);

			return localMessage;
		}
		catch (IOException ioe) {
			throw new MailException(ioe);
		}
		catch (MessagingException me) {
			throw new MailException(me);
		}
	}

	/**
	 * Returns the first text part, and adds every part with a file name to the mail files.
	 */
	protected String getBody(Part part, List<MailFile> mailFiles)
		throws IOException, MessagingException {

		if (part.getFileName() != null) {
			mailFiles.add(new MailFile(null, part.getFileName(), part.getSize()));
		}
		else if (part.isMimeType("text/plain")) {
			return (String)part.getContent();
		}
		else if (part.isMimeType("multipart/*")) {
			Multipart multipart = (Multipart)part.getContent();

			String body = "";

			// The loop goes on after a body is found so that files in later parts are still
			// collected; a text part followed by a file part gives the text as body and one mail
			// file.
			for (int i = 0; i < multipart.getCount(); i++) {
				String partBody = getBody(multipart.getBodyPart(i), mailFiles);

				if (body.length() == 0) {
					body = partBody;
				}
			}

			return body;
		}

		return "";
	}

	protected String toString(Address[] addresses) {
		StringBuilder sb = new StringBuilder();

		// Null yields an empty string; otherwise bare addresses join with commas and no spaces,
		// e.g. two senders give "a@x,b@y".
		for (int i = 0; (addresses != null) && (i < addresses.length); i++) {
			if (i > 0) {
				sb.append(",");
			}

			sb.append(((InternetAddress)addresses[i]).getAddress());
		}

		return sb.toString();
	}

	private MailStore _mailStore;

}

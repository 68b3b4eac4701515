/*
 * Stores attachment rows through the local services and their content as files, one per
 * attachment, whose relative path is the attachment id. addAttachments creates the rows and copies
 * content, and both copyAttachments and the reference method go through it. Reads come from the
 * file or, for content left on the server, from a short-lived IMAPUtil connection. Deletion
 * removes a file only when the row has a content path.
 */
package com.liferay.mail.store;

import com.liferay.mail.MailException;
import com.liferay.mail.MailFile;
import com.liferay.mail.imap.IMAPUtil;
import com.liferay.mail.mailbox.PasswordRetriever;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.model.Attachment;
import com.liferay.mail.model.Message;
import com.liferay.mail.service.AccountEntryLocalServiceUtil;
import com.liferay.mail.service.AccountSettingLocalServiceUtil;
import com.liferay.mail.service.AttachmentLocalServiceUtil;
import com.liferay.mail.service.FolderLocalServiceUtil;
import com.liferay.mail.service.MessageLocalServiceUtil;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.util.portlet.PortletProps;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps attachment content in files named by attachment id, under the folder that
 * "attachments.dir" names. A reference to the mail server is a mail file without a file, and has
 * no content path.
 */
public class FileSystemAttachmentStore implements AttachmentStore {

	public void addAttachments(long messageId, List<MailFile> mailFiles)
		throws PortalException, SystemException {

		Message message = MessageLocalServiceUtil.getMessage(messageId);

		for (MailFile mailFile : mailFiles) {
			// The row is created first because its generated id names the content file.
			Attachment attachment = AttachmentLocalServiceUtil.addAttachment(
				message.getUserId(), mailFile.getFileName(),
				mailFile.getSize());

			attachment.setMessageId(messageId);

			if (mailFile.getFile() != null) {
				// For attachment id 42 the content path is "42" and the file is 42 inside the
				// attachments folder.
				attachment.setContentPath(
					String.valueOf(attachment.getAttachmentId()));

				try {
					File file = getFile(attachment);

					// Creates the attachments folder on first use; Files.copy needs the parent to
					// exist.
					file.getParentFile().mkdirs();

					// REPLACE_EXISTING overwrites any file left at that path.
					Files.copy(
						mailFile.getFile().toPath(), file.toPath(),
						StandardCopyOption.REPLACE_EXISTING);
				}
				catch (IOException ioe) {
					throw new MailException(ioe);
				}
			}

			// Saves the message id and content path set above; a mail file without a file keeps a
			// null path.
			AttachmentLocalServiceUtil.updateAttachment(attachment);
		}
	}

	public void addAttachmentsReferenceToMailServer(
			long messageId, List<MailFile> mailFiles)
		throws PortalException, SystemException {

		// The same code serves both cases, since mail files for server-held content carry a null
		// file.
		addAttachments(messageId, mailFiles);
	}

	@Override
	public AttachmentStore clone() {
		return new FileSystemAttachmentStore();
	}

	public void copyAttachments(
			long accountEntryId, long messageId, long newMessageId)
		throws PortalException, SystemException {

		List<MailFile> mailFiles = new ArrayList<MailFile>();

		// Each copy is a new row with a new id, so stored content is copied to a new file, while a
		// row without a content path stays a reference to the server.
		for (Attachment attachment : getAttachments(messageId)) {
			mailFiles.add(
				new MailFile(
					(attachment.getContentPath() == null) ? null :
						getFile(attachment),
					attachment.getFileName(), attachment.getSize()));
		}

		addAttachments(newMessageId, mailFiles);
	}

	public void deleteAttachment(long messageId, long attachmentId)
		throws PortalException, SystemException {

		Attachment attachment = AttachmentLocalServiceUtil.getAttachment(
			attachmentId);

		// The file goes before the row, while the row's content path can still be read.
		if (attachment.getContentPath() != null) {
			getFile(attachment).delete();
		}

		AttachmentLocalServiceUtil.deleteAttachment(attachmentId);
	}

	public void deleteAttachments(long messageId)
		throws PortalException, SystemException {

		// Deletes one by one through deleteAttachment so each file is removed too.
		for (Attachment attachment : getAttachments(messageId)) {
			deleteAttachment(messageId, attachment.getAttachmentId());
		}
	}

	/**
	 * Reads the attachment from the message on the mail server, with the account's password.
	 */
	public InputStream getAttachmentFromMailServer(
			long accountEntryId, long attachmentId,
			PasswordRetriever passwordRetriever)
		throws PortalException, SystemException {

		Attachment attachment = AttachmentLocalServiceUtil.getAttachment(
			attachmentId);
		Message message = MessageLocalServiceUtil.getMessage(
			attachment.getMessageId());
		AccountEntry accountEntry = AccountEntryLocalServiceUtil.getAccountEntry(
			accountEntryId);

		// No mail store is given, since getAttachment does not use one.
		IMAPUtil imapUtil = new IMAPUtil(
			accountEntry,
			AccountSettingLocalServiceUtil.getAEAccountSetting(accountEntryId),
			null, passwordRetriever.getPassword(accountEntryId));

		try {
			return imapUtil.getAttachment(
				FolderLocalServiceUtil.getFolder(
					message.getFolderId()).getFullName(),
				message.getRemoteMessageId(), attachment.getFileName());
		}
		finally {
			// Runs on success and failure alike; the returned stream is already held in memory, so
			// closing the connection does not cut it off.
			imapUtil.close();
		}
	}

	public File getAttachmentFromStoreAsFile(
			long accountEntryId, long attachmentId)
		throws IOException, PortalException, SystemException {

		return getFile(AttachmentLocalServiceUtil.getAttachment(attachmentId));
	}

	public InputStream getAttachmentFromStoreAsInputStream(
			long accountEntryId, long attachmentId)
		throws PortalException, SystemException {

		try {
			// The caller owns the returned stream and must close it.
			return new FileInputStream(
				getAttachmentFromStoreAsFile(accountEntryId, attachmentId));
		}
		catch (IOException ioe) {
			throw new MailException(ioe);
		}
	}

	public List<Attachment> getAttachments(long messageId)
		throws SystemException {

		return AttachmentLocalServiceUtil.getAttachments(messageId);
	}

	public boolean hasAttachments(long messageId)
		throws PortalException, SystemException {

		return !getAttachments(messageId).isEmpty();
	}

	protected File getFile(Attachment attachment) {
		return new File(
			PortletProps.get("attachments.dir"), attachment.getContentPath());
	}

}

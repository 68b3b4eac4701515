/*
 * Contract for keeping the attachments of stored messages, either with their content in the store
 * or as references to the message on the mail server, with reads from either place.
 */
package com.liferay.mail.store;

import com.liferay.mail.MailFile;
import com.liferay.mail.mailbox.PasswordRetriever;
import com.liferay.mail.model.Attachment;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import java.util.List;

/**
 * Stores attachment content. MailStoreFactory gives each MailStore its own clone.
 */
public interface AttachmentStore {

	public void addAttachments(long messageId, List<MailFile> mailFiles)
		throws PortalException, SystemException;

	/**
	 * Records attachments whose content stays on the mail server.
	 */
	public void addAttachmentsReferenceToMailServer(
			long messageId, List<MailFile> mailFiles)
		throws PortalException, SystemException;

	/**
	 * Returns a separate instance for one MailStore.
	 */
	public AttachmentStore clone();

	/**
	 * Gives newMessageId attachments equal to those of messageId.
	 */
	public void copyAttachments(
			long accountEntryId, long messageId, long newMessageId)
		throws PortalException, SystemException;

	public void deleteAttachment(long messageId, long attachmentId)
		throws PortalException, SystemException;

	public void deleteAttachments(long messageId)
		throws PortalException, SystemException;

	/**
	 * The retriever supplies the account's password for the server connection.
	 */
	public InputStream getAttachmentFromMailServer(
			long accountEntryId, long attachmentId,
			PasswordRetriever passwordRetriever)
		throws PortalException, SystemException;

	/**
	 * Reads content held in the store, not on the server.
	 */
	public File getAttachmentFromStoreAsFile(
			long accountEntryId, long attachmentId)
		throws IOException, PortalException, SystemException;

	public InputStream getAttachmentFromStoreAsInputStream(
			long accountEntryId, long attachmentId)
		throws PortalException, SystemException;

	public List<Attachment> getAttachments(long messageId)
		throws SystemException;

	/**
	 * True when the message has at least one attachment.
	 */
	public boolean hasAttachments(long messageId)
		throws PortalException, SystemException;

}

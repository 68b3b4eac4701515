/*
 * Declares an attachment record: file name, size, content type, content path, and the ids of its
 * owning user and message.
 */
package com.liferay.mail.model;

import com.liferay.portal.model.BaseModel;

public interface Attachment extends BaseModel<Attachment> {

	public long getAttachmentId();

	public String getContentPath();

	public String getContentType();

	public String getFileName();

	/**
	 * The attachment service filters on this value to list the attachments of one message.
	 */
	public long getMessageId();

	public long getSize();

	public long getUserId();

	public void setAttachmentId(long attachmentId);

	public void setContentPath(String contentPath);

	public void setContentType(String contentType);

	public void setFileName(String fileName);

	public void setMessageId(long messageId);

	public void setSize(long size);

	public void setUserId(long userId);

}

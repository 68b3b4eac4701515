/*
 * Holds the fields of a mail attachment and their accessors. The fields are the owning user and
 * message, the file name, content type, size and a content path. Every value is stored exactly as
 * set, with no checks. The copy made by clone shares the Strings, which are immutable.
 */
package com.liferay.mail.model.impl;

/**
 * The fields of the Attachment model, and their accessors.
 */
public class AttachmentModelImpl implements Cloneable {

	/**
	 * Because the class implements Cloneable, the catch only rethrows the checked exception
	 * unchecked.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		}
		catch (CloneNotSupportedException cnse) {
			throw new IllegalStateException(cnse);
		}
	}

	public long getAttachmentId() {
		return _attachmentId;
	}

	public String getContentPath() {
		return _contentPath;
	}

	public String getContentType() {
		return _contentType;
	}

	public String getFileName() {
		return _fileName;
	}

	public long getMessageId() {
		return _messageId;
	}

	/**
	 * The primary key is the attachment id.
	 */
	public long getPrimaryKey() {
		return _attachmentId;
	}

	public long getSize() {
		return _size;
	}

	public long getUserId() {
		return _userId;
	}

	public void setAttachmentId(long attachmentId) {
		_attachmentId = attachmentId;
	}

	public void setContentPath(String contentPath) {
		_contentPath = contentPath;
	}

	public void setContentType(String contentType) {
		_contentType = contentType;
	}

	public void setFileName(String fileName) {
		_fileName = fileName;
	}

	public void setMessageId(long messageId) {
		_messageId = messageId;
	}

	public void setSize(long size) {
		_size = size;
	}

	public void setUserId(long userId) {
		_userId = userId;
	}

	private long _attachmentId;
	private String _contentPath;
	private String _contentType;
	private String _fileName;
	/**
	 * Links the attachment to the message whose getMessageId returns the same value.
	 */
	private long _messageId;
	private long _size;
	private long _userId;

}

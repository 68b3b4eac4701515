/*
 * Holds the fields of a mail message and their accessors. The fields cover the owning user,
 * company, account entry and folder, the remote id, the addresses, subject, body, size, sent date
 * and flags. Indexer reads the ids, subject, body, sender, to and cc to build a search document.
 * MessageImpl reads the flags string.
 */
package com.liferay.mail.model.impl;

import java.util.Date;

/**
 * The fields of the Message model, and their accessors.
 */
public class MessageModelImpl implements Cloneable {

	/**
	 * Shallow copy. The String fields are immutable, but the sent Date object is shared with the
	 * original.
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

	public long getAccountEntryId() {
		return _accountEntryId;
	}

	public String getBcc() {
		return _bcc;
	}

	public String getBody() {
		return _body;
	}

	public String getCc() {
		return _cc;
	}

	public long getCompanyId() {
		return _companyId;
	}

	public String getFlags() {
		return _flags;
	}

	public long getFolderId() {
		return _folderId;
	}

	public long getMessageId() {
		return _messageId;
	}

	/**
	 * The primary key is the message id, which Indexer also uses to form the search document UID.
	 */
	public long getPrimaryKey() {
		return _messageId;
	}

	public long getRemoteMessageId() {
		return _remoteMessageId;
	}

	public String getSender() {
		return _sender;
	}

	/**
	 * Returns the stored Date itself, so changing it changes this message.
	 */
	public Date getSentDate() {
		return _sentDate;
	}

	public long getSize() {
		return _size;
	}

	public String getSubject() {
		return _subject;
	}

	public String getTo() {
		return _to;
	}

	public long getUserId() {
		return _userId;
	}

	public void setAccountEntryId(long accountEntryId) {
		_accountEntryId = accountEntryId;
	}

	public void setBcc(String bcc) {
		_bcc = bcc;
	}

	public void setBody(String body) {
		_body = body;
	}

	public void setCc(String cc) {
		_cc = cc;
	}

	public void setCompanyId(long companyId) {
		_companyId = companyId;
	}

	public void setFlags(String flags) {
		_flags = flags;
	}

	public void setFolderId(long folderId) {
		_folderId = folderId;
	}

	public void setMessageId(long messageId) {
		_messageId = messageId;
	}

	public void setRemoteMessageId(long remoteMessageId) {
		_remoteMessageId = remoteMessageId;
	}

	public void setSender(String sender) {
		_sender = sender;
	}

	public void setSentDate(Date sentDate) {
		_sentDate = sentDate;
	}

	public void setSize(long size) {
		_size = size;
	}

	public void setSubject(String subject) {
		_subject = subject;
	}

	public void setTo(String to) {
		_to = to;
	}

	public void setUserId(long userId) {
		_userId = userId;
	}

	private long _accountEntryId;
	private String _bcc;
	private String _body;
	private String _cc;
	private long _companyId;
	/**
	 * A comma-separated list of flag numbers. For example, "1,5" holds flag 5 but not flag 15,
	 * because MessageImpl.hasFlag compares whole entries after splitting on commas. Null means the
	 * message has no flags.
	 */
	private String _flags;
	private long _folderId;
	private long _messageId;
	/**
	 * The id on the mail server, kept apart from the local message id.
	 */
	private long _remoteMessageId;
	private String _sender;
	private Date _sentDate;
	private long _size;
	private String _subject;
	private String _to;
	private long _userId;

}

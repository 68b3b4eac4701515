/*
 * Declares a stored mail message: ids for the message, its remote copy, company, user, account
 * entry and folder, plus header fields, body, size, sent date and a flag string.
 */
package com.liferay.mail.model;

import com.liferay.portal.model.BaseModel;

import java.util.Date;

public interface Message extends BaseModel<Message> {

	public long getAccountEntryId();

	public String getBcc();

	public String getBody();

	public String getCc();

	public long getCompanyId();

	public String getFlags();

	public long getFolderId();

	public long getMessageId();

	public long getRemoteMessageId();

	public String getSender();

	public Date getSentDate();

	public long getSize();

	public String getSubject();

	public String getTo();

	public long getUserId();

	/**
	 * countNew relies on this to pick out read messages; after setFlags with 6, the test sees the
	 * message stop being counted.
	 */
	public boolean hasFlag(int flag);

	public void setAccountEntryId(long accountEntryId);

	public void setBcc(String bcc);

	public void setBody(String body);

	public void setCc(String cc);

	public void setCompanyId(long companyId);

	public void setFlags(String flags);

	public void setFolderId(long folderId);

	public void setMessageId(long messageId);

	public void setRemoteMessageId(long remoteMessageId);

	public void setSender(String sender);

	public void setSentDate(Date sentDate);

	public void setSize(long size);

	public void setSubject(String subject);

	public void setTo(String to);

	public void setUserId(long userId);

}

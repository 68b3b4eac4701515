/*
 * Declares a mail folder record: id, owning user and account entry, short and full names, and a
 * remote message count.
 */
package com.liferay.mail.model;

import com.liferay.portal.model.BaseModel;

public interface Folder extends BaseModel<Folder> {

	public long getAccountEntryId();

	public long getFolderId();

	/**
	 * Folder lookups by name match this value within a single account entry.
	 */
	public String getFullName();

	public String getName();

	public int getRemoteMessageCount();

	public long getUserId();

	public void setAccountEntryId(long accountEntryId);

	public void setFolderId(long folderId);

	public void setFullName(String fullName);

	public void setName(String name);

	public void setRemoteMessageCount(int remoteMessageCount);

	public void setUserId(long userId);

}

/*
 * Holds the fields of a mail folder and their accessors. The fields are the owning user and
 * account entry, a short name, a full name and a count of messages on the remote side. The account
 * entry's inbox, draft, sent and trash folder ids point at these records. All values are stored as
 * set, with no checks.
 */
package com.liferay.mail.model.impl;

/**
 * The fields of the Folder model, and their accessors.
 */
public class FolderModelImpl implements Cloneable {

	/**
	 * Shallow copy. The fields are primitives or Strings, so the copy is independent.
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

	public long getFolderId() {
		return _folderId;
	}

	public String getFullName() {
		return _fullName;
	}

	public String getName() {
		return _name;
	}

	/**
	 * The primary key is the folder id, which is the value Indexer filters search documents on.
	 */
	public long getPrimaryKey() {
		return _folderId;
	}

	public int getRemoteMessageCount() {
		return _remoteMessageCount;
	}

	public long getUserId() {
		return _userId;
	}

	public void setAccountEntryId(long accountEntryId) {
		_accountEntryId = accountEntryId;
	}

	public void setFolderId(long folderId) {
		_folderId = folderId;
	}

	public void setFullName(String fullName) {
		_fullName = fullName;
	}

	public void setName(String name) {
		_name = name;
	}

	public void setRemoteMessageCount(int remoteMessageCount) {
		_remoteMessageCount = remoteMessageCount;
	}

	public void setUserId(long userId) {
		_userId = userId;
	}

	private long _accountEntryId;
	private long _folderId;
	private String _fullName;
	private String _name;
	/**
	 * Stored as set. Nothing here keeps it in step with the count of stored messages.
	 */
	private int _remoteMessageCount;
	private long _userId;

}

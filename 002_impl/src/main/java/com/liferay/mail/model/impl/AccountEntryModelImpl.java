/*
 * Holds the fields of a mail account entry and their accessors. The fields cover the owning user
 * and company, the connection user name and password, sender name and signature, and the ids of
 * the inbox, draft, sent and trash folders. AccountEntryImpl builds on this through
 * AccountEntryBaseImpl. The copy made by clone shares every String with the original.
 */
package com.liferay.mail.model.impl;

/**
 * The fields of the AccountEntry model, and their accessors.
 */
public class AccountEntryModelImpl implements Cloneable {

	/**
	 * Object.clone makes a shallow copy. The fields are primitives or immutable Strings, so the
	 * copy can be changed without touching the original. Because the class implements Cloneable,
	 * the checked exception is only rethrown unchecked and is never expected.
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

	public long getCompanyId() {
		return _companyId;
	}

	public long getDraftFolderId() {
		return _draftFolderId;
	}

	public long getInboxFolderId() {
		return _inboxFolderId;
	}

	public boolean getInitialized() {
		return _initialized;
	}

	public String getMessageAddress() {
		return _messageAddress;
	}

	public String getPassword() {
		return _password;
	}

	public boolean getPasswordSaved() {
		return _passwordSaved;
	}

	/**
	 * The primary key is the account entry id, so setAccountEntryId also changes what this
	 * returns.
	 */
	public long getPrimaryKey() {
		return _accountEntryId;
	}

	public String getSenderName() {
		return _senderName;
	}

	public long getSentFolderId() {
		return _sentFolderId;
	}

	public String getSignature() {
		return _signature;
	}

	public long getTrashFolderId() {
		return _trashFolderId;
	}

	public String getType() {
		return _type;
	}

	public boolean getUseSignature() {
		return _useSignature;
	}

	public long getUserId() {
		return _userId;
	}

	public String getUsername() {
		return _username;
	}

	/**
	 * Same field as getInitialized. Both forms exist so either accessor naming style can read the
	 * flag.
	 */
	public boolean isInitialized() {
		return _initialized;
	}

	public boolean isPasswordSaved() {
		return _passwordSaved;
	}

	public boolean isUseSignature() {
		return _useSignature;
	}

	public void setAccountEntryId(long accountEntryId) {
		_accountEntryId = accountEntryId;
	}

	public void setCompanyId(long companyId) {
		_companyId = companyId;
	}

	public void setDraftFolderId(long draftFolderId) {
		_draftFolderId = draftFolderId;
	}

	public void setInboxFolderId(long inboxFolderId) {
		_inboxFolderId = inboxFolderId;
	}

	public void setInitialized(boolean initialized) {
		_initialized = initialized;
	}

	public void setMessageAddress(String messageAddress) {
		_messageAddress = messageAddress;
	}

	public void setPassword(String password) {
		_password = password;
	}

	public void setPasswordSaved(boolean passwordSaved) {
		_passwordSaved = passwordSaved;
	}

	public void setSenderName(String senderName) {
		_senderName = senderName;
	}

	public void setSentFolderId(long sentFolderId) {
		_sentFolderId = sentFolderId;
	}

	public void setSignature(String signature) {
		_signature = signature;
	}

	public void setTrashFolderId(long trashFolderId) {
		_trashFolderId = trashFolderId;
	}

	public void setType(String type) {
		_type = type;
	}

	public void setUseSignature(boolean useSignature) {
		_useSignature = useSignature;
	}

	public void setUserId(long userId) {
		_userId = userId;
	}

	public void setUsername(String username) {
		_username = username;
	}

	/**
	 * Assigned from CounterLocalServiceUtil.increment when AccountEntryLocalServiceImpl creates an
	 * entry.
	 */
	private long _accountEntryId;
	private long _companyId;
	private long _draftFolderId;
	private long _inboxFolderId;
	/**
	 * AccountEntryLocalServiceImpl.getUserAccountEntries can filter on this flag.
	 */
	private boolean _initialized;
	private String _messageAddress;
	/**
	 * Stores whatever is set. AccountEntryLocalServiceImpl only sets the value encrypted with the
	 * company key, and getPasswordDecrypted in AccountEntryImpl reverses that.
	 */
	private String _password;
	private boolean _passwordSaved;
	private String _senderName;
	private long _sentFolderId;
	private String _signature;
	private long _trashFolderId;
	private String _type;
	private boolean _useSignature;
	private long _userId;
	private String _username;

}

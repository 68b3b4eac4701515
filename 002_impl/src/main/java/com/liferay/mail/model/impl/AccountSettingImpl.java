/*
 * Holds the connection settings of one mail account: incoming and outgoing host name, port and
 * secure flag, plus a default folder prefix and a type. It is linked to an account entry and a
 * company by id. It implements AccountSetting directly and can save itself through persist.
 * AccountSettingLocalServiceImpl creates these objects and fills the host fields through its
 * setSettings helper.
 */
package com.liferay.mail.model.impl;

import com.liferay.mail.model.AccountSetting;
import com.liferay.mail.service.AccountSettingLocalServiceUtil;
import com.liferay.portal.SystemException;

public class AccountSettingImpl implements AccountSetting {

	/**
	 * Shallow copy. Any CloneNotSupportedException from Object.clone is rethrown unchecked as
	 * IllegalStateException.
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

	public long getAccountSettingId() {
		return _accountSettingId;
	}

	public long getCompanyId() {
		return _companyId;
	}

	public String getDefaultFolderPrefix() {
		return _defaultFolderPrefix;
	}

	public String getMailInHostName() {
		return _mailInHostName;
	}

	public int getMailInPort() {
		return _mailInPort;
	}

	public boolean getMailInSecure() {
		return _mailInSecure;
	}

	public String getMailOutHostName() {
		return _mailOutHostName;
	}

	public int getMailOutPort() {
		return _mailOutPort;
	}

	public boolean getMailOutSecure() {
		return _mailOutSecure;
	}

	/**
	 * The primary key is the account setting id, not the account entry id.
	 */
	public long getPrimaryKey() {
		return _accountSettingId;
	}

	public String getType() {
		return _type;
	}

	public boolean isMailInSecure() {
		return _mailInSecure;
	}

	public boolean isMailOutSecure() {
		return _mailOutSecure;
	}

	/**
	 * Saves this object through the local service's updateAccountSetting. Errors from that call
	 * reach the caller as SystemException.
	 */
	public void persist() throws SystemException {
		AccountSettingLocalServiceUtil.updateAccountSetting(this);
	}

	public void setAccountEntryId(long accountEntryId) {
		_accountEntryId = accountEntryId;
	}

	public void setAccountSettingId(long accountSettingId) {
		_accountSettingId = accountSettingId;
	}

	public void setCompanyId(long companyId) {
		_companyId = companyId;
	}

	public void setDefaultFolderPrefix(String defaultFolderPrefix) {
		_defaultFolderPrefix = defaultFolderPrefix;
	}

	public void setMailInHostName(String mailInHostName) {
		_mailInHostName = mailInHostName;
	}

	/**
	 * The value is stored as given, with no range check.
	 */
	public void setMailInPort(int mailInPort) {
		_mailInPort = mailInPort;
	}

	public void setMailInSecure(boolean mailInSecure) {
		_mailInSecure = mailInSecure;
	}

	public void setMailOutHostName(String mailOutHostName) {
		_mailOutHostName = mailOutHostName;
	}

	public void setMailOutPort(int mailOutPort) {
		_mailOutPort = mailOutPort;
	}

	public void setMailOutSecure(boolean mailOutSecure) {
		_mailOutSecure = mailOutSecure;
	}

	public void setType(String type) {
		_type = type;
	}

	/**
	 * The account entry these settings belong to.
	 * AccountSettingLocalServiceImpl.getAEAccountSetting looks settings up by this field.
	 */
	private long _accountEntryId;
	private long _accountSettingId;
	private long _companyId;
	private String _defaultFolderPrefix;
	private String _mailInHostName;
	private int _mailInPort;
	private boolean _mailInSecure;
	private String _mailOutHostName;
	private int _mailOutPort;
	private boolean _mailOutSecure;
	private String _type;

}

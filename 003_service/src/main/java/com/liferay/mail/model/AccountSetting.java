/*
 * Declares the server settings tied to one account entry: incoming and outgoing host names, ports
 * and secure flags, a type, a default folder prefix, and the owning company and entry ids. An
 * entry is linked to its settings through getAccountEntryId.
 */
package com.liferay.mail.model;

import com.liferay.portal.model.BaseModel;

public interface AccountSetting extends BaseModel<AccountSetting> {

	public long getAccountEntryId();

	public long getAccountSettingId();

	public long getCompanyId();

	public String getDefaultFolderPrefix();

	public String getMailInHostName();

	public int getMailInPort();

	public boolean getMailInSecure();

	public String getMailOutHostName();

	public int getMailOutPort();

	public boolean getMailOutSecure();

	public String getType();

	public boolean isMailInSecure();

	public boolean isMailOutSecure();

	public void setAccountEntryId(long accountEntryId);

	public void setAccountSettingId(long accountSettingId);

	public void setCompanyId(long companyId);

	public void setDefaultFolderPrefix(String defaultFolderPrefix);

	public void setMailInHostName(String mailInHostName);

	/**
	 * The test passes a port to addAccountSettings and reads the same number back from the getter.
	 */
	public void setMailInPort(int mailInPort);

	public void setMailInSecure(boolean mailInSecure);

	public void setMailOutHostName(String mailOutHostName);

	public void setMailOutPort(int mailOutPort);

	public void setMailOutSecure(boolean mailOutSecure);

	public void setType(String type);

}

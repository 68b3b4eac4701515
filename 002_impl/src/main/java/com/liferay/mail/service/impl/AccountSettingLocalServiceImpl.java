/*
 * Creates, reads, updates and deletes the connection settings of mail accounts through a
 * persistence object bound to AccountSettingImpl. New settings get their id from the portal
 * counter. The host, port, secure and folder-prefix fields are written by one shared helper used
 * for both creating and updating. Settings can be found by their own id or by the account entry
 * id. Both lookups throw NoSuchAccountSettingException when nothing matches.
 */
package com.liferay.mail.service.impl;

import com.liferay.counter.service.CounterLocalServiceUtil;
import com.liferay.mail.NoSuchAccountSettingException;
import com.liferay.mail.model.AccountSetting;
import com.liferay.mail.model.impl.AccountSettingImpl;
import com.liferay.mail.service.AccountSettingLocalService;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.service.persistence.BasePersistence;

import java.util.List;

public class AccountSettingLocalServiceImpl implements AccountSettingLocalService {

	/**
	 * Stored as given through persistence.update, the same call that updateAccountSetting uses.
	 */
	public AccountSetting addAccountSetting(AccountSetting accountSetting) throws SystemException {
		return accountSettingPersistence.update(accountSetting);
	}

	public AccountSetting addAccountSettings(
			long companyId, long accountEntryId, String type,
			String mailInHostName, int mailInPort, boolean mailInSecure,
			String mailOutHostName, int mailOutPort, boolean mailOutSecure,
			String defaultFolderPrefix)
		throws SystemException {

		// Builds the settings with createAccountSettings, then stores them.
		return addAccountSetting(
			createAccountSettings(
				companyId, accountEntryId, type, mailInHostName, mailInPort,
				mailInSecure, mailOutHostName, mailOutPort, mailOutSecure,
				defaultFolderPrefix));
	}

	public AccountSetting createAccountSetting(long accountSettingId) {
		AccountSetting accountSetting = new AccountSettingImpl();

		accountSetting.setAccountSettingId(accountSettingId);

		return accountSetting;
	}

	public AccountSetting createAccountSettings(
			long companyId, long accountEntryId, String type,
			String mailInHostName, int mailInPort, boolean mailInSecure,
			String mailOutHostName, int mailOutPort, boolean mailOutSecure,
			String defaultFolderPrefix)
		throws SystemException {

		// Each call draws a new id from the counter, even if the result is never stored.
		AccountSetting accountSetting = createAccountSetting(
			CounterLocalServiceUtil.increment());

		accountSetting.setCompanyId(companyId);
		accountSetting.setAccountEntryId(accountEntryId);
		accountSetting.setType(type);
		// Shares setSettings with updateAccountSettings, so both paths set the same seven fields.
		setSettings(
			accountSetting, mailInHostName, mailInPort, mailInSecure,
			mailOutHostName, mailOutPort, mailOutSecure, defaultFolderPrefix);

		return accountSetting;
	}

	/**
	 * Looks the settings up by account entry first. It throws if the entry has none, and removes
	 * only the first match if there are several.
	 */
	public void deleteAEAccountSetting(long accountEntryId)
		throws PortalException, SystemException {

		deleteAccountSetting(getAEAccountSetting(accountEntryId));
	}

	public void deleteAccountSetting(AccountSetting accountSetting) throws SystemException {
		// Removes by the id taken from the object.
		accountSettingPersistence.remove(accountSetting.getAccountSettingId());
	}

	public void deleteAccountSetting(long accountSettingId)
		throws PortalException, SystemException {

		deleteAccountSetting(getAccountSetting(accountSettingId));
	}

	public List<Object> dynamicQuery(
			DynamicQuery dynamicQuery, int start, int end)
		throws SystemException {

		return accountSettingPersistence.findWithDynamicQuery(
			dynamicQuery, start, end);
	}

	public List<Object> dynamicQuery(DynamicQuery dynamicQuery)
		throws SystemException {

		return accountSettingPersistence.findWithDynamicQuery(dynamicQuery);
	}

	public AccountSetting getAEAccountSetting(long accountEntryId)
		throws PortalException, SystemException {

		List<AccountSetting> accountSettings =
			accountSettingPersistence.findWithDynamicQuery(
				new DynamicQuery(AccountSetting.class).add(
					"accountEntryId", accountEntryId));

		// An account entry with no settings is reported as an exception, not as null.
		if (accountSettings.isEmpty()) {
			throw new NoSuchAccountSettingException(
				"No account setting for the account entry " + accountEntryId);
		}

		// If several settings point at the same account entry, the first in query order is used.
		return accountSettings.get(0);
	}

	public AccountSetting getAccountSetting(long accountSettingId)
		throws PortalException, SystemException {

		// fetchByPrimaryKey returns null for an unknown id, and that null becomes the exception
		// below.
		AccountSetting accountSetting = accountSettingPersistence.fetchByPrimaryKey(accountSettingId);

		if (accountSetting == null) {
			throw new NoSuchAccountSettingException(
				"No account setting with the id " + accountSettingId);
		}

		return accountSetting;
	}

	public List<AccountSetting> getAccountSettings(int start, int end)
		throws SystemException {

		return accountSettingPersistence.findWithDynamicQuery(null, start, end);
	}

	public int getAccountSettingsCount() throws SystemException {
		return accountSettingPersistence.countWithDynamicQuery(null);
	}

	public AccountSetting updateAccountSetting(AccountSetting accountSetting) throws SystemException {
		return accountSettingPersistence.update(accountSetting);
	}

	/**
	 * The merge flag is ignored.
	 */
	public AccountSetting updateAccountSetting(AccountSetting accountSetting, boolean merge)
		throws SystemException {

		return updateAccountSetting(accountSetting);
	}

	/**
	 * Changes only the connection fields. The company, account entry and type stay as created.
	 */
	public AccountSetting updateAccountSettings(
			long accountSettingId, String mailInHostName, int mailInPort,
			boolean mailInSecure, String mailOutHostName, int mailOutPort,
			boolean mailOutSecure, String defaultFolderPrefix)
		throws PortalException, SystemException {

		// Loading first means an unknown id throws before anything is changed.
		AccountSetting accountSetting = getAccountSetting(accountSettingId);

		setSettings(
			accountSetting, mailInHostName, mailInPort, mailInSecure,
			mailOutHostName, mailOutPort, mailOutSecure, defaultFolderPrefix);

		return updateAccountSetting(accountSetting);
	}

	/**
	 * Copies the values without checks, so ports and host names are stored as given, even if out
	 * of range or null.
	 */
	protected void setSettings(
		AccountSetting accountSetting, String mailInHostName, int mailInPort,
		boolean mailInSecure, String mailOutHostName, int mailOutPort,
		boolean mailOutSecure, String defaultFolderPrefix) {

		accountSetting.setMailInHostName(mailInHostName);
		accountSetting.setMailInPort(mailInPort);
		accountSetting.setMailInSecure(mailInSecure);
		accountSetting.setMailOutHostName(mailOutHostName);
		accountSetting.setMailOutPort(mailOutPort);
		accountSetting.setMailOutSecure(mailOutSecure);
		accountSetting.setDefaultFolderPrefix(defaultFolderPrefix);
	}

	/**
	 * One persistence object per service instance, typed to AccountSettingImpl.
	 */
	protected BasePersistence<AccountSetting> accountSettingPersistence =
		new BasePersistence<AccountSetting>(AccountSettingImpl.class);

}

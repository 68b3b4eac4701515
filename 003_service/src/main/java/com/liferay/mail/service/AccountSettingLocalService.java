package com.liferay.mail.service;

import com.liferay.mail.model.AccountSetting;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.annotation.Isolation;
import com.liferay.portal.kernel.annotation.Propagation;
import com.liferay.portal.kernel.annotation.Transactional;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;

import java.util.List;

/**
 * The interface for the account setting local service.
 *
 * @see com.liferay.mail.service.AccountSettingLocalServiceUtil
 */
@Transactional(isolation = Isolation.PORTAL, rollbackFor =  {
	PortalException.class, SystemException.class})
public interface AccountSettingLocalService {
	/**
	* Adds the account setting to the database.
	*
	* @param accountSetting the account setting
	* @return the account setting that was added
	* @throws SystemException if a system exception occurred
	*/
	public AccountSetting addAccountSetting(AccountSetting accountSetting)
		throws SystemException;

	/**
	* Creates a new account setting with the primary key. Does not add the account setting to the database.
	*
	* @param accountSettingId the primary key for the new account setting
	* @return the new account setting
	*/
	public AccountSetting createAccountSetting(long accountSettingId);

	/**
	* Deletes the account setting with the primary key from the database.
	*
	* @param accountSettingId the primary key of the account setting
	* @throws PortalException if a account setting with the primary key could not be found
	* @throws SystemException if a system exception occurred
	*/
	public void deleteAccountSetting(long accountSettingId)
		throws SystemException, PortalException;

	/**
	* Deletes the account setting from the database.
	*
	* @param accountSetting the account setting
	* @throws SystemException if a system exception occurred
	*/
	public void deleteAccountSetting(AccountSetting accountSetting)
		throws SystemException;

	/**
	* Performs a dynamic query on the database and returns the matching rows.
	*
	* @param dynamicQuery the dynamic query
	* @return the matching rows
	* @throws SystemException if a system exception occurred
	*/
	public List<Object> dynamicQuery(DynamicQuery dynamicQuery)
		throws SystemException;

	/**
	* Performs a dynamic query on the database and returns the matching rows in the given range.
	*
	* @param dynamicQuery the dynamic query
	* @param start the lower bound of the range of rows
	* @param end the upper bound of the range of rows (not inclusive)
	* @return the matching rows
	* @throws SystemException if a system exception occurred
	*/
	public List<Object> dynamicQuery(DynamicQuery dynamicQuery, int start,
		int end) throws SystemException;

	// Read-only, and it joins a caller's transaction if there is one. Writes in this interface
	// roll back on PortalException or SystemException.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public AccountSetting getAccountSetting(long accountSettingId)
		throws SystemException, PortalException;

	/**
	* Returns a range of all the account settings.
	*
	* @param start the lower bound of the range of account settings
	* @param end the upper bound of the range of account settings (not inclusive)
	* @return the range of account settings
	* @throws SystemException if a system exception occurred
	*/
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<AccountSetting> getAccountSettings(int start, int end)
		throws SystemException;

	/**
	* Returns the number of account settings.
	*
	* @return the number of account settings
	* @throws SystemException if a system exception occurred
	*/
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public int getAccountSettingsCount() throws SystemException;

	/**
	* Updates the account setting in the database or adds it if it does not yet exist.
	*
	* @param accountSetting the account setting
	* @return the account setting that was updated
	* @throws SystemException if a system exception occurred
	*/
	public AccountSetting updateAccountSetting(AccountSetting accountSetting)
		throws SystemException;

	/**
	* Updates the account setting in the database or adds it if it does not yet exist.
	*
	* @param accountSetting the account setting
	* @param merge whether to merge the account setting with the current session
	* @return the account setting that was updated
	* @throws SystemException if a system exception occurred
	*/
	public AccountSetting updateAccountSetting(AccountSetting accountSetting,
		boolean merge) throws SystemException;

	// Takes companyId and accountEntryId explicitly. Unlike most writes here, it declares only
	// SystemException, so callers have no checked PortalException to handle.
	public AccountSetting addAccountSettings(long companyId,
		long accountEntryId, String type, String mailInHostName,
		int mailInPort, boolean mailInSecure, String mailOutHostName,
		int mailOutPort, boolean mailOutSecure, String defaultFolderPrefix)
		throws SystemException;

	// Same argument list as addAccountSettings, and like it declares only SystemException.
	public AccountSetting createAccountSettings(long companyId,
		long accountEntryId, String type, String mailInHostName,
		int mailInPort, boolean mailInSecure, String mailOutHostName,
		int mailOutPort, boolean mailOutSecure, String defaultFolderPrefix)
		throws SystemException;

	// Keyed by the account entry id, not the setting id. Unlike
	// deleteAccountSetting(AccountSetting), it also declares PortalException.
	public void deleteAEAccountSetting(long accountEntryId)
		throws PortalException, SystemException;

	// Finds the setting by its account entry id. It is read-only and never starts a transaction of
	// its own.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public AccountSetting getAEAccountSetting(long accountEntryId)
		throws PortalException, SystemException;

	// Addressed by accountSettingId. companyId, accountEntryId and type are not parameters, so
	// this method cannot change them.
	public AccountSetting updateAccountSettings(long accountSettingId,
		String mailInHostName, int mailInPort, boolean mailInSecure,
		String mailOutHostName, int mailOutPort, boolean mailOutSecure,
		String defaultFolderPrefix) throws PortalException, SystemException;
}

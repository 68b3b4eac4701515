package com.liferay.mail.service;

import com.liferay.mail.model.AccountSetting;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.bean.PortletBeanLocatorUtil;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.util.ClassLoaderProxy;

import java.util.List;

/**
 * The utility for the account setting local service. Every method delegates
 * to the service located in the mail portlet.
 *
 * @see AccountSettingLocalService
 */
public class AccountSettingLocalServiceUtil {
	/**
	* Adds the account setting to the database.
	*
	* @param accountSetting the account setting
	* @return the account setting that was added
	* @throws SystemException if a system exception occurred
	*/
	public static AccountSetting addAccountSetting(
		AccountSetting accountSetting) throws SystemException {
		// Every static method goes through getService, so a call after clearService rebuilds the
		// proxy first.
		return getService().addAccountSetting(accountSetting);
	}

	/**
	* Creates a new account setting with the primary key. Does not add the account setting to the database.
	*
	* @param accountSettingId the primary key for the new account setting
	* @return the new account setting
	*/
	public static AccountSetting createAccountSetting(long accountSettingId) {
		return getService().createAccountSetting(accountSettingId);
	}

	/**
	* Deletes the account setting with the primary key from the database.
	*
	* @param accountSettingId the primary key of the account setting
	* @throws PortalException if a account setting with the primary key could not be found
	* @throws SystemException if a system exception occurred
	*/
	public static void deleteAccountSetting(long accountSettingId)
		throws PortalException, SystemException {
		getService().deleteAccountSetting(accountSettingId);
	}

	/**
	* Deletes the account setting from the database.
	*
	* @param accountSetting the account setting
	* @throws SystemException if a system exception occurred
	*/
	public static void deleteAccountSetting(AccountSetting accountSetting)
		throws SystemException {
		getService().deleteAccountSetting(accountSetting);
	}

	/**
	* Performs a dynamic query on the database and returns the matching rows.
	*
	* @param dynamicQuery the dynamic query
	* @return the matching rows
	* @throws SystemException if a system exception occurred
	*/
	public static List<Object> dynamicQuery(DynamicQuery dynamicQuery)
		throws SystemException {
		return getService().dynamicQuery(dynamicQuery);
	}

	/**
	* Performs a dynamic query on the database and returns the matching rows in the given range.
	*
	* @param dynamicQuery the dynamic query
	* @param start the lower bound of the range of rows
	* @param end the upper bound of the range of rows (not inclusive)
	* @return the matching rows
	* @throws SystemException if a system exception occurred
	*/
	public static List<Object> dynamicQuery(DynamicQuery dynamicQuery,
		int start, int end) throws SystemException {
		return getService().dynamicQuery(dynamicQuery, start, end);
	}

	public static AccountSetting getAccountSetting(long accountSettingId)
		throws PortalException, SystemException {
		return getService().getAccountSetting(accountSettingId);
	}

	/**
	* Returns a range of all the account settings.
	*
	* @param start the lower bound of the range of account settings
	* @param end the upper bound of the range of account settings (not inclusive)
	* @return the range of account settings
	* @throws SystemException if a system exception occurred
	*/
	public static List<AccountSetting> getAccountSettings(int start, int end)
		throws SystemException {
		return getService().getAccountSettings(start, end);
	}

	/**
	* Returns the number of account settings.
	*
	* @return the number of account settings
	* @throws SystemException if a system exception occurred
	*/
	public static int getAccountSettingsCount() throws SystemException {
		return getService().getAccountSettingsCount();
	}

	/**
	* Updates the account setting in the database or adds it if it does not yet exist.
	*
	* @param accountSetting the account setting
	* @return the account setting that was updated
	* @throws SystemException if a system exception occurred
	*/
	public static AccountSetting updateAccountSetting(
		AccountSetting accountSetting) throws SystemException {
		return getService().updateAccountSetting(accountSetting);
	}

	/**
	* Updates the account setting in the database or adds it if it does not yet exist.
	*
	* @param accountSetting the account setting
	* @param merge whether to merge the account setting with the current session
	* @return the account setting that was updated
	* @throws SystemException if a system exception occurred
	*/
	public static AccountSetting updateAccountSetting(
		AccountSetting accountSetting, boolean merge)
		throws SystemException {
		return getService().updateAccountSetting(accountSetting, merge);
	}

	/**
	 * Arguments are forwarded in interface order. The hostname/port/secure triples for in and out
	 * have the same types, so a swap would still compile.
	 */
	public static AccountSetting addAccountSettings(long companyId,
		long accountEntryId, String type, String mailInHostName,
		int mailInPort, boolean mailInSecure, String mailOutHostName,
		int mailOutPort, boolean mailOutSecure, String defaultFolderPrefix)
		throws SystemException {
		return getService()
				   .addAccountSettings(companyId, accountEntryId, type,
			mailInHostName, mailInPort, mailInSecure, mailOutHostName,
			mailOutPort, mailOutSecure, defaultFolderPrefix);
	}

	public static AccountSetting createAccountSettings(long companyId,
		long accountEntryId, String type, String mailInHostName,
		int mailInPort, boolean mailInSecure, String mailOutHostName,
		int mailOutPort, boolean mailOutSecure, String defaultFolderPrefix)
		throws SystemException {
		return getService()
				   .createAccountSettings(companyId, accountEntryId, type,
			mailInHostName, mailInPort, mailInSecure, mailOutHostName,
			mailOutPort, mailOutSecure, defaultFolderPrefix);
	}

	/**
	 * The argument is an account entry id, not an account setting id; compare
	 * deleteAccountSetting(long).
	 */
	public static void deleteAEAccountSetting(long accountEntryId)
		throws PortalException, SystemException {
		getService().deleteAEAccountSetting(accountEntryId);
	}

	public static AccountSetting getAEAccountSetting(long accountEntryId)
		throws PortalException, SystemException {
		return getService().getAEAccountSetting(accountEntryId);
	}

	public static AccountSetting updateAccountSettings(long accountSettingId,
		String mailInHostName, int mailInPort, boolean mailInSecure,
		String mailOutHostName, int mailOutPort, boolean mailOutSecure,
		String defaultFolderPrefix) throws PortalException, SystemException {
		return getService()
				   .updateAccountSettings(accountSettingId, mailInHostName,
			mailInPort, mailInSecure, mailOutHostName, mailOutPort,
			mailOutSecure, defaultFolderPrefix);
	}

	/**
	 * Forces the next getService call to locate the bean and class loader again. A non-null proxy
	 * is never re-checked otherwise.
	 */
	public static void clearService() {
		_service = null;
	}

	/**
	* Lazily builds a client proxy around the service bean exposed by the
	* mail portlet, invoked through the portlet's class loader.
	*/
	public static AccountSettingLocalService getService() {
		// Built only on first use or after clearService. Concurrent first calls may each build a
		// proxy, and the last assignment wins.
		if (_service == null) {
			// The lookup key is this utility's fully qualified class name. It differs from
			// AccountEntryLocalServiceUtil's key, but both use the same mail-portlet context.
			Object obj = PortletBeanLocatorUtil.locate("mail-portlet",
					AccountSettingLocalServiceUtil.class.getName());
			// Same "portletClassLoader" key that the account entry utility uses.
			ClassLoader classLoader = (ClassLoader)PortletBeanLocatorUtil.locate("mail-portlet",
					"portletClassLoader");

			// Routes every call through the portlet's class loader instead of the caller's.
			ClassLoaderProxy classLoaderProxy = new ClassLoaderProxy(obj,
					classLoader);

			_service = new AccountSettingLocalServiceClp(classLoaderProxy);

			// Both utilities in this package set the ClpSerializer class loader, and each one
			// takes it from the same context and key.
			ClpSerializer.setClassLoader(classLoader);
		}

		return _service;
	}

	/**
	 * Although this is an instance method, it overwrites the static field shared by all static
	 * calls. The service given is used as is, without a proxy.
	 */
	public void setService(AccountSettingLocalService service) {
		_service = service;
	}

	/**
	 * Null means the proxy has not been built yet or was cleared by clearService.
	 */
	private static AccountSettingLocalService _service;
}

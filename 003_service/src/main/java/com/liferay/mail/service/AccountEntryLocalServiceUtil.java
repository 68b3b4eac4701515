package com.liferay.mail.service;

import com.liferay.mail.NoSuchAccountEntryException;
import com.liferay.mail.model.AccountEntry;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.bean.PortletBeanLocatorUtil;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.util.ClassLoaderProxy;

import java.util.List;

/**
 * The utility for the account entry local service. Every method delegates to
 * the service located in the mail portlet.
 *
 * @see AccountEntryLocalService
 */
public class AccountEntryLocalServiceUtil {
	/**
	* Adds the account entry to the database.
	*
	* @param accountEntry the account entry
	* @return the account entry that was added
	* @throws SystemException if a system exception occurred
	*/
	public static AccountEntry addAccountEntry(AccountEntry accountEntry)
		throws SystemException {
		// Every static method resolves the service through getService on each call, so the first
		// call in a fresh state also performs the bean lookup.
		return getService().addAccountEntry(accountEntry);
	}

	/**
	* Creates a new account entry with the primary key. Does not add the account entry to the database.
	*
	* @param accountEntryId the primary key for the new account entry
	* @return the new account entry
	*/
	public static AccountEntry createAccountEntry(long accountEntryId) {
		return getService().createAccountEntry(accountEntryId);
	}

	/**
	* Deletes the account entry with the primary key from the database.
	*
	* @param accountEntryId the primary key of the account entry
	* @throws PortalException if a account entry with the primary key could not be found
	* @throws SystemException if a system exception occurred
	*/
	public static void deleteAccountEntry(long accountEntryId)
		throws PortalException, SystemException {
		getService().deleteAccountEntry(accountEntryId);
	}

	/**
	* Deletes the account entry from the database.
	*
	* @param accountEntry the account entry
	* @throws SystemException if a system exception occurred
	*/
	public static void deleteAccountEntry(AccountEntry accountEntry)
		throws SystemException {
		getService().deleteAccountEntry(accountEntry);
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

	/**
	 * Delegates to the read-only lookup. A PortalException from the service reaches the caller
	 * unchanged.
	 */
	public static AccountEntry getAccountEntry(long accountEntryId)
		throws PortalException, SystemException {
		return getService().getAccountEntry(accountEntryId);
	}

	/**
	* Returns a range of all the account entries.
	*
	* @param start the lower bound of the range of account entries
	* @param end the upper bound of the range of account entries (not inclusive)
	* @return the range of account entries
	* @throws SystemException if a system exception occurred
	*/
	public static List<AccountEntry> getAccountEntries(int start, int end)
		throws SystemException {
		return getService().getAccountEntries(start, end);
	}

	/**
	* Returns the number of account entries.
	*
	* @return the number of account entries
	* @throws SystemException if a system exception occurred
	*/
	public static int getAccountEntriesCount() throws SystemException {
		return getService().getAccountEntriesCount();
	}

	/**
	* Updates the account entry in the database or adds it if it does not yet exist.
	*
	* @param accountEntry the account entry
	* @return the account entry that was updated
	* @throws SystemException if a system exception occurred
	*/
	public static AccountEntry updateAccountEntry(AccountEntry accountEntry)
		throws SystemException {
		return getService().updateAccountEntry(accountEntry);
	}

	/**
	* Updates the account entry in the database or adds it if it does not yet exist.
	*
	* @param accountEntry the account entry
	* @param merge whether to merge the account entry with the current session
	* @return the account entry that was updated
	* @throws SystemException if a system exception occurred
	*/
	public static AccountEntry updateAccountEntry(AccountEntry accountEntry,
		boolean merge) throws SystemException {
		return getService().updateAccountEntry(accountEntry, merge);
	}

	public static AccountEntry addAccountEntry(long userId, String type,
		String messageAddress, String username, String password,
		boolean passwordSaved, String senderName, String signature,
		boolean useSignature) throws PortalException, SystemException {
		// Arguments are forwarded in the same order as the interface signature. Swapping the
		// String parameters would still compile, so the order has to be checked by eye.
		return getService()
				   .addAccountEntry(userId, type, messageAddress, username,
			password, passwordSaved, senderName, signature, useSignature);
	}

	public static AccountEntry createAccountEntry(long userId, String type,
		String messageAddress, String username, String password,
		boolean passwordSaved, String senderName, String signature,
		boolean useSignature) throws PortalException, SystemException {
		return getService()
				   .createAccountEntry(userId, type, messageAddress, username,
			password, passwordSaved, senderName, signature, useSignature);
	}

	public static AccountEntry createMockAccountEntry(long userId,
		String type, String messageAddress, String username, String password,
		String senderName, String signature, boolean useSignature)
		throws PortalException, SystemException {
		return getService()
				   .createMockAccountEntry(userId, type, messageAddress,
			username, password, senderName, signature, useSignature);
	}

	public static List<AccountEntry> getCompanyAccountEntries(long companyId)
		throws SystemException {
		return getService().getCompanyAccountEntries(companyId);
	}

	public static AccountEntry getCompanyAccountEntry(long companyId,
		String type, String messageAddress)
		throws NoSuchAccountEntryException, SystemException {
		return getService()
				   .getCompanyAccountEntry(companyId, type, messageAddress);
	}

	public static List<AccountEntry> getUserAccountEntries(long userId)
		throws SystemException {
		return getService().getUserAccountEntries(userId);
	}

	public static List<AccountEntry> getUserAccountEntries(long userId,
		String type) throws SystemException {
		return getService().getUserAccountEntries(userId, type);
	}

	public static List<AccountEntry> getUserAccountEntries(long userId,
		String type, boolean initialized) throws SystemException {
		return getService().getUserAccountEntries(userId, type, initialized);
	}

	public static AccountEntry getUserAccountEntry(long userId, String type,
		String messageAddress)
		throws NoSuchAccountEntryException, SystemException {
		return getService().getUserAccountEntry(userId, type, messageAddress);
	}

	public static AccountEntry updateAccountEntry(long accountEntryId,
		String messageAddress, String username, String password,
		boolean passwordSaved, String senderName, String signature,
		boolean useSignature) throws PortalException, SystemException {
		return getService()
				   .updateAccountEntry(accountEntryId, messageAddress,
			username, password, passwordSaved, senderName, signature,
			useSignature);
	}

	/**
	 * Drops the cached proxy, so the next getService call locates the bean and class loader again.
	 * getService never re-checks a non-null proxy, so this is the only way to rebuild it.
	 */
	public static void clearService() {
		_service = null;
	}

	/**
	* Lazily builds a client proxy around the service bean exposed by the
	* mail portlet, invoked through the portlet's class loader.
	*/
	public static AccountEntryLocalService getService() {
		// The proxy is built only on first use or after clearService. Concurrent first calls may
		// each build one, and the last assignment is the one kept.
		if (_service == null) {
			// The bean is registered in the mail-portlet context under this utility's fully
			// qualified class name. Renaming or moving this class changes the lookup key.
			Object obj = PortletBeanLocatorUtil.locate("mail-portlet",
					AccountEntryLocalServiceUtil.class.getName());
			// This is the portlet's own class loader, fetched from the same context under the
			// "portletClassLoader" key.
			ClassLoader classLoader = (ClassLoader)PortletBeanLocatorUtil.locate("mail-portlet",
					"portletClassLoader");

			// Calls go through this proxy so they run with the portlet's class loader rather than
			// the caller's.
			ClassLoaderProxy classLoaderProxy = new ClassLoaderProxy(obj,
					classLoader);

			// Callers only ever get this Clp wrapper, never the located bean itself.
			_service = new AccountEntryLocalServiceClp(classLoaderProxy);

			// Passes ClpSerializer the same class loader the proxy uses. This happens before
			// getService first returns the new proxy.
			ClpSerializer.setClassLoader(classLoader);
		}

		return _service;
	}

	/**
	 * Although this is an instance method, it replaces the static field used by every static call.
	 * A service set here is returned by getService as is, without a proxy.
	 */
	public void setService(AccountEntryLocalService service) {
		_service = service;
	}

	/**
	 * Shared by all static methods. Null means the proxy has not been built yet or was cleared.
	 */
	private static AccountEntryLocalService _service;
}

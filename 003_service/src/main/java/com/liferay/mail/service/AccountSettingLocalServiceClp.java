/*
 * Exposes AccountSettingLocalService to code outside the mail portlet. Each interface call becomes
 * a named, typed call on the ClassLoaderProxy passed to the constructor, and the Object result is
 * cast back. Every method goes through _invoke, and the proxy is the only state. Besides the
 * entity operations it forwards the settings-specific methods, whose long type arrays must list
 * parameter types in exactly the order of the arguments that follow.
 */
package com.liferay.mail.service;

import com.liferay.mail.model.AccountSetting;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.util.ClassLoaderProxy;

import java.util.List;

/**
 * Forwards every call to the located service bean through the class loader proxy. What the bean
 * throws reaches the caller as it is.
 */
@SuppressWarnings("unchecked")
public class AccountSettingLocalServiceClp implements AccountSettingLocalService {

	/**
	 * The proxy is kept as given with no null check, so a missing proxy fails on the first call
	 * instead.
	 */
	public AccountSettingLocalServiceClp(ClassLoaderProxy classLoaderProxy) {
		_classLoaderProxy = classLoaderProxy;
	}

	public AccountSetting addAccountSetting(AccountSetting accountSetting)
		throws SystemException {

		return (AccountSetting)_invoke(
			"addAccountSetting",
			new Class<?>[] {AccountSetting.class}, accountSetting);
	}

	public AccountSetting createAccountSetting(long accountSettingId) {
		// The long id is boxed for the varargs call, while long.class in the type array keeps the
		// lookup on the primitive parameter.
		return (AccountSetting)_invoke(
			"createAccountSetting",
			new Class<?>[] {long.class}, accountSettingId);
	}

	public void deleteAccountSetting(long accountSettingId)
		throws SystemException, PortalException {

		_invoke(
			"deleteAccountSetting",
			new Class<?>[] {long.class}, accountSettingId);
	}

	public void deleteAccountSetting(AccountSetting accountSetting)
		throws SystemException {

		_invoke(
			"deleteAccountSetting",
			new Class<?>[] {AccountSetting.class}, accountSetting);
	}

	public List<Object> dynamicQuery(DynamicQuery dynamicQuery)
		throws SystemException {

		return (List<Object>)_invoke(
			"dynamicQuery",
			new Class<?>[] {DynamicQuery.class}, dynamicQuery);
	}

	public List<Object> dynamicQuery(DynamicQuery dynamicQuery, int start,
		int end) throws SystemException {

		return (List<Object>)_invoke(
			"dynamicQuery",
			new Class<?>[] {DynamicQuery.class, int.class, int.class},
			dynamicQuery, start, end);
	}

	public AccountSetting getAccountSetting(long accountSettingId)
		throws SystemException, PortalException {

		return (AccountSetting)_invoke(
			"getAccountSetting",
			new Class<?>[] {long.class}, accountSettingId);
	}

	public List<AccountSetting> getAccountSettings(int start, int end)
		throws SystemException {

		return (List<AccountSetting>)_invoke(
			"getAccountSettings",
			new Class<?>[] {int.class, int.class}, start, end);
	}

	public int getAccountSettingsCount() throws SystemException {
		// An empty type array names the no-argument method. The Integer result is unboxed, so a
		// null result would throw a NullPointerException rather than read as zero.
		return (Integer)_invoke(
			"getAccountSettingsCount",
			new Class<?>[] {});
	}

	public AccountSetting updateAccountSetting(AccountSetting accountSetting)
		throws SystemException {

		return (AccountSetting)_invoke(
			"updateAccountSetting",
			new Class<?>[] {AccountSetting.class}, accountSetting);
	}

	public AccountSetting updateAccountSetting(AccountSetting accountSetting,
		boolean merge) throws SystemException {

		return (AccountSetting)_invoke(
			"updateAccountSetting",
			new Class<?>[] {AccountSetting.class, boolean.class},
			accountSetting, merge);
	}

	public AccountSetting addAccountSettings(long companyId,
		long accountEntryId, String type, String mailInHostName,
		int mailInPort, boolean mailInSecure, String mailOutHostName,
		int mailOutPort, boolean mailOutSecure, String defaultFolderPrefix)
		throws SystemException {

		// There are ten types, in argument order: two longs, then type and mailInHostName as
		// Strings, mailInPort as int and mailInSecure as boolean. The same host, port and flag
		// pattern follows for mail out, ending with defaultFolderPrefix. Reordering one entry
		// without its argument names a different or absent method.
		return (AccountSetting)_invoke(
			"addAccountSettings",
			new Class<?>[] {long.class, long.class, String.class, String.class,
			int.class, boolean.class, String.class, int.class, boolean.class,
			String.class}, companyId, accountEntryId, type, mailInHostName,
			mailInPort, mailInSecure, mailOutHostName, mailOutPort,
			mailOutSecure, defaultFolderPrefix);
	}

	public AccountSetting createAccountSettings(long companyId,
		long accountEntryId, String type, String mailInHostName,
		int mailInPort, boolean mailInSecure, String mailOutHostName,
		int mailOutPort, boolean mailOutSecure, String defaultFolderPrefix)
		throws SystemException {

		// The ten types are the same as in addAccountSettings and only the method name differs, so
		// what separates creating from adding is up to the bean.
		return (AccountSetting)_invoke(
			"createAccountSettings",
			new Class<?>[] {long.class, long.class, String.class, String.class,
			int.class, boolean.class, String.class, int.class, boolean.class,
			String.class}, companyId, accountEntryId, type, mailInHostName,
			mailInPort, mailInSecure, mailOutHostName, mailOutPort,
			mailOutSecure, defaultFolderPrefix);
	}

	/**
	 * The parameter is an account entry id, not an account setting id. Its type array is identical
	 * to that of deleteAccountSetting(long), so only the method name keeps the two apart.
	 */
	public void deleteAEAccountSetting(long accountEntryId)
		throws PortalException, SystemException {

		_invoke(
			"deleteAEAccountSetting",
			new Class<?>[] {long.class}, accountEntryId);
	}

	public AccountSetting getAEAccountSetting(long accountEntryId)
		throws PortalException, SystemException {

		return (AccountSetting)_invoke(
			"getAEAccountSetting",
			new Class<?>[] {long.class}, accountEntryId);
	}

	public AccountSetting updateAccountSettings(long accountSettingId,
		String mailInHostName, int mailInPort, boolean mailInSecure,
		String mailOutHostName, int mailOutPort, boolean mailOutSecure,
		String defaultFolderPrefix) throws PortalException, SystemException {

		// The first long is the account setting id. Company and account entry ids are not sent,
		// only the mail host, port, security and folder prefix values.
		return (AccountSetting)_invoke(
			"updateAccountSettings",
			new Class<?>[] {long.class, String.class, int.class, boolean.class,
			String.class, int.class, boolean.class, String.class},
			accountSettingId, mailInHostName, mailInPort, mailInSecure,
			mailOutHostName, mailOutPort, mailOutSecure, defaultFolderPrefix);
	}

	/**
	 * Every method uses this path. It returns the proxy's raw Object and leaves the cast to the
	 * calling method.
	 */
	private Object _invoke(
		String methodName, Class<?>[] parameterTypes, Object... arguments) {

		try {
			return _classLoaderProxy.invoke(
				methodName, parameterTypes, arguments);
		}
		catch (Throwable t) {
			// translateThrowable throws the throwable unchanged and never returns. The throw
			// keyword is there so the compiler accepts that _invoke cannot end without a value.
			throw ClpSerializer.translateThrowable(t);
		}
	}

	/**
	 * Assigned once in the constructor and used by every call on this instance.
	 */
	private ClassLoaderProxy _classLoaderProxy;

}

/*
 * Gives callers outside the mail portlet an AccountEntryLocalService. Each method sends its method
 * name, its declared parameter types and the boxed arguments to the ClassLoaderProxy passed to the
 * constructor, then casts the returned Object back to the interface's type. Every method goes
 * through _invoke, and the proxy is the only state, so nothing is cached between calls. Several
 * methods share a name, so the Class array is what tells them apart, and it must list the types in
 * the same order as the arguments that follow it.
 */
package com.liferay.mail.service;

import com.liferay.mail.NoSuchAccountEntryException;
import com.liferay.mail.model.AccountEntry;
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
public class AccountEntryLocalServiceClp implements AccountEntryLocalService {

	/**
	 * The proxy is stored as given and is not checked for null here. A null proxy would raise a
	 * NullPointerException on the first call, and _invoke would pass it on unchanged.
	 */
	public AccountEntryLocalServiceClp(ClassLoaderProxy classLoaderProxy) {
		_classLoaderProxy = classLoaderProxy;
	}

	public AccountEntry addAccountEntry(AccountEntry accountEntry)
		throws SystemException {

		// This method and the nine-argument addAccountEntry below share a name. The one-element
		// array {AccountEntry.class}, against the nine-element one, is what makes the bean run the
		// variant that takes an entity.
		return (AccountEntry)_invoke(
			"addAccountEntry",
			new Class<?>[] {AccountEntry.class}, accountEntry);
	}

	/**
	 * The id is boxed to a Long for the varargs call, while the type array keeps long.class, so
	 * the bean method with a primitive long parameter is the one named.
	 */
	public AccountEntry createAccountEntry(long accountEntryId) {
		return (AccountEntry)_invoke(
			"createAccountEntry",
			new Class<?>[] {long.class}, accountEntryId);
	}

	public void deleteAccountEntry(long accountEntryId)
		throws SystemException, PortalException {

		// Any return value from the bean is dropped, so only a thrown exception tells the caller
		// the delete did not happen.
		_invoke(
			"deleteAccountEntry",
			new Class<?>[] {long.class}, accountEntryId);
	}

	public void deleteAccountEntry(AccountEntry accountEntry)
		throws SystemException {

		_invoke(
			"deleteAccountEntry",
			new Class<?>[] {AccountEntry.class}, accountEntry);
	}

	public List<Object> dynamicQuery(DynamicQuery dynamicQuery)
		throws SystemException {

		return (List<Object>)_invoke(
			"dynamicQuery",
			new Class<?>[] {DynamicQuery.class}, dynamicQuery);
	}

	public List<Object> dynamicQuery(DynamicQuery dynamicQuery, int start,
		int end) throws SystemException {

		// start and end are boxed and passed on unchanged. This class applies no range check, so
		// their meaning and limits are set by the bean.
		return (List<Object>)_invoke(
			"dynamicQuery",
			new Class<?>[] {DynamicQuery.class, int.class, int.class},
			dynamicQuery, start, end);
	}

	public AccountEntry getAccountEntry(long accountEntryId)
		throws SystemException, PortalException {

		return (AccountEntry)_invoke(
			"getAccountEntry",
			new Class<?>[] {long.class}, accountEntryId);
	}

	public List<AccountEntry> getAccountEntries(int start, int end)
		throws SystemException {

		// The cast checks only that the result is a List, which is why the class suppresses
		// unchecked warnings. The element types are not checked here, so a wrong element type
		// would fail later, where an entry is read.
		return (List<AccountEntry>)_invoke(
			"getAccountEntries",
			new Class<?>[] {int.class, int.class}, start, end);
	}

	public int getAccountEntriesCount() throws SystemException {
		// The empty type array names the no-argument method. The Integer result is unboxed on
		// return, so a null result would throw a NullPointerException here rather than give zero.
		return (Integer)_invoke("getAccountEntriesCount", new Class<?>[] {});
	}

	public AccountEntry updateAccountEntry(AccountEntry accountEntry)
		throws SystemException {

		return (AccountEntry)_invoke(
			"updateAccountEntry",
			new Class<?>[] {AccountEntry.class}, accountEntry);
	}

	public AccountEntry updateAccountEntry(AccountEntry accountEntry,
		boolean merge) throws SystemException {

		// The boolean merge makes the two-element type array select the second of three
		// updateAccountEntry methods. The other two take a single AccountEntry, or an id plus
		// seven fields.
		return (AccountEntry)_invoke(
			"updateAccountEntry",
			new Class<?>[] {AccountEntry.class, boolean.class}, accountEntry,
			merge);
	}

	public AccountEntry addAccountEntry(long userId, String type,
		String messageAddress, String username, String password,
		boolean passwordSaved, String senderName, String signature,
		boolean useSignature) throws PortalException, SystemException {

		// The nine types must stay in step with the nine arguments. For example, passwordSaved is
		// sixth and matches boolean.class in sixth place, while password is fifth and matches
		// String.class; swapping either would name a different or missing method.
		return (AccountEntry)_invoke(
			"addAccountEntry",
			new Class<?>[] {long.class, String.class, String.class,
			String.class, String.class, boolean.class, String.class,
			String.class, boolean.class}, userId, type, messageAddress,
			username, password, passwordSaved, senderName, signature,
			useSignature);
	}

	public AccountEntry createAccountEntry(long userId, String type,
		String messageAddress, String username, String password,
		boolean passwordSaved, String senderName, String signature,
		boolean useSignature) throws PortalException, SystemException {

		return (AccountEntry)_invoke(
			"createAccountEntry",
			new Class<?>[] {long.class, String.class, String.class,
			String.class, String.class, boolean.class, String.class,
			String.class, boolean.class}, userId, type, messageAddress,
			username, password, passwordSaved, senderName, signature,
			useSignature);
	}

	public AccountEntry createMockAccountEntry(long userId, String type,
		String messageAddress, String username, String password,
		String senderName, String signature, boolean useSignature)
		throws PortalException, SystemException {

		// Unlike createAccountEntry above, this method takes no passwordSaved. Its type array
		// therefore has eight entries, and the only boolean.class is the last one, for
		// useSignature.
		return (AccountEntry)_invoke(
			"createMockAccountEntry",
			new Class<?>[] {long.class, String.class, String.class,
			String.class, String.class, String.class, String.class,
			boolean.class}, userId, type, messageAddress, username, password,
			senderName, signature, useSignature);
	}

	public List<AccountEntry> getCompanyAccountEntries(long companyId)
		throws SystemException {

		return (List<AccountEntry>)_invoke(
			"getCompanyAccountEntries",
			new Class<?>[] {long.class}, companyId);
	}

	public AccountEntry getCompanyAccountEntry(long companyId, String type,
		String messageAddress)
		throws NoSuchAccountEntryException, SystemException {

		// The bean's throwable passes through _invoke unchanged, so a NoSuchAccountEntryException
		// reaches the caller with its own type and is not wrapped.
		return (AccountEntry)_invoke(
			"getCompanyAccountEntry",
			new Class<?>[] {long.class, String.class, String.class}, companyId,
			type, messageAddress);
	}

	public List<AccountEntry> getUserAccountEntries(long userId)
		throws SystemException {

		return (List<AccountEntry>)_invoke(
			"getUserAccountEntries",
			new Class<?>[] {long.class}, userId);
	}

	public List<AccountEntry> getUserAccountEntries(long userId, String type)
		throws SystemException {

		return (List<AccountEntry>)_invoke(
			"getUserAccountEntries",
			new Class<?>[] {long.class, String.class}, userId, type);
	}

	public List<AccountEntry> getUserAccountEntries(long userId, String type,
		boolean initialized) throws SystemException {

		return (List<AccountEntry>)_invoke(
			"getUserAccountEntries",
			new Class<?>[] {long.class, String.class, boolean.class}, userId,
			type, initialized);
	}

	public AccountEntry getUserAccountEntry(long userId, String type,
		String messageAddress)
		throws NoSuchAccountEntryException, SystemException {

		return (AccountEntry)_invoke(
			"getUserAccountEntry",
			new Class<?>[] {long.class, String.class, String.class}, userId,
			type, messageAddress);
	}

	public AccountEntry updateAccountEntry(long accountEntryId,
		String messageAddress, String username, String password,
		boolean passwordSaved, String senderName, String signature,
		boolean useSignature) throws PortalException, SystemException {

		// This overload keys the update by accountEntryId instead of taking an entity. Its eight
		// types begin with long.class, which is how it differs from the two forms that take an
		// entity.
		return (AccountEntry)_invoke(
			"updateAccountEntry",
			new Class<?>[] {long.class, String.class, String.class,
			String.class, boolean.class, String.class, String.class,
			boolean.class}, accountEntryId, messageAddress, username, password,
			passwordSaved, senderName, signature, useSignature);
	}

	/**
	 * Every method uses this one path. It forwards the name, types and arguments to the proxy and
	 * returns the raw result, leaving the cast to the calling method.
	 */
	private Object _invoke(
		String methodName, Class<?>[] parameterTypes, Object... arguments) {

		try {
			return _classLoaderProxy.invoke(
				methodName, parameterTypes, arguments);
		}
		catch (Throwable t) {
			// translateThrowable throws the caught throwable itself and never returns, so this
			// throw never actually runs. It is there so the compiler accepts that _invoke cannot
			// end without returning a value.
			throw ClpSerializer.translateThrowable(t);
		}
	}

	/**
	 * Assigned once in the constructor and never reassigned; every call on this instance uses it.
	 */
	private ClassLoaderProxy _classLoaderProxy;

}

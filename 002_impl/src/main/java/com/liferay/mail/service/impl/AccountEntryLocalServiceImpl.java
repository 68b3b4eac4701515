/*
 * Creates, reads, updates and deletes mail account entries through a persistence object bound to
 * AccountEntryImpl. New entries get their id from the portal counter and their company from the
 * owning user. Passwords are encrypted with the company key before they are stored. Lookups by
 * company, user, type, address or initialized flag are built as DynamicQuery filters. The
 * single-entry lookups throw NoSuchAccountEntryException when nothing matches.
 */
package com.liferay.mail.service.impl;

import com.liferay.counter.service.CounterLocalServiceUtil;
import com.liferay.mail.NoSuchAccountEntryException;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.model.impl.AccountEntryImpl;
import com.liferay.mail.service.AccountEntryLocalService;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.model.User;
import com.liferay.portal.service.CompanyLocalServiceUtil;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.liferay.portal.service.persistence.BasePersistence;
import com.liferay.util.Encryptor;
import com.liferay.util.EncryptorException;

import java.util.List;

/**
 * Account entries keep their password encrypted with the company's key.
 */
public class AccountEntryLocalServiceImpl implements AccountEntryLocalService {

	/**
	 * Adding and updating both go through persistence.update. The entry passed in is stored as is,
	 * so its password must already be encrypted.
	 */
	public AccountEntry addAccountEntry(AccountEntry accountEntry)
		throws SystemException {

		return accountEntryPersistence.update(accountEntry);
	}

	/**
	 * Builds the entry with createAccountEntry, then stores it, so the password is encrypted and
	 * the id is assigned before saving.
	 */
	public AccountEntry addAccountEntry(
			long userId, String type, String messageAddress, String username,
			String password, boolean passwordSaved, String senderName,
			String signature, boolean useSignature)
		throws PortalException, SystemException {

		return addAccountEntry(
			createAccountEntry(
				userId, type, messageAddress, username, password,
				passwordSaved, senderName, signature, useSignature));
	}

	/**
	 * Only sets the id. The entry is not stored until it is added or updated.
	 */
	public AccountEntry createAccountEntry(long accountEntryId) {
		AccountEntry accountEntry = new AccountEntryImpl();

		accountEntry.setAccountEntryId(accountEntryId);

		return accountEntry;
	}

	public AccountEntry createAccountEntry(
			long userId, String type, String messageAddress, String username,
			String password, boolean passwordSaved, String senderName,
			String signature, boolean useSignature)
		throws PortalException, SystemException {

		// The user is looked up first because both the company id and the encryption key come from
		// the user's company.
		User user = UserLocalServiceUtil.getUser(userId);

		// Each call draws a new id from the counter, even if the entry is never stored.
		AccountEntry accountEntry = createAccountEntry(
			CounterLocalServiceUtil.increment());

		accountEntry.setCompanyId(user.getCompanyId());
		accountEntry.setUserId(userId);
		accountEntry.setType(type);
		accountEntry.setMessageAddress(messageAddress);
		accountEntry.setUsername(username);
		// Only the encrypted form is kept. It can be read back through getPasswordDecrypted.
		accountEntry.setPassword(encrypt(user.getCompanyId(), password));
		accountEntry.setPasswordSaved(passwordSaved);
		accountEntry.setSenderName(senderName);
		accountEntry.setSignature(signature);
		accountEntry.setUseSignature(useSignature);

		return accountEntry;
	}

	/**
	 * Same as createAccountEntry with passwordSaved forced to false. The entry is built, and its
	 * id drawn from the counter, but it is never stored.
	 */
	public AccountEntry createMockAccountEntry(
			long userId, String type, String messageAddress, String username,
			String password, String senderName, String signature,
			boolean useSignature)
		throws PortalException, SystemException {

		return createAccountEntry(
			userId, type, messageAddress, username, password, false,
			senderName, signature, useSignature);
	}

	public void deleteAccountEntry(AccountEntry accountEntry)
		throws SystemException {

		// Removes by id taken from the entry, so only the id needs to be right.
		accountEntryPersistence.remove(accountEntry.getAccountEntryId());
	}

	public void deleteAccountEntry(long accountEntryId)
		throws PortalException, SystemException {

		// The entry is loaded first, so an unknown id raises NoSuchAccountEntryException instead
		// of being ignored.
		deleteAccountEntry(getAccountEntry(accountEntryId));
	}

	public List<Object> dynamicQuery(DynamicQuery dynamicQuery)
		throws SystemException {

		return accountEntryPersistence.findWithDynamicQuery(dynamicQuery);
	}

	public List<Object> dynamicQuery(
			DynamicQuery dynamicQuery, int start, int end)
		throws SystemException {

		return accountEntryPersistence.findWithDynamicQuery(
			dynamicQuery, start, end);
	}

	public List<AccountEntry> getAccountEntries(int start, int end)
		throws SystemException {

		return accountEntryPersistence.findWithDynamicQuery(null, start, end);
	}

	public int getAccountEntriesCount() throws SystemException {
		return accountEntryPersistence.countWithDynamicQuery(null);
	}

	public AccountEntry getAccountEntry(long accountEntryId)
		throws PortalException, SystemException {

		AccountEntry accountEntry = accountEntryPersistence.fetchByPrimaryKey(
			accountEntryId);

		// fetchByPrimaryKey returns null for an unknown id, and that null is turned into the
		// exception here.
		if (accountEntry == null) {
			throw new NoSuchAccountEntryException(
				"No account entry with the id " + accountEntryId);
		}

		return accountEntry;
	}

	public List<AccountEntry> getCompanyAccountEntries(long companyId)
		throws SystemException {

		return accountEntryPersistence.findWithDynamicQuery(
			new DynamicQuery(AccountEntry.class).add("companyId", companyId));
	}

	public AccountEntry getCompanyAccountEntry(
			long companyId, String type, String messageAddress)
		throws NoSuchAccountEntryException, SystemException {

		// All three filters must match. If several entries match, getFirst returns the first one
		// in the order the query gives.
		return getFirst(
			new DynamicQuery(AccountEntry.class).add(
				"companyId", companyId).add("type", type).add(
					"messageAddress", messageAddress));
	}

	public List<AccountEntry> getUserAccountEntries(long userId)
		throws SystemException {

		return accountEntryPersistence.findWithDynamicQuery(
			new DynamicQuery(AccountEntry.class).add("userId", userId));
	}

	public List<AccountEntry> getUserAccountEntries(long userId, String type)
		throws SystemException {

		return accountEntryPersistence.findWithDynamicQuery(
			new DynamicQuery(AccountEntry.class).add("userId", userId).add(
				"type", type));
	}

	public List<AccountEntry> getUserAccountEntries(
			long userId, String type, boolean initialized)
		throws SystemException {

		// Narrows the type filter further to entries whose initialized flag equals the argument.
		return accountEntryPersistence.findWithDynamicQuery(
			new DynamicQuery(AccountEntry.class).add("userId", userId).add(
				"type", type).add("initialized", initialized));
	}

	public AccountEntry getUserAccountEntry(
			long userId, String type, String messageAddress)
		throws NoSuchAccountEntryException, SystemException {

		return getFirst(
			new DynamicQuery(AccountEntry.class).add("userId", userId).add(
				"type", type).add("messageAddress", messageAddress));
	}

	public AccountEntry updateAccountEntry(AccountEntry accountEntry)
		throws SystemException {

		return accountEntryPersistence.update(accountEntry);
	}

	/**
	 * The merge flag is ignored, and the call behaves exactly like the one-argument update.
	 */
	public AccountEntry updateAccountEntry(
			AccountEntry accountEntry, boolean merge)
		throws SystemException {

		return updateAccountEntry(accountEntry);
	}

	/**
	 * A password equal to the stored one is taken as the stored, encrypted password and kept.
	 */
	public AccountEntry updateAccountEntry(
			long accountEntryId, String messageAddress, String username,
			String password, boolean passwordSaved, String senderName,
			String signature, boolean useSignature)
		throws PortalException, SystemException {

		// Loading first means an unknown id throws before any field is changed.
		AccountEntry accountEntry = getAccountEntry(accountEntryId);

		accountEntry.setMessageAddress(messageAddress);
		accountEntry.setUsername(username);

		// The password argument must not be null, because equals is called on it. If a caller
		// passes back the stored ciphertext unchanged, it is kept. Any other value is treated as a
		// new plain password and encrypted.
		if (!password.equals(accountEntry.getPassword())) {
			accountEntry.setPassword(
				encrypt(accountEntry.getCompanyId(), password));
		}

		accountEntry.setPasswordSaved(passwordSaved);
		accountEntry.setSenderName(senderName);
		accountEntry.setSignature(signature);
		accountEntry.setUseSignature(useSignature);

		// The company, user and type are left as they were. Only the fields set above change.
		return updateAccountEntry(accountEntry);
	}

	protected String encrypt(long companyId, String password)
		throws SystemException {

		try {
			// The key is looked up for each call. A failure from the encryptor surfaces as a
			// SystemException, and nothing is stored.
			return Encryptor.encrypt(
				CompanyLocalServiceUtil.getCompanyKey(companyId), password);
		}
		catch (EncryptorException ee) {
			throw new SystemException(ee);
		}
	}

	protected AccountEntry getFirst(DynamicQuery dynamicQuery)
		throws NoSuchAccountEntryException {

		List<AccountEntry> accountEntries =
			accountEntryPersistence.findWithDynamicQuery(dynamicQuery);

		if (accountEntries.isEmpty()) {
			// The exception carries no message, unlike the one thrown by getAccountEntry.
			throw new NoSuchAccountEntryException();
		}

		return accountEntries.get(0);
	}

	/**
	 * One persistence object per service instance, typed to AccountEntryImpl, so the objects it
	 * returns are AccountEntryImpl instances.
	 */
	protected BasePersistence<AccountEntry> accountEntryPersistence =
		new BasePersistence<AccountEntry>(AccountEntryImpl.class);

}

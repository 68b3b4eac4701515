package com.liferay.mail.service;

import com.liferay.mail.NoSuchAccountEntryException;
import com.liferay.mail.model.AccountEntry;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.annotation.Isolation;
import com.liferay.portal.kernel.annotation.Propagation;
import com.liferay.portal.kernel.annotation.Transactional;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;

import java.util.List;

/**
 * The interface for the account entry local service.
 *
 * @see com.liferay.mail.service.AccountEntryLocalServiceUtil
 */
@Transactional(isolation = Isolation.PORTAL, rollbackFor =  {
	PortalException.class, SystemException.class})
public interface AccountEntryLocalService {
	/**
	* Adds the account entry to the database.
	*
	* @param accountEntry the account entry
	* @return the account entry that was added
	* @throws SystemException if a system exception occurred
	*/
	public AccountEntry addAccountEntry(AccountEntry accountEntry)
		throws SystemException;

	/**
	* Creates a new account entry with the primary key. Does not add the account entry to the database.
	*
	* @param accountEntryId the primary key for the new account entry
	* @return the new account entry
	*/
	public AccountEntry createAccountEntry(long accountEntryId);

	/**
	* Deletes the account entry with the primary key from the database.
	*
	* @param accountEntryId the primary key of the account entry
	* @throws PortalException if a account entry with the primary key could not be found
	* @throws SystemException if a system exception occurred
	*/
	public void deleteAccountEntry(long accountEntryId)
		throws SystemException, PortalException;

	/**
	* Deletes the account entry from the database.
	*
	* @param accountEntry the account entry
	* @throws SystemException if a system exception occurred
	*/
	public void deleteAccountEntry(AccountEntry accountEntry)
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

	// Overrides the interface default for reads: runs read-only and joins a caller's transaction
	// if one exists, without starting its own. Methods without this annotation use the interface
	// default, where a thrown PortalException or SystemException rolls the transaction back.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public AccountEntry getAccountEntry(long accountEntryId)
		throws SystemException, PortalException;

	/**
	* Returns a range of all the account entries.
	*
	* @param start the lower bound of the range of account entries
	* @param end the upper bound of the range of account entries (not inclusive)
	* @return the range of account entries
	* @throws SystemException if a system exception occurred
	*/
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<AccountEntry> getAccountEntries(int start, int end)
		throws SystemException;

	/**
	* Returns the number of account entries.
	*
	* @return the number of account entries
	* @throws SystemException if a system exception occurred
	*/
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public int getAccountEntriesCount() throws SystemException;

	/**
	* Updates the account entry in the database or adds it if it does not yet exist.
	*
	* @param accountEntry the account entry
	* @return the account entry that was updated
	* @throws SystemException if a system exception occurred
	*/
	public AccountEntry updateAccountEntry(AccountEntry accountEntry)
		throws SystemException;

	/**
	* Updates the account entry in the database or adds it if it does not yet exist.
	*
	* @param accountEntry the account entry
	* @param merge whether to merge the account entry with the current session
	* @return the account entry that was updated
	* @throws SystemException if a system exception occurred
	*/
	public AccountEntry updateAccountEntry(AccountEntry accountEntry,
		boolean merge) throws SystemException;

	// Runs under the interface default write transaction, so a PortalException or SystemException
	// raised while adding rolls the whole add back.
	public AccountEntry addAccountEntry(long userId, String type,
		String messageAddress, String username, String password,
		boolean passwordSaved, String senderName, String signature,
		boolean useSignature) throws PortalException, SystemException;

	// Same argument list as addAccountEntry. Unlike createAccountEntry(long), it declares
	// PortalException and SystemException and runs under the default write transaction.
	public AccountEntry createAccountEntry(long userId, String type,
		String messageAddress, String username, String password,
		boolean passwordSaved, String senderName, String signature,
		boolean useSignature) throws PortalException, SystemException;

	// Unlike addAccountEntry and createAccountEntry, it takes no passwordSaved flag.
	public AccountEntry createMockAccountEntry(long userId, String type,
		String messageAddress, String username, String password,
		String senderName, String signature, boolean useSignature)
		throws PortalException, SystemException;

	// Scoped by company rather than by user; read-only like the other lookups.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<AccountEntry> getCompanyAccountEntries(long companyId)
		throws SystemException;

	// Single-entry lookup that needs company, type and messageAddress together. It declares
	// NoSuchAccountEntryException, so callers must handle the case where no entry matches.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public AccountEntry getCompanyAccountEntry(long companyId, String type,
		String messageAddress)
		throws NoSuchAccountEntryException, SystemException;

	// The three getUserAccountEntries overloads narrow step by step: by user, then also by type,
	// then also by the initialized flag.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<AccountEntry> getUserAccountEntries(long userId)
		throws SystemException;

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<AccountEntry> getUserAccountEntries(long userId, String type)
		throws SystemException;

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<AccountEntry> getUserAccountEntries(long userId, String type,
		boolean initialized) throws SystemException;

	// Same contract as getCompanyAccountEntry, but keyed by user instead of company.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public AccountEntry getUserAccountEntry(long userId, String type,
		String messageAddress)
		throws NoSuchAccountEntryException, SystemException;

	// The entry is addressed by accountEntryId. userId and type are not parameters, so this method
	// cannot change an entry's owner or type.
	public AccountEntry updateAccountEntry(long accountEntryId,
		String messageAddress, String username, String password,
		boolean passwordSaved, String senderName, String signature,
		boolean useSignature) throws PortalException, SystemException;
}

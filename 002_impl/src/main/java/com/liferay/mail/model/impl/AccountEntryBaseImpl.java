package com.liferay.mail.model.impl;

import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.service.AccountEntryLocalServiceUtil;
import com.liferay.portal.kernel.exception.SystemException;

/**
 * The extended model base implementation for the AccountEntry service.
 *
 * <p>
 * Never modify or reference this class directly. All methods that expect an account entry model instance should use the {@link AccountEntry} interface instead.
 * </p>
 *
 * @see AccountEntryImpl
 * @see com.liferay.mail.model.AccountEntry
 * @generated
 */
public abstract class AccountEntryBaseImpl extends AccountEntryModelImpl
	implements AccountEntry {
	/*
	 * NOTE FOR DEVELOPERS:
	 *
	 * Never modify or reference this class directly. Add custom code to {@link AccountEntryImpl}.
	 */
	public AccountEntryBaseImpl() {
	}

	/**
	 * Persists or merges this object with the database.
	 *
	 * @throws SystemException if a system exception occurred
	 */
	@Override
	public void persist() throws SystemException {
		AccountEntryLocalServiceUtil.updateAccountEntry(this);
	}
}

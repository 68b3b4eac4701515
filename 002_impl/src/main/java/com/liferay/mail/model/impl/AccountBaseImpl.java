package com.liferay.mail.model.impl;

import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.service.AccountEntryLocalServiceUtil;
import com.liferay.portal.kernel.exception.SystemException;

/**
 * The extended model base implementation for the Account service.
 *
 * <p>
 * Never modify or reference this class directly. All methods that expect a account model instance should use the {@link Account} interface instead.
 * </p>
 *
 * @see AccountImpl
 * @see com.liferay.mail.model.Account
 * @generated
 */
public abstract class AccountBaseImpl extends AccountEntryModelImpl
	implements AccountEntry {
	/*
	 * NOTE FOR DEVELOPERS:
	 *
	 * Never modify or reference this class directly. Add custom code to {@link AccountImpl}.
	 */
	public AccountBaseImpl() {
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

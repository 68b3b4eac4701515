/*
 * Turns the stored password of an account entry back into plain text by decrypting it with the key
 * of the entry's company. Any EncryptorException is rethrown as a SystemException.
 */
package com.liferay.mail.model.impl;

import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.service.CompanyLocalServiceUtil;
import com.liferay.util.Encryptor;
import com.liferay.util.EncryptorException;

/**
 * The password is kept encrypted with the company's key.
 */
public class AccountEntryImpl extends AccountEntryBaseImpl {

	public String getPasswordDecrypted()
		throws PortalException, SystemException {

		try {
			return Encryptor.decrypt(
				CompanyLocalServiceUtil.getCompanyKey(getCompanyId()),
				getPassword());
		}
		catch (EncryptorException ee) {
			throw new SystemException(ee);
		}
	}

}

/*
 * Resolves an account entry's password for one request. A saved password comes from the external
 * vault when MessageManager stores passwords remotely, otherwise from the account entry's
 * decrypted field. An unsaved password comes from the HTTP session. The public no-argument
 * constructor gives an unbound prototype, so callers use clone to get an instance bound to a
 * request and a vault.
 */
package com.liferay.mail.mailbox;

import com.liferay.mail.MessageManager;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.service.AccountEntryLocalServiceUtil;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.util.Validator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class DefaultPasswordRetriever implements PasswordRetriever {

	public DefaultPasswordRetriever() {
	}

	public PasswordRetriever clone(HttpServletRequest request,
		ExternalPasswordVault passwordVault) {

		return new DefaultPasswordRetriever(request, passwordVault);
	}

	public String getPassword(long accountEntryId)
		throws PortalException, SystemException {

		if (Validator.isNull(_request) || Validator.isNull(_externalPasswordVault)) {

			// This is thrown for the prototype from the no-argument constructor, whose fields stay
			// null.
			throw new IllegalStateException("Uninitialized retriever");
		}

		MessageManager messageManager = MessageManager.getInstance(_request);

		if (Validator.isNotNull(messageManager) &&
			messageManager.isPasswordSaved(accountEntryId)) {

			// If passwords are stored remotely, use the remote password
			// locker.
			if (MessageManager.STORE_PASSWORDS_REMOTELY) {

				return _externalPasswordVault.getRemotePassword(_request, accountEntryId);

			} else {

				// Otherwise use the locally stored password.
				AccountEntry accountEntry = AccountEntryLocalServiceUtil.getAccountEntry(
					accountEntryId);

				return accountEntry.getPasswordDecrypted();

			}
		}
		else {
			HttpSession session = _request.getSession();

			// Returns null when the session holds no such attribute. getSession creates a session
			// if none exists.
			return (String)session.getAttribute(getPasswordKey(accountEntryId));
		}
	}

	public String getPasswordKey(long accountEntryId) {
		// For example, account entry 42 gives the key "mail_p_key_42".
		return "mail_p_key_".concat(String.valueOf(accountEntryId));
	}

	private DefaultPasswordRetriever(HttpServletRequest request,
		ExternalPasswordVault passwordVault) {

		_request = request;
		_externalPasswordVault = passwordVault;
	}

	public ExternalPasswordVault getExternalPasswordVault() {
		return _externalPasswordVault;
	}

	private ExternalPasswordVault _externalPasswordVault;

	private HttpServletRequest _request;
}

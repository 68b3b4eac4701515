/*
 * A password source that clone binds to a request and a vault, and that then gives an account's
 * password by id.
 */
package com.liferay.mail.mailbox;

import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;

import javax.servlet.http.HttpServletRequest;

public interface PasswordRetriever {

	public PasswordRetriever clone(
		HttpServletRequest request, ExternalPasswordVault passwordVault);

	public String getPassword(long accountEntryId)
		throws PortalException, SystemException;

}

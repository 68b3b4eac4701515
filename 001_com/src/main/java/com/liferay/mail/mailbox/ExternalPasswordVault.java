/*
 * Operations a pluggable password store offers for mail accounts. Each gets the current request,
 * and all but the last also get an account entry id. DefaultPasswordRetriever reads from it when
 * passwords are stored remotely.
 */
package com.liferay.mail.mailbox;

import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;

import javax.servlet.http.HttpServletRequest;

public interface ExternalPasswordVault {

	public String getRemotePassword(HttpServletRequest request, long accountEntryId)
		throws PortalException, SystemException;

	public void storePassword(HttpServletRequest request, long accountEntryId,
		String password)
		throws PortalException, SystemException;

	public void deletePassword(HttpServletRequest request, long accountEntryId)
		throws PortalException, SystemException;

	public boolean testRemotePasswordLocker(HttpServletRequest request)
		throws PortalException, SystemException;

}

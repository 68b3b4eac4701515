/*
 * A vault that stores nothing. Every lookup returns a blank password, storing and deleting do
 * nothing, and the remote locker test always reports false.
 */
package com.liferay.mail.mailbox;

import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.util.StringPool;

import javax.servlet.http.HttpServletRequest;

public class DefaultExternalPasswordVault implements ExternalPasswordVault {

	public String getRemotePassword(HttpServletRequest request, long accountEntryId)
		throws PortalException, SystemException {
		// This returns blank rather than null, so callers get an empty password for any account
		// entry.
		return StringPool.BLANK;
	}

	public void storePassword(HttpServletRequest request, long accountEntryId,
		String password)
		throws PortalException, SystemException {
	}

	public void deletePassword(HttpServletRequest request, long accountEntryId)
		throws PortalException, SystemException {
	}

	public boolean testRemotePasswordLocker(HttpServletRequest request)
		throws PortalException, SystemException {
		return false;
	}
}

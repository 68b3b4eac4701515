/*
 * Signals a missing account setting; the test expects it before any settings exist for an entry.
 */
package com.liferay.mail;

import com.liferay.portal.PortalException;

public class NoSuchAccountSettingException extends PortalException {

	public NoSuchAccountSettingException() {
	}

	public NoSuchAccountSettingException(String msg) {
		super(msg);
	}

	public NoSuchAccountSettingException(Throwable cause) {
		super(cause);
	}

}

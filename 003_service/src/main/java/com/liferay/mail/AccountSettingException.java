/*
 * A PortalException with no state of its own; it can be raised bare, with a message, or wrapping a
 * cause.
 */
package com.liferay.mail;

import com.liferay.portal.PortalException;

public class AccountSettingException extends PortalException {

	public AccountSettingException() {
	}

	public AccountSettingException(String msg) {
		super(msg);
	}

	public AccountSettingException(Throwable cause) {
		super(cause);
	}

}

/*
 * A PortalException holding nothing but an optional message or cause.
 */
package com.liferay.mail;

import com.liferay.portal.PortalException;

public class MailException extends PortalException {

	public MailException() {
	}

	public MailException(String msg) {
		super(msg);
	}

	public MailException(Throwable cause) {
		super(cause);
	}

}

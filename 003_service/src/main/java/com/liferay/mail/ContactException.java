/*
 * A PortalException with no extra fields; it is created bare, with a message, or around a cause.
 */
package com.liferay.mail;

import com.liferay.portal.PortalException;

public class ContactException extends PortalException {

	public ContactException() {
	}

	public ContactException(String msg) {
		super(msg);
	}

	public ContactException(Throwable cause) {
		super(cause);
	}

}

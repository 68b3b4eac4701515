/*
 * Raised by ContactLocalServiceImpl when an id lookup or a user-and-address query finds no
 * contact.
 */
package com.liferay.mail;

import com.liferay.portal.PortalException;

public class NoSuchContactException extends PortalException {

	public NoSuchContactException() {
	}

	public NoSuchContactException(String msg) {
		super(msg);
	}

	public NoSuchContactException(Throwable cause) {
		super(cause);
	}

}

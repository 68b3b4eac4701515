/*
 * Raised by MessageLocalServiceImpl when no message matches an id, or a folder and remote id.
 */
package com.liferay.mail;

import com.liferay.portal.PortalException;

public class NoSuchMessageException extends PortalException {

	public NoSuchMessageException() {
	}

	public NoSuchMessageException(String msg) {
		super(msg);
	}

	public NoSuchMessageException(Throwable cause) {
		super(cause);
	}

}

/*
 * Thrown when an account entry lookup finds nothing; the test expects it for an address the user
 * lacks.
 */
package com.liferay.mail;

import com.liferay.portal.PortalException;

public class NoSuchAccountEntryException extends PortalException {

	public NoSuchAccountEntryException() {
	}

	public NoSuchAccountEntryException(String msg) {
		super(msg);
	}

	public NoSuchAccountEntryException(Throwable cause) {
		super(cause);
	}

}

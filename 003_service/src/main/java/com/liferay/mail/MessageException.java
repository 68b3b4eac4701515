/*
 * A PortalException with no fields of its own; it carries only an optional message or cause.
 */
package com.liferay.mail;

import com.liferay.portal.PortalException;

public class MessageException extends PortalException {

	public MessageException() {
	}

	public MessageException(String msg) {
		super(msg);
	}

	public MessageException(Throwable cause) {
		super(cause);
	}

}

package com.liferay.mail;

import com.liferay.portal.PortalException;

/**
 * Carries the address that could not be used.
 */
public class AddressException extends PortalException {

	public AddressException(Throwable cause, String value) {
		// The address also serves as the exception message.
		super(value, cause);

		_value = value;
	}

	public String getValue() {
		return _value;
	}

	private String _value;

}

package com.liferay.mail.util;

import com.liferay.mail.AddressException;
import com.liferay.mail.Recipient;

/**
 * Turns one comma separated field into recipients that share a single type.
 */
public interface MessageAddressConverter {

	/**
	 * Converts comma separated addresses. With validate, each must be an internet address.
	 */
	public Recipient[] convertToRecipients(
			String addresses, Recipient.RecipientType type, boolean validate)
		throws AddressException;

}

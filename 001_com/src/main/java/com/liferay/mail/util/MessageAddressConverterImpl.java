/*
 * Splits a comma separated string into recipients of one type, trimming each piece, skipping empty
 * ones and, when validation is on, stopping at the first piece that fails strict internet address
 * parsing.
 */
package com.liferay.mail.util;

import com.liferay.mail.AddressException;
import com.liferay.mail.Recipient;

import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.InternetAddress;

public class MessageAddressConverterImpl implements MessageAddressConverter {

	public Recipient[] convertToRecipients(
			String addresses, Recipient.RecipientType type, boolean validate)
		throws AddressException {

		List<Recipient> recipients = new ArrayList<Recipient>();

		for (String address : addresses.split(",")) {
			address = address.trim();

			// Empty input and doubled or trailing commas give empty pieces, so "" yields an empty
			// array and "a,,b," yields two recipients.
			if (address.length() == 0) {
				continue;
			}

			if (validate) {
				try {
					new InternetAddress(address, true);
				}
				catch (javax.mail.internet.AddressException ae) {
					throw new AddressException(ae, address);
				}
			}

			recipients.add(new Recipient(type, address, address));
		}

		return recipients.toArray(new Recipient[recipients.size()]);
	}

}

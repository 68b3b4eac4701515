package com.liferay.mail.model.impl;

import java.util.Arrays;

/**
 * The flags are kept as a comma separated list of flag numbers.
 */
public class MessageImpl extends MessageBaseImpl {

	/**
	 * Matches whole tokens only: flags "1,12" hold 12 but not 2.
	 */
	public boolean hasFlag(int flag) {
		String flags = getFlags();

		return (flags != null) &&
			Arrays.asList(flags.split(",")).contains(String.valueOf(flag));
	}

}

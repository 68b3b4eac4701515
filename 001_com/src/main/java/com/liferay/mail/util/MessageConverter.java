package com.liferay.mail.util;

import com.liferay.mail.model.Message;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;

/**
 * Calling this again for the same folder and UID returns the stored message and adds nothing new.
 */
public interface MessageConverter {

	/**
	 * Stores a message of the mail server in the local folder of the same full name, once.
	 */
	public Message convertJavaxMessage(
			long userId, long accountEntryId, javax.mail.Message message)
		throws PortalException, SystemException;

}

/*
 * Thrown by AttachmentLocalServiceImpl when the primary-key fetch for an attachment returns null.
 */
package com.liferay.mail;

import com.liferay.portal.PortalException;

public class NoSuchAttachmentException extends PortalException {

	public NoSuchAttachmentException() {
	}

	public NoSuchAttachmentException(String msg) {
		super(msg);
	}

	public NoSuchAttachmentException(Throwable cause) {
		super(cause);
	}

}

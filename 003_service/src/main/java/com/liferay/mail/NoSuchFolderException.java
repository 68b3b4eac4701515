/*
 * Raised by FolderLocalServiceImpl when no folder matches an id, or an account entry and full
 * name.
 */
package com.liferay.mail;

import com.liferay.portal.PortalException;

public class NoSuchFolderException extends PortalException {

	public NoSuchFolderException() {
	}

	public NoSuchFolderException(String msg) {
		super(msg);
	}

	public NoSuchFolderException(Throwable cause) {
		super(cause);
	}

}

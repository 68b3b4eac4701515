package com.liferay.mail;

import com.liferay.portal.PortalException;

/**
 * The type tells what is wrong with the folder: 2 for a blank name, 3 for a required folder.
 */
public class FolderException extends PortalException {

	public FolderException(int type) {
		// The message only carries the number, so callers must read getType to tell the cases
		// apart.
		super("Folder exception type " + type);

		_type = type;
	}

	public int getType() {
		return _type;
	}

	private int _type;

}

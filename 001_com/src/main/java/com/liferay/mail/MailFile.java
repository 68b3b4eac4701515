package com.liferay.mail;

import java.io.File;

/**
 * A file attached to a message. The file is null for an attachment that stays on the mail server.
 */
public class MailFile {

	/**
	 * Name and size are kept even when the file is null, and addAttachments records both either
	 * way.
	 */
	public MailFile(File file, String fileName, long size) {
		_file = file;
		_fileName = fileName;
		_size = size;
	}

	public File getFile() {
		return _file;
	}

	public String getFileName() {
		return _fileName;
	}

	public long getSize() {
		return _size;
	}

	private File _file;
	private String _fileName;
	private long _size;

}

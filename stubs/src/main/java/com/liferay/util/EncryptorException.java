// Stand-in for the portal: thrown when a string can't be encrypted or decrypted.
package com.liferay.util;

public class EncryptorException extends Exception {

	public EncryptorException(Throwable cause) {
		super(cause);
	}

}

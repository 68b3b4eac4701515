// Stand-in for the portal: a checked exception of the portal's API.
package com.liferay.portal.kernel.exception;

public class SystemException extends Exception {

	public SystemException() {
	}

	public SystemException(String msg) {
		super(msg);
	}

	public SystemException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public SystemException(Throwable cause) {
		super(cause);
	}

}

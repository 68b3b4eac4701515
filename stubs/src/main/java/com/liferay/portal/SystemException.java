// Stand-in for the portal: a checked exception of the portal's API.
package com.liferay.portal;

public class SystemException extends com.liferay.portal.kernel.exception.SystemException {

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

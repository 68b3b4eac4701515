// Stand-in for the portal: a checked exception of the portal's API.
package com.liferay.portal;

public class PortalException extends com.liferay.portal.kernel.exception.PortalException {

	public PortalException() {
	}

	public PortalException(String msg) {
		super(msg);
	}

	public PortalException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public PortalException(Throwable cause) {
		super(cause);
	}

}

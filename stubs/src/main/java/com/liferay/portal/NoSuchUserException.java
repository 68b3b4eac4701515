// Stand-in for the portal: thrown when no user matches a lookup.
package com.liferay.portal;

public class NoSuchUserException extends PortalException {

	public NoSuchUserException(String msg) {
		super(msg);
	}

}

// Stand-in for the portal: thrown when a portal event action fails.
package com.liferay.portal.kernel.events;

public class ActionException extends Exception {

	public ActionException(Throwable cause) {
		super(cause);
	}

}

// Stand-in for the portal: thrown when a string is not valid JSON.
package com.liferay.portal.kernel.json;

public class JSONException extends Exception {

	public JSONException(Throwable cause) {
		super(cause);
	}

}

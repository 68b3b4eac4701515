// Stand-in for the portal: null checks, where a blank string counts as null.
package com.liferay.portal.kernel.util;

public class Validator {

	public static boolean isNotNull(Object obj) {
		return !isNull(obj);
	}

	/**
	 * This stub treats the string "null" as not null, unlike the portal.
	 */
	public static boolean isNull(Object obj) {
		return (obj == null) ||
			((obj instanceof String) && (((String)obj).trim().length() == 0));
	}

}

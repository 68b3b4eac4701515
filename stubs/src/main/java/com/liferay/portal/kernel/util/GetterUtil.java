// Stand-in for the portal: reads values from strings, with a default for a missing or bad value.
package com.liferay.portal.kernel.util;

public class GetterUtil {

	public static boolean getBoolean(String value) {
		value = getString(value).trim().toLowerCase();

		// Unlike the portal, which also reads "t" and "y" as true, this stub reads them as false.
		return value.equals("true") || value.equals("on") ||
			value.equals("yes") || value.equals("1");
	}

	public static int getInteger(String value) {
		return (int)getLong(value);
	}

	public static long getLong(String value) {
		try {
			return Long.parseLong(getString(value).trim());
		}
		catch (NumberFormatException nfe) {
			return 0;
		}
	}

	public static String getString(String value) {
		return (value == null) ? StringPool.BLANK : value;
	}

}

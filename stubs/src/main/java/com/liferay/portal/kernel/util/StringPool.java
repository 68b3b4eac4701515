// Stand-in for the portal: common strings.
package com.liferay.portal.kernel.util;

public class StringPool {

	public static final String BLANK = "";

}

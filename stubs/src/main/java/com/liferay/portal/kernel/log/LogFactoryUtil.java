// Stand-in for the portal: gives the log of a class.
package com.liferay.portal.kernel.log;

public class LogFactoryUtil {

	public static Log getLog(Class<?> c) {
		return new Log(c.getName());
	}

}

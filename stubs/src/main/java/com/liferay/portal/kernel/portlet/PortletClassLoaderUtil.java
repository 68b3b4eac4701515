// Stand-in for the portal: the class loader of the plugin being deployed, for its Spring context.
package com.liferay.portal.kernel.portlet;

public class PortletClassLoaderUtil {

	public static ClassLoader getClassLoader() {
		return _classLoader;
	}

	public static void setClassLoader(ClassLoader classLoader) {
		_classLoader = classLoader;
	}

	private static ClassLoader _classLoader;

}

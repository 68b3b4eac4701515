// Stand-in for the portal: the plugin's settings, read from portlet.properties on the classpath.
package com.liferay.util.portlet;

import java.io.IOException;
import java.io.InputStream;

import java.util.Properties;

public class PortletProps {

	public static String get(String key) {
		return _getProperties().getProperty(key);
	}

	public static void set(String key, String value) {
		_getProperties().setProperty(key, value);
	}

	private static Properties _getProperties() {
		if (_properties == null) {
			Properties properties = new Properties();

			try (InputStream inputStream =
					PortletProps.class.getClassLoader().getResourceAsStream(
						"portlet.properties")) {

				if (inputStream != null) {
					properties.load(inputStream);
				}
			}
			catch (IOException ioe) {
				throw new IllegalStateException(ioe);
			}

			_properties = properties;
		}

		return _properties;
	}

	private static volatile Properties _properties;

}

// Stand-in for the portal: portlet preferences kept per portlet, so that a later read sees what
// store() saved.
package com.liferay.portlet;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.ReadOnlyException;

import org.springframework.mock.web.portlet.MockPortletPreferences;

public class PortletPreferencesFactoryUtil {

	public static PortletPreferences getPortletSetup(
			PortletRequest request, final String portletId)
		throws ReadOnlyException {

		MockPortletPreferences preferences = new MockPortletPreferences() {

			@Override
			public void store() {
				// Kept by portlet id alone, in memory; the portal stores setup per page in its
				// database.
				_preferences.put(
					portletId, new HashMap<String, String[]>(getMap()));
			}

		};

		Map<String, String[]> values = _preferences.get(portletId);

		if (values != null) {
			for (Map.Entry<String, String[]> entry : values.entrySet()) {
				preferences.setValues(entry.getKey(), entry.getValue());
			}
		}

		return preferences;
	}

	private static Map<String, Map<String, String[]>> _preferences =
		new ConcurrentHashMap<String, Map<String, String[]>>();

}

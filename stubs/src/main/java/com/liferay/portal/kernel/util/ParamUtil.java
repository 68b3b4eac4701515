// Stand-in for the portal: reads request parameters, with a default for a missing one.
package com.liferay.portal.kernel.util;

import javax.portlet.PortletRequest;

public class ParamUtil {

	public static boolean getBoolean(PortletRequest request, String param) {
		return GetterUtil.getBoolean(request.getParameter(param));
	}

	public static int getInteger(PortletRequest request, String param) {
		return GetterUtil.getInteger(request.getParameter(param));
	}

	public static String getString(PortletRequest request, String param) {
		return GetterUtil.getString(request.getParameter(param));
	}

}

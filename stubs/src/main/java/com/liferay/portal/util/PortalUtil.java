// Stand-in for the portal: reads what the portal put on a request.
package com.liferay.portal.util;

import javax.servlet.http.HttpServletRequest;

public class PortalUtil {

	public static long getUserId(HttpServletRequest request) {
		Long userId = (Long)request.getAttribute("USER_ID");

		return (userId == null) ? 0 : userId;
	}

}

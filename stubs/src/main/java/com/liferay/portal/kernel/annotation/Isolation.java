// Stand-in for the portal: transaction isolation levels of the portal's transaction annotation.
package com.liferay.portal.kernel.annotation;

public enum Isolation {

	DEFAULT, PORTAL

}

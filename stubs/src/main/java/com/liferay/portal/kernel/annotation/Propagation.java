// Stand-in for the portal: transaction propagation of the portal's transaction annotation.
package com.liferay.portal.kernel.annotation;

public enum Propagation {

	REQUIRED, SUPPORTS

}

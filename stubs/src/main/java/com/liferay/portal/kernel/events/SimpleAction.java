// Stand-in for the portal: an action the portal runs on startup, given the company ids.
package com.liferay.portal.kernel.events;

public abstract class SimpleAction {

	public abstract void run(String[] ids) throws ActionException;

}

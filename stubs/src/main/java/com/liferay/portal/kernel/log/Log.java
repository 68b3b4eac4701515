// Stand-in for the portal: a log, handing on to java.util.logging.
package com.liferay.portal.kernel.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A class over java.util.logging in this stub; the portal's Log is an interface.
 */
public class Log {

	public Log(String name) {
		_logger = Logger.getLogger(name);
	}

	public void debug(Object msg) {
		_logger.fine(String.valueOf(msg));
	}

	public void error(Object msg) {
		_logger.severe(String.valueOf(msg));
	}

	public void error(Object msg, Throwable t) {
		_logger.log(Level.SEVERE, String.valueOf(msg), t);
	}

	public boolean isDebugEnabled() {
		return _logger.isLoggable(Level.FINE);
	}

	private Logger _logger;

}

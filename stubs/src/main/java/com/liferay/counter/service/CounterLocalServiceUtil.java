// Stand-in for the portal: the counter that gives new primary keys.
package com.liferay.counter.service;

import java.util.concurrent.atomic.AtomicLong;

public class CounterLocalServiceUtil {

	/**
	 * Keys restart at 1 each run; the portal's counter persists.
	 */
	public static long increment() {
		return _counter.incrementAndGet();
	}

	private static AtomicLong _counter = new AtomicLong();

}

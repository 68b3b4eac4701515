package com.liferay.mail.service;

/**
 * Holds the class loader of the located services, and rethrows what a service throws as it is.
 */
public class ClpSerializer {

	public static void setClassLoader(ClassLoader classLoader) {
		_classLoader = classLoader;
	}

	/**
	 * Throws the given throwable unchanged, checked or not. The Clp methods declare what their
	 * interface declares, and the bean behind them throws nothing else.
	 */
	public static RuntimeException translateThrowable(Throwable throwable) {
		return ClpSerializer.<RuntimeException>_throw(throwable);
	}

	/**
	 * T is inferred as RuntimeException at the call, so nothing needs declaring. The erased cast
	 * lets the original throwable through unchanged, and the return is never reached.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException _throw(
			Throwable throwable)
		throws T {

		throw (T)throwable;
	}

	private static ClassLoader _classLoader;

}

// Stand-in for the portal: calls a plugin's bean with the plugin's class loader as the thread's
// context class loader.
package com.liferay.portal.kernel.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ClassLoaderProxy {

	public ClassLoaderProxy(Object obj, ClassLoader classLoader) {
		_obj = obj;
		_classLoader = classLoader;
	}

	public Object invoke(
			String methodName, Class<?>[] parameterTypes, Object[] arguments)
		throws Throwable {

		Thread currentThread = Thread.currentThread();

		ClassLoader contextClassLoader = currentThread.getContextClassLoader();

		try {
			currentThread.setContextClassLoader(_classLoader);

			Method method = _obj.getClass().getMethod(
				methodName, parameterTypes);

			return method.invoke(_obj, arguments);
		}
		catch (InvocationTargetException ite) {
			throw ite.getCause();
		}
		finally {
			currentThread.setContextClassLoader(contextClassLoader);
		}
	}

	private ClassLoader _classLoader;
	private Object _obj;

}

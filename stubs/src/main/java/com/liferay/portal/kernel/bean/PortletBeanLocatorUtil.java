// Stand-in for the portal: finds a bean in the Spring context of a deployed plugin.
package com.liferay.portal.kernel.bean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.BeanFactory;

public class PortletBeanLocatorUtil {

	public static Object locate(String servletContextName, String name) {
		BeanFactory beanFactory = _beanFactories.get(servletContextName);

		if (beanFactory == null) {
			throw new IllegalStateException(
				"Plugin " + servletContextName + " is not deployed");
		}

		return beanFactory.getBean(name);
	}

	/**
	 * This stub takes a Spring BeanFactory directly, where the portal registers a BeanLocator for
	 * the servlet context.
	 */
	public static void setBeanFactory(
		String servletContextName, BeanFactory beanFactory) {

		_beanFactories.put(servletContextName, beanFactory);
	}

	private static Map<String, BeanFactory> _beanFactories =
		new ConcurrentHashMap<String, BeanFactory>();

}

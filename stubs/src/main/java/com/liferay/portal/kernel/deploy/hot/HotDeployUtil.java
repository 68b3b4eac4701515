// Stand-in for the portal: deploys a plugin and runs the portal's events. The plugin's Spring XML
// files (META-INF/*-spring.xml) are loaded into a context that the bean locator answers for under
// the plugin's name; its hook portal.properties registers startup events, login events and user
// listeners.
package com.liferay.portal.kernel.deploy.hot;

import com.liferay.portal.kernel.bean.PortletBeanLocatorUtil;
import com.liferay.portal.kernel.events.Action;
import com.liferay.portal.kernel.events.SimpleAction;
import com.liferay.portal.kernel.portlet.PortletClassLoaderUtil;
import com.liferay.portal.model.BaseModelListener;
import com.liferay.portal.service.UserLocalServiceUtil;

import java.io.InputStream;

import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.support.GenericXmlApplicationContext;

public class HotDeployUtil {

	/**
	 * In the portal, hot deploy goes through fireDeployEvent with a HotDeployEvent, and listeners
	 * such as the hook listener do this work.
	 */
	public static void deploy(
			String servletContextName, ClassLoader classLoader)
		throws Exception {

		PortletClassLoaderUtil.setClassLoader(classLoader);

		GenericXmlApplicationContext applicationContext =
			new GenericXmlApplicationContext();

		applicationContext.setClassLoader(classLoader);
		applicationContext.load("classpath*:META-INF/*-spring.xml");
		applicationContext.refresh();

		PortletBeanLocatorUtil.setBeanFactory(
			servletContextName, applicationContext);

		Properties properties = new Properties();

		InputStream inputStream = classLoader.getResourceAsStream(
			"portal.properties");

		if (inputStream != null) {
			properties.load(inputStream);

			inputStream.close();
		}

		for (Object listener : _newInstances(
				classLoader, properties,
				"value.object.listener.com.liferay.portal.model.User")) {

			UserLocalServiceUtil.registerModelListener(
				(BaseModelListener)listener);
		}

		// The events are only stored here and run when runStartupEvents or runLoginEvents is
		// called; the portal's hook deployment runs startup events for its companies while
		// deploying.
		_startupEvents.addAll(
			_newInstances(
				classLoader, properties, "application.startup.events"));
		_loginEvents.addAll(
			_newInstances(classLoader, properties, "login.events.post"));
	}

	public static void runLoginEvents(
			HttpServletRequest request, HttpServletResponse response)
		throws Exception {

		for (Object action : _loginEvents) {
			((Action)action).run(request, response);
		}
	}

	/**
	 * Passes only the one given company id, where the portal passes the ids of all its companies.
	 */
	public static void runStartupEvents(long companyId) throws Exception {
		for (Object action : _startupEvents) {
			((SimpleAction)action).run(
				new String[] {String.valueOf(companyId)});
		}
	}

	private static List<Object> _newInstances(
			ClassLoader classLoader, Properties properties, String key)
		throws Exception {

		List<Object> instances = new CopyOnWriteArrayList<Object>();

		for (String className :
				properties.getProperty(key, "").split(",")) {

			if (className.trim().length() > 0) {
				instances.add(
					classLoader.loadClass(className.trim()).newInstance());
			}
		}

		return instances;
	}

	private static List<Object> _loginEvents =
		new CopyOnWriteArrayList<Object>();
	private static List<Object> _startupEvents =
		new CopyOnWriteArrayList<Object>();

}

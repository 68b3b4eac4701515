// Stand-in for the portal: deploys a plugin. Its Spring XML files (META-INF/*-spring.xml) are
// loaded into a context that the bean locator answers for under the plugin's name.
package com.liferay.portal.kernel.deploy.hot;

import com.liferay.portal.kernel.bean.PortletBeanLocatorUtil;
import com.liferay.portal.kernel.portlet.PortletClassLoaderUtil;

import org.springframework.context.support.GenericXmlApplicationContext;

public class HotDeployUtil {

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
	}

}

// Stand-in for the portal: a query on one model's table, as equality restrictions on its
// properties.
package com.liferay.portal.kernel.dao.orm;

import java.lang.reflect.Method;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * In the portal, DynamicQuery is an interface restricted through Criterion objects; this stub is a
 * class that matches rows in memory by property equality only.
 */
public class DynamicQuery {

	public DynamicQuery(Class<?> modelClass) {
		_modelClass = modelClass;
	}

	public DynamicQuery add(String property, Object value) {
		_restrictions.put(property, value);

		return this;
	}

	public boolean matches(Object row) {
		if (!_modelClass.isInstance(row)) {
			return false;
		}

		for (Map.Entry<String, Object> entry : _restrictions.entrySet()) {
			Object value = getProperty(row, entry.getKey());

			if ((value == null) ? (entry.getValue() != null) :
					!value.equals(entry.getValue())) {

				return false;
			}
		}

		return true;
	}

	protected Object getProperty(Object row, String property) {
		String name =
			Character.toUpperCase(property.charAt(0)) + property.substring(1);

		try {
			Method method = null;

			try {
				method = row.getClass().getMethod("get" + name);
			}
			catch (NoSuchMethodException nsme) {
				method = row.getClass().getMethod("is" + name);
			}

			return method.invoke(row);
		}
		catch (Exception e) {
			throw new IllegalArgumentException(property, e);
		}
	}

	private Class<?> _modelClass;
	private Map<String, Object> _restrictions =
		new LinkedHashMap<String, Object>();

}

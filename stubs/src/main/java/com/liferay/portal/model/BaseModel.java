// Stand-in for the portal: the base of every service model, stored by the portal's persistence.
package com.liferay.portal.model;

import com.liferay.portal.kernel.exception.SystemException;

public interface BaseModel<T> extends Cloneable {

	public Object clone();

	public long getPrimaryKey();

	public void persist() throws SystemException;

}

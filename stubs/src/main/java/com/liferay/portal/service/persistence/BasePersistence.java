// Stand-in for the portal: the portal's database, as one in-memory table per model keyed by
// primary key. Rows are kept and handed out as copies, so a change reaches the table only
// through update.
package com.liferay.portal.service.persistence;

import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.model.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class BasePersistence<T extends BaseModel<T>> {

	public BasePersistence(Class<? extends T> modelClass) {
		Map<Long, T> table = new TreeMap<Long, T>();

		_tables.putIfAbsent(modelClass.getName(), table);

		_table = (Map<Long, T>)_tables.get(modelClass.getName());
	}

	public int countWithDynamicQuery(DynamicQuery dynamicQuery) {
		return findWithDynamicQuery(dynamicQuery).size();
	}

	public T fetchByPrimaryKey(long primaryKey) {
		synchronized (_table) {
			T model = _table.get(primaryKey);

			return (model == null) ? null : (T)model.clone();
		}
	}

	public <E> List<E> findWithDynamicQuery(DynamicQuery dynamicQuery) {
		return findWithDynamicQuery(dynamicQuery, -1, -1);
	}

	/**
	 * Rows in primary key order from start up to end (not inclusive); -1 for both gives all rows.
	 */
	public <E> List<E> findWithDynamicQuery(
		DynamicQuery dynamicQuery, int start, int end) {

		List<E> models = new ArrayList<E>();

		synchronized (_table) {
			for (T model : _table.values()) {
				if ((dynamicQuery == null) || dynamicQuery.matches(model)) {
					models.add((E)model.clone());
				}
			}
		}

		if ((start < 0) || (end < 0)) {
			return models;
		}

		return new ArrayList<E>(
			models.subList(
				Math.min(start, models.size()), Math.min(end, models.size())));
	}

	public T remove(long primaryKey) {
		synchronized (_table) {
			// A key that is not stored gives null here, where the portal throws
			// NoSuchModelException.
			return _table.remove(primaryKey);
		}
	}

	public T update(T model) {
		synchronized (_table) {
			_table.put(model.getPrimaryKey(), (T)model.clone());
		}

		return model;
	}

	private static ConcurrentHashMap<String, Map<Long, ?>> _tables =
		new ConcurrentHashMap<String, Map<Long, ?>>();

	private Map<Long, T> _table;

}

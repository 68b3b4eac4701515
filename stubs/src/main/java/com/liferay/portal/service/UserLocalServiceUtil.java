// Stand-in for the portal: the portal's users and their social relations, in memory. The model
// listeners registered here are called after a user is added, updated or deleted.
package com.liferay.portal.service;

import com.liferay.counter.service.CounterLocalServiceUtil;
import com.liferay.portal.NoSuchUserException;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.model.BaseModelListener;
import com.liferay.portal.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class UserLocalServiceUtil {

	public static void addSocialRelation(long userId1, long userId2, int type) {
		// Both directions are stored for every type, unlike the portal, which adds the reverse
		// relation only for bidirectional types.
		_relations.add(userId1 + "_" + userId2 + "_" + type);
		_relations.add(userId2 + "_" + userId1 + "_" + type);
	}

	public static User addUser(
		long companyId, boolean defaultUser, String screenName,
		String emailAddress, String fullName) {

		// Screen names go unchecked, so a duplicate is stored, unlike the portal, which rejects a
		// screen name already in use.
		User user = new User(
			CounterLocalServiceUtil.increment(), companyId, defaultUser,
			screenName, emailAddress, fullName);

		_users.put(user.getUserId(), user);

		for (BaseModelListener listener : _listeners) {
			listener.onAfterCreate(user);
		}

		return user;
	}

	public static void deleteUser(long userId) throws PortalException {
		User user = getUser(userId);

		_users.remove(userId);

		for (BaseModelListener listener : _listeners) {
			listener.onAfterRemove(user);
		}
	}

	public static List<User> getSocialUsers(
		long userId, int type, int start, int end, Comparator<User> obc) {

		List<User> users = new ArrayList<User>();

		for (User user : _users.values()) {
			if (_relations.contains(userId + "_" + user.getUserId() + "_" + type)) {
				users.add(user);
			}
		}

		Collections.sort(users, obc);

		return _range(users, start, end);
	}

	public static User getUser(long userId) throws PortalException {
		User user = _users.get(userId);

		if (user == null) {
			throw new NoSuchUserException("No user with the id " + userId);
		}

		return user;
	}

	public static User getUserByScreenName(long companyId, String screenName)
		throws PortalException, SystemException {

		for (User user : _users.values()) {
			if ((user.getCompanyId() == companyId) &&
				user.getScreenName().equalsIgnoreCase(screenName)) {

				return user;
			}
		}

		throw new NoSuchUserException("No user with the screen name " + screenName);
	}

	public static List<User> getUsers(int start, int end) {
		return _range(new ArrayList<User>(_users.values()), start, end);
	}

	public static void registerModelListener(BaseModelListener listener) {
		_listeners.add(listener);
	}

	public static User updateUser(User user) {
		_users.put(user.getUserId(), user);

		for (BaseModelListener listener : _listeners) {
			listener.onAfterUpdate(user);
		}

		return user;
	}

	private static List<User> _range(List<User> users, int start, int end) {
		if ((start < 0) || (end < 0)) {
			return users;
		}

		return users.subList(
			Math.min(start, users.size()), Math.min(end, users.size()));
	}

	private static List<BaseModelListener> _listeners =
		new CopyOnWriteArrayList<BaseModelListener>();
	private static Set<String> _relations = new CopyOnWriteArraySet<String>();
	private static Map<Long, User> _users =
		new ConcurrentSkipListMap<Long, User>();

}

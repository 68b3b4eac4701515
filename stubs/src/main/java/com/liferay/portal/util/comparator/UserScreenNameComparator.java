// Stand-in for the portal: orders users by screen name.
package com.liferay.portal.util.comparator;

import com.liferay.portal.model.User;

import java.util.Comparator;

public class UserScreenNameComparator implements Comparator<User> {

	public UserScreenNameComparator(boolean ascending) {
		_ascending = ascending;
	}

	public int compare(User user1, User user2) {
		int value = user1.getScreenName().compareTo(user2.getScreenName());

		return _ascending ? value : -value;
	}

	private boolean _ascending;

}

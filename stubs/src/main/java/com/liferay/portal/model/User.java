// Stand-in for the portal: a portal user.
package com.liferay.portal.model;

/**
 * A plain class here; in the portal User is an interface.
 */
public class User {

	public User(
		long userId, long companyId, boolean defaultUser, String screenName,
		String emailAddress, String fullName) {

		_userId = userId;
		_companyId = companyId;
		_defaultUser = defaultUser;
		_screenName = screenName;
		_emailAddress = emailAddress;
		_fullName = fullName;
	}

	public long getCompanyId() {
		return _companyId;
	}

	public String getEmailAddress() {
		return _emailAddress;
	}

	public String getFullName() {
		return _fullName;
	}

	public String getScreenName() {
		return _screenName;
	}

	public long getUserId() {
		return _userId;
	}

	public boolean isDefaultUser() {
		return _defaultUser;
	}

	public void setScreenName(String screenName) {
		_screenName = screenName;
	}

	private long _companyId;
	private boolean _defaultUser;
	private String _emailAddress;
	private String _fullName;
	private String _screenName;
	private long _userId;

}

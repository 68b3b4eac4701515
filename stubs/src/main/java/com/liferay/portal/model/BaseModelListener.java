// Stand-in for the portal: a listener that the portal calls after a user is created, removed or
// updated.
package com.liferay.portal.model;

public abstract class BaseModelListener {

	public void onAfterCreate(User user) {
	}

	public void onAfterRemove(User user) {
	}

	public void onAfterUpdate(User user) {
	}

}

package com.liferay.mail.util;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lets one holder at a time work on an account.
 */
public class AccountLock {

	/**
	 * Returns false when the key is already held; only a true result means the caller holds the
	 * lock.
	 */
	public static boolean acquireLock(String key) {
		return _keys.add(key);
	}

	public static String getKey(long userId, long accountEntryId) {
		return userId + "_" + accountEntryId;
	}

	/**
	 * Must be called once the work ends, or the account stays locked for everyone.
	 */
	public static void releaseLock(String key) {
		_keys.remove(key);
	}

	private static Set<String> _keys = ConcurrentHashMap.newKeySet();

}

// Stand-in for the portal: the companies' keys, made on first use.
package com.liferay.portal.service;

import java.security.Key;
import java.security.NoSuchAlgorithmException;

import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;

public class CompanyLocalServiceUtil {

	public static Key getCompanyKey(long companyId) {
		Key key = _keys.get(companyId);

		if (key == null) {
			try {
				// Random key per run; the portal keeps each company's key in its database.
				_keys.putIfAbsent(
					companyId, KeyGenerator.getInstance("AES").generateKey());
			}
			catch (NoSuchAlgorithmException nsae) {
				throw new IllegalStateException(nsae);
			}

			key = _keys.get(companyId);
		}

		return key;
	}

	private static ConcurrentHashMap<Long, Key> _keys =
		new ConcurrentHashMap<Long, Key>();

}

/*
 * Static holder for the template retriever and the external vault, filled through instance
 * setters.
 */
package com.liferay.mail.mailbox;

import javax.servlet.http.HttpServletRequest;

/**
 * Binds the template retriever, set from the plugin's Spring XML, to a request.
 */
public class PasswordRetrieverUtil {

	public static PasswordRetriever clone(HttpServletRequest request) {
		// Both static fields must be set before the first call; each call returns a retriever
		// bound to the given request.
		return _passwordRetriever.clone(request, _externalPasswordVault);
	}

	public void setExternalPasswordVault(
		ExternalPasswordVault externalPasswordVault) {

		_externalPasswordVault = externalPasswordVault;
	}

	public void setPasswordRetriever(PasswordRetriever passwordRetriever) {
		_passwordRetriever = passwordRetriever;
	}

	private static ExternalPasswordVault _externalPasswordVault;
	private static PasswordRetriever _passwordRetriever;

}

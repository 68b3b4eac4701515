/*
 * Handles the mail portlet's configuration form. processAction reads the cmd parameter and either
 * updates two boolean settings or adds, replaces or deletes a preconfigured account. Preconfigured
 * accounts are kept as one JSON string in the preference preconfiguredMailAccounts, shaped as an
 * object holding an accountEntries array. When that preference is unset, the portlet property
 * preconfigured.mail.accounts supplies the default. Each account edit reads the whole array,
 * builds a new array and writes it back through savePreconfiguredAccountEntries, which also stores
 * the preferences. render always returns the configuration JSP.
 */
package com.liferay.mail.action;

import com.liferay.portal.kernel.json.JSONArray;
import com.liferay.portal.kernel.json.JSONException;
import com.liferay.portal.kernel.json.JSONFactoryUtil;
import com.liferay.portal.kernel.json.JSONObject;
import com.liferay.portal.kernel.portlet.ConfigurationAction;
import com.liferay.portal.kernel.util.ParamUtil;
import com.liferay.portlet.PortletPreferencesFactoryUtil;
import com.liferay.util.portlet.PortletProps;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletPreferences;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

public class ConfigurationActionImpl implements ConfigurationAction {

	/**
	 * Removes every entry whose titleLanguageKey equals the request's titleLanguageKey, so all
	 * duplicates with that key go together. If nothing matches, the same entries are saved again
	 * unchanged.
	 */
	public void deletePreconfiguredAccount(
			ActionRequest request, PortletPreferences preferences)
		throws Exception {

		String titleLanguageKey = ParamUtil.getString(
			request, "titleLanguageKey");

		JSONArray accountEntries = getPreconfiguredAccountEntries(preferences);

		JSONArray updatedAccountEntries = JSONFactoryUtil.createJSONArray();

		for (int i = 0; i < accountEntries.length(); i++) {
			JSONObject tempAccountEntry = accountEntries.getJSONObject(i);

			if (!tempAccountEntry.getString(
					"titleLanguageKey").equals(titleLanguageKey)) {

				updatedAccountEntries.put(tempAccountEntry);
			}
		}

		savePreconfiguredAccountEntries(
			preferences, updatedAccountEntries);
	}

	public void processAction(
			PortletConfig portletConfig, ActionRequest actionRequest,
			ActionResponse actionResponse)
		throws Exception {

		String cmd = ParamUtil.getString(actionRequest, "cmd");

		String portletResource = ParamUtil.getString(
			actionRequest, "portletResource");

		// These are the preferences of the portlet named by portletResource, which is the portlet
		// being configured, not this configuration page.
		PortletPreferences preferences =
			PortletPreferencesFactoryUtil.getPortletSetup(
				actionRequest, portletResource);

		// A cmd matching none of the three names changes nothing. The branches compare cmd by
		// exact string equality.
		if (cmd.equals("updateSettings")) {
			updateSettings(actionRequest, preferences);
		}
		else if (cmd.equals("updatePreconfiguredAccount")) {
			updatePreconfiguredAccount(actionRequest, preferences);
		}
		else if (cmd.equals("deletePreconfiguredAccount")) {
			deletePreconfiguredAccount(actionRequest, preferences);
		}
	}

	public String render(
		PortletConfig portletConfig, RenderRequest renderRequest,
		RenderResponse renderResponse) {

		return "/configuration.jsp";
	}

	/**
	 * Inserts or updates a preconfigured account keyed by oldTitleLanguageKey. Every entry with
	 * that key is replaced in place by the entry built from the request, so list order is kept. If
	 * no entry matches, the new entry is appended. Example: entries A, B, C with old key B become
	 * A, new, C; an old key matching nothing turns A, B, C into A, B, C, new.
	 */
	public void updatePreconfiguredAccount(
			ActionRequest request, PortletPreferences preferences)
		throws Exception {

		String oldTitleLanguageKey = ParamUtil.getString(
			request, "oldTitleLanguageKey");
		String titleLanguageKey = ParamUtil.getString(request, "titleLanguageKey");
		String descriptionLanguageKey = ParamUtil.getString(
			request, "descriptionLanguageKey");
		String messageAddress = ParamUtil.getString(
			request, "messageAddress");

		boolean useLocalPartOfEmailAddressAsUsername = ParamUtil.getBoolean(
			request, "useLocalPartOfEmailAddressAsUsername");

		boolean hideSettings = ParamUtil.getBoolean(
			request, "hideSettings");

		String mailInHostName = ParamUtil.getString(request, "mailInHostName");
		int mailInPort = ParamUtil.getInteger(request, "mailInPort");
		boolean mailInSecure = ParamUtil.getBoolean(request, "mailInSecure");

		String mailOutHostName = ParamUtil.getString(
			request, "mailOutHostName");
		int mailOutPort = ParamUtil.getInteger(request, "mailOutPort");
		boolean mailOutSecure = ParamUtil.getBoolean(
			request, "mailOutSecure");

		String defaultFolderPrefix = ParamUtil.getString(
			request, "defaultFolderPrefix");

		JSONArray accountEntries = getPreconfiguredAccountEntries(preferences);

		JSONArray updatedAccountEntries = JSONFactoryUtil.createJSONArray();

		// Records whether any entry matched. This chooses between the in-place replacement and the
		// append after the loop.
		boolean accountEntryUpdated = false;

		JSONObject newAccountEntry = JSONFactoryUtil.createJSONObject();

		newAccountEntry.put("titleLanguageKey", titleLanguageKey);
		newAccountEntry.put("descriptionLanguageKey", descriptionLanguageKey);
		newAccountEntry.put("messageAddress", messageAddress);
		newAccountEntry.put(
			"useLocalPartOfEmailAddressAsUsername",
			useLocalPartOfEmailAddressAsUsername);
		newAccountEntry.put("hideSettings", hideSettings);
		newAccountEntry.put("mailInHostName", mailInHostName);
		newAccountEntry.put("mailInPort", mailInPort);
		newAccountEntry.put("mailInSecure", mailInSecure);
		newAccountEntry.put("mailOutHostName", mailOutHostName);
		newAccountEntry.put("mailOutPort", mailOutPort);
		newAccountEntry.put("mailOutSecure", mailOutSecure);
		newAccountEntry.put("defaultFolderPrefix", defaultFolderPrefix);

		for (int i = 0; i < accountEntries.length(); i++) {
			JSONObject tempAccountEntry = accountEntries.getJSONObject(i);

			if (tempAccountEntry.getString("titleLanguageKey").equals(
					oldTitleLanguageKey)) {

				updatedAccountEntries.put(newAccountEntry);

				accountEntryUpdated = true;
			}
			else {
				updatedAccountEntries.put(tempAccountEntry);
			}
		}

		if (!accountEntryUpdated) {
			updatedAccountEntries.put(newAccountEntry);
		}

		savePreconfiguredAccountEntries(
			preferences, updatedAccountEntries);
	}

	/**
	 * Saves the two account-enabling flags. String.valueOf stores each as the text true or false,
	 * and store persists both in one call.
	 */
	public void updateSettings(
			ActionRequest actionRequest, PortletPreferences preferences)
		throws Exception {

		boolean enableMailAccounts =
			ParamUtil.getBoolean(actionRequest, "enableMailAccountEntries");

		boolean enablePrivateAccount =
			ParamUtil.getBoolean(actionRequest, "enablePrivateAccountEntry");

		preferences.setValue(
			"enableMailAccountEntries", String.valueOf(enableMailAccounts));
		preferences.setValue(
			"enablePrivateAccountEntry",
			String.valueOf(enablePrivateAccount));

		preferences.store();
	}

	/**
	 * Parses the stored JSON, or the portlet-property default when the preference is unset, and
	 * returns its accountEntries array. A value that is not valid JSON makes createJSONObject
	 * throw JSONException.
	 */
	protected JSONArray getPreconfiguredAccountEntries(PortletPreferences preferences)
		throws JSONException {

		String preconfiguredAccounts = preferences.getValue(
			"preconfiguredMailAccounts",
			PortletProps.get("preconfigured.mail.accounts"));

		JSONObject jsonObj =
			JSONFactoryUtil.createJSONObject(preconfiguredAccounts);

		return jsonObj.getJSONArray("accountEntries");
	}

	protected void savePreconfiguredAccountEntries(
			PortletPreferences preferences, JSONArray accountEntries)
		throws Exception {

		// Wraps the array in a fresh object so the stored value has the shape
		// getPreconfiguredAccountEntries parses. Any other top-level keys in the old value are not
		// carried over.
		JSONObject jsonObj = JSONFactoryUtil.createJSONObject();

		jsonObj.put("accountEntries", accountEntries);

		preferences.setValue(
			"preconfiguredMailAccounts", jsonObj.toString());

		// Without store, the setValue change would not be persisted.
		preferences.store();
	}

}

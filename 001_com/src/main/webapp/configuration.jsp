<%@ taglib uri="http://java.sun.com/portlet_2_0" prefix="portlet" %>

<%@ page import="com.liferay.portal.kernel.json.JSONArray" %>
<%@ page import="com.liferay.portal.kernel.json.JSONFactoryUtil" %>
<%@ page import="com.liferay.portal.kernel.json.JSONObject" %>
<%@ page import="com.liferay.portal.kernel.util.ParamUtil" %>
<%@ page import="com.liferay.portlet.PortletPreferencesFactoryUtil" %>
<%@ page import="com.liferay.util.portlet.PortletProps" %>
<%@ page import="javax.portlet.PortletPreferences" %>

<portlet:defineObjects />

<portlet:actionURL var="configurationURL" />

<%
String portletResource = ParamUtil.getString(renderRequest, "portletResource");

PortletPreferences preferences = PortletPreferencesFactoryUtil.getPortletSetup(renderRequest, portletResource);

JSONArray accountEntries = JSONFactoryUtil.createJSONObject(preferences.getValue("preconfiguredMailAccounts", PortletProps.get("preconfigured.mail.accounts"))).getJSONArray("accountEntries");

String[] textFields = {"titleLanguageKey", "descriptionLanguageKey", "messageAddress", "mailInHostName", "mailInPort", "mailOutHostName", "mailOutPort", "defaultFolderPrefix"};
String[] flagFields = {"useLocalPartOfEmailAddressAsUsername", "hideSettings", "mailInSecure", "mailOutSecure"};
%>

<form action="<%= configurationURL %>" method="post">
	<input name="cmd" type="hidden" value="updateSettings" />
	<input name="portletResource" type="hidden" value="<%= portletResource %>" />

	<label><input name="enableMailAccountEntries" type="checkbox" value="true" <%= "false".equals(preferences.getValue("enableMailAccountEntries", "true")) ? "" : "checked" %> /> enableMailAccountEntries</label>
	<label><input name="enablePrivateAccountEntry" type="checkbox" value="true" <%= "false".equals(preferences.getValue("enablePrivateAccountEntry", "true")) ? "" : "checked" %> /> enablePrivateAccountEntry</label>

	<input type="submit" value="Save" />
</form>

<%
for (int i = 0; i <= accountEntries.length(); i++) {
	JSONObject accountEntry = (i < accountEntries.length()) ? accountEntries.getJSONObject(i) : JSONFactoryUtil.createJSONObject();
%>

	<form action="<%= configurationURL %>" method="post">
		<input name="cmd" type="hidden" value="updatePreconfiguredAccount" />
		<input name="portletResource" type="hidden" value="<%= portletResource %>" />
		<input name="oldTitleLanguageKey" type="hidden" value="<%= accountEntry.getString("titleLanguageKey") %>" />

		<% for (String field : textFields) { %>
			<label><%= field %> <input name="<%= field %>" type="text" value="<%= accountEntry.getString(field) %>" /></label>
		<% } %>

		<% for (String field : flagFields) { %>
			<label><input name="<%= field %>" type="checkbox" value="true" <%= "true".equals(accountEntry.getString(field)) ? "checked" : "" %> /> <%= field %></label>
		<% } %>

		<input type="submit" value="<%= (i < accountEntries.length()) ? "Edit" : "Add" %>" />
	</form>

	<% if (i < accountEntries.length()) { %>
		<form action="<%= configurationURL %>" method="post">
			<input name="cmd" type="hidden" value="deletePreconfiguredAccount" />
			<input name="portletResource" type="hidden" value="<%= portletResource %>" />
			<input name="titleLanguageKey" type="hidden" value="<%= accountEntry.getString("titleLanguageKey") %>" />

			<input type="submit" value="Delete" />
		</form>
	<% } %>

<%
}
%>

// Stand-in for the portal: a JSON object over org.json. A missing key reads as "" or 0.
package com.liferay.portal.kernel.json;

/**
 * A class in this stub; the portal's JSONObject is an interface.
 */
public class JSONObject {

	public JSONObject(org.json.JSONObject jsonObject) {
		_jsonObject = jsonObject;
	}

	public JSONArray getJSONArray(String key) {
		return new JSONArray(_jsonObject.optJSONArray(key));
	}

	public long getLong(String key) {
		return _jsonObject.optLong(key);
	}

	public String getString(String key) {
		return _jsonObject.optString(key);
	}

	public JSONObject put(String key, Object value) {
		if (value instanceof JSONArray) {
			value = ((JSONArray)value).getJSONArray();
		}

		_jsonObject.put(key, value);

		return this;
	}

	@Override
	public String toString() {
		return _jsonObject.toString();
	}

	protected org.json.JSONObject getJSONObject() {
		return _jsonObject;
	}

	private org.json.JSONObject _jsonObject;

}

// Stand-in for the portal: a JSON array over org.json.
package com.liferay.portal.kernel.json;

/**
 * A class in this stub; the portal's JSONArray is an interface.
 */
public class JSONArray {

	public JSONArray(org.json.JSONArray jsonArray) {
		_jsonArray = jsonArray;
	}

	public JSONObject getJSONObject(int index) {
		return new JSONObject(_jsonArray.getJSONObject(index));
	}

	public int length() {
		return _jsonArray.length();
	}

	public JSONArray put(JSONObject jsonObject) {
		_jsonArray.put(jsonObject.getJSONObject());

		return this;
	}

	protected org.json.JSONArray getJSONArray() {
		return _jsonArray;
	}

	private org.json.JSONArray _jsonArray;

}

// Stand-in for the portal: a document of the portal's search engine, with keyword fields that
// match exactly and text fields that keywords are searched in.
package com.liferay.portal.kernel.search;

import java.util.HashMap;
import java.util.Map;

public class Document {

	public Document(String uid) {
		_uid = uid;
	}

	public void addKeyword(String name, long value) {
		_keywords.put(name, String.valueOf(value));
	}

	public void addText(String name, String value) {
		_texts.put(name, (value == null) ? "" : value);
	}

	public String get(String name) {
		return _keywords.containsKey(name) ? _keywords.get(name) :
			_texts.get(name);
	}

	public String getUID() {
		return _uid;
	}

	/**
	 * True when every given keyword field is equal and every word of the keywords is in one of
	 * the text fields, ignoring case.
	 */
	public boolean matches(Map<String, Long> keywords, String words) {
		for (Map.Entry<String, Long> entry : keywords.entrySet()) {
			if (!String.valueOf(entry.getValue()).equals(
					_keywords.get(entry.getKey()))) {

				return false;
			}
		}

		String text = _texts.values().toString().toLowerCase();

		for (String word : words.toLowerCase().trim().split("\\s+")) {
			if (!text.contains(word)) {
				return false;
			}
		}

		return true;
	}

	private Map<String, String> _keywords = new HashMap<String, String>();
	private Map<String, String> _texts = new HashMap<String, String>();
	private String _uid;

}

// Stand-in for the portal: the portal's search engine, holding documents in memory per company.
package com.liferay.portal.kernel.search;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SearchEngineUtil {

	public static void addDocument(long companyId, Document document) {
		_getDocuments(companyId).put(document.getUID(), document);
	}

	public static void deleteDocument(long companyId, String uid) {
		_getDocuments(companyId).remove(uid);
	}

	/**
	 * Scans every in-memory document of the company, where the portal's search takes a Query and
	 * asks its configured search engine.
	 */
	public static List<Document> search(
		long companyId, Map<String, Long> keywords, String words) {

		List<Document> documents = new ArrayList<Document>();

		for (Document document : _getDocuments(companyId).values()) {
			if (document.matches(keywords, words)) {
				documents.add(document);
			}
		}

		return documents;
	}

	private static Map<String, Document> _getDocuments(long companyId) {
		_documents.putIfAbsent(
			companyId, new ConcurrentHashMap<String, Document>());

		return _documents.get(companyId);
	}

	private static ConcurrentHashMap<Long, Map<String, Document>> _documents =
		new ConcurrentHashMap<Long, Map<String, Document>>();

}

/*
 * Keeps the portal's search engine in step with mail messages, with one document per message under
 * a UID built from the message id. The user, account, folder and message ids are stored as
 * keywords, and the subject, body, sender, to and cc are stored as text. Deleting an account or
 * folder searches for the user's documents carrying that keyword and removes each one it finds.
 * Search returns matching message ids parsed back from the messageId keyword.
 */
package com.liferay.mail.search;

import com.liferay.mail.model.Message;
import com.liferay.portal.kernel.search.Document;
import com.liferay.portal.kernel.search.SearchEngineUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one document a message in the portal's search engine.
 */
public class Indexer {

	public static void deleteAccount(
		long companyId, long userId, long accountEntryId) {

		// The filter always includes userId as well, so only this user's documents for the account
		// are removed.
		deleteDocuments(
			companyId, getKeywords(userId, "accountEntryId", accountEntryId));
	}

	public static void deleteFolder(long companyId, long userId, long folderId) {
		deleteDocuments(companyId, getKeywords(userId, "folderId", folderId));
	}

	/**
	 * Removes a single document by the same UID that updateMessage wrote, with no search needed.
	 */
	public static void deleteMessage(long companyId, long messageId) {
		SearchEngineUtil.deleteDocument(companyId, getUID(messageId));
	}

	/**
	 * Returns the ids of the folder's messages that hold every word of the keywords in their
	 * subject, body or addresses.
	 */
	public static List<Long> search(
		long companyId, long userId, long folderId, String keywords) {

		List<Long> messageIds = new ArrayList<Long>();

		for (Document document : SearchEngineUtil.search(
				companyId, getKeywords(userId, "folderId", folderId),
				keywords)) {

			// Every indexed document carries a messageId keyword. A document without one would
			// fail when its value is parsed as a long.
			messageIds.add(Long.valueOf(document.get("messageId")));
		}

		return messageIds;
	}

	public static void updateMessage(Message message) {
		// Message 42 becomes the UID "mail_message_42", the same UID that deleteMessage targets.
		Document document = new Document(getUID(message.getMessageId()));

		document.addKeyword("userId", message.getUserId());
		document.addKeyword("accountEntryId", message.getAccountEntryId());
		document.addKeyword("folderId", message.getFolderId());
		document.addKeyword("messageId", message.getMessageId());
		document.addText("subject", message.getSubject());
		document.addText("body", message.getBody());
		document.addText("sender", message.getSender());
		document.addText("to", message.getTo());
		document.addText("cc", message.getCc());

		SearchEngineUtil.addDocument(message.getCompanyId(), document);
	}

	protected static void deleteDocuments(
		long companyId, Map<String, Long> keywords) {

		// Searches with empty keywords, so matches depend only on the userId and id filters. Each
		// match is then deleted one by one.
		for (Document document : SearchEngineUtil.search(
				companyId, keywords, "")) {

			SearchEngineUtil.deleteDocument(companyId, document.getUID());
		}
	}

	protected static Map<String, Long> getKeywords(
		long userId, String name, long value) {

		// A new map is built on each call. If the name argument is "userId", its value replaces
		// the user id in the filter.
		Map<String, Long> keywords = new HashMap<String, Long>();

		keywords.put("userId", userId);
		keywords.put(name, value);

		return keywords;
	}

	protected static String getUID(long messageId) {
		return "mail_message_" + messageId;
	}

}

/*
 * Builds each MailStore from two static prototypes: the attachment store is cloned as is and the
 * message store is cloned for the given user, so both setters must run first.
 */
package com.liferay.mail.store;

import com.liferay.portal.model.User;

public class MailStoreFactory {

	public static MailStore createMailStore(User user) {
		MailStore mailStore = new MailStore();
		
		mailStore.setAttachmentStore(_attachmentStore.clone());
		mailStore.setMessageStore(_messageStore.clone(user));

		return mailStore;
	}

	/**
	 * Instance setters that write static fields, so the last value set applies to every later
	 * createMailStore call.
	 */
	public void setAttachmentStore(AttachmentStore store) {
		_attachmentStore = store;
	}

	public void setMessageStore(MessageStore store) {
		_messageStore = store;
	}
	
	private static AttachmentStore _attachmentStore;
	private static MessageStore _messageStore;

}

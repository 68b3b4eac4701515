/*
 * Implements message storage for one user on top of the message, folder and account services.
 * Listing, paging and numbering all start from getMessages, which filters a folder's messages by
 * indexed keywords and sorts them, and positions are counted in that sorted list; the newest and
 * oldest lookups instead sort by remote UID. updateMessageFlag treats a message's flags as a
 * comma-separated list, and recipients are stored as comma-separated addresses.
 */
package com.liferay.mail.store;

import com.liferay.mail.Recipient;
import com.liferay.mail.model.AccountEntry;
import com.liferay.mail.model.Folder;
import com.liferay.mail.model.Message;
import com.liferay.mail.search.Indexer;
import com.liferay.mail.service.AccountEntryLocalServiceUtil;
import com.liferay.mail.service.FolderLocalServiceUtil;
import com.liferay.mail.service.MessageLocalServiceUtil;
import com.liferay.mail.util.MessageAddressConverterImpl;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.util.Validator;
import com.liferay.portal.model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Keeps the messages of one user through the local services. Message numbers count from 1 in
 * the ordered list of a folder, pages too.
 */
public class MessageStoreImpl implements MessageStore {

	/**
	 * Builds the prototype with no user; clone gives the instance actually used, since keyword
	 * search and new drafts read the user.
	 */
	public MessageStoreImpl() {
	}

	public MessageStore clone(User user) {
		return new MessageStoreImpl(user);
	}

	/**
	 * The copy belongs to the owner of the folder. A sent copy is dated now and is new.
	 */
	public Message copyMessage(long messageId, long toFolderId, boolean sent)
		throws PortalException, SystemException {

		Message message = getMessage(messageId);

		// The copy's owner is the destination folder's user, which may differ from the source
		// message's; a sent copy also loses all flags.
		return MessageLocalServiceUtil.addMessage(
			FolderLocalServiceUtil.getFolder(toFolderId).getUserId(),
			toFolderId, message.getSender(), message.getTo(), message.getCc(),
			message.getBcc(), sent ? new Date() : message.getSentDate(),
			message.getSubject(), message.getBody(),
			sent ? "" : message.getFlags(), message.getSize(), 0);
	}

	/**
	 * A message already in the trash is removed.
	 */
	public void deleteMessage(long messageId, boolean useTrashFolder)
		throws PortalException, SystemException {

		Message message = getMessage(messageId);

		long trashFolderId = AccountEntryLocalServiceUtil.getAccountEntry(
			message.getAccountEntryId()).getTrashFolderId();

		// With useTrashFolder false the row is deleted at once; a move to the trash keeps the sent
		// date.
		if (useTrashFolder && (message.getFolderId() != trashFolderId)) {
			moveMessage(new long[] {messageId}, trashFolderId, false);
		}
		else {
			MessageLocalServiceUtil.deleteMessage(messageId);
		}
	}

	public List<Recipient> getAllRecipients(long messageId)
		throws PortalException, SystemException {

		Message message = getMessage(messageId);

		MessageAddressConverterImpl messageAddressConverter =
			new MessageAddressConverterImpl();

		List<Recipient> recipients = new ArrayList<Recipient>();

		// Recipients come back in order: every To, then Cc, then Bcc.
		recipients.addAll(
			Arrays.asList(
				messageAddressConverter.convertToRecipients(
					message.getTo(), Recipient.RecipientType.TO, false)));
		recipients.addAll(
			Arrays.asList(
				messageAddressConverter.convertToRecipients(
					message.getCc(), Recipient.RecipientType.CC, false)));
		recipients.addAll(
			Arrays.asList(
				messageAddressConverter.convertToRecipients(
					message.getBcc(), Recipient.RecipientType.BCC, false)));

		return recipients;
	}

	public Message getMessage(long messageId)
		throws PortalException, SystemException {

		return MessageLocalServiceUtil.getMessage(messageId);
	}

	public Message getMessage(long folderId, long uid)
		throws PortalException, SystemException {

		return MessageLocalServiceUtil.getRemoteMessage(folderId, uid);
	}

	/**
	 * Returns the message that stands offset places after the given number, or null.
	 */
	public Message getMessageNumber(
			long accountEntryId, long folderId, int messageNumber, int offset,
			String orderByField, String orderByType, String keywords)
		throws PortalException, SystemException {

		List<Message> messages = getMessages(
			folderId, orderByField, orderByType, keywords);

		// Message number 3 with offset -1 gives index 1, the second message; stepping before the
		// first or past the last returns null.
		int index = messageNumber + offset - 1;

		if ((index < 0) || (index >= messages.size())) {
			return null;
		}

		return messages.get(index);
	}

	public int getMessages(
			List<Message> messages, long accountEntryId, long folderId,
			int pageNumber, int messagesPerPage, String orderByField,
			String orderByType, String keywords)
		throws PortalException, SystemException {

		List<Message> folderMessages = getMessages(
			folderId, orderByField, orderByType, keywords);

		// With 25 matching messages and 10 per page, page 3 starts at 20 and holds 5; page 4
		// starts at the clamped 25 and adds nothing.
		int start = Math.min(
			(pageNumber - 1) * messagesPerPage, folderMessages.size());

		messages.addAll(
			folderMessages.subList(
				start,
				Math.min(start + messagesPerPage, folderMessages.size())));

		// Returns the total of matching messages, not the size of the page added to the list.
		return folderMessages.size();
	}

	public List<Message> getMessages(long folderId)
		throws PortalException, SystemException {

		return MessageLocalServiceUtil.getFolderMessages(folderId);
	}

	public int getMessagesStoredCount(long accountEntryId, long folderId)
		throws PortalException, SystemException {

		return getMessages(folderId).size();
	}

	public Message getNewestMailMessage(long folderId) throws SystemException {
		List<Message> messages = getMessagesByUid(folderId);

		// The largest remote UID stands last after sorting; an empty folder gives null.
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public Message getOldestMailMessage(long folderId) throws SystemException {
		List<Message> messages = getMessagesByUid(folderId);

		return messages.isEmpty() ? null : messages.get(0);
	}

	public int getPagesStoredCount(
			long accountEntryId, long folderId, int messagesPerPage)
		throws PortalException, SystemException {

		int count = getMessagesStoredCount(accountEntryId, folderId);

		// Rounds up: 25 messages at 10 per page give (25 + 9) / 10 = 3 pages, and 0 messages give
		// 0; messagesPerPage must be above 0.
		return (count + messagesPerPage - 1) / messagesPerPage;
	}

	/**
	 * The share of the folder's messages on the mail server that is stored here.
	 */
	public int getPercentageDownloaded(long folderId)
		throws PortalException, SystemException {

		Folder folder = FolderLocalServiceUtil.getFolder(folderId);

		// A folder with no remote messages counts as complete, which also avoids dividing by zero.
		if (folder.getRemoteMessageCount() == 0) {
			return 100;
		}

		// Integer division truncates: 37 stored of 120 remote gives 3700 / 120 = 30.
		return (getMessages(folderId).size() * 100) /
			folder.getRemoteMessageCount();
	}

	public int getStartingMessageNumber(
			long accountEntryId, long folderId, int pageNumber,
			int messagesPerPage)
		throws PortalException, SystemException {

		// Page 3 at 10 per page starts at message number 21.
		return ((pageNumber - 1) * messagesPerPage) + 1;
	}

	public long getUnreadMessageCount(AccountEntry accountEntry)
		throws PortalException, SystemException {

		return MessageLocalServiceUtil.getAccountEntryNewMessageCount(
			accountEntry.getAccountEntryId());
	}

	public void moveMessage(
			long[] messageIds, long destinationFolderId, boolean updateSentDate)
		throws PortalException, SystemException {

		Folder folder = FolderLocalServiceUtil.getFolder(destinationFolderId);

		for (long messageId : messageIds) {
			Message message = getMessage(messageId);

			message.setFolderId(destinationFolderId);
			// The account follows the destination folder, so a move into another account's folder
			// changes the message's account too.
			message.setAccountEntryId(folder.getAccountEntryId());

			if (updateSentDate) {
				message.setSentDate(new Date());
			}

			MessageLocalServiceUtil.updateMessage(message);
		}
	}

	/**
	 * A new draft goes to the account's draft folder; an old draft is changed in place and keeps
	 * its attachments.
	 */
	public Message saveDraft(
			long accountEntryId, Recipient[] to, Recipient[] cc,
			Recipient[] bcc, String subject, String body, long oldMessageId)
		throws PortalException, SystemException {

		// A new draft has no sent date and no flags, and is stored under the current user.
		if (oldMessageId == 0) {
			AccountEntry accountEntry =
				AccountEntryLocalServiceUtil.getAccountEntry(accountEntryId);

			return MessageLocalServiceUtil.addMessage(
				_user.getUserId(), accountEntry.getDraftFolderId(),
				accountEntry.getMessageAddress(), toString(to), toString(cc),
				toString(bcc), null, subject, body, "", 0, 0);
		}

		// Sender, sent date and flags stay as they were; only recipients, subject and body change.
		Message message = getMessage(oldMessageId);

		message.setTo(toString(to));
		message.setCc(toString(cc));
		message.setBcc(toString(bcc));
		message.setSubject(subject);
		message.setBody(body);

		return MessageLocalServiceUtil.updateMessage(message);
	}

	public void updateMessageFlag(
			long messageId, int messageFlag, boolean store)
		throws PortalException, SystemException {

		Message message = getMessage(messageId);

		// An empty flag string splits into one empty entry, removed below. Flags "1,5" with flag 5
		// and store false give "1"; with flag 3 and store true they give "1,5,3".
		List<String> flags = new ArrayList<String>(
			Arrays.asList(message.getFlags().split(",")));

		flags.remove("");
		// Removing first keeps the flag from being listed twice when it is stored again; remove
		// drops only the first equal entry.
		flags.remove(String.valueOf(messageFlag));

		if (store) {
			flags.add(String.valueOf(messageFlag));
		}

		message.setFlags(String.join(",", flags));

		MessageLocalServiceUtil.updateMessage(message);
	}

	public void updateMessageFlags(
			long[] messageIds, int messageFlag, boolean store)
		throws PortalException, SystemException {

		for (long messageId : messageIds) {
			updateMessageFlag(messageId, messageFlag, store);
		}
	}

	public void updateMessageSize(long messageId, long size)
		throws PortalException, SystemException {

		Message message = getMessage(messageId);

		message.setSize(size);

		MessageLocalServiceUtil.updateMessage(message);
	}

	protected MessageStoreImpl(User user) {
		_user = user;
	}

	/**
	 * The folder's messages that hold the keywords, in the given order: by "sentDate",
	 * "subject", "sender" or "size", "asc" or "desc".
	 */
	protected List<Message> getMessages(
			long folderId, final String orderByField, String orderByType,
			String keywords)
		throws PortalException, SystemException {

		List<Message> messages = getMessages(folderId);

		// Keywords go through the search index for this user's company, user and folder; only
		// messages whose ids it returns are kept.
		if (Validator.isNotNull(keywords)) {
			List<Long> messageIds = Indexer.search(
				_user.getCompanyId(), _user.getUserId(), folderId, keywords);

			List<Message> matches = new ArrayList<Message>();

			for (Message message : messages) {
				if (messageIds.contains(message.getMessageId())) {
					matches.add(message);
				}
			}

			messages = matches;
		}

		Collections.sort(
			messages,
			new Comparator<Message>() {

				public int compare(Message message1, Message message2) {
					return getValue(message1).compareTo(getValue(message2));
				}

				private Comparable<Object> getValue(Message message) {
					// Size is the default key, so any field other than the three named ones sorts
					// by size.
					Object value = message.getSize();

					if (orderByField.equals("sentDate")) {
						// A missing sent date sorts as the epoch, before every dated message in
						// ascending order.
						value = (message.getSentDate() == null) ? new Date(0) :
							message.getSentDate();
					}
					else if (orderByField.equals("subject")) {
						// String.valueOf turns a null subject or sender into "null", so compareTo
						// never sees null.
						value = String.valueOf(message.getSubject());
					}
					else if (orderByField.equals("sender")) {
						value = String.valueOf(message.getSender());
					}

					return (Comparable<Object>)value;
				}

			});

		// Descending order reverses the ascending result, so equal keys also swap their relative
		// order; any other orderByType stays ascending.
		if ("desc".equals(orderByType)) {
			Collections.reverse(messages);
		}

		return messages;
	}

	protected List<Message> getMessagesByUid(long folderId)
		throws SystemException {

		List<Message> messages = MessageLocalServiceUtil.getFolderMessages(
			folderId);

		Collections.sort(
			messages,
			new Comparator<Message>() {

				public int compare(Message message1, Message message2) {
					// Ascending by remote message id, so the newest remote message is last.
					return Long.valueOf(message1.getRemoteMessageId()).compareTo(
						message2.getRemoteMessageId());
				}

			});

		return messages;
	}

	/**
	 * Joins each recipient's address with commas; an empty array gives an empty string.
	 */
	protected String toString(Recipient[] recipients) {
		List<String> addresses = new ArrayList<String>();

		for (Recipient recipient : recipients) {
			addresses.add(recipient.getMessageAddress());
		}

		return String.join(",", addresses);
	}

	private User _user;

}

/*
 * Holds the two account type strings, imap and private, used by mailbox code.
 */
package com.liferay.mail;

public class MailboxConstants {

	public static final String ACCOUNT_TYPE_IMAP = "imap";

	public static final String ACCOUNT_TYPE_PRIVATE = "private";

}

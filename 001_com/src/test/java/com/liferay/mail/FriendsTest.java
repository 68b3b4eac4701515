/*
 * Checks that with autocomplete limited to friends, a private mailbox lists as contacts only the
 * users joined to its owner by a social relation.
 */
package com.liferay.mail;

import com.liferay.mail.mailbox.MailboxFactory;
import com.liferay.mail.mailbox.PrivateMailbox;
import com.liferay.mail.service.AccountEntryLocalServiceUtil;
import com.liferay.mail.store.MailStoreFactory;
import com.liferay.portal.kernel.deploy.hot.HotDeployUtil;
import com.liferay.portal.model.User;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.liferay.util.portlet.PortletProps;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class FriendsTest {

	@Test
	public void testContactsAreFriends() throws Exception {
		PortletProps.set("recipients.included.in.autocomplete", "friends");

		// Users added after deployment get a private account entry, which the mailbox below is
		// built on.
		HotDeployUtil.deploy("mail-portlet", FriendsTest.class.getClassLoader());

		User joe = UserLocalServiceUtil.addUser(
			1, false, "joe", "joe@example.com", "Joe");
		User ann = UserLocalServiceUtil.addUser(
			1, false, "ann", "ann@example.com", "Ann");

		// A third user with no relation must stay out, which the size of one proves.
		UserLocalServiceUtil.addUser(1, false, "bob", "bob@example.com", "Bob");
		UserLocalServiceUtil.addSocialRelation(
			joe.getUserId(), ann.getUserId(), 2);

		PrivateMailbox mailbox =
			(PrivateMailbox)MailboxFactory.createPasswordlessMailbox(
				joe,
				AccountEntryLocalServiceUtil.getUserAccountEntries(
					joe.getUserId(), "private").get(0),
				"private", MailStoreFactory.createMailStore(joe));

		List<Recipient> contacts = mailbox.getContacts();

		Assert.assertEquals(1, contacts.size());
		// A contact carries the friend's full name as name and its screen name as message address.
		Assert.assertEquals("Ann", contacts.get(0).getName());
		Assert.assertEquals("ann", contacts.get(0).getMessageAddress());
	}

}

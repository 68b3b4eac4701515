// Stand-in for the portal: sends mail through javax.mail, to the SMTP host and port in the
// portal's system properties (mail.smtp.host, mail.smtp.port).
package com.liferay.portal.kernel.mail;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class MailServiceUtil {

	public static void sendEmail(
			InternetAddress from, InternetAddress to, String subject,
			String body)
		throws MessagingException {

		MimeMessage mimeMessage = new MimeMessage(
			Session.getInstance(System.getProperties()));

		mimeMessage.setFrom(from);
		mimeMessage.setRecipient(Message.RecipientType.TO, to);
		mimeMessage.setSubject(subject);
		mimeMessage.setText(body);

		// Sends synchronously; the portal queues mail on its message bus.
		Transport.send(mimeMessage);
	}

}

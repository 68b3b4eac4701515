/*
 * Stores, reads, lists and deletes attachment records through one BasePersistence bound to
 * AttachmentImpl. A new record gets its primary key from the portal counter before any field is
 * set. Every add and update path ends in the same persistence update call. Lookups by id turn a
 * null fetch into NoSuchAttachmentException, and the id-based delete relies on that check.
 */
package com.liferay.mail.service.impl;

import com.liferay.counter.service.CounterLocalServiceUtil;
import com.liferay.mail.NoSuchAttachmentException;
import com.liferay.mail.model.Attachment;
import com.liferay.mail.model.impl.AttachmentImpl;
import com.liferay.mail.service.AttachmentLocalService;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.service.persistence.BasePersistence;

import java.util.List;

public class AttachmentLocalServiceImpl implements AttachmentLocalService {

	public Attachment addAttachment(
			long userId, String fileName, long size, String contentType)
		throws SystemException {

		// The key comes from the same no-argument counter call that the contact, folder and
		// message services use, so all four kinds of record draw from one sequence.
		Attachment attachment = createAttachment(
			CounterLocalServiceUtil.increment());

		attachment.setUserId(userId);
		attachment.setFileName(fileName);
		attachment.setSize(size);
		attachment.setContentType(contentType);

		return addAttachment(attachment);
	}

	public Attachment addAttachment(Attachment attachment) throws SystemException {
		return attachmentPersistence.update(attachment);
	}

	/**
	 * In this form the content type is stored as null.
	 */
	public Attachment addAttachment(long userId, String fileName, long size)
		throws SystemException {

		return addAttachment(userId, fileName, size, null);
	}

	public Attachment createAttachment(long attachmentId) {
		Attachment attachment = new AttachmentImpl();

		attachment.setAttachmentId(attachmentId);

		return attachment;
	}

	/**
	 * Removal goes by the primary key read from the given object, so only that object's id matters
	 * here.
	 */
	public void deleteAttachment(Attachment attachment) throws SystemException {
		attachmentPersistence.remove(attachment.getAttachmentId());
	}

	public void deleteAttachment(long attachmentId)
		throws PortalException, SystemException {

		// Looking the record up first makes a missing id fail with NoSuchAttachmentException
		// before remove is ever reached.
		deleteAttachment(getAttachment(attachmentId));
	}

	public List<Object> dynamicQuery(
			DynamicQuery dynamicQuery, int start, int end)
		throws SystemException {

		return attachmentPersistence.findWithDynamicQuery(
			dynamicQuery, start, end);
	}

	public List<Object> dynamicQuery(DynamicQuery dynamicQuery)
		throws SystemException {

		return attachmentPersistence.findWithDynamicQuery(dynamicQuery);
	}

	public Attachment getAttachment(long attachmentId)
		throws PortalException, SystemException {

		Attachment attachment = attachmentPersistence.fetchByPrimaryKey(attachmentId);

		if (attachment == null) {
			throw new NoSuchAttachmentException(
				"No attachment with the id " + attachmentId);
		}

		return attachment;
	}

	public List<Attachment> getAttachments(int start, int end)
		throws SystemException {

		// A null query is passed along with the range, and getAttachmentsCount passes the same
		// null query to the count call, so the page and the count describe the same set.
		return attachmentPersistence.findWithDynamicQuery(null, start, end);
	}

	public List<Attachment> getAttachments(long mailMessageId)
		throws SystemException {

		// This matches attachments on their messageId property with no range, so every attachment
		// linked to that message is returned.
		return attachmentPersistence.findWithDynamicQuery(
			new DynamicQuery(Attachment.class).add("messageId", mailMessageId));
	}

	public int getAttachmentsCount() throws SystemException {
		return attachmentPersistence.countWithDynamicQuery(null);
	}

	public Attachment updateAttachment(Attachment attachment) throws SystemException {
		return attachmentPersistence.update(attachment);
	}

	public Attachment updateAttachment(Attachment attachment, boolean merge)
		throws SystemException {

		return updateAttachment(attachment);
	}

	/**
	 * The only store this service uses. It is an instance field, so each service object builds its
	 * own persistence instance.
	 */
	protected BasePersistence<Attachment> attachmentPersistence =
		new BasePersistence<Attachment>(AttachmentImpl.class);

}

package com.liferay.mail.service;

import com.liferay.mail.model.Attachment;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.annotation.Isolation;
import com.liferay.portal.kernel.annotation.Propagation;
import com.liferay.portal.kernel.annotation.Transactional;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;

import java.util.List;

/**
 * The interface for the attachment local service.
 */
@Transactional(isolation = Isolation.PORTAL, rollbackFor =  {
	PortalException.class, SystemException.class})
public interface AttachmentLocalService {
	/**
	* Adds the attachment to the database.
	*
	* @param attachment the attachment
	* @return the attachment that was added
	* @throws SystemException if a system exception occurred
	*/
	public Attachment addAttachment(Attachment attachment)
		throws SystemException;

	/**
	* Creates a new attachment with the primary key. Does not add the attachment to the database.
	*
	* @param attachmentId the primary key for the new attachment
	* @return the new attachment
	*/
	public Attachment createAttachment(long attachmentId);

	/**
	* Deletes the attachment with the primary key from the database.
	*
	* @param attachmentId the primary key of the attachment
	* @throws PortalException if a attachment with the primary key could not be found
	* @throws SystemException if a system exception occurred
	*/
	public void deleteAttachment(long attachmentId)
		throws SystemException, PortalException;

	/**
	* Deletes the attachment from the database.
	*
	* @param attachment the attachment
	* @throws SystemException if a system exception occurred
	*/
	public void deleteAttachment(Attachment attachment)
		throws SystemException;

	/**
	* Performs a dynamic query on the database and returns the matching rows.
	*
	* @param dynamicQuery the dynamic query
	* @return the matching rows
	* @throws SystemException if a system exception occurred
	*/
	public List<Object> dynamicQuery(DynamicQuery dynamicQuery)
		throws SystemException;

	/**
	* Performs a dynamic query on the database and returns the matching rows in the given range.
	*
	* @param dynamicQuery the dynamic query
	* @param start the lower bound of the range of rows
	* @param end the upper bound of the range of rows (not inclusive)
	* @return the matching rows
	* @throws SystemException if a system exception occurred
	*/
	public List<Object> dynamicQuery(DynamicQuery dynamicQuery, int start,
		int end) throws SystemException;

	// Read-only, and it joins a caller's transaction without starting one. Writes in this
	// interface roll back on PortalException or SystemException.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public Attachment getAttachment(long attachmentId)
		throws SystemException, PortalException;

	/**
	* Returns a range of all the attachments.
	*
	* @param start the lower bound of the range of attachments
	* @param end the upper bound of the range of attachments (not inclusive)
	* @return the range of attachments
	* @throws SystemException if a system exception occurred
	*/
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<Attachment> getAttachments(int start, int end)
		throws SystemException;

	/**
	* Returns the number of attachments.
	*
	* @return the number of attachments
	* @throws SystemException if a system exception occurred
	*/
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public int getAttachmentsCount() throws SystemException;

	/**
	* Updates the attachment in the database or adds it if it does not yet exist.
	*
	* @param attachment the attachment
	* @return the attachment that was updated
	* @throws SystemException if a system exception occurred
	*/
	public Attachment updateAttachment(Attachment attachment)
		throws SystemException;

	/**
	* Updates the attachment in the database or adds it if it does not yet exist.
	*
	* @param attachment the attachment
	* @param merge whether to merge the attachment with the current session
	* @return the attachment that was updated
	* @throws SystemException if a system exception occurred
	*/
	public Attachment updateAttachment(Attachment attachment, boolean merge)
		throws SystemException;

	// Same as the four-argument overload minus contentType. Size is a long, so values above the
	// int range fit.
	public Attachment addAttachment(long userId, String fileName, long size)
		throws SystemException;

	// Declares only SystemException, so callers have no checked PortalException to handle when
	// adding.
	public Attachment addAttachment(long userId, String fileName, long size,
		String contentType) throws SystemException;

	// Scoped to one mail message. With a single int argument the call widens to this overload; the
	// range form of getAttachments always needs both start and end.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<Attachment> getAttachments(long mailMessageId)
		throws SystemException;
}

/*
 * Declares the folder operations of the mail local service. The @Transactional on the type uses
 * portal isolation and rolls back on PortalException and SystemException, and it applies to every
 * method not annotated otherwise. The read methods override it with SUPPORTS propagation and
 * readOnly. FolderLocalServiceClp implements this interface, and FolderLocalServiceUtil returns
 * that implementation unless setService has replaced it.
 */
package com.liferay.mail.service;

import com.liferay.mail.model.Folder;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.annotation.Isolation;
import com.liferay.portal.kernel.annotation.Propagation;
import com.liferay.portal.kernel.annotation.Transactional;

import java.util.List;

/**
 * The interface for the folder local service.
 *
 * @see com.liferay.mail.service.FolderLocalServiceUtil
 */
@Transactional(isolation = Isolation.PORTAL, rollbackFor =  {
	PortalException.class, SystemException.class})
public interface FolderLocalService {

	public Folder addFolder(
			long userId, long accountEntryId, String fullName, String name,
			int remoteMessageCount)
		throws PortalException, SystemException;

	public void deleteFolder(long folderId)
		throws PortalException, SystemException;

	// SUPPORTS joins a transaction already in progress and otherwise runs without one; readOnly
	// marks the read as making no changes.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public Folder getFolder(long folderId)
		throws PortalException, SystemException;

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public Folder getFolder(long accountEntryId, String fullName)
		throws PortalException, SystemException;

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<Folder> getFolders(long accountEntryId) throws SystemException;

	public Folder renameFolder(long folderId, String fullName, String name)
		throws PortalException, SystemException;

	public Folder updateFolder(Folder folder) throws SystemException;

	// A write method under the type-level settings, so a PortalException or SystemException rolls
	// the change back.
	public Folder updateRemoteMessageCount(
			long folderId, int remoteMessageCount)
		throws PortalException, SystemException;

}

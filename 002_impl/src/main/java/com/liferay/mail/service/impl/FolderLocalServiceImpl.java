/*
 * Stores the mail folders of an account entry through a BasePersistence bound to FolderImpl, keyed
 * by a counter-drawn id. A folder is found either by id or by account entry plus full name, and
 * both lookups throw NoSuchFolderException when nothing matches. Renaming and changing the remote
 * count both load the folder by id, change its fields and save through updateFolder.
 */
package com.liferay.mail.service.impl;

import com.liferay.counter.service.CounterLocalServiceUtil;
import com.liferay.mail.NoSuchFolderException;
import com.liferay.mail.model.Folder;
import com.liferay.mail.model.impl.FolderImpl;
import com.liferay.mail.service.FolderLocalService;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.service.persistence.BasePersistence;

import java.util.List;

public class FolderLocalServiceImpl implements FolderLocalService {

	public Folder addFolder(
			long userId, long accountEntryId, String fullName, String name,
			int remoteMessageCount)
		throws PortalException, SystemException {

		// The object is built inline rather than through a create method, but its id still comes
		// from the shared counter.
		Folder folder = new FolderImpl();

		folder.setFolderId(CounterLocalServiceUtil.increment());
		folder.setUserId(userId);
		folder.setAccountEntryId(accountEntryId);
		folder.setFullName(fullName);
		folder.setName(name);
		folder.setRemoteMessageCount(remoteMessageCount);

		return folderPersistence.update(folder);
	}

	public void deleteFolder(long folderId)
		throws PortalException, SystemException {

		// The lookup makes an unknown id throw NoSuchFolderException before remove runs.
		folderPersistence.remove(getFolder(folderId).getFolderId());
	}

	public Folder getFolder(long folderId)
		throws PortalException, SystemException {

		Folder folder = folderPersistence.fetchByPrimaryKey(folderId);

		if (folder == null) {
			throw new NoSuchFolderException("No folder with the id " + folderId);
		}

		return folder;
	}

	public Folder getFolder(long accountEntryId, String fullName)
		throws PortalException, SystemException {

		// Full names are matched only within one account entry, so a lookup of Inbox under account
		// entry 5 ignores an Inbox that belongs to entry 6. If several rows match, the first one
		// returned wins.
		List<Folder> folders = folderPersistence.findWithDynamicQuery(
			new DynamicQuery(Folder.class).add(
				"accountEntryId", accountEntryId).add("fullName", fullName));

		if (folders.isEmpty()) {
			throw new NoSuchFolderException("No folder named " + fullName);
		}

		return folders.get(0);
	}

	public List<Folder> getFolders(long accountEntryId) throws SystemException {
		return folderPersistence.findWithDynamicQuery(
			new DynamicQuery(Folder.class).add(
				"accountEntryId", accountEntryId));
	}

	public Folder renameFolder(long folderId, String fullName, String name)
		throws PortalException, SystemException {

		// The full name and the short name are replaced together. The account entry and the remote
		// count are kept.
		Folder folder = getFolder(folderId);

		folder.setFullName(fullName);
		folder.setName(name);

		return updateFolder(folder);
	}

	public Folder updateFolder(Folder folder) throws SystemException {
		return folderPersistence.update(folder);
	}

	public Folder updateRemoteMessageCount(
			long folderId, int remoteMessageCount)
		throws PortalException, SystemException {

		// Only the remote count changes; every other field is saved back as it was loaded.
		Folder folder = getFolder(folderId);

		folder.setRemoteMessageCount(remoteMessageCount);

		return updateFolder(folder);
	}

	protected BasePersistence<Folder> folderPersistence =
		new BasePersistence<Folder>(FolderImpl.class);

}

package com.liferay.mail.model.impl;

import com.liferay.mail.model.Folder;
import com.liferay.mail.service.FolderLocalServiceUtil;
import com.liferay.portal.kernel.exception.SystemException;

/**
 * The extended model base implementation for the Folder service.
 *
 * <p>
 * Never modify or reference this class directly. All methods that expect a folder model instance should use the {@link Folder} interface instead.
 * </p>
 *
 * @see FolderImpl
 * @see com.liferay.mail.model.Folder
 * @generated
 */
public abstract class FolderBaseImpl extends FolderModelImpl implements Folder {
	/*
	 * NOTE FOR DEVELOPERS:
	 *
	 * Never modify or reference this class directly. Add custom code to {@link FolderImpl}.
	 */
	public FolderBaseImpl() {
	}

	/**
	 * Persists or merges this object with the database.
	 *
	 * @throws SystemException if a system exception occurred
	 */
	@Override
	public void persist() throws SystemException {
		FolderLocalServiceUtil.updateFolder(this);
	}
}

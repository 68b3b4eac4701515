package com.liferay.mail.model.impl;

import com.liferay.mail.model.Attachment;
import com.liferay.mail.service.AttachmentLocalServiceUtil;
import com.liferay.portal.kernel.exception.SystemException;

/**
 * The extended model base implementation for the Attachment service.
 *
 * <p>
 * Never modify or reference this class directly. All methods that expect a attachment model instance should use the {@link Attachment} interface instead.
 * </p>
 *
 * @see AttachmentImpl
 * @see com.liferay.mail.model.Attachment
 * @generated
 */
public abstract class AttachmentBaseImpl extends AttachmentModelImpl
	implements Attachment {
	/*
	 * NOTE FOR DEVELOPERS:
	 *
	 * Never modify or reference this class directly. Add custom code to {@link AttachmentImpl}.
	 */
	public AttachmentBaseImpl() {
	}

	/**
	 * Persists or merges this object with the database.
	 *
	 * @throws SystemException if a system exception occurred
	 */
	@Override
	public void persist() throws SystemException {
		AttachmentLocalServiceUtil.updateAttachment(this);
	}
}

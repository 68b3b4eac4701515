package com.liferay.mail.model.impl;

import com.liferay.mail.model.Message;
import com.liferay.mail.service.MessageLocalServiceUtil;
import com.liferay.portal.kernel.exception.SystemException;

/**
 * The extended model base implementation for the Message service.
 *
 * <p>
 * Never modify or reference this class directly. All methods that expect a message model instance should use the {@link Message} interface instead.
 * </p>
 *
 * @see MessageImpl
 * @see com.liferay.mail.model.Message
 * @generated
 */
public abstract class MessageBaseImpl extends MessageModelImpl
	implements Message {
	/*
	 * NOTE FOR DEVELOPERS:
	 *
	 * Never modify or reference this class directly. Add custom code to {@link MessageImpl}.
	 */
	public MessageBaseImpl() {
	}

	/**
	 * Persists or merges this object with the database.
	 *
	 * @throws SystemException if a system exception occurred
	 */
	@Override
	public void persist() throws SystemException {
		MessageLocalServiceUtil.updateMessage(this);
	}
}

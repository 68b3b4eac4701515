/*
 * Concrete attachment class that adds nothing to AttachmentBaseImpl.
 */
package com.liferay.mail.model.impl;

public class AttachmentImpl extends AttachmentBaseImpl {
}

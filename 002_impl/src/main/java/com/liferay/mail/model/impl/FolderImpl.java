/*
 * Concrete folder class that adds nothing to FolderBaseImpl.
 */
package com.liferay.mail.model.impl;

public class FolderImpl extends FolderBaseImpl {
}

/*
 * Declares the stored fields of a user's mail account entry: owner and company ids, account type,
 * address, login name and password, sender and signature settings, the ids of four folders, and an
 * initialized flag. Each boolean field has both a get and an is accessor.
 */
package com.liferay.mail.model;

import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.model.BaseModel;

public interface AccountEntry extends BaseModel<AccountEntry> {

	public long getAccountEntryId();

	public long getCompanyId();

	public long getDraftFolderId();

	public long getInboxFolderId();

	public boolean getInitialized();

	public String getMessageAddress();

	public String getPassword();

	/**
	 * Where getPassword returns the stored form, this returns the plain password and may throw
	 * checked portal exceptions; the test checks that it round-trips.
	 */
	public String getPasswordDecrypted()
		throws PortalException, SystemException;

	public boolean getPasswordSaved();

	public String getSenderName();

	public long getSentFolderId();

	public String getSignature();

	public long getTrashFolderId();

	public String getType();

	public boolean getUseSignature();

	public long getUserId();

	public String getUsername();

	public boolean isInitialized();

	public boolean isPasswordSaved();

	public boolean isUseSignature();

	public void setAccountEntryId(long accountEntryId);

	public void setCompanyId(long companyId);

	public void setDraftFolderId(long draftFolderId);

	public void setInboxFolderId(long inboxFolderId);

	/**
	 * A change made here on a loaded entry is seen by later queries only after persist is called
	 * on it.
	 */
	public void setInitialized(boolean initialized);

	public void setMessageAddress(String messageAddress);

	public void setPassword(String password);

	public void setPasswordSaved(boolean passwordSaved);

	public void setSenderName(String senderName);

	public void setSentFolderId(long sentFolderId);

	public void setSignature(String signature);

	public void setTrashFolderId(long trashFolderId);

	public void setType(String type);

	public void setUseSignature(boolean useSignature);

	public void setUserId(long userId);

	public void setUsername(String username);

}

/*
 * Implements FolderLocalService by turning each call into a method name, a parameter-type array
 * and boxed arguments, sent to the ClassLoaderProxy given at construction; the Object result is
 * then cast back. Unlike the other Clp classes here, it forwards only the folder methods the
 * interface declares, with no dynamic query or paging methods. All calls go through _invoke.
 */
package com.liferay.mail.service;

import com.liferay.mail.model.Folder;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.util.ClassLoaderProxy;

import java.util.List;

/**
 * Forwards every call to the located service bean through the class loader proxy. What the bean
 * throws reaches the caller as it is.
 */
@SuppressWarnings("unchecked")
public class FolderLocalServiceClp implements FolderLocalService {

	/**
	 * Stored as given; every call uses it.
	 */
	public FolderLocalServiceClp(ClassLoaderProxy classLoaderProxy) {
		_classLoaderProxy = classLoaderProxy;
	}

	public Folder addFolder(
			long userId, long accountEntryId, String fullName, String name,
			int remoteMessageCount)
		throws PortalException, SystemException {

		return (Folder)_invoke(
			"addFolder",
			new Class<?>[] {long.class, long.class, String.class, String.class,
			int.class}, userId, accountEntryId, fullName, name,
			remoteMessageCount);
	}

	public void deleteFolder(long folderId)
		throws PortalException, SystemException {

		_invoke("deleteFolder", new Class<?>[] {long.class}, folderId);
	}

	/**
	 * getFolder has two forms: {long} here, by folder id, and {long, String} below, by account
	 * entry id and full name. The length of the array decides which one runs.
	 */
	public Folder getFolder(long folderId)
		throws PortalException, SystemException {

		return (Folder)_invoke(
			"getFolder",
			new Class<?>[] {long.class}, folderId);
	}

	public Folder getFolder(long accountEntryId, String fullName)
		throws PortalException, SystemException {

		return (Folder)_invoke(
			"getFolder",
			new Class<?>[] {long.class, String.class}, accountEntryId, fullName);
	}

	public List<Folder> getFolders(long accountEntryId) throws SystemException {
		return (List<Folder>)_invoke(
			"getFolders",
			new Class<?>[] {long.class}, accountEntryId);
	}

	public Folder renameFolder(long folderId, String fullName, String name)
		throws PortalException, SystemException {

		return (Folder)_invoke(
			"renameFolder",
			new Class<?>[] {long.class, String.class, String.class}, folderId,
			fullName, name);
	}

	public Folder updateFolder(Folder folder) throws SystemException {
		return (Folder)_invoke(
			"updateFolder",
			new Class<?>[] {Folder.class}, folder);
	}

	public Folder updateRemoteMessageCount(
			long folderId, int remoteMessageCount)
		throws PortalException, SystemException {

		// int.class matches remoteMessageCount. The int is boxed to an Integer for the call, while
		// the lookup stays on the primitive parameter.
		return (Folder)_invoke(
			"updateRemoteMessageCount",
			new Class<?>[] {long.class, int.class}, folderId, remoteMessageCount);
	}

	/**
	 * The only path to the proxy; it returns the raw result.
	 */
	private Object _invoke(
		String methodName, Class<?>[] parameterTypes, Object... arguments) {

		try {
			return _classLoaderProxy.invoke(
				methodName, parameterTypes, arguments);
		}
		catch (Throwable t) {
			// translateThrowable throws the caught throwable as it is and never returns. The throw
			// keyword only satisfies the compiler.
			throw ClpSerializer.translateThrowable(t);
		}
	}

	/**
	 * Set once in the constructor.
	 */
	private ClassLoaderProxy _classLoaderProxy;

}

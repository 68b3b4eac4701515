/*
 * Gives static access to folder operations and forwards each of the eight methods the folder
 * interface declares. Every method calls getService, which on first use locates the mail portlet's
 * folder service bean and class loader, wraps them in a ClassLoaderProxy and a
 * FolderLocalServiceClp, and caches that in a static field. clearService and setService reset or
 * replace the cached service for all callers.
 */
package com.liferay.mail.service;

import com.liferay.mail.model.Folder;
import com.liferay.portal.PortalException;
import com.liferay.portal.SystemException;
import com.liferay.portal.kernel.bean.PortletBeanLocatorUtil;
import com.liferay.portal.kernel.util.ClassLoaderProxy;

import java.util.List;

/**
 * The utility for the folder local service. Every method delegates to the service
 * located in the mail portlet.
 *
 * @see FolderLocalService
 */
public class FolderLocalServiceUtil {

	/**
	 * The arguments pass to the service in the same order, with no checks here.
	 */
	public static Folder addFolder(
			long userId, long accountEntryId, String fullName, String name,
			int remoteMessageCount)
		throws PortalException, SystemException {

		return getService().addFolder(
			userId, accountEntryId, fullName, name, remoteMessageCount);
	}

	public static void deleteFolder(long folderId)
		throws PortalException, SystemException {

		getService().deleteFolder(folderId);
	}

	public static Folder getFolder(long folderId)
		throws PortalException, SystemException {

		return getService().getFolder(folderId);
	}

	public static Folder getFolder(long accountEntryId, String fullName)
		throws PortalException, SystemException {

		return getService().getFolder(accountEntryId, fullName);
	}

	public static List<Folder> getFolders(long accountEntryId) throws SystemException {
		return getService().getFolders(accountEntryId);
	}

	public static Folder renameFolder(long folderId, String fullName, String name)
		throws PortalException, SystemException {

		return getService().renameFolder(folderId, fullName, name);
	}

	public static Folder updateFolder(Folder folder) throws SystemException {
		return getService().updateFolder(folder);
	}

	public static Folder updateRemoteMessageCount(
			long folderId, int remoteMessageCount)
		throws PortalException, SystemException {

		return getService().updateRemoteMessageCount(
			folderId, remoteMessageCount);
	}

	/**
	 * The next getService call repeats the lookup.
	 */
	public static void clearService() {
		_service = null;
	}

	/**
	 * Returns the cached service when one is set and otherwise builds it, so only the first call
	 * pays for the lookups.
	 */
	public static FolderLocalService getService() {
		if (_service == null) {
			// The bean is looked up under this class's name within "mail-portlet".
			Object obj = PortletBeanLocatorUtil.locate(
				"mail-portlet", FolderLocalServiceUtil.class.getName());
			// The portlet's class loader, paired with the bean in the proxy.
			ClassLoader classLoader =
				(ClassLoader)PortletBeanLocatorUtil.locate(
					"mail-portlet", "portletClassLoader");

			ClassLoaderProxy classLoaderProxy = new ClassLoaderProxy(
				obj, classLoader);

			_service = new FolderLocalServiceClp(classLoaderProxy);

			// Shares the loader with ClpSerializer. The last utility to initialize sets it.
			ClpSerializer.setClassLoader(classLoader);
		}

		return _service;
	}

	/**
	 * An instance method that replaces the static service for every caller.
	 */
	public void setService(FolderLocalService service) {
		_service = service;
	}

	/**
	 * Null until first use; shared by all static methods.
	 */
	private static FolderLocalService _service;

}

package com.galrodex.permissions;

import java.util.List;

/**
 * Answer of an XXPermissions request.
 */
public interface OnPermission {
	/**
	 * @param granted the permissions granted
	 * @param isAll   whether every requested permission was granted
	 */
	void hasPermission(List<String> granted, boolean isAll);

	/**
	 * @param denied the permissions denied
	 * @param quick  whether one of them is denied for good
	 */
	void noPermission(List<String> denied, boolean quick);
}

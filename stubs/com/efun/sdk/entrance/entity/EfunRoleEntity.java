/* Stand-in for the publisher's SDK (com.efun.*), which can't be had here. */
package com.efun.sdk.entrance.entity;

/** The role and user values that a payment, a status report and an invitation share. */
public class EfunRoleEntity<C> extends EfunBaseEntity<C> {
	public void setCreditId(String creditId) { put("creditId", creditId); }

	public void setRoleId(String roleId) { put("roleId", roleId); }

	public void setRoleLevel(String roleLevel) { put("roleLevel", roleLevel); }

	public void setRoleName(String roleName) { put("roleName", roleName); }

	public void setServerCode(String serverCode) { put("serverCode", serverCode); }

	public void setUserId(String userId) { put("userId", userId); }
}

/* Stand-in for the publisher's SDK (com.efun.*), which can't be had here. */
package com.efun.sdk.entrance.entity;

import com.efun.sdk.callback.EfunInviteCallBack;

public class EfunInvitationEntity extends EfunBaseEntity<EfunInviteCallBack> {
	public void setUserId(String userId) { put("userId", userId); }

	public void setRoleId(String roleId) { put("roleId", roleId); }

	public void setRoleName(String roleName) { put("roleName", roleName); }

	public void setServerCode(String serverCode) { put("serverCode", serverCode); }
}

/* Stand-in for the publisher's SDK (com.efun.*), which can't be had here. */
package com.efun.sdk.entrance.entity;

import com.efun.sdk.callback.EfunInviteCallBack;

public class EfunInvitationEntity extends EfunRoleEntity<EfunInviteCallBack> {
}

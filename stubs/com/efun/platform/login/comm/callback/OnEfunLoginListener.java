/* Stand-in for the publisher's SDK (com.efun.*), which can't be had here. */
package com.efun.platform.login.comm.callback;

import com.efun.platform.login.comm.bean.LoginParameters;

public interface OnEfunLoginListener {
	void onFinishLoginProcess(LoginParameters params);
}

/* Stand-in for the publisher's SDK (com.efun.*), which can't be had here. */
package com.efun.os.uicallback;

public class EfunUICallBack {
	public interface EfunUiLogoutCallBack {
		void callback();
	}
}

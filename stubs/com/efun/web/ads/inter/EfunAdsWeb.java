/* Stand-in for the publisher's SDK (com.efun.*), which can't be had here. */
package com.efun.web.ads.inter;

public class EfunAdsWeb {
	public interface CloseCallBack {
		void webViewClosed();
	}
}

/* Stand-in for the publisher's SDK (com.efun.*), which can't be had here. */
package com.efun.core.callback;

import android.os.Bundle;

public interface EfunPayCallBack {
	void onPaySuccess(Bundle bundle);

	void onPayFailure(Bundle bundle);
}

/* Stand-in for the publisher's SDK (com.efun.*), which can't be had here. */
package com.efun.sdk.callback;

import android.os.Bundle;

public interface EfunShareCallback {
	void onShareSuccess(Bundle bundle);

	void onShareFail(Bundle bundle);
}

/*
 * Volley error listener that logs the failing URL (normalized through MoneyFormatUtils), the error
 * itself and its network time. It then hands the VolleyError to the ResponseCallback, if one is
 * set.
 */
package com.valnovan.android.fenjile.guosen.order;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.MoneyFormatUtils;

final class VolleyErrorListener implements Response.ErrorListener {
	final String url;
	final ResponseCallback callback;

	VolleyErrorListener(String url, ResponseCallback l) {
		this.url = url;
		this.callback = l;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.error("\u54cd\u5e94url", MoneyFormatUtils.normalize(url));
		Logger.errorThrowable("\u54cd\u5e94\u9519\u8bef", error);
		Logger.error("\u54cd\u5e94\u65f6\u95f4", "request take time: " + error.getNetworkTimeMs());
		if (callback != null) {
			callback.onErrorResponse(error);
		}
	}
}

/*
 * Handles the device-info upload reply. On success it stores "1.3.001" as last_version in the
 * "sp_data" preferences, which lets DeviceInfoUploader skip later uploads; errors are only logged.
 */
package com.valnovan.android.fenjile.common.util;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.SpUtils;

import org.json.JSONObject;

final class DeviceInfoCallback extends ResponseCallback
{
	@Override
	public void onSuccess(JSONObject response)
	{
		SpUtils.putString(App.getInstance(), "sp_data", "last_version", "1.3.001");
	}

	@Override
	public void onError(int errno, String msg, String redirect)
	{
		ErrorProcessor.logError(App.getInstance(), errno, msg, redirect);
	}
}

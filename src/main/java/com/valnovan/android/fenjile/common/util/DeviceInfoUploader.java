/*
 * Posts the device's info to the server once per stored version while a session exists, unless the
 * caller forces the upload.
 */
package com.valnovan.android.fenjile.common.util;

import android.text.TextUtils;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.utils.SpUtils;

import org.json.JSONObject;

public class DeviceInfoUploader
{
	public static void uploadDeviceInfo(boolean forceUpload)
	{
		// Without a session id nothing is sent, even when forced.
		if (TextUtils.isEmpty(App.getInstance().getSessionId())) {
			return;
		}

		// do not update if the version doesn't change
		String lastVersion = SpUtils.getString(App.getInstance(), "sp_data", "last_version");
		// The version is stored only by DeviceInfoCallback on success, so a failed upload is
		// retried on the next call.
		if (!forceUpload) {
			if (TextUtils.equals(lastVersion, "1.3.001")) {
				return;
			}
		}

		// The body holds a single deviceInfo field, which RequestWrapper wraps before posting.
		JSONObject data = new JSONObject();
		JsonUtils.put(data, "deviceInfo", AppUtils.getDeviceInfo(App.getInstance()));

		JSONObject wrap = RequestWrapper.wrapRequest(data);
		HttpUtils.postJson(App.getInstance(), UrlHelper.buildPort9000AltUrl("/sf_common_api/upload_device_info"), wrap, new DeviceInfoCallback());
	}
}

/*
 * Handles the ad-link response for AdRepository. It parses the posCodes array into Advertisement
 * objects and reports the first one's position code and URL to the repository's view, or reports
 * an error. Every path checks the view first, so nothing is delivered once it is gone.
 */
package com.valnovan.android.fenjile.common.presenter;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.Advertisement;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.ResponseCallback;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

import org.json.JSONObject;

class AdCallback extends ResponseCallback {
    AdRepository repository;

    AdCallback(AdRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // With a null view the response is dropped and nothing further happens.
        if (null != repository.view) {
            if (null == data) {
                repository.view.onError(-3, "T", ResourceUtils.getString(R.string.error_parse_data));
            }else {
                // The Gson type token supplies the generic List<Advertisement> type, which a class
                // literal cannot express.
                List<Advertisement> advertisements = JsonUtils.fromJson(
                        data.optString("posCodes"),
                        new AdListToken(this).getType());
                // A null list and an empty list both get the same parse error as a null body, code
                // -3 with type T.
                if (CollectionUtils.isEmpty(advertisements)){
                    repository.view.onError(-3, "T", ResourceUtils.getString(R.string.error_parse_data));
                }else{
                    // Only the first advertisement is used; any later entries are ignored.
                    repository.view.onUrlLoaded(advertisements.get(0).posCode,advertisements.get(0).url);
                }
            }
        }
    }

    @Override
    public void onError(int errno, String type, String msg) {
        if (null != repository.view) {
            repository.view.onError(errno, type, msg);
        }
    }
}

/*
 * Fetches the point options from the server with an empty, wrapped request body. The result goes
 * to a ScoreCallback that receives both this presenter and the context.
 */
package com.valnovan.android.fenjile.user.api;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.view.ScoreView;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class PointOptionRequest extends BasePresenter<ScoreView> {

  /**
   * This method shows no loading indicator itself, unlike the other requests here that call
   * showLoading before posting.
   */
  public void fetchPointOptions(Context context) {
    JSONObject params = RequestWrapper.wrapRequest(new JSONObject());
    HttpUtils.postJson(context, UrlHelper.buildPort9000Url("/point_api/fetch_point_option"), params, new ScoreCallback(this, context), this);
  }
}

/*
 * Sends the user's feedback text to the server and shows a loading indicator while the request
 * runs. The FeedbackCallback built here hides the indicator again and tells the view the outcome.
 */
package com.valnovan.android.fenjile.user.api;

import android.content.Context;

import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.user.view.FeedbackView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import org.json.JSONObject;

public class FeedbackRequest extends BasePresenter<FeedbackView> {

  /**
   * The content goes into a JSON body that RequestWrapper wraps before posting. This presenter is
   * passed to postJson as the last argument, along with the callback.
   */
  public void submitFeedback(Context context, String content) {
    JSONObject params = new JSONObject();
    JsonUtils.put(params, "content", content);
    params = RequestWrapper.wrapRequest(params);
    if (view != null) {
      view.showLoading(true);
    }
    HttpUtils.postJson(context, UrlHelper.buildPort9000Url("/sf_user_api/user_feedback"), params, new FeedbackCallback(this), this);
  }
}

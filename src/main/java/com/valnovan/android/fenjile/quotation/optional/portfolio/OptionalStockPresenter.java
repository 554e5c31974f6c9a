/*
 * Adds and removes stocks in the user's optional-stock list through one HTTP endpoint.
 * confirmDelete shows a confirmation dialog when a live Activity is available and otherwise
 * deletes at once; addStock and deleteStocks call submitStockChange directly. submitStockChange
 * shows guest users a login dialog; for everyone else it shows loading and posts the asset ids
 * with optional handleType and isTotalUpdate fields. OptionalStockCallback then reports the result
 * to the view.
 */
package com.valnovan.android.fenjile.quotation.optional.portfolio;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.TintContextWrapper;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.quotation.optional.view.OptionalListView;
import com.valnovan.android.fenjile.user.helper.UserUtils;
import com.valnovan.android.fenjile.utils.AppUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Presenter for 自选股列表
 */
public class OptionalStockPresenter extends BasePresenter<OptionalListView> {

    /**
     * 确认删除
     *
     * @param context 上下文
     * @param assetId 个股 id
     */
    public void confirmDelete(final Context context, final String assetId) {
        // A single id is wrapped in a list because submitStockChange and its callback work on id
        // lists.
        final List<String> assetIds = new ArrayList<String>();
        assetIds.add(assetId);

        Activity activity = AppUtils.getActivity(context);
        // A dialog needs a live Activity, so without one the delete is submitted without asking.
        if (null == activity || activity.isFinishing()) {
            submitStockChange(context, assetIds, REQUEST_PARAM_HANDLE_TYPE_DELETE, 0);
        } else {
            // Cancel only closes the dialog; OK runs DeleteConfirmListener, which submits the same
            // delete.
            new DialogBuilder(activity).setMessage(R.string.confirm_delete_optional)
                    .setNegativeButton(R.string.btn_cancel, null)
                    .setPositiveButton(R.string.btn_ok, new DeleteConfirmListener(this, context, assetIds)).show();
        }
    }

    /**
     * 添加个股
     *
     * @param context 上下文
     * @param assetId 个股 id
     */
    public void addStock(Context context, String assetId) {
        List<String> assetIds = new ArrayList<String>();
        assetIds.add(assetId);
        submitStockChange(context, assetIds, REQUEST_PARAM_HANDLE_TYPE_ADD, 0);
    }

    /**
     * 全量更新自选股
     *
     * @param context  上下文
     * @param assetIds 个股 ids
     */
    public void deleteStocks(Context context, List<String> assetIds) {
        // handleType -1 leaves the handleType field out and isTotalUpdate 1 marks a full update,
        // so assetIds is sent as the complete list.
        submitStockChange(context, assetIds, -1, 1);
    }

    /**
     * 提交自选股的变更
     *
     * @param context         上下文
     * @param assetIds        个股 ids
     * @param handleType      0－删除，1－新增
     * @param isTotalUpdate   是否全量更新  1-全量更新 0-非全量更新
     */
    public void submitStockChange(final Context context, List<String> assetIds, int handleType, int isTotalUpdate) {

        // Guests never reach the server: they only get a login dialog, and the view's loading
        // state stays untouched.
        if (UserUtils.isGuest()) {
            // resolve the activity behind the context
            Activity activity;
            // A TintContextWrapper is unwrapped one level; any context that gives no Activity
            // falls back to App.currentActivity.
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else if (context instanceof TintContextWrapper) {
                Context baseContext = ((TintContextWrapper) context).getBaseContext();
                if (baseContext instanceof Activity) {
                    activity = (Activity) baseContext;
                } else {
                    activity = null;
                }
            } else {
                activity = null;
            }
            if (null == activity) {
                activity = App.currentActivity;
            }
            // If no Activity is found or it is finishing, nothing is shown and no request is sent.
            if (null != activity && !activity.isFinishing()) {
                UserUtils.buildLoginDialog(activity);
            }
        } else {
            if (null != view) {
                view.showLoading(true);
            }
            JSONObject param = new JSONObject();
            JsonUtils.put(param, REQUEST_PARAM_ASSET_IDS, assetIds);
            // A negative value omits the field; for example, deleteStocks passes -1, so only
            // assetIds and isTotalUpdate are sent.
            if (handleType >= 0) {
                JsonUtils.put(param, REQUEST_PARAM_HANDLE_TYPE, handleType);
            }
            if (isTotalUpdate >= 0) {
                JsonUtils.put(param, REQUEST_PARAM_IS_TOTAL_UPDATE, isTotalUpdate);
            }
            JSONObject request = RequestWrapper.wrapRequest(param);
            // The path joins the two constants into /sf_user_api/handle_optionStock before
            // UrlHelper.buildPort9000Url builds the full URL.
            HttpUtils.postJson(context, UrlHelper.buildPort9000Url(REQUEST_GROUP_FUND + REQUEST_REQL_OPTIONAL_STOCK_CHANGE),
                    request, new OptionalStockCallback(this, assetIds, handleType), this);
        }
    }

    /**
     * Public so that DeleteConfirmListener and other callers use the same codes the view later
     * gets back from OptionalStockCallback.
     */
    public static final int REQUEST_PARAM_HANDLE_TYPE_ADD = 1;
    public static final int REQUEST_PARAM_HANDLE_TYPE_DELETE = 0;

    private static final String REQUEST_GROUP_FUND = "/sf_user_api";
    private static final String REQUEST_PARAM_ASSET_IDS = "assetIds";
    private static final String REQUEST_PARAM_HANDLE_TYPE = "handleType";
    private static final String REQUEST_PARAM_IS_TOTAL_UPDATE = "isTotalUpdate";
    private static final String REQUEST_REQL_OPTIONAL_STOCK_CHANGE = "/handle_optionStock";
}

/*
 * Runs a down-convert calculator screen whose DownConvertCalculatorLayout takes input from an
 * in-app QNKeyboard instead of the system soft keyboard. The activity passes data between that
 * layout and two presenters. Quotation search replies and calculation replies reach it through the
 * QuotationSearchView and DownConvertCallback methods, and it hands them to the layout. Errors are
 * shown through ErrorProcessor and also reported to the layout. An asset passed to start() travels
 * as Intent extras and is preselected in initLayout, and createShareBitmap draws the toolbar, the
 * layout snapshot and a share image into one bitmap.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.ShareHelper;
import com.valnovan.android.fenjile.guosen.event.LoginEvent;
import com.valnovan.android.fenjile.trade.model.QuotationSearchResult;
import com.valnovan.android.fenjile.trade.presenter.QuotationSearchPresenter;
import com.valnovan.android.fenjile.trade.view.QuotationSearchView;
import com.valnovan.android.fenjile.user.helper.CommissionDialog;
import com.valnovan.android.fenjile.weapon.api.DownConvertCalculatorService;
import com.valnovan.android.fenjile.weapon.callback.DownConvertCallback;
import com.valnovan.android.fenjile.weapon.library.dcc.model.DownConvertCalculatorResult;
import com.valnovan.android.fenjile.weapon.library.dcc.widget.DownConvertCalculatorLayout;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponBaseAsset;
import com.valnovan.android.keyboard.QNKeyboard;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class DownConvertCalculatorActivity
        extends BaseActivity
        implements QuotationSearchView, CommissionDialog.Listener, DownConvertCallback {
    /**
     * Assigned in initLayout and null before it runs, which is why interceptsBack and
     * onGSLoginEvent check it before use.
     */
    DownConvertCalculatorLayout calculatorLayout;

    /**
     * Calculation service with this activity registered as its view; calculation replies are
     * handled in onResult and onError.
     */
    DownConvertCalculatorService weaponPresenter;
    QNKeyboard                   keyboard;
    /**
     * Quotation search presenter with this activity as its QuotationSearchView; its replies are
     * handled in onSearchResult and onSearchFailed.
     */
    QuotationSearchPresenter     tradePresenter;

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Packs the asset into the extras that initLayout reads back. The id and name are added only
     * when non-empty, and initLayout preselects only when both are present. An asset with an id
     * but an empty name therefore opens an empty calculator, and a null asset adds no extras at
     * all.
     */
    public static void start(Context context, BaseAsset baseAsset) {
        Intent intent = new Intent(context, DownConvertCalculatorActivity.class);
        if (baseAsset != null) {
            if (!TextUtils.isEmpty(baseAsset.assetId)) {
                intent.putExtra("asset_id", baseAsset.assetId);
            }
            if (!TextUtils.isEmpty(baseAsset.name)) {
                intent.putExtra("asset_name", baseAsset.name);
            }
            // Status and type are always written when an asset is given, so initLayout's default
            // of 0 applies only when start() received null.
            intent.putExtra("asset_status", baseAsset.status);
            intent.putExtra("asset_type", baseAsset.type);
            intent.putExtra("asset_trade_market", baseAsset.trdMkt);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_down_convert_calculator;
    }

    @Override
    public void initLayout(View inflate) {
        // A fresh presenter pair is created on each initLayout call and bound to this activity
        // before the views are looked up.
        weaponPresenter = new DownConvertCalculatorService();
        weaponPresenter.setView(this);

        tradePresenter = new QuotationSearchPresenter();
        tradePresenter.setView(this);

        calculatorLayout = (DownConvertCalculatorLayout) inflate.findViewById(R.id.down_convert_calculator);
        keyboard = (QNKeyboard) inflate.findViewById(R.id.down_convert_keyboard);

        // System soft input is turned off on every calculator field, so only the QNKeyboard bound
        // below types into them.
        ResourceUtils.disableSoftInput(calculatorLayout.assetInput);
        ResourceUtils.disableSoftInput(calculatorLayout.assetCountInput);
        ResourceUtils.disableSoftInput(calculatorLayout.aEstimateValue);
        ResourceUtils.disableSoftInput(calculatorLayout.aSellPrice);
        ResourceUtils.disableSoftInput(calculatorLayout.downNetValue);
        ResourceUtils.disableSoftInput(calculatorLayout.mChangePercent);
        ResourceUtils.disableSoftInput(calculatorLayout.mNetValue);

        // the second argument selects the key layout used for the field
        keyboard.bindTarget(calculatorLayout.assetInput, 17);
        keyboard.bindTarget(calculatorLayout.assetCountInput, 1);
        keyboard.bindTarget(calculatorLayout.aEstimateValue, 9);
        keyboard.bindTarget(calculatorLayout.aSellPrice, 9);
        keyboard.bindTarget(calculatorLayout.downNetValue, 9);
        keyboard.bindTarget(calculatorLayout.mChangePercent, 41);
        keyboard.bindTarget(calculatorLayout.mNetValue, 9);
        // Keyboard events, layout callbacks and fee-rate taps each go to a helper listener that
        // holds this activity.
        keyboard.setOnKeyboardListener(new DownConvertKeyboardListener(this));

        calculatorLayout.setCallback(new DownConvertListener(this));
        // onSuccess later writes its returned text into this same feeRate view.
        calculatorLayout.feeRate.setOnClickListener(new DownConvertClickListener(this));

        // Preselection needs both a non-empty id and a non-empty name; when they are absent,
        // status and type default to 0 and the trade market may be null.
        String assetId = getIntent().getStringExtra("asset_id");
        String name = getIntent().getStringExtra("asset_name");
        if (!TextUtils.isEmpty(assetId) && !TextUtils.isEmpty(name)) {
            WeaponBaseAsset baseAsset = new WeaponBaseAsset();
            baseAsset.assetId = assetId;
            baseAsset.name = name;
            baseAsset.status = getIntent().getIntExtra("asset_status", 0);
            baseAsset.type = getIntent().getIntExtra("asset_type", 0);
            baseAsset.trdMkt = getIntent().getStringExtra("asset_trade_market");
            calculatorLayout.selectAsset(baseAsset);
        }

        // The screen is marked loaded at once, because nothing in initLayout waits for remote
        // data.
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    /**
     * Shows the returned text in the fee-rate field; onFailure only reports the error and leaves
     * that field as it was.
     */
    @Override
    public void onSuccess(String msg) {
        calculatorLayout.feeRate.setText(msg);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, String errorMsgDetail) {
        ErrorProcessor.showError(this, errorCode, errorMsg, errorMsgDetail);
    }

    /**
     * When the keyboard is visible, Back hides it, schedules a layout refresh and consumes the
     * press. Only when the keyboard is hidden, or the views are not yet set, does the base class
     * decide.
     */
    @Override
    public boolean interceptsBack() {
        boolean ret = false;

        if (keyboard != null && calculatorLayout != null) {
            if (keyboard.getVisibility() == View.VISIBLE) {
                keyboard.setVisibility(View.GONE);
                calculatorLayout.scheduleRefresh();
                ret = true;
            }
        }
        if (!ret) {
            ret |= super.interceptsBack();
        }

        return ret;
    }

    /**
     * Every loading start also resets the calculator input held by the layout.
     */
    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();

        calculatorLayout.resetInput();
    }

    /**
     * Only login events tagged with this class name plus this instance's hashCode are handled, so
     * events meant for other screens or other instances are ignored. A successful login resets the
     * layout, and a failed one changes nothing.
     */
    @Subscribe
    @Override
    public void onGSLoginEvent(LoginEvent event) {
        if (TextUtils.equals(event.tag, "DownConvertCalculatorActivity" + hashCode())) {
            if (event.success) {
                if (calculatorLayout != null) {
                    calculatorLayout.reset();
                }
            }
        }
    }

    /**
     * The layout is told which keyword failed, so it can handle that search's error state.
     */
    @Override
    public void onSearchFailed(String keyword, int errorCode, String errorMsg, String errorMsgDetail) {
        ErrorProcessor.showError(this, errorCode, errorMsg, errorMsgDetail);
        calculatorLayout.onSearchError(keyword);
    }

    /**
     * The layout takes results as a JSON string, so the list is serialized before it is passed on.
     */
    @Override
    public void onSearchResult(String keyword, List<QuotationSearchResult> results) {
        calculatorLayout.onSearchResult(keyword, JsonUtils.toJson(results));
    }

    @Override
    public void onResult(DownConvertCalculatorResult result) {
        calculatorLayout.setResult(result);
    }

    /**
     * Shows the error and clears the layout, so no earlier result stays on screen.
     */
    @Override
    public void onError(int errorCode, String errorMsg, String errorMsgDetail) {
        ErrorProcessor.showError(this, errorCode, errorMsg, errorMsgDetail);
        calculatorLayout.clear();
    }

    /**
     * Adds up the total height: the layout snapshot, plus the action-bar height when a custom view
     * is set, plus the share drawable scaled to the layout width and a fixed gap. Both bitmap
     * sides are multiplied by ShareHelper.widthRatio, and the canvas is scaled by the same factor,
     * so drawing uses unscaled view pixels. It returns null if an exception is thrown before the
     * bitmap exists.
     */
    final Bitmap createShareBitmap() {
        Bitmap bitmap = null;
        try {
            int snapshotHeight = calculatorLayout.getSnapshotHeight();
            int width2 = calculatorLayout.getWidth();
            int h = snapshotHeight + ((getSupportActionBar() == null || getSupportActionBar().getCustomView() == null) ? 0 : getSupportActionBar().getHeight());
            final Drawable drawable = ContextCompat.getDrawable(this, R.drawable.share_fenji_image);
            if (drawable == null) {
                Logger.debug("DownConvertCalculatorActivity", "decode qr code failed");
            } else {
                // Keeps the drawable's aspect ratio at the layout width. For width 1080 and an
                // intrinsic 750x300 image, the bounds become 1080 by 1080*300/750 = 432.
                drawable.setBounds(0, 0, width2, (int) (width2 * ((float) drawable.getIntrinsicHeight()) / drawable.getIntrinsicWidth()));
                h += drawable.getBounds().height() + getResources().getDimensionPixelSize(R.dimen.space_between_share_bmp_and_qr);
            }
            // RGB_565 stores no alpha, so the canvas is filled with opaque white (-1 is
            // 0xFFFFFFFF) before anything is drawn.
            bitmap = Bitmap.createBitmap((int) (ShareHelper.widthRatio * width2), (int) (h * ShareHelper.widthRatio), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(ShareHelper.widthRatio, ShareHelper.widthRatio);
            canvas.drawColor(-1);
            int n = 0;
            if (getSupportActionBar() != null && getSupportActionBar().getCustomView() != null) {
                View toolbar = getSupportActionBar().getCustomView();
                // When the custom view sits inside a parent View, that parent is drawn instead, on
                // top of a rectangle filled with the primary color at the parent's height.
                if (toolbar.getParent() instanceof View) {
                    toolbar = (View) toolbar.getParent();
                }
                final Paint paint = new Paint();
                paint.setColor(ResourceUtils.getColor(R.color.colorPrimary));
                canvas.drawRect(0.0f, 0.0f, width2, toolbar.getHeight(), paint);
                toolbar.draw(canvas);
                // Later drawing is moved down by the action-bar height, so the snapshot starts
                // below the bar.
                n = 0 + getSupportActionBar().getHeight();
            }
            // save and restore bracket the translations, so the canvas offset is unchanged
            // afterwards.
            canvas.save();
            canvas.translate(0.0f, n);
            calculatorLayout.drawSnapshot(canvas);
            if (drawable != null) {
                canvas.translate(0.0f, getResources().getDimensionPixelSize(R.dimen.space_between_share_bmp_and_qr));
                drawable.draw(canvas);
            }
            canvas.restore();
        } catch (Exception ex) {
            Logger.errorThrowable("DownConvertCalculatorActivity", ex);
            if (bitmap != null && bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return bitmap;
    }
}

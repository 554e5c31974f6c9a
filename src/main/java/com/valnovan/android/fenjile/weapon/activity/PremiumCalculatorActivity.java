/*
 * Runs a premium arbitrage calculator screen whose PremiumArbitrageCalculatorLayout is filled only
 * through an in-app QNKeyboard. The activity connects the layout to a quotation search presenter
 * and to PremiumCalculatorService. Search and calculation replies arrive through the
 * QuotationSearchView and PremiumArbitrageCallback methods and are passed to the layout, while
 * errors are shown via ErrorProcessor and then reported to the layout. An asset given to start()
 * travels in Intent extras and is set on the layout in initLayout. createShareBitmap stacks the
 * toolbar, a layout snapshot and a share image into one scaled bitmap.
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
import com.valnovan.android.fenjile.weapon.api.PremiumCalculatorService;
import com.valnovan.android.fenjile.weapon.callback.PremiumArbitrageCallback;
import com.valnovan.android.fenjile.weapon.library.pac.model.PremiumArbitrageCalculatorResult;
import com.valnovan.android.fenjile.weapon.library.pac.widget.PremiumArbitrageCalculatorLayout;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponBaseAsset;
import com.valnovan.android.keyboard.QNKeyboard;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.fenjile.utils.JsonUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class PremiumCalculatorActivity
        extends BaseActivity
        implements QuotationSearchView, CommissionDialog.Listener, PremiumArbitrageCallback {
    /**
     * Assigned in initLayout and null until then, which is why interceptsBack and onGSLoginEvent
     * test it first.
     */
    PremiumArbitrageCalculatorLayout calculatorLayout;

    /**
     * Calculation service bound to this activity as its view; its replies are handled in onResult
     * and onError.
     */
    PremiumCalculatorService weaponPresenter;
    QNKeyboard               keyboard;
    /**
     * Search presenter with this activity as its view; replies are handled in onSearchResult and
     * onSearchFailed.
     */
    QuotationSearchPresenter tradePresenter;

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    /**
     * Writes the asset into the extras read by initLayout. The id and name are written only when
     * non-empty, and initLayout sets an asset only when both exist, so a missing name leaves the
     * calculator empty. A null asset writes no extras.
     */
    public static void start(Context context, BaseAsset baseAsset) {
        Intent intent = new Intent(context, PremiumCalculatorActivity.class);
        if (baseAsset != null) {
            if (!TextUtils.isEmpty(baseAsset.assetId)) {
                intent.putExtra("asset_id", baseAsset.assetId);
            }
            if (!TextUtils.isEmpty(baseAsset.name)) {
                intent.putExtra("asset_name", baseAsset.name);
            }
            // Written whenever an asset is given, so initLayout's default of 0 is used only after
            // a null asset.
            intent.putExtra("asset_status", baseAsset.status);
            intent.putExtra("asset_type", baseAsset.type);
            intent.putExtra("asset_trade_market", baseAsset.trdMkt);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_premium_calculator;
    }

    @Override
    public void initLayout(View inflate) {
        // Each initLayout call creates and binds a new pair of presenters to this activity.
        weaponPresenter = new PremiumCalculatorService();
        weaponPresenter.setView(this);

        tradePresenter = new QuotationSearchPresenter();
        tradePresenter.setView(this);

        calculatorLayout = (PremiumArbitrageCalculatorLayout) inflate.findViewById(R.id.premium_calculator);
        keyboard = (QNKeyboard) inflate.findViewById(R.id.premium_keyboard);

        // The system soft keyboard is disabled for all seven fields, leaving the QNKeyboard as
        // their only input.
        ResourceUtils.disableSoftInput(calculatorLayout.assetInput);
        ResourceUtils.disableSoftInput(calculatorLayout.assetCountInput);
        ResourceUtils.disableSoftInput(calculatorLayout.changePercentInput);
        ResourceUtils.disableSoftInput(calculatorLayout.aEstimateValueInput);
        ResourceUtils.disableSoftInput(calculatorLayout.bEstimateValueInput);
        ResourceUtils.disableSoftInput(calculatorLayout.mEstimateValueInput);
        ResourceUtils.disableSoftInput(calculatorLayout.netValueInput);

        // the second argument selects the key layout used for the field
        keyboard.bindTarget(calculatorLayout.assetInput, 17);
        keyboard.bindTarget(calculatorLayout.assetCountInput, 1);
        keyboard.bindTarget(calculatorLayout.changePercentInput, 41);
        // Taps on the fee-rate field go to a helper listener; onSuccess later writes the returned
        // text into this field.
        calculatorLayout.feeRate.setOnClickListener(new PremiumClickListener(this));
        keyboard.bindTarget(calculatorLayout.aEstimateValueInput, 9);
        keyboard.bindTarget(calculatorLayout.bEstimateValueInput, 9);
        keyboard.bindTarget(calculatorLayout.mEstimateValueInput, 9);
        keyboard.bindTarget(calculatorLayout.netValueInput, 9);
        // Keyboard events and layout callbacks are each sent to a helper that holds this activity.
        keyboard.setOnKeyboardListener(new PremiumCalculatorKeyboardListener(this));

        calculatorLayout.setCallback(new PremiumCalculatorCallbacks(this));

        // The asset is set only when both id and name are non-empty; status and type then fall
        // back to 0 and the market to null if missing.
        String assetId = getIntent().getStringExtra("asset_id");
        String name = getIntent().getStringExtra("asset_name");
        if (!TextUtils.isEmpty(assetId) && !TextUtils.isEmpty(name)) {
            WeaponBaseAsset baseAsset = new WeaponBaseAsset();
            baseAsset.assetId = assetId;
            baseAsset.name = name;
            baseAsset.status = getIntent().getIntExtra("asset_status", 0);
            baseAsset.type = getIntent().getIntExtra("asset_type", 0);
            baseAsset.trdMkt = getIntent().getStringExtra("asset_trade_market");
            calculatorLayout.setAsset(baseAsset);
        }

        // Marked loaded straight away, since initLayout starts no remote load of its own.
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    /**
     * Puts the returned text into the fee-rate field; onFailure shows the error without touching
     * that field.
     */
    @Override
    public void onSuccess(String s) {
        calculatorLayout.feeRate.setText(s);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, String errorMsgDetail) {
        ErrorProcessor.showError(this, errorCode, errorMsg, errorMsgDetail);
    }

    /**
     * With the keyboard visible, Back hides it, lets the layout refresh if it is dirty and
     * consumes the press. Otherwise, or before the views exist, the base class handles it.
     */
    @Override
    public boolean interceptsBack() {
        boolean ret = false;

        if (keyboard != null && calculatorLayout != null) {
            if (keyboard.getVisibility() == View.VISIBLE) {
                keyboard.setVisibility(View.GONE);
                calculatorLayout.refreshIfDirty();
                ret = true;
            }
        }
        if (!ret) {
            ret |= super.interceptsBack();
        }

        return ret;
    }

    /**
     * Each time loading starts, the layout is asked to dismiss its keyboard and refresh.
     */
    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();

        calculatorLayout.dismissKeyboardAndRefresh();
    }

    /**
     * The event is handled only when its tag equals this class name plus this instance's hashCode,
     * which keeps other screens' and other instances' logins out. The layout is told only about
     * success.
     */
    @Subscribe
    @Override
    public void onGSLoginEvent(LoginEvent event) {
        if (TextUtils.equals(event.tag, "PremiumCalculatorActivity" + hashCode())) {
            if (event.success) {
                if (calculatorLayout != null) {
                    calculatorLayout.onLoginSucceeded();
                }
            }
        }
    }

    /**
     * After the error is shown, the layout receives the failed keyword so it can handle that
     * search's error state.
     */
    @Override
    public void onSearchFailed(String keyword, int errorCode, String errorMsg, String errorMsgDetail) {
        ErrorProcessor.showError(this, errorCode, errorMsg, errorMsgDetail);
        calculatorLayout.onSearchError(keyword);
    }

    /**
     * Results are converted to a JSON string, the form the layout's onSearchResult accepts.
     */
    @Override
    public void onSearchResult(String keyword, List<QuotationSearchResult> results) {
        calculatorLayout.onSearchResult(keyword, JsonUtils.toJson(results));
    }

    @Override
    public void onResult(PremiumArbitrageCalculatorResult result) {
        calculatorLayout.setResultAndNotify(result);
    }

    /**
     * Shows the error, then resets the layout through resetAndNotify so no earlier result remains.
     */
    @Override
    public void onError(int errorCode, String errorMsg, String errorMsgDetail) {
        ErrorProcessor.showError(this, errorCode, errorMsg, errorMsgDetail);
        calculatorLayout.resetAndNotify();
    }

    /**
     * The height sums the layout snapshot, the action-bar height when a custom view exists, and
     * the share drawable scaled to the layout width plus a fixed gap. Bitmap size and canvas scale
     * both use ShareHelper.widthRatio, so drawing coordinates stay in view pixels. The method
     * returns null when an exception occurs before the bitmap is created.
     */
    final Bitmap createShareBitmap() {
        Bitmap bitmap = null;
        try {
            int snapshotHeight = calculatorLayout.getSnapshotHeight();
            int width2 = calculatorLayout.getWidth();
            int h = snapshotHeight + ((getSupportActionBar() == null || getSupportActionBar().getCustomView() == null) ? 0 : getSupportActionBar().getHeight());
            final Drawable drawable = ContextCompat.getDrawable(this, R.drawable.share_fenji_image);
            if (drawable == null) {
                Logger.debug("PremiumCalculatorActivity", "decode qr code failed");
            } else {
                // The height follows the intrinsic ratio at the layout width. For example, width
                // 720 and an intrinsic 600x240 image give bounds of 720 by 720*240/600 = 288.
                drawable.setBounds(0, 0, width2, (int) (width2 * ((float) drawable.getIntrinsicHeight()) / drawable.getIntrinsicWidth()));
                h += drawable.getBounds().height() + getResources().getDimensionPixelSize(R.dimen.space_between_share_bmp_and_qr);
            }
            // RGB_565 has no alpha channel, and the canvas is painted opaque white (-1 is
            // 0xFFFFFFFF) before drawing.
            bitmap = Bitmap.createBitmap((int) (ShareHelper.widthRatio * width2), (int) (h * ShareHelper.widthRatio), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(ShareHelper.widthRatio, ShareHelper.widthRatio);
            canvas.drawColor(-1);
            int n = 0;
            if (getSupportActionBar() != null && getSupportActionBar().getCustomView() != null) {
                View toolbar = getSupportActionBar().getCustomView();
                // If the custom view has a parent View, that parent is drawn instead, over a
                // primary-color rectangle as tall as the parent.
                if (toolbar.getParent() instanceof View) {
                    toolbar = (View) toolbar.getParent();
                }
                final Paint paint = new Paint();
                paint.setColor(ResourceUtils.getColor(R.color.colorPrimary));
                canvas.drawRect(0.0f, 0.0f, width2, toolbar.getHeight(), paint);
                toolbar.draw(canvas);
                // The snapshot and image are then drawn shifted down by the action-bar height.
                n = 0 + getSupportActionBar().getHeight();
            }
            // The save and restore pair undoes the translations once drawing ends.
            canvas.save();
            canvas.translate(0.0f, n);
            calculatorLayout.drawSnapshot(canvas);
            if (drawable != null) {
                canvas.translate(0.0f, getResources().getDimensionPixelSize(R.dimen.space_between_share_bmp_and_qr));
                drawable.draw(canvas);
            }
            canvas.restore();
        } catch (Exception ex) {
            Logger.errorThrowable("PremiumCalculatorActivity", ex);
            if (bitmap != null && bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return bitmap;
    }
}

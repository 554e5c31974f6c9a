/*
 * Runs the discount arbitrage calculator screen. It uses the same start, intent-extra and
 * share-image flow as the blind split screen, but has six keyboard-bound inputs and a fee-rate
 * field. The fee-rate text is set from CommissionDialog.Listener's onSuccess, and clicks on that
 * field go to a DiscountClickListener. A login event tagged with this instance's hash code marks
 * the layout as logged in. Search and calculation callbacks from the two presenters are passed
 * into the layout, and errors clear it.
 */
package com.valnovan.android.fenjile.weapon.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.weapon.api.ConvertingCalculatorService;
import com.valnovan.android.fenjile.weapon.callback.DiscountArbitrageCallback;
import com.valnovan.android.fenjile.weapon.library.dac.model.DiscountArbitrageCalculatorResult;
import com.valnovan.android.fenjile.weapon.library.dac.widget.DiscountArbitrageCalculatorLayout;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponBaseAsset;
import com.valnovan.android.keyboard.QNKeyboard;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class DiscountCalculatorActivity extends BaseActivity implements QuotationSearchView, CommissionDialog.Listener, DiscountArbitrageCallback {

    /**
     * Writes id and name only when they are non-empty, and initLayout needs both back to preselect
     * an asset. A null asset leaves the intent without extras, so the calculator starts empty.
     */
    public static void start(Context context, BaseAsset asset) {
        Intent intent = new Intent(context, DiscountCalculatorActivity.class);
        if (asset != null) {
            if (!TextUtils.isEmpty(asset.assetId)) {
                intent.putExtra("asset_id", asset.assetId);
            }
            if (!TextUtils.isEmpty(asset.name)) {
                intent.putExtra("asset_name", asset.name);
            }
            // These three extras are written whatever their values. On the way back, status and
            // type default to 0 and the market to null.
            intent.putExtra("asset_status", asset.status);
            intent.putExtra("asset_type", asset.type);
            intent.putExtra("asset_trade_market", asset.trdMkt);
        }
        context.startActivity(intent);
    }

    DiscountArbitrageCalculatorLayout calculatorLayout;
    QNKeyboard keyboard;
    /**
     * Both presenters receive this activity as their view in initLayout. Their callbacks land in
     * the QuotationSearchView and DiscountArbitrageCallback methods below.
     */
    ConvertingCalculatorService presenter;
    QuotationSearchPresenter tradePresenter;

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount_calculator;
    }

    @Override
    public void initLayout(View rootView) {
        presenter = new ConvertingCalculatorService();
        presenter.setView(this);

        tradePresenter = new QuotationSearchPresenter();
        tradePresenter.setView(this);

        calculatorLayout = (DiscountArbitrageCalculatorLayout) rootView.findViewById(R.id.discount_calculator);
        keyboard = (QNKeyboard) rootView.findViewById(R.id.discount_keyboard);

        // Disables the system soft input on all six fields, so text enters only through the
        // QNKeyboard bindings that follow.
        ResourceUtils.disableSoftInput(calculatorLayout.assetInput);
        ResourceUtils.disableSoftInput(calculatorLayout.assetCountInput);
        ResourceUtils.disableSoftInput(calculatorLayout.aSell1Price);
        ResourceUtils.disableSoftInput(calculatorLayout.bSell1Price);
        ResourceUtils.disableSoftInput(calculatorLayout.mNetValue);
        ResourceUtils.disableSoftInput(calculatorLayout.mUp);

        keyboard = (QNKeyboard) rootView.findViewById(R.id.discount_keyboard);
        // Each binding passes a mode value straight to QNKeyboard: 17 for the asset search, 1 for
        // the count, 9 for both sell-one prices and the net value, and 41 for mUp.
        keyboard.bindTarget(calculatorLayout.assetInput, 17);
        keyboard.bindTarget(calculatorLayout.assetCountInput, 1);
        keyboard.bindTarget(calculatorLayout.aSell1Price, 9);
        keyboard.bindTarget(calculatorLayout.bSell1Price, 9);
        keyboard.bindTarget(calculatorLayout.mNetValue, 9);
        keyboard.bindTarget(calculatorLayout.mUp, 41);

        // The keyboard listener, the layout callback and the fee-rate click listener are all built
        // with this activity, so their events can call back into it.
        keyboard.setOnKeyboardListener(new DiscountKeyboardListener(DiscountCalculatorActivity.this));
        calculatorLayout.setCallback(new DiscountArbitrageListener(this));
        calculatorLayout.feeRate.setOnClickListener(new DiscountClickListener(DiscountCalculatorActivity.this));

        String assetId = getIntent().getStringExtra("asset_id");
        String assetName = getIntent().getStringExtra("asset_name");

        // Rebuilds the asset only when both id and name came through start's empty checks, copying
        // the same five fields that start wrote.
        if (!TextUtils.isEmpty(assetId) && !TextUtils.isEmpty(assetName)) {
            WeaponBaseAsset asset = new WeaponBaseAsset();
            asset.assetId = assetId;
            asset.name = assetName;
            asset.status = getIntent().getIntExtra("asset_status", 0);
            asset.type = getIntent().getIntExtra("asset_type", 0);
            asset.trdMkt = getIntent().getStringExtra("asset_trade_market");

            calculatorLayout.selectAsset(asset);
        }

        // The screen is marked as loaded straight away, because this setup does not wait on any
        // response.
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Override
    public void onSuccess(String rate) {
        calculatorLayout.feeRate.setText(rate);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, String errorType) {
        ErrorProcessor.showError(this, errorCode, errorMsg, errorType);
    }

    @Override
    public boolean interceptsBack() {
        if (keyboard != null && calculatorLayout != null && keyboard.getVisibility() == View.VISIBLE) {
            keyboard.setVisibility(View.GONE);
            calculatorLayout.refocusAndRecalculate();
            return true;
        }
        return super.interceptsBack();
    }

    @Override
    public void onLoadingStarted() {
        // When a base-class loading pass starts, the layout closes its keyboard first.
        super.onLoadingStarted();
        calculatorLayout.closeKeyboard();
    }

    @Override
    @Subscribe
    public void onGSLoginEvent(LoginEvent event) {
        // Handles only the login whose tag equals the class name plus this instance's hashCode.
        // Events for other screens or other instances are ignored, a failed login changes nothing,
        // and a null layout is skipped.
        if (TextUtils.equals(event.tag, "DiscountCalculatorActivity" + hashCode())) {
            if (event.success) {
                if(calculatorLayout!=null){
                    calculatorLayout.setLoggedIn();
                }
            }
        }
    }

    @Override
    public void onSearchFailed(String key, int errorCode, String errorMessage, String errorType) {
        // After the error is shown, the layout is told which search key failed.
        ErrorProcessor.showError(this, errorCode, errorMessage, errorType);
        calculatorLayout.onSearchError(key);
    }

    @Override
    public void onSearchResult(String key, List<QuotationSearchResult> quotationSearchResults) {
        // The search results reach the layout serialized to a JSON string, paired with the key
        // that produced them.
        calculatorLayout.onSearchResult(key, JsonUtils.toJson(quotationSearchResults));
    }

    @Override
    public void onResult(DiscountArbitrageCalculatorResult result) {
        calculatorLayout.showResult(result);
    }

    @Override
    public void onError(int errorCode, String errorMsg, String errorType) {
        ErrorProcessor.showError(this, errorCode, errorMsg, errorType);
        // A calculation error shows the message and then clears the layout.
        calculatorLayout.clear();
    }

    /**
     * Builds the share image as action bar (when a custom view exists), calculator snapshot and QR
     * drawable, one below the other. Drawing happens in layout pixels on a canvas scaled by
     * ShareHelper.widthRatio into a bitmap that is width and height times that ratio. It returns
     * null if an exception occurs before the bitmap is created.
     */
    final Bitmap createShareBitmap() {
        Bitmap bitmap = null;
        try {
            int snapshotHeight = calculatorLayout.getSnapshotHeight();
            int width = calculatorLayout.getWidth();
            // The bar height counts toward the total only when a custom view exists, the same test
            // that later decides whether the bar is drawn.
            int actionBarHeight = 0;
            if (getSupportActionBar() != null) {
                if (getSupportActionBar().getCustomView() != null) {
                    actionBarHeight += getSupportActionBar().getHeight();
                }
            }
            int height = snapshotHeight + actionBarHeight;
            Drawable qrDrawable = ContextCompat.getDrawable(this, R.drawable.share_fenji_image);
            if (qrDrawable == null) {
                Logger.error("DiscountCalculatorActivity", "decode qr code failed");
            } else {
                // The drawable keeps its aspect ratio across the full width. For example,
                // intrinsic 200x100 at width 720 gives (int)(100f * 720 / 200) = 360, with float
                // division before truncation.
                qrDrawable.setBounds(0, 0, width, (int) ((float) qrDrawable.getIntrinsicHeight() * width / qrDrawable.getIntrinsicWidth()));
                // The height grows by the QR height plus the spacing dimension, which is the same
                // gap the canvas moves down by before the QR is drawn.
                height += qrDrawable.getBounds().height() + getResources().getDimensionPixelSize(R.dimen.space_between_share_bmp_and_qr);
            }
            bitmap = Bitmap.createBitmap((int) (width * ShareHelper.widthRatio), (int) (height * ShareHelper.widthRatio), Bitmap.Config.RGB_565);
            Canvas cacheCanvas = new Canvas(bitmap);
            // All later coordinates stay in unscaled layout pixels. The scale maps them onto the
            // enlarged bitmap.
            cacheCanvas.scale(ShareHelper.widthRatio, ShareHelper.widthRatio);
            // RGB_565 has no alpha channel, so a white fill gives every pixel that is not drawn
            // over a defined color.
            cacheCanvas.drawColor(Color.WHITE);

            int heightOffset = 0;

            if (getSupportActionBar() != null) {
                if (getSupportActionBar().getCustomView() != null) {
                    View targetView = getSupportActionBar().getCustomView();
                    // Draws the custom view's parent when it is a View, so the full bar container
                    // is captured. A colorPrimary rectangle underneath matches that view's height.
                    if (targetView.getParent() instanceof View) {
                        targetView = (View) targetView.getParent();
                    }
                    Paint bgPaint = new Paint();
                    bgPaint.setColor(ResourceUtils.getColor(R.color.colorPrimary));
                    cacheCanvas.drawRect(0, 0, width, targetView.getHeight(), bgPaint);
                    targetView.draw(cacheCanvas);
                    // Shifts the snapshot down by the action bar height, matching the height added
                    // when the bitmap was sized.
                    heightOffset += getSupportActionBar().getHeight();
                }
            }
            // The translations are undone by the restore below, so the canvas returns to the scale
            // it had before.
            cacheCanvas.save();
            cacheCanvas.translate(0, heightOffset);
            calculatorLayout.drawSnapshot(cacheCanvas);
            if (qrDrawable != null) {
                // The QR drawable is drawn from 0,0 of its bounds, so it appears one spacing
                // dimension below the canvas origin left by drawSnapshot.
                cacheCanvas.translate(0, getResources().getDimensionPixelSize(R.dimen.space_between_share_bmp_and_qr));
                qrDrawable.draw(cacheCanvas);
            }
            cacheCanvas.restore();
        } catch (Exception ex) {
            // Errors are logged and the method still returns its bitmap reference, which is null
            // if creation never happened.
            Logger.errorThrowable("DiscountCalculatorActivity", ex);

            if (bitmap != null && bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return bitmap;
    }
}

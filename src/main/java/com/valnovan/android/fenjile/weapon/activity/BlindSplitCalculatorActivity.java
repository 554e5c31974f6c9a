/*
 * Runs the blind split calculator screen. It wires a custom numeric keyboard to the calculator
 * layout's two inputs, preselects an asset that came in through intent extras, and passes search
 * and calculation callbacks back into the layout. start writes the extras that initLayout reads
 * back, so the two must agree on keys and on the empty-value rules. createShareBitmap draws the
 * action bar, a snapshot of the calculator and a QR image into one bitmap, scaled up for sharing.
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
import com.valnovan.android.fenjile.trade.model.QuotationSearchResult;
import com.valnovan.android.fenjile.trade.presenter.QuotationSearchPresenter;
import com.valnovan.android.fenjile.trade.view.QuotationSearchView;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.weapon.api.BlindSplitCalculatorService;
import com.valnovan.android.fenjile.weapon.callback.BlindSplitCallback;
import com.valnovan.android.fenjile.weapon.library.bsc.model.BlindSplitCalculatorResult;
import com.valnovan.android.fenjile.weapon.library.bsc.widget.BlindSplitCalculatorLayout;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponBaseAsset;
import com.valnovan.android.keyboard.QNKeyboard;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

public class BlindSplitCalculatorActivity extends BaseActivity implements QuotationSearchView, BlindSplitCallback {

    /**
     * Writes id and name only when they are non-empty. initLayout preselects an asset only when
     * both come back non-empty, so an asset missing either one opens an empty calculator. A null
     * asset adds no extras at all.
     */
    public static void start(Context context, BaseAsset asset) {
        Intent intent = new Intent(context, BlindSplitCalculatorActivity.class);
        if (asset != null) {
            if (!TextUtils.isEmpty(asset.assetId)) {
                intent.putExtra("asset_id", asset.assetId);
            }
            if (!TextUtils.isEmpty(asset.name)) {
                intent.putExtra("asset_name", asset.name);
            }
            // Status, type and market are written even when they are empty or zero. initLayout
            // reads status and type back with a default of 0 when they are absent.
            intent.putExtra("asset_status", asset.status);
            intent.putExtra("asset_type", asset.type);
            intent.putExtra("asset_trade_market", asset.trdMkt);
        }
        context.startActivity(intent);
    }

    BlindSplitCalculatorLayout calculatorLayout;
    private QNKeyboard keyboard;
    /**
     * Both presenters get this activity as their view in initLayout. The callbacks they can reach
     * are the QuotationSearchView and BlindSplitCallback methods below.
     */
    BlindSplitCalculatorService presenter;
    QuotationSearchPresenter tradePresenter;

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blind_split_calculator;
    }

    @Override
    public void initLayout(View rootView) {
        presenter = new BlindSplitCalculatorService();
        presenter.setView(this);

        tradePresenter = new QuotationSearchPresenter();
        tradePresenter.setView(this);

        calculatorLayout = (BlindSplitCalculatorLayout) rootView.findViewById(R.id.blind_split_calculator);
        keyboard = (QNKeyboard) rootView.findViewById(R.id.blind_split_keyboard);

        // Turns off the system soft input on both fields, so they are edited through the
        // QNKeyboard bound just below.
        ResourceUtils.disableSoftInput(calculatorLayout.assetSearchInput);
        ResourceUtils.disableSoftInput(calculatorLayout.countInput);

        // Each field gets its own mode value, 17 for the search input and 1 for the count.
        // QNKeyboard receives these numbers unchanged.
        keyboard.bindTarget(calculatorLayout.assetSearchInput, 17);
        keyboard.bindTarget(calculatorLayout.countInput, 1);

        // Both listener objects are built with this activity, so keyboard events and layout
        // callbacks can call back into it.
        keyboard.setOnKeyboardListener(new BlindSplitKeyboardListener(this));
        calculatorLayout.setCallback(new BlindSplitCalculatorListener(this));

        String assetId = getIntent().getStringExtra("asset_id");
        String assetName = getIntent().getStringExtra("asset_name");

        // A WeaponBaseAsset is rebuilt from the same five fields that start wrote. Status and type
        // fall back to 0 and the market to null when they are missing.
        if (!TextUtils.isEmpty(assetId) && !TextUtils.isEmpty(assetName)) {
            WeaponBaseAsset asset = new WeaponBaseAsset();
            asset.assetId = assetId;
            asset.name = assetName;
            asset.status = getIntent().getIntExtra("asset_status", 0);
            asset.type = getIntent().getIntExtra("asset_type", 0);
            asset.trdMkt = getIntent().getStringExtra("asset_trade_market");

            calculatorLayout.selectAsset(asset);
        }

        // The content is marked as loaded at once. Nothing in this setup waits for a response
        // before the screen is shown.
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Override
    public boolean interceptsBack() {
        if (keyboard != null && calculatorLayout != null && keyboard.getVisibility() == View.VISIBLE) {
            keyboard.setVisibility(View.GONE);
            calculatorLayout.showActionLayout();
            return true;
        }
        return super.interceptsBack();
    }

    @Override
    public void onLoadingStarted() {
        super.onLoadingStarted();
        calculatorLayout.refresh();
    }

    @Override
    public void onSearchFailed(String key, int errorCode, String errorMessage, String errorType) {
        ErrorProcessor.showError(this, errorCode, errorMessage, errorType);
        calculatorLayout.showSearchError(key);
    }

    @Override
    public void onSearchResult(String key, List<QuotationSearchResult> quotationSearchResults) {
        // The results reach the layout as a JSON string, together with the key they were searched
        // for.
        calculatorLayout.showSearchResult(key, JsonUtils.toJson(quotationSearchResults));
    }

    @Override
    public void onResult(BlindSplitCalculatorResult result) {
        calculatorLayout.showResult(result);
    }

    @Override
    public void onError(int errorCode, String errorMsg, String errorType) {
        ErrorProcessor.showError(this, errorCode, errorMsg, errorType);
        // After the error is shown, the layout clears its state through clearAndNotify.
        calculatorLayout.clearAndNotify();
    }

    /**
     * Builds the share image from top to bottom: the action bar (only when it has a custom view),
     * the calculator snapshot, then the QR drawable stretched to the layout width. Drawing uses
     * layout pixels, and a canvas scale of ShareHelper.widthRatio enlarges it to fill a bitmap
     * that is width and height times that ratio. The result is null if an exception is thrown
     * before the bitmap exists.
     */
    final Bitmap createShareBitmap() {
        Bitmap bitmap = null;
        try {
            int snapshotHeight = calculatorLayout.getSnapshotHeight();
            int width = calculatorLayout.getWidth();
            // The action bar height is added only under the same condition that later draws the
            // bar, so the bitmap height matches what is drawn.
            int actionBarHeight = 0;
            if (getSupportActionBar() != null) {
                if (getSupportActionBar().getCustomView() != null) {
                    actionBarHeight += getSupportActionBar().getHeight();
                }
            }
            int height = snapshotHeight + actionBarHeight;
            Drawable qrDrawable = ContextCompat.getDrawable(this, R.drawable.share_fenji_image);
            if (qrDrawable == null) {
                Logger.error("BlindSplitCalculatorActivity", "decode qr code failed");
            } else {
                // The QR height keeps the drawable's aspect ratio at full layout width. For
                // example, intrinsic 300x150 at width 1080 gives (int)(150f * 1080 / 300) = 540.
                // The float cast keeps the division fractional until the final truncation.
                qrDrawable.setBounds(0, 0, width, (int) ((float) qrDrawable.getIntrinsicHeight() * width / qrDrawable.getIntrinsicWidth()));
                // The total becomes snapshot + action bar + QR height + the spacing dimension, for
                // example 1600 + 168 + 540 + spacing.
                height += qrDrawable.getBounds().height() + getResources().getDimensionPixelSize(R.dimen.space_between_share_bmp_and_qr);
            }
            bitmap = Bitmap.createBitmap((int) (width * ShareHelper.widthRatio), (int) (height * ShareHelper.widthRatio), Bitmap.Config.RGB_565);
            Canvas cacheCanvas = new Canvas(bitmap);
            // With the canvas scaled, every later draw can use layout pixel coordinates while
            // still filling the larger bitmap.
            cacheCanvas.scale(ShareHelper.widthRatio, ShareHelper.widthRatio);
            // RGB_565 stores no alpha, so the canvas is filled with white first to give every
            // undrawn area a defined color.
            cacheCanvas.drawColor(Color.WHITE);

            int heightOffset = 0;

            if (getSupportActionBar() != null) {
                if (getSupportActionBar().getCustomView() != null) {
                    View targetView = getSupportActionBar().getCustomView();
                    // When the custom view's parent is a View, the parent is drawn instead, so the
                    // whole bar container appears. It is drawn over a colorPrimary rectangle as
                    // tall as that view.
                    if (targetView.getParent() instanceof View) {
                        targetView = (View) targetView.getParent();
                    }
                    Paint bgPaint = new Paint();
                    bgPaint.setColor(ResourceUtils.getColor(R.color.colorPrimary));
                    cacheCanvas.drawRect(0, 0, width, targetView.getHeight(), bgPaint);
                    targetView.draw(cacheCanvas);
                    // Later content moves down by the action bar height, the same amount that was
                    // added to the bitmap height.
                    heightOffset += getSupportActionBar().getHeight();
                }
            }
            // save and restore bracket the translations, so the canvas returns to its scaled-only
            // state afterwards.
            cacheCanvas.save();
            cacheCanvas.translate(0, heightOffset);
            calculatorLayout.drawSnapshot(cacheCanvas);
            if (qrDrawable != null) {
                // The QR drawable's bounds start at 0,0, so it lands one spacing dimension below
                // wherever the canvas origin stands after drawSnapshot returns.
                cacheCanvas.translate(0, getResources().getDimensionPixelSize(R.dimen.space_between_share_bmp_and_qr));
                qrDrawable.draw(cacheCanvas);
            }
            cacheCanvas.restore();
        } catch (Exception ex) {
            // Failures are only logged. Whatever bitmap reference exists at that point, possibly
            // null, is still returned.
            Logger.errorThrowable("BlindSplitCalculatorActivity", ex);

            if (bitmap != null && bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return bitmap;
    }
}

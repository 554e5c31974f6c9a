/*
 * Edit text that looks up quotations through a QuotationSearchPresenter and lets the user settle
 * on one asset. The presenter reports back through onSearchResult or onSearchFailed. A result is
 * used only if it is for the current searchText: several matches fill a popup list, and a single
 * match is selected directly. Selecting an asset writes its name and code into the field and
 * notifies the OnAssetSelectListener, while selecting null clears the field. Focus listeners are
 * kept in a list instead of the single View slot, with one internal dispatcher installed on the
 * superclass.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.ListPopupWindow;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.trade.model.QuotationSearchResult;
import com.valnovan.android.fenjile.trade.presenter.QuotationSearchPresenter;
import com.valnovan.android.fenjile.trade.view.QuotationSearchView;
import com.valnovan.android.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class QuotationSearchTextView extends AppCompatEditText implements QuotationSearchView {
    Handler handler;
    ListPopupWindow popup;
    OnAssetSelectListener assetListener;
    /**
     * Raised only while this class replaces the text itself, so listeners reading it can tell
     * those changes from typing.
     */
    boolean ignoreTextChange = false;
    boolean preferMStk;
    String searchText;
    BaseAsset selectedAsset;
    boolean requireMInfo = false;
    String searchType;

    public void setPreferMStk(boolean preferMStk) {
        this.preferMStk = preferMStk;
    }

    public void setRequireMInfo(boolean requireMInfo) {
        this.requireMInfo = requireMInfo;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setEditable(boolean editable){
        setEnabled(editable);
        setFocusable(editable);
        setFocusableInTouchMode(editable);
    }

    public void selectAsset(BaseAsset asset) {
        selectAssetAndNotify(asset, true);
    }

    public void selectAssetAndNotify(BaseAsset asset, boolean notify) {
        selectedAsset = asset;
        // When an asset is set, the field is disabled at once and, if it was enabled before,
        // re-enabled 150 ms later; a field that started disabled stays disabled.
        boolean enabled = isEnabled();
        if (selectedAsset != null) {
            setEnabled(false);
            clearFocus();
            if (enabled) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        QuotationSearchTextView.this.setEnabled(true);
                    }
                }, 150L);
            }
            // The text is written before the listener runs, so the listener already sees the new
            // display text.
            showAssetText(selectedAsset, false);
            if (assetListener != null && notify) {
                assetListener.onAssetSelected(asset);
            }
        } else {
            ignoreTextChange = true;
            setText(null);
            ignoreTextChange = false;
            if (assetListener != null && notify) {
                assetListener.onAssetCleared();
            }
        }
    }

    /**
     * With showCodeOnly false, the text is the name, a space and the code prefix, with the prefix
     * in a 14 dp span; for the name "Foo" the span starts at index 4. A null asset leaves the text
     * untouched.
     */
    final void showAssetText(BaseAsset asset, boolean showCodeOnly) {
        if (asset != null) {
            CharSequence text;
            if (showCodeOnly) {
                text = AssetUtils.getCodePrefix(asset.assetId);
            } else {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(asset.name);
                stringBuilder.append(" ");
                int start = stringBuilder.length();
                stringBuilder.append(AssetUtils.getCodePrefix(asset.assetId));
                stringBuilder.setSpan(new AbsoluteSizeSpan(14, true), start, stringBuilder.length(), 33);
                text = stringBuilder;
            }
            // Skipping an equal text avoids a needless text change and cursor reset.
            if (!TextUtils.equals(getText(), text)) {
                ignoreTextChange = true;
                setText(text);
                setSelection(length());
                ignoreTextChange = false;
            }
        }
    }

    List<View.OnFocusChangeListener> focusListeners = new ArrayList<>();
    QuotationSearchPresenter searchController;

    public QuotationSearchTextView(Context context) {
        super(context);
        init();
    }

    public QuotationSearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Single-listener calls are redirected into the list; a null listener is ignored rather
        // than clearing earlier ones.
        Log.w("QuotationSearchTextView", "Uses addOnFocusChangeListener instead");
        addOnFocusChangeListener(l);
    }

    public void addOnFocusChangeListener(View.OnFocusChangeListener listener) {
        if (listener != null) {
            focusListeners.add(listener);
        }
    }

    private void setFocusChangeListenerInternal(OnFocusChangeListener listener) {
        super.setOnFocusChangeListener(listener);
    }

    public void setOnSelectAssetListener(OnAssetSelectListener listener) {
        assetListener = listener;
    }

    private void init() {
        handler = new Handler(new SearchMessageCallback(this));
        setFocusChangeListenerInternal(new SearchFocusChangeDispatcher(this));
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        searchController = new QuotationSearchPresenter();
        searchController.setView(this);
        addTextChangedListener(new SearchTextWatcher(this));
        addOnFocusChangeListener(new SearchFocusListener(this));
    }

    @Override
    public void onSearchFailed(String inputText, int errorType, String info, String error) {
        ErrorProcessor.logError(getContext(), errorType, info, error);
    }

    @Override
    public void onSearchResult(String inputText, final List<QuotationSearchResult> info) {
        // Only a result whose inputText equals the current searchText is used; replies for any
        // other text are dropped.
        if (!TextUtils.equals(searchText, inputText)) {
            return;
        }
        // Nothing is shown once the hosting Activity is finishing; contexts that are not
        // Activities always pass.
        if ((!(getContext() instanceof Activity) || !((Activity) getContext()).isFinishing())) {
            final int count = CollectionUtils.size(info);
            if (count > 1) {
                popup.setAdapter(new SearchResultAdapter(this, info));
                SearchItemClickListener onItemClickListener = new SearchItemClickListener(this, info);
                popup.setOnItemClickListener(onItemClickListener);

                // ListPopupWindow has no list view until it has been shown, so the item listener
                // is also set on the list directly when one exists.
                if (popup.getListView() != null) {
                    popup.getListView().setOnItemClickListener(onItemClickListener);
                }
                popup.show();
            } else {
                // Zero results only close any open popup. Exactly one result is selected without
                // asking, taking mStk when preferMStk is set and mStk is non-null, else stk.
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                if (count == 1) {
                    QuotationSearchResult result = info.get(0);
                    selectAsset(preferMStk && result.mStk != null ? result.mStk : result.stk);
                }
            }
        }
    }

    public interface OnAssetSelectListener {
        void onAssetCleared();
        void onAssetSelected(BaseAsset baseAsset);
    }
}

/*
 * Declares the callbacks that the presenter uses to drive the all-assets list. They cover sorted
 * data with its sort state, the empty state, errors, and the visibility of the space-arbitrage
 * column.
 */
package com.valnovan.android.fenjile.quotation.optional.view;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.optional.model.OptionalAsset;
import com.valnovan.android.fenjile.quotation.optional.sort.AssetSortField;

import java.util.List;

public interface OptionalAllView extends MvpView {

    /**
     * 展示数据
     */
    void showData(List<OptionalAsset> dataList, AssetSortField sortField, SortDirection direction, boolean scrollToTop);

    /**
     * 展示空布局
     */
    void showEmpty();

    /**
     * 显示错误信息
     */
    void showError(int type, String error, String message);

    /**
     * OptionalAllFragment implements this by showing or hiding the space-arbitrage column in the
     * title and the adapter together.
     */
    void setConvertDown(boolean isShowSpaceArbitrage);
}

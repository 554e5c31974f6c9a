/*
 * Contract for a theme list screen: sorted themes arrive with their sort field, direction and a
 * scroll-to-top flag, while index lists arrive separately under a long id.
 */
package com.valnovan.android.fenjile.quotation.market.callback;

import com.valnovan.android.fenjile.application.base.MvpView;
import com.valnovan.android.fenjile.common.model.Index;
import com.valnovan.android.fenjile.quotation.market.model.Theme;
import com.valnovan.android.fenjile.quotation.market.sort.SortDirection;
import com.valnovan.android.fenjile.quotation.market.sort.ThemeSortField;

import java.util.List;

public interface ThemeView extends MvpView {

    void showThemes(final List<Theme> themes, final ThemeSortField field, final SortDirection direction, boolean scrollToTop);

    void showIndexes(long id, final List<Index> indexes);

    void onError(int code,String msg,String timestamp);
}

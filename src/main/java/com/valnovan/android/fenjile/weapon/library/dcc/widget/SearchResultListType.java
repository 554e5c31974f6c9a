/*
 * Gson TypeToken subclass that keeps the List<WeaponSearchResult> type available at runtime for
 * onSearchResult's parsing.
 */
package com.valnovan.android.fenjile.weapon.library.dcc.widget;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponSearchResult;

import java.util.List;

class SearchResultListType extends TypeToken<List<WeaponSearchResult>> {
    final DownConvertCalculatorLayout layout;

    SearchResultListType(DownConvertCalculatorLayout layout) {
        this.layout = layout;
    }

}

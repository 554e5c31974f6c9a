/*
 * Gson type token describing a list of WeaponSearchResult, so JSON arrays can be read into a typed
 * List despite generic erasure; it also holds its layout.
 */
package com.valnovan.android.fenjile.weapon.library.bsc.widget;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponSearchResult;

import java.util.List;

class SearchResultType extends TypeToken<List<WeaponSearchResult>> {

    final BlindSplitCalculatorLayout layout;

    SearchResultType(BlindSplitCalculatorLayout layout) {
        this.layout = layout;
    }
}

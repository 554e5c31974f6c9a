/*
 * Subclasses the Gson TypeToken to capture the generic type List of WeaponSearchResult, so the
 * element type survives erasure when a JSON list is parsed.
 */
package com.valnovan.android.fenjile.weapon.library.dac.widget;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponSearchResult;

import java.util.List;

class SearchResultTypeToken extends TypeToken<List<WeaponSearchResult>> {
    SearchResultTypeToken(DiscountArbitrageCalculatorLayout layout) {
        this.layout = layout;
    }
    final DiscountArbitrageCalculatorLayout layout;
}

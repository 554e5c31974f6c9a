/*
 * Gson type token whose generic supertype records List<WeaponSearchResult>, so a JSON array can be
 * read as that list type.
 */
package com.valnovan.android.fenjile.weapon.library.pac.widget;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.weapon.library.utils.WeaponSearchResult;

import java.util.List;

class SearchResultListTypeToken extends TypeToken<List<WeaponSearchResult>>{
    final PremiumArbitrageCalculatorLayout layout;

    SearchResultListTypeToken(PremiumArbitrageCalculatorLayout p) {
        this.layout = p;
    }
}

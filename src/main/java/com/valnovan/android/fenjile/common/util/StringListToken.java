/*
 * Captures List<String> as a Gson type so SearchHistory can read stored lists back.
 */
package com.valnovan.android.fenjile.common.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListToken extends TypeToken<List<String>> {
}

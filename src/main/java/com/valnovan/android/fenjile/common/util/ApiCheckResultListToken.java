/*
 * Captures the generic type List<ApiCheckResult> so Gson keeps the element type at runtime.
 */
package com.valnovan.android.fenjile.common.util;

import com.google.gson.reflect.TypeToken;
import com.valnovan.android.fenjile.common.model.ApiCheckResult;

import java.util.List;

final class ApiCheckResultListToken extends TypeToken<List<ApiCheckResult>> {
}

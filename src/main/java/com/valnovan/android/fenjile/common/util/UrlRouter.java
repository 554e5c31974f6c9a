/*
 * Turns app links into Intents and back. A link has scheme jqiniu, host 0, a path holding the
 * class name after the app package, and query keys with type prefixes. resolveIntent rebuilds an
 * Intent with typed extras, buildUri makes such a link from a class and a Bundle, and openUri
 * starts the resolved Activity.
 */
package com.valnovan.android.fenjile.common.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.utils.Logger;

import java.util.Iterator;
import java.util.Set;

public class UrlRouter
{
	public static Intent resolveIntent(Context context, String uri)
	{
		Intent intent = null;
		// Returns null for a null context or uri, a wrong scheme or host, an empty path, or an
		// Activity that cannot be resolved.
		if (context != null && uri != null) {
			Logger.debug("UriBridge", "Schema:" + uri);
			Uri parsedUri = Uri.parse(uri);

			String scheme = parsedUri.getScheme();
			if ("jqiniu".equals(scheme) == false) {
				return intent;
			}

			String host = parsedUri.getHost();
			if ("0".equals(host) == false) {
				Logger.warn("UriBridge", "Unknown type:" + host);
				return intent;
			}

			String path = parsedUri.getPath();
			if (TextUtils.isEmpty(path)) {
				return intent;
			} else {
				// Strips every leading slash so the rest appends to the package name: path
				// "/.ui.FooActivity" under package "com.example" gives
				// "com.example.ui.FooActivity".
				while(path.startsWith("/")) {
					path = path.substring(1);
				}
			}

			intent = new Intent();
			intent.setComponent(new ComponentName(context, context.getPackageName() + path));

			PackageManager pm = context.getPackageManager();
			// Checked before extras are added, so an unknown class yields null rather than an
			// Intent that startActivity would reject.
			ResolveInfo ri = pm.resolveActivity(intent, 0);
			if (ri == null) {
				Logger.warn("UriBridge", "Specific intent not found");
				return null;
			}

			Set paramNames = parsedUri.getQueryParameterNames();

			if (paramNames != null && paramNames.size() > 0) {
				Bundle args = parseQueryParams(parsedUri);
				intent.putExtras(args);
			}
		} else {
			Logger.error("UriBridge", "context or uri is null!!!");
		}
		return intent;
	}

	/**
	 * The key's prefix picks the Bundle type and is stripped off: "i_id=5" stores int 5 under
	 * "id", and "ll_ts=9" stores long 9 under "ts". Empty keys and values are skipped, values that
	 * fail to parse are logged and skipped, and keys without a prefix are dropped.
	 */
	public static Bundle parseQueryParams(Uri uri)
	{
		Bundle args = new Bundle();
		if (uri == null) {
			Logger.error("UriBridge", "uri cannot be null!!!");
		} else {
			Set<String> paramNames = uri.getQueryParameterNames();

			if (paramNames != null && paramNames.size() > 0) {
				Iterator<String> keyIterator = paramNames.iterator();

				// The nested loops make one pass over the distinct key names and skip empty ones;
				// for a repeated key, getQueryParameter gives its first value.
				keyLoop:
				while(true) {
					String key;
					while(true) {
						do {
							if (!keyIterator.hasNext()) {
								break keyLoop;
							}

							key = keyIterator.next();
						} while(TextUtils.isEmpty(key));

						String value = uri.getQueryParameter(key);
						if (!TextUtils.isEmpty(value)) {
							if (key.startsWith("ll_")) {
								try {
									long longValue = Long.parseLong(value);
									args.putLong(key.substring(3), longValue);
								} catch (NumberFormatException e) {
									Logger.warnThrowable("UriBridge", e);
								}
							} else if (key.startsWith("l_")) {
								try {
									long longValue = Long.parseLong(value);
									args.putLong(key.substring(2), longValue);
								} catch (NumberFormatException e) {
									Logger.warnThrowable("UriBridge", e);
								}
							} else if (key.startsWith("f_")) {
								try {
									float floatValue = Float.parseFloat(value);
									args.putFloat(key.substring(2), floatValue);
								} catch (NumberFormatException e) {
									Logger.warnThrowable("UriBridge", e);
								}
							} else if (key.startsWith("d_")) {
								try {
									double doubleValue = Double.parseDouble(value);
									args.putDouble(key.substring(2), doubleValue);
								} catch (NumberFormatException e) {
									Logger.warnThrowable("UriBridge", e);
								}
							} else if (key.startsWith("i_")) {
								try {
									int intValue = Integer.parseInt(value);
									args.putInt(key.substring(2), intValue);
								} catch (NumberFormatException e) {
									Logger.warnThrowable("UriBridge", e);
								}
							} else if (key.startsWith("s_")) {
								args.putString(key.substring(2), value);
							} else if (key.startsWith("b_")) {
								// Android reads "false" and "0" as false, ignoring case, and any
								// other value as true.
								args.putBoolean(key.substring(2), uri.getBooleanQueryParameter(key, false));
							}
						}
					}
				}
			}
		}

		return args;
	}

	public static boolean openUri(String url, Context context)
	{
		if (TextUtils.isEmpty(url)) return false;
		// This is only a prefix check; resolveIntent still rejects any scheme that is not exactly
		// jqiniu.
		if (url.startsWith("jqiniu") == false) return false;
		Intent intent = resolveIntent(context, url);
		if (intent != null) {
			context.startActivity(intent);
			return true;
		}
		return false;
	}

	/**
	 * Returns "" unless the class lies inside the app package. charAt(len) must be '.', so
	 * com.examplex.Foo is rejected for package com.example. The path keeps its leading dot, as in
	 * ".ui.FooActivity".
	 */
	public static String buildUri(Class<?> clazz, Bundle args) {
		String clsName = clazz.getName();
		String pkgName = App.getInstance().getPackageName();
		int len = pkgName.length();
		if (clsName.startsWith(pkgName) && clsName.length() > len && clsName.charAt(len) == '.') {
			clsName = clsName.substring(len);
			Logger.debug("UriBridge", clsName);
			Uri.Builder builder = new Uri.Builder();
			builder.scheme("jqiniu").authority("0").path(clsName);
			// Only Long, Integer, Float, Double, String and Boolean values are written; other
			// types are lost on a round trip.
			if (args != null && !args.isEmpty()) {
				Set keys = args.keySet();
				Iterator keyIterator = keys.iterator();

				while(keyIterator.hasNext()) {
					String key = (String)keyIterator.next();
					Object value = args.get(key);
					if (value instanceof Long) {
						builder.appendQueryParameter("l_" + key, String.valueOf(value));
					} else if (value instanceof Integer) {
						builder.appendQueryParameter("i_" + key, String.valueOf(value));
					} else if (value instanceof Float) {
						builder.appendQueryParameter("f_" + key, String.valueOf(value));
					} else if (value instanceof Double) {
						builder.appendQueryParameter("d_" + key, String.valueOf(value));
					} else if (value instanceof String) {
						builder.appendQueryParameter("s_" + key, String.valueOf(value));
					} else if (value instanceof Boolean) {
						builder.appendQueryParameter("b_" + key, String.valueOf(value));
					}
				}
			}

			builder.build();
			Logger.debug("UriBridge", builder.toString());
			return builder.toString();
		} else {
			Logger.error("UriBridge", "cls is invalid!!!");
			return "";
		}
	}
}

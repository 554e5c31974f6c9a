/*
 * Gson TypeToken subclass that captures the generic type Map<String, JSONObject> at runtime; the
 * owner reference is only stored.
 */
package com.valnovan.android.fenjile.guosen.order;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.json.JSONObject;

class MapTypeToken extends TypeToken<Map<String, JSONObject>> {
	
	final GuosenSessionManager owner;

	MapTypeToken(GuosenSessionManager owner) {
		this.owner = owner;
	}
}

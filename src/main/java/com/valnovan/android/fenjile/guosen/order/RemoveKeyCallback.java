/*
 * Removes one key from the owner's pending-order map once the server confirms, then persists the
 * map. On error nothing changes, so the entry stays pending.
 */
package com.valnovan.android.fenjile.guosen.order;

import com.valnovan.android.fenjile.utils.network.ResponseCallback;

import org.json.JSONObject;

class RemoveKeyCallback extends ResponseCallback {
	
	final GuosenSessionManager owner;
	final String key;

	RemoveKeyCallback(GuosenSessionManager owner, String key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public void onSuccess(JSONObject object) {
		owner.getPendingOrders().remove(key);
		owner.savePendingOrders();
	}

	@Override
	public void onError(int errorCode, String errorType, String errorMsg) {
	}
}

/*
 * Timer task that expires the owner's session when it fires: it marks the manager logged out, then
 * cancels and clears its refresh timer.
 */
package com.valnovan.android.fenjile.guosen.order;

import java.util.TimerTask;

class CancelTimerTask extends TimerTask {
	
	final GuosenSessionManager owner;

	CancelTimerTask(GuosenSessionManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.setLoggedIn(false);
		if (owner.refreshTimer != null) {
			owner.refreshTimer.cancel();
			owner.refreshTimer = null;
		}
	}
}

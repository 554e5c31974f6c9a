/*
 * Contract a StateFlipper subclass fulfils: it supplies the view for each ViewStatus and reacts
 * when loading begins.
 */
package com.valnovan.android.libui.state;

import android.view.View;

public interface StateProvider {
	public enum ViewStatus {LOADING, ERROR, EMPTY, SUCCESS;}
	
	void onLoadingStarted();
	
	View getLoadingView();

	View getErrorView();

	View getEmptyView();

	View getSuccessView();

}

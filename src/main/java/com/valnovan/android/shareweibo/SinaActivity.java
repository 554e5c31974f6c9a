/*
 * Receives Weibo's reply to a share. It builds its own SDK instance, passes the launching or new
 * intent to handleWeiboResponse with itself as listener, and finishes straight away without a
 * transition animation.
 */
package com.valnovan.android.shareweibo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * Activity是用来接收微博Client的返回数据。<br/>
 *
 */
public class SinaActivity extends AppCompatActivity implements IWeiboHandler.Response {
	/** 微博微博分享接口实例 */
	private IWeiboShareAPI shareApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(0, 0);
		// Reads the static key, so it is null unless a ShareToWeiboProcessor was constructed
		// earlier in this process.
		shareApi = WeiboShareSDK.createWeiboAPI(this, ShareToWeiboProcessor.appKey, false);
		shareApi.registerApp();
		if (getIntent() != null) {
			shareApi.handleWeiboResponse(getIntent(), this);
		}

		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		overridePendingTransition(0, 0);
		shareApi.handleWeiboResponse(intent, this);

		finish();
	}

	@Override
	public void onResponse(BaseResponse baseResponse) {
		if (baseResponse != null) {
		switch (baseResponse.errCode) {
		default:
			break;
		}
		}

		finish();
	}
}

package com.valnovan.android.fenjile.application.update;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.a.l;
import android.view.View;

import com.valnovan.android.fenjile.utils.AppUtils;

class ImageLoadListener extends com.a.a.b.f.c {

    final UpdateHelper helper;
    final Context context;
    final View view;

    ImageLoadListener(UpdateHelper helper, Context context, View view) {
        this.helper = helper;
        this.context = context;
        this.view = view;
    }

    @Override
    public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
        super.a(imageUri, view, failReason);
        //图片加载失败,显示默认更新框
        Activity activity = AppUtils.getActivity(this.context);
        if (activity != null && !activity.isFinishing()) {
            helper.updateDialog = new l.a(AppUtils.getActivity(this.context))
                    .a(false)
                    .b(this.view)
                    .c();
        }
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedBitmap) {
        super.a(imageUri, view, loadedBitmap);
        Activity activity = AppUtils.getActivity(this.context);
        if (activity != null && !activity.isFinishing()) {
            helper.updateDialog = new l.a(AppUtils.getActivity(this.context))
                    .a(false)
                    .b(this.view)
                    .c();
        }

    }
}

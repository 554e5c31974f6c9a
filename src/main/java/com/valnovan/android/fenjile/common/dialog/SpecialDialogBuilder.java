/*
 * Replaces the standard AlertDialog look with a custom layout that holds an image, a close view, a
 * title, a message, one button and a tips line. The constructor inflates and binds that layout, so
 * the overridden setters write straight into its views. show() keeps the created dialog, which the
 * close, button and tips handlers dismiss.
 */
package com.valnovan.android.fenjile.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.utils.ResourceUtils;

public class SpecialDialogBuilder extends AlertDialog.Builder {
    @Bind(R.id.dialog_img)
    ImageView mDialogImg;
    @Bind(R.id.dialog_close)
    ImageView mDialogClose;
    @Bind(R.id.dialog_title)
    TextView mDialogTitle;
    @Bind(R.id.dialog_content)
    TextView mDialogContent;
    @Bind(R.id.dialog_button)
    Button mDialogButton;
    @Bind(R.id.dialog_tips)
    TextView mDialogTips;

    /**
     * Set only by show(); the close, button and tips click handlers dereference it, so show() must run
     * before any of those clicks.
     */
    AlertDialog dialog;

    public SpecialDialogBuilder(Context context) {
        super(context);
        initView();
    }

    /**
     * Binding must come before setView and before any setter, since every overridden setter
     * dereferences a bound field.
     */
    private void initView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_special, null);
        ButterKnife.bind(this, view);
        setView(view);
    }

    @OnClick(R.id.dialog_close)
    public void onClick(View view) {
        // The binder attaches this handler only to the close view.
        switch (view.getId()) {
            case R.id.dialog_close:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public AlertDialog show() {
        // super.show() creates and shows the dialog; keeping it here is what lets the click
        // handlers dismiss it.
        dialog = super.show();
        return dialog;
    }

    @Override
    public AlertDialog.Builder setTitle(CharSequence charSequence) {
        mDialogTitle.setText(charSequence);
        mDialogTitle.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public AlertDialog.Builder setTitle(int i) {
        // Resolves the string through ResourceUtils, not through this builder's context.
        return setTitle(ResourceUtils.getString(i));
    }

    @Override
    public AlertDialog.Builder setMessage(CharSequence charSequence){
        mDialogContent.setText(charSequence);
        return this;
    }

    @Override
    public AlertDialog.Builder setMessage(int i){
        return setMessage(ResourceUtils.getString(i));
    }

    @Override
    public AlertDialog.Builder setPositiveButton(int is, DialogInterface.OnClickListener onClickListener){
        return setPositiveButton(ResourceUtils.getString(is), onClickListener);
    }

    @Override
    public AlertDialog.Builder setPositiveButton(CharSequence is, DialogInterface.OnClickListener onClickListener){
        mDialogButton.setText(is);
        mDialogButton.setOnClickListener(new PositiveClickListener(this, onClickListener));
        return this;
    }

    /**
     * Not an override; the tips view becomes visible only through this call, and a click passes
     * the view to the listener before dismissing.
     */
    public AlertDialog.Builder setTips(CharSequence is, View.OnClickListener onClickListener){
        mDialogTips.setText(is);
        mDialogTips.setOnClickListener(new TipsClickListener(this, onClickListener));
        mDialogTips.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public AlertDialog.Builder setIcon(Drawable drawable){
        mDialogImg.setImageDrawable(drawable);
        return this;
    }

}

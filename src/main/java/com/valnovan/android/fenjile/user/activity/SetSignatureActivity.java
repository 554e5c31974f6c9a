/*
 * Edits the user's signature in a single-line counted input, saved by the navigation bar's right
 * text. The field starts with the cached signature. Saving closes without a request when nothing
 * changed. Otherwise the text is kept in pendingSignature and sent through SignatureApi, and
 * onSaved writes it into the cached user info and closes.
 */
package com.valnovan.android.fenjile.user.activity;

import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.widget.CountInputLayout;
import com.valnovan.android.fenjile.user.api.SignatureApi;
import com.valnovan.android.fenjile.user.view.SignatureView;
import com.valnovan.android.libui.state.StateProvider;

public class SetSignatureActivity extends BaseActivity implements SignatureView {

    private CountInputLayout inputLayout;

    private SignatureApi presenter;
    /**
     * The text from the last request; onSaved stores this value, not the field's current contents.
     */
    private String pendingSignature;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_signature;
    }

    @Override
    public void initLayout(View contentView) {
        if (navBar != null)
            navBar.setRightText(R.string.save);
        inputLayout = (CountInputLayout) contentView.findViewById(R.id.set_signature_input_layout);
        inputLayout.getInput().setSingleLine();
        inputLayout.getInput().setText(App.getInstance().getUserInfo().userInfo.signature);
        inputLayout.getInput().setSelection(inputLayout.getInput().length());

        presenter = new SignatureApi();
        presenter.setView(this);

        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void onRightTextClick(TextView view) {
        super.onRightTextClick(view);
        // There is no emptiness check, so clearing the field sends an empty signature. Text equal
        // to the cached signature closes the screen without a request.
        String text = inputLayout.getInput().getText().toString();
        if (text.equals(App.getInstance().getUserInfo().userInfo.signature)) {
            finish();
        } else {
            pendingSignature = text;
            presenter.setUserSignature(this, text);
        }
    }

    @Override
    public void onError(int errCode, String errMsg, String rid) {
        ErrorProcessor.showError(this, errCode, errMsg, rid);
    }

    /**
     * The signature is written into the cached object, which is passed back to setUserInfo before
     * the screen closes; after an error the screen stays open.
     */
    @Override
    public void onSaved() {
        App app = App.getInstance();
        app.getUserInfo().userInfo.signature = pendingSignature;
        app.setUserInfo(app.getUserInfo());
        finish();
    }
}

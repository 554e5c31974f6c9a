/*
 * Edits the user's nickname in a single-line counted input, saved by the navigation bar's right
 * text. The field starts with the cached name and the cursor at its end. Saving rejects a blank
 * name and closes without a request when nothing changed. Otherwise the name is kept in
 * pendingName and sent through NicknameApi; only onSaved writes it into the cached user info.
 */
package com.valnovan.android.fenjile.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.widget.CountInputLayout;
import com.valnovan.android.fenjile.user.api.NicknameApi;
import com.valnovan.android.fenjile.user.view.NicknameView;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ToastUtils;

public class SetNicknameActivity extends BaseActivity implements NicknameView {

    private CountInputLayout inputLayout;

    private NicknameApi presenter;
    /**
     * Holds the text sent in the last request, so onSaved stores what the server accepted rather
     * than the field's current text.
     */
    private String pendingName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_nickname;
    }

    @Override
    public void initLayout(View contentView) {
        // The save action exists only when a navigation bar exists.
        if (navBar != null)
            navBar.setRightText(R.string.save);
        inputLayout = (CountInputLayout) contentView.findViewById(R.id.set_nickname_input_layout);
        inputLayout.getInput().setSingleLine();
        inputLayout.getInput().setText(App.getInstance().getUserInfo().userInfo.uName);
        // The cursor is put after the last character.
        inputLayout.getInput().setSelection(inputLayout.getInput().length());

        presenter = new NicknameApi();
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
        // Whitespace-only text is rejected, but any other text is sent untrimmed: " Bob" goes out
        // as " Bob". Text equal to the cached name closes the screen without a request.
        String text = inputLayout.getInput().getText().toString();
        if (TextUtils.getTrimmedLength(text) == 0) {
            ToastUtils.show(this, R.string.wrong_name);
        } else if (text.equals(App.getInstance().getUserInfo().userInfo.uName)) {
            finish();
        } else {
            pendingName = text;
            presenter.setNickname(this, text);
        }
    }

    @Override
    public void onError(int errCode, String errMsg, String rid) {
        ErrorProcessor.showError(this, errCode, errMsg, rid);
    }

    /**
     * The changed name is written into the cached object, which is then passed back to setUserInfo
     * before the screen closes.
     */
    @Override
    public void onSaved() {
        App app = App.getInstance();
        app.getUserInfo().userInfo.uName = pendingName;
        app.setUserInfo(app.getUserInfo());
        finish();
    }
}

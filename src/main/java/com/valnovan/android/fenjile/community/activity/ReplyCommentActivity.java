/*
 * Lets a logged-in user write a reply to one comment. start passes the comment id and the replied
 * user's name as extras, and initLayout reads them into the id and the input hint and sets up a
 * CommentPresenter. Tapping the nav bar's send text checks the trimmed input and hands it to the
 * presenter. The saved reply comes back through onAttentionCleared, which shows a toast and closes
 * the screen.
 */
package com.valnovan.android.fenjile.community.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.widget.CountInputLayout;
import com.valnovan.android.fenjile.community.presenter.CommentPresenter;
import com.valnovan.android.fenjile.community.view.AttentionView;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ToastUtils;

/**
 * 回复评论: a reply to one comment, sent with the nav bar's send text.
 */
public class ReplyCommentActivity extends BaseActivity implements AttentionView {

    private CountInputLayout inputLayout;

    private CommentPresenter presenter;
    private long commentId;

    public static void start(Context context, long commentId, String userName) {
        Intent intent = new Intent(context, ReplyCommentActivity.class);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("user_name", userName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reply_comment;
    }

    @Override
    public void initLayout(View contentView) {
        if (navBar != null) {
            navBar.setRightText(R.string.btn_send);
        }
        // -1 when the activity was started without a comment_id extra.
        commentId = getIntent().getLongExtra("comment_id", -1L);

        inputLayout = (CountInputLayout) contentView.findViewById(R.id.reply_comment_input_layout);
        // The hint is the reply_comment_hint string formatted with the user_name extra.
        inputLayout.getInput().setHint(getString(R.string.reply_comment_hint, getIntent().getStringExtra("user_name")));

        presenter = new CommentPresenter();
        presenter.setView(this);

        // Nothing is fetched, so the screen goes straight to the success state.
        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    @Override
    public void onRightTextClick(TextView view) {
        String content = inputLayout.getInput().getText().toString().trim();
        // Whitespace-only input counts as empty: a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(this, R.string.toast_input_empty);
        } else {
            presenter.saveComment(this, commentId, content);
        }
    }

    // the reply was saved
    @Override
    public void onAttentionCleared() {
        ToastUtils.show(this, R.string.reply_comment_success);
        finish();
    }

    @Override
    public void onAttentionError(int code, String message, String detail) {
        // On failure the screen stays open with the typed text, so the user can send again.
        ErrorProcessor.showError(this, code, message, detail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public boolean requiresUserLogin() {
        // Marks this screen as needing a logged-in user.
        return true;
    }
}

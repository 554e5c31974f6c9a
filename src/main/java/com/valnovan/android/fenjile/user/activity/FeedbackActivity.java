/*
 * Lets the user type feedback and send it with the nav bar's right-hand text button, through a
 * FeedbackRequest presenter that reports back via FeedbackView. A success shows a dialog with a
 * dismiss listener attached, and errors go to ErrorProcessor. The presenter is detached in
 * onDestroy.
 */
package com.valnovan.android.fenjile.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.common.widget.CountInputLayout;
import com.valnovan.android.fenjile.user.api.FeedbackRequest;
import com.valnovan.android.fenjile.user.view.FeedbackView;
import com.valnovan.android.libui.state.StateProvider.ViewStatus;
import com.valnovan.android.utils.ToastUtils;

/**
 * Feedback form. The nav bar's right text is set to the submit label, and submission happens in
 * onRightTextClick.
 */
public class FeedbackActivity extends BaseActivity implements FeedbackView {
    /**
     * Text of the last submission, used to refuse sending the same text again.
     */
    private String lastFeedback;
    private FeedbackRequest feedbackPresenter;
    private CountInputLayout inputLayout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initLayout(View content) {
        // navBar may be null, in which case no submit text is set.
        if (navBar != null) {
            navBar.setRightText(R.string.btn_submit);
        }

        inputLayout = (CountInputLayout) content.findViewById(R.id.feedback_input_layout);
        inputLayout.getInput().setHint(R.string.hint_feedback);

        feedbackPresenter = new FeedbackRequest();
        feedbackPresenter.setView(this);
        setLoadState(ViewStatus.SUCCESS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. The null check covers the case where initLayout never
        // created the presenter.
        if (feedbackPresenter != null) {
            feedbackPresenter.detachView();
        }
    }

    @Override
    public void onRightTextClick(TextView view) {
        super.onRightTextClick(view);

        String feedback = inputLayout.getInput().getText().toString();

        // Whitespace-only input, or text identical to the last submission, is refused with the
        // same toast and nothing is sent. For example, tapping submit twice on "ok" sends it once.
        if(TextUtils.getTrimmedLength(feedback)==0 || TextUtils.equals(lastFeedback,feedback)) {
            ToastUtils.show(this,R.string.toast_input_empty);
        }else {
            // lastFeedback is recorded before the request is made, so text that failed to send
            // cannot be resent unchanged.
            lastFeedback = feedback;
            feedbackPresenter.submitFeedback(this, feedback);
        }
    }

    @Override
    public void onFeedbackSuccess() {
        // The dialog is skipped when the activity is already finishing, so nothing is shown on a
        // closing screen.
        if (!isFinishing()) {
            new DialogBuilder(this)
                    .setMessage(R.string.feedback_success)
                    .setPositiveButton(R.string.btn_ok,null)
                    .setOnDismissListener(new FeedbackDismissListener(this))
                    .show();
        }
    }

    @Override
    public void showError(int resCode, String errMsg, String response) {
        ErrorProcessor.showError(this, resCode, errMsg, response);
    }
}

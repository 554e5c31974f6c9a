/*
 * Edits a community post in a rich-text editor fragment and submits it, either as a new post or as
 * an update to the post named by the post_id extra. Three presenters report back through the view
 * interfaces this class implements. One publishes the post and uploads media, one loads an
 * existing post to prefill the editor, and one loads the asset named by the asset_id extra so it
 * can be inserted as a link. The photo helper passes camera and album results to the upload
 * presenter, and upload progress, success and failure are forwarded to the editor by local media
 * id. initLayout must run first, because it builds every presenter before loadInitialData starts
 * any request.
 */
package com.valnovan.android.fenjile.community.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.application.error.ErrorProcessor;
import com.valnovan.android.fenjile.common.activity.SearchActivity;
import com.valnovan.android.fenjile.common.activity.WebViewActivity;
import com.valnovan.android.fenjile.common.model.BaseAsset;
import com.valnovan.android.fenjile.common.presenter.AssetRepository;
import com.valnovan.android.fenjile.common.util.AssetUtils;
import com.valnovan.android.fenjile.common.util.PhotoHelper;
import com.valnovan.android.fenjile.common.view.AssetView;
import com.valnovan.android.fenjile.community.model.PostDetail;
import com.valnovan.android.fenjile.community.presenter.PostDetailPresenter;
import com.valnovan.android.fenjile.community.presenter.PublishPostPresenter;
import com.valnovan.android.fenjile.community.view.PostDetailView;
import com.valnovan.android.fenjile.community.view.PublishView;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 编辑帖子
 */

public class PublishPostActivity extends BaseActivity
        implements PhotoHelper.PhotoCallback, AssetView, PostDetailView, PublishView,
        org.wordpress.android.editor.EditorFragmentListener {
    /**
     * Created and committed in initLayout. Its title and content are read on submit and on back
     * press, so it must exist before either happens.
     */
    org.wordpress.android.editor.EditorFragment editorFragment;
    PublishPostPresenter publishPresenter;
    PhotoHelper mediaPicker;
    AssetRepository assetPresenter;
    PostDetailPresenter postDetailPresenter;

    /**
     * Id of the post being edited; -1 (any negative value) means a new post. It decides whether
     * the post detail is loaded, what a loading start does, and whether the published page is
     * opened after saving.
     */
    private long postId = -1L;

    public static void start(Context context) {
        Intent intent = new Intent(context, PublishPostActivity.class);
        context.startActivity(intent);
    }

    /**
     * Adds the asset_id extra that loadInitialData reads to insert a link to that asset. With a
     * null context or id it only logs, and nothing is started.
     */
    public static void startWithAssetId(Context context, String assetId) {
        if (context != null && assetId != null) {
            Intent intent = new Intent(context, PublishPostActivity.class);
            intent.putExtra("asset_id", assetId);
            context.startActivity(intent);
        } else {
            Logger.error("PublishPostActivity", "context or assetId is null");
        }
    }

    /**
     * Starts editing post postId. The caller's requestCode receives RESULT_OK when onDraftSaved
     * finishes this screen.
     */
    public static void startForResult(Fragment fragment, long postId, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PublishPostActivity.class);
        intent.putExtra("post_id", postId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_post;
    }

    @Override
    public void initLayout(View contentView) {
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        navBar.setRightText(R.string.btn_submit);
        // postId is read before loadInitialData, which runs last because it needs all three
        // presenters and the picker already assigned.
        postId = getIntent().getLongExtra("post_id", -1L);

        publishPresenter = new PublishPostPresenter();
        publishPresenter.setView(this);

        postDetailPresenter = new PostDetailPresenter();
        postDetailPresenter.setView(this);

        mediaPicker = new PhotoHelper(true);
        mediaPicker.setCallback(this);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The title and content placeholders are not set here; they are set in
        // onEditorFragmentInitialized, once the fragment reports it is ready.
        editorFragment = org.wordpress.android.editor.EditorFragment.newInstance("", "");
        transaction.replace(R.id.publish_post_container, editorFragment);
        transaction.commit();

        assetPresenter = new AssetRepository();
        assetPresenter.setView(this);
        loadInitialData();
    }

    // editor is ready: set the title and content hints
    @Override
    public void onEditorFragmentInitialized() {
        editorFragment.setTitlePlaceholder(getString(R.string.publish_post_title_hint));
        editorFragment.setContentPlaceholder(getString(R.string.publish_post_content_hint));
    }

    /**
     * Both requests may run: an asset id from the intent leads to a link insertion once the asset
     * loads, and a non-negative postId fills the editor with the existing post.
     */
    public void loadInitialData() {
        String assetId = getIntent().getStringExtra("asset_id");
        if (!TextUtils.isEmpty(assetId)) {
            assetPresenter.loadAsset(this, assetId);
        }
        if (postId >= 0) {
            postDetailPresenter.loadPostDetail(this, postId);
        }
    }

    @Override
    public void onSettingsClicked() {

    }

    // open the camera
    @Override
    public void onCapturePhotoClicked() {
        // The photo helper gets the same request code back through onActivityResult below,
        // together with the result.
        mediaPicker.openCamera(activity, 120);
    }

    // open the album picker
    @Override
    public void onAddMediaClicked() {
        mediaPicker.openPicker(activity, true, true, 121);
    }

    // search an asset to insert as a link
    @Override
    public void onAddAssetClicked() {
        // 122 must match the case in onActivityResult that reads the chosen asset from the result.
        SearchActivity.start(activity, 3, 122);
    }

    // show the insert link dialog
    @Override
    public void onInsertLinkClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialog = LayoutInflater.from(activity).inflate(R.layout.dialog_insert_link, null);
        EditText inputLink = (EditText) dialog.findViewById(R.id.link_input);
        EditText inputLinkText = (EditText) dialog.findViewById(R.id.link_text_input);
        Button cancel = (Button) dialog.findViewById(R.id.insert_link_cancel);
        Button ok = (Button) dialog.findViewById(R.id.insert_link_ok);
        // Prefills the link field with a fixed prefix and puts the caret after it, so the user
        // types only the rest.
        inputLink.setText(R.string.insert_link_prefix);
        inputLink.setSelection(inputLink.length());
        builder.setView(dialog).setTitle(R.string.insert_link_title);
        final AlertDialog linkDialog = builder.create();
        // The cancel and confirm listeners are given the dialog instance, and confirm also gets
        // both input fields.
        cancel.setOnClickListener(new InsertLinkCancelListener(this, linkDialog));
        ok.setOnClickListener(new InsertLinkConfirmListener(this, inputLink, inputLinkText, linkDialog));
        linkDialog.show();
    }

    // retry uploading a media item
    @Override
    public void onMediaRetryClicked(String localMediaId) {
        publishPresenter.retryUpload(activity,localMediaId);
    }

    @Override
    public void onMediaUploadCancelClicked(String localMediaId) {

    }

    @Override
    public void saveMediaFile(org.wordpress.android.editor.MediaFile mediaItem) {

    }

    @Override
    public void onRightTextClick(TextView rightTextView) {
        // Results come back through the PublishView callbacks implemented below: the validation
        // toasts, onPublishError or onDraftSaved.
        publishPresenter.publishPost(activity,
                postId,
                getPostTitle(),
                getPostContent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor selection is restored for every result, before the picker or the link
        // insertion runs.
        editorFragment.restoreSelection();
        // A true return means the photo helper handled this result, so the switch below is
        // skipped.
        if (mediaPicker.onActivityResult(activity, requestCode, resultCode, data)) {
            return;
        }
        // Only a confirmed asset search (122) is handled here. A null chosen asset is ignored by
        // insertAssetLink.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 122:
                    BaseAsset baseAsset = SearchActivity.getChosenAsset(data);
                    insertAssetLink(baseAsset);
                    break;
            }
        }
    }

    private void insertAssetLink(BaseAsset baseAsset) {
        if (baseAsset != null) {
            editorFragment.insertLink(buildAssetLink(baseAsset), buildAssetLabel(baseAsset));
        }
    }

    /**
     * Link label built from a format string with the asset name and the prefix that AssetUtils
     * derives from the asset id.
     */
    public String buildAssetLabel(BaseAsset baseAsset) {
        return getString(R.string.insert_asset_name, baseAsset.name, AssetUtils.getCodePrefix(baseAsset.assetId));
    }

    /**
     * Returns an empty string for a null asset. The name is URL-encoded as UTF-8 so spaces and
     * symbols survive in the link; for example, "A B&C" becomes "A+B%26C". If encoding throws, the
     * raw name is used instead. The name, id and type then fill the insert_stock_link format.
     */
    public String buildAssetLink(BaseAsset baseAsset) {
        if (baseAsset == null) {
            Logger.error("PublishPostActivity", "baseAsset cannot be null!!");
            return "";
        }
        String assetName;
        try {
            assetName = URLEncoder.encode(baseAsset.name, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            assetName = baseAsset.name;
        }
        return getString(R.string.insert_stock_link,
                assetName,
                baseAsset.assetId,
                baseAsset.type);
    }

    @Override
    public boolean interceptsBack() {
        // Back is intercepted only when the title or content has non-whitespace text. Returning
        // true keeps the screen open while the dialog asks whether to drop the edit, and the
        // negative button just dismisses the dialog. Empty or whitespace-only drafts fall through
        // to the default back handling.
        if ((TextUtils.getTrimmedLength(editorFragment.getTitle()) > 0)
                || (TextUtils.getTrimmedLength(editorFragment.getContent()) > 0)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.edit_post_not_saved)
                    .setNegativeButton(R.string.continue_edit_vp, null)
                    .setPositiveButton(R.string.not_save_vp, new DiscardEditListener(this))
                    .show();
            return true;
        }
        return super.interceptsBack();
    }


    @Override
    public void onDraftSaved(long postId, String url) {
        // finish() only schedules the close, so the code after it still runs. Only a new post
        // (postId < 0) opens the published page at the returned url; an edit just returns
        // RESULT_OK to the caller.
        ToastUtils.show(activity, R.string.publish_post_success);
        setResult(RESULT_OK);
        finish();
        if (this.postId < 0) {
            WebViewActivity.start(activity, "", url);
        }
    }

    @Override
    public void onPublishError(int statusCode, String errorCode, String errorMsg) {
        ErrorProcessor.showError(activity, statusCode, errorCode, errorMsg);
    }

    @Override
    public String getPostTitle() {
        return editorFragment.getTitle().toString();
    }

    @Override
    public String getPostContent() {
        return editorFragment.getContent().toString();
    }

    @Override
    public void onTitleTooShort() {
        ToastUtils.show(activity, R.string.post_title_too_short);
    }

    @Override
    public void onTitleTooLong() {
        ToastUtils.show(activity, R.string.post_title_too_long);
    }

    @Override
    public void onContentEmpty() {
        ToastUtils.show(activity, R.string.post_content_is_empty);
    }

    @Override
    public void onMediaUploading() {
        ToastUtils.show(activity, R.string.has_media_uploading);
    }

    @Override
    public void onMediaUploadSucceeded(String localMediaId, String remoteUrl) {
        // Upload callbacks reach the editor by localMediaId, the same id that onMediaInserted
        // passed to appendMediaFile.
        editorFragment.onMediaUploadSucceeded(localMediaId, remoteUrl);
    }

    @Override
    public void onUploadFailed(String localMediaId, int statusCode, String errorCode, String errorMsg) {
        // Shows the error and marks that item as failed in the editor. The same id is what
        // onMediaRetryClicked later passes to retryUpload.
        ErrorProcessor.showError(activity, statusCode, errorCode, errorMsg);
        editorFragment.onMediaUploadFailed(localMediaId);
    }

    @Override
    public void onProgressChanged(String localMediaId, float progress) {
        editorFragment.onMediaUploadProgress(localMediaId, progress);
    }

    @Override
    public void onMediaInserted(org.wordpress.android.editor.MediaFile mediaItem, String localMediaId) {
        editorFragment.appendMediaFile(mediaItem, localMediaId, null);
    }

    @Override
    public void onCaptureResult(Uri uri) {
        publishPresenter.uploadImage(activity, uri, null);
    }

    @Override
    public void onCaptureCancel() {

    }

    @Override
    public void onPickResult(List<String> pathList) {
        publishPresenter.uploadImages(activity, pathList);
    }

    @Override
    public void onPickCancel() {

    }

    @Override
    public void onAssetLoaded(final BaseAsset asset) {
        // The link insertion is wrapped in InsertAssetRunnable and posted through ResourceUtils,
        // rather than calling the editor directly from this callback.
        ResourceUtils.post(new InsertAssetRunnable(this, asset));
    }

    @Override
    public void onError(int statusCode, String errorCode, String errorMsg) {
        ErrorProcessor.showError(activity, statusCode, errorCode, errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks keep teardown from failing if initLayout never assigned these fields.
        if (publishPresenter != null) {
            publishPresenter.detachView();
        }
        if (assetPresenter != null) {
            assetPresenter.detachView();
        }
        if (mediaPicker != null) {
            mediaPicker.unregister();
        }
        if (postDetailPresenter != null) {
            postDetailPresenter.detachView();
        }
    }

    @Override
    public boolean requiresUserLogin() {
        return true;
    }

    @Override
    public void onPostDetailLoaded(PostDetail postDetail) {
        // Fills the editor with the loaded title and content, then restores the submit text that
        // onPostDetailError clears.
        setLoadState(StateProvider.ViewStatus.SUCCESS);
        editorFragment.setTitle(postDetail.title);
        editorFragment.setContent(postDetail.content);
        navBar.setRightText(R.string.btn_submit);
    }

    @Override
    public void onPostDetailError(int statusCode, String errorCode, String errorMsg) {
        ErrorProcessor.showError(this, statusCode, errorCode, errorMsg);
        setLoadState(StateProvider.ViewStatus.ERROR);
        // Clearing the right text hides the submit action while the original post has failed to
        // load.
        navBar.setRightText("");
    }

    @Override
    public void onLoadingStarted() {
        // When loading starts, an edit reloads its post; a new post has nothing to load and is put
        // in the error state.
        if (postId >= 0) {
            postDetailPresenter.loadPostDetail(this, postId);
        } else {
            setLoadState(StateProvider.ViewStatus.ERROR);
        }
    }
}

/*
 * Drives the post editor. It validates the form read from the view, saves a new post or edits an
 * existing one, and uploads inserted images one by one. Each image gets a media id that keys its
 * remembered Uri, used for retries, and its UploadProgressListener, which reports progress and the
 * result to the view. The submitting flag is set here and cleared by PublishPostCallback.
 */
package com.valnovan.android.fenjile.community.presenter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BasePresenter;
import com.valnovan.android.fenjile.application.config.UrlHelper;
import com.valnovan.android.fenjile.community.view.PublishView;
import com.valnovan.android.fenjile.community.upload.UploadHelper;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.fenjile.utils.network.HttpUtils;
import com.valnovan.android.fenjile.utils.network.RequestWrapper;
import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.FileUtils;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.MoneyFormatUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PublishPostPresenter extends BasePresenter<PublishView> {

    //防止重复提交
    boolean submitting = false;

    /**
     * Maps media id to source Uri for each inserted image so that retryUpload can resend it.
     * Nothing shown here removes entries.
     */
    private HashMap<String, Uri> uploadedUris = new HashMap<>();

    public void publishPost(Context context, long viewpointId, String title, String content) {

        // A negative id means a new post; zero or more means an edit of that post.
        boolean isEdit = viewpointId >= 0 ;


        // This returns before validation, so a repeated tap during a save triggers no view
        // callbacks.
        if (submitting) {
            return;
        }
        if (!validateForm()) {
            return;
        }
        // The flag is set only after validation passes, so a rejected form can be corrected and
        // resubmitted.
        submitting = true;
        if(view != null) {
            view.showLoading(false);
        }

        String url = UrlHelper.buildPort9005Url("/posts_api/save_posts");

        JSONObject requestParams = new JSONObject();

        JsonUtils.put(requestParams, "title", title);
        // The title is sent as given, but the content is normalized, matching how validateForm
        // checks it.
        JsonUtils.put(requestParams, "content", MoneyFormatUtils.normalize(content));
        JsonUtils.put(requestParams, "viewpointType", "P");

        if(isEdit) {
            JsonUtils.put(requestParams, "viewpointId", viewpointId);
            // Editing also switches the endpoint, not just the added viewpointId.
            url = UrlHelper.buildPort9005Url("/posts_api/edit_posts");//编辑传入此参数
        }

        requestParams = RequestWrapper.wrapRequest(requestParams);

        HttpUtils.postJson(context,
                url,
                requestParams,
                new PublishPostCallback(this),
                this);
    }

    public void uploadImages(Context context, List<String> filesPath) {
        if (!CollectionUtils.isEmpty(filesPath)) {
            // Ids start at the current millisecond and rise by one per file, so a batch gets
            // distinct ids. For example, three files at time T get T, T+1 and T+2.
            long index = System.currentTimeMillis();
            for (String file : filesPath) {
                uploadImage(context, Uri.parse(new File(file).toString()), String.valueOf(index));
                index++;
            }
        }
    }

    public void uploadImage(Context context, Uri imageUri, String mediaId) {
        // Nothing is inserted or uploaded while no view is attached.
        if (imageUri == null || view == null) {
            return;
        }
        org.wordpress.android.editor.MediaFile media = new org.wordpress.android.editor.MediaFile();
        // A null or empty id falls back to the current time in milliseconds.
        if (TextUtils.isEmpty(mediaId)) {
            mediaId = String.valueOf(System.currentTimeMillis());
        }
        media.setMediaId(mediaId);
        // The image is inserted into the view using its local Uri before the upload starts. The
        // Uri is recorded under the id for later retries.
        view.onMediaInserted(media, imageUri.toString());
        Logger.debug("PublishPostPresenter", imageUri.toString());
        uploadedUris.put(mediaId, imageUri);
        uploadFileForKey(context, mediaId, imageUri);
    }


    private void uploadFileForKey(Context context, String key, Uri imageUri) {
        // The upload is tagged post, and a fresh UploadProgressListener reports progress for this
        // key.
        UploadHelper.uploadImage(context
                , new File(FileUtils.getFilePathFromUri(context, imageUri)), "post"
                , new UploadProgressListener(this, key));
    }

    /**
     * Retries by key using the stored Uri. An unknown key instead reports an upload failure with
     * code -3, tag T and the parse-error text.
     */
    public void retryUpload(Context context, String key) {
        Uri uri = uploadedUris.get(key);

        if (uri != null) {
            uploadFileForKey(context, key, uri);
        } else if (view != null) {
            view.onUploadFailed(key, -3
                    , "T"
                    , ResourceUtils.getString(R.string.error_parse_data));
        }
    }

    /**
     * Reads the title and content back from the view rather than from publishPost's arguments. A
     * missing view fails validation.
     */
    private boolean validateForm() {

        if(view == null)
            return false;

        //check the title text
        String title = MoneyFormatUtils.normalize(view.getPostTitle()).trim();

        // The trimmed title must be 6 to 30 characters; each failure calls a different view
        // method.
        if (title.length() < 6) {
            view.onTitleTooShort();
            return false;
        } else if (title.length() > 30) {
            view.onTitleTooLong();
            return false;
        }


        //check the content, which holds the pictures
        String content = MoneyFormatUtils.normalize(view.getPostContent()).trim();
        // The content must be non-empty and must not contain the uploading flag, so a post
        // cannot be sent while images are still uploading.
        if(TextUtils.isEmpty(content)){
            view.onContentEmpty();
            return false;
        }
        else if(content.contains(ResourceUtils.getString(R.string.has_media_uploading_flag))){
            view.onMediaUploading();
            return false;
        }

        return true;

    }
}

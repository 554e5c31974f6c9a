// Stand-in for the listener of the WordPress rich text editor (org.wordpress.android.editor), which
// the app used from a shrunk copy that is not in its source and no registry serves under that
// form: what the editor tells the screen that hosts it (PublishPostActivity).
package org.wordpress.android.editor;

public interface EditorFragmentListener {
    /** The editor is ready for its placeholders and content. */
    void onEditorFragmentInitialized();

    void onSettingsClicked();

    void onCapturePhotoClicked();

    void onAddMediaClicked();

    void onAddAssetClicked();

    void onInsertLinkClicked();

    /** A failed image was tapped. */
    void onMediaRetryClicked(String mediaId);

    /** An image still uploading was tapped. */
    void onMediaUploadCancelClicked(String mediaId);

    /** An image was put into the content. */
    void saveMediaFile(MediaFile mediaFile);
}

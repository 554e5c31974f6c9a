// Stand-in for the media item of the WordPress rich text editor, which the app used from a shrunk
// copy that is not in its source and no registry serves under that form: an image put into a post,
// known by its id while it uploads.
package org.wordpress.android.editor;

public class MediaFile {
    private String mediaId;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}

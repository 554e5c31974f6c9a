// Stand-in for the WordPress rich text editor fragment (org.wordpress.android.editor), which the
// app used from a shrunk copy that is not in its source and no registry serves under that form.
// It holds what is typed and put in for real: a title field, a content field with its images and
// links, and a bar with the photo, album, fund and link actions, which it hands to the hosting
// activity (an EditorFragmentListener). getContent gives the content as HTML; an image still
// uploading is written with class="uploading" and a failed one with class="failed", as the
// editor marks them. Only the members the app calls.
package org.wordpress.android.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.toolbox.ImageLoader;

/**
 * The content here lives in plain EditText views with Android spans, whereas the WordPress editor
 * shows its title and content in a WebView and edits them through JavaScript.
 */
public class EditorFragment extends Fragment {
    private static final String ARG_TITLE = "param_title";
    private static final String ARG_CONTENT = "param_content";

    private EditorFragmentListener listener;
    private EditText titleView;
    private EditText contentView;
    private CharSequence title = "";
    private CharSequence content = "";
    private CharSequence titlePlaceholder;
    private CharSequence contentPlaceholder;
    private int savedSelection = -1;

    public static EditorFragment newInstance(String title, String content) {
        EditorFragment fragment = new EditorFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (EditorFragmentListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE, "");
            setContent(getArguments().getString(ARG_CONTENT, ""));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new EditText(context);
        titleView.setSingleLine(true);
        titleView.setText(title);
        titleView.setHint(titlePlaceholder);
        contentView = new EditText(context);
        contentView.setGravity(Gravity.TOP);
        contentView.setText(content);
        contentView.setHint(contentPlaceholder);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMediaTapped();
            }
        });
        // This bar holds only the photo, album, fund and link actions, with no formatting buttons;
        // the WordPress editor's format bar also offers styles such as bold and italic.
        LinearLayout bar = new LinearLayout(context);
        addAction(bar, "拍照", 0);
        addAction(bar, "相册", 1);
        addAction(bar, "基金", 2);
        addAction(bar, "链接", 3);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listener.onEditorFragmentInitialized();
    }

    @Override
    public void onDestroyView() {
        title = titleView.getText();
        content = contentView.getText();
        titleView = null;
        contentView = null;
        super.onDestroyView();
    }

    private void addAction(LinearLayout bar, String label, final int action) {
        Button button = new Button(bar.getContext());
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savedSelection = contentView.getSelectionStart();
                switch (action) {
                    case 0: listener.onCapturePhotoClicked(); break;
                    case 1: listener.onAddMediaClicked(); break;
                    case 2: listener.onAddAssetClicked(); break;
                    default: listener.onInsertLinkClicked(); break;
                }
            }
        });
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setTitlePlaceholder(CharSequence placeholder) {
        titlePlaceholder = placeholder;
        if (titleView != null) titleView.setHint(placeholder);
    }

    public void setContentPlaceholder(CharSequence placeholder) {
        contentPlaceholder = placeholder;
        if (contentView != null) contentView.setHint(placeholder);
    }

    public void setTitle(CharSequence text) {
        title = text == null ? "" : text;
        if (titleView != null) titleView.setText(title);
    }

    /** Takes the content as HTML, as getContent gives it. */
    public void setContent(CharSequence html) {
        content = TextUtils.isEmpty(html) ? "" : trimEnd(Html.fromHtml(html.toString()));
        if (contentView != null) contentView.setText(content);
    }

    public CharSequence getTitle() {
        return titleView != null ? titleView.getText() : title;
    }

    /** The content as HTML: text, links and images in their order. */
    public CharSequence getContent() {
        Spanned text = contentView != null ? contentView.getText() : new SpannableString(content);
        StringBuilder html = new StringBuilder();
        for (int i = 0, next; i < text.length(); i = next) {
            next = text.nextSpanTransition(i, text.length(), Object.class);
            ImageSpan[] images = text.getSpans(i, next, ImageSpan.class);
            URLSpan[] links = text.getSpans(i, next, URLSpan.class);
            String part = TextUtils.htmlEncode(text.subSequence(i, next).toString());
            if (images.length > 0) {
                html.append(images[0] instanceof MediaSpan ? ((MediaSpan) images[0]).toHtml()
                        : "<img src=\"" + TextUtils.htmlEncode(images[0].getSource()) + "\">");
            } else if (links.length > 0) {
                html.append("<a href=\"").append(TextUtils.htmlEncode(links[0].getURL())).append("\">")
                        .append(part).append("</a>");
            } else {
                html.append(part.replace("\n", "<br>"));
            }
        }
        return html.toString();
    }

    /** Puts the cursor back where it was when an action of the bar was picked. */
    public void restoreSelection() {
        if (contentView != null && savedSelection >= 0 && savedSelection <= contentView.length()) {
            contentView.requestFocus();
            contentView.setSelection(savedSelection);
        }
    }

    /** Puts a link to url, shown as title (or as the url itself), at the cursor. */
    public void insertLink(String url, String title) {
        SpannableString link = new SpannableString(TextUtils.isEmpty(title) ? url : title);
        link.setSpan(new URLSpan(url), 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        insert(link);
    }

    /** Puts the image at imageUrl (a local one while it uploads) at the cursor. */
    public void appendMediaFile(MediaFile mediaFile, String imageUrl, ImageLoader imageLoader) {
        SpannableString image = new SpannableString("\uFFFC");
        image.setSpan(new MediaSpan(mediaFile.getMediaId(), imageUrl), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        insert(image);
        listener.saveMediaFile(mediaFile);
    }

    public void onMediaUploadProgress(String mediaId, float progress) {
        MediaSpan span = findMedia(mediaId);
        if (span != null) span.setState(MediaSpan.UPLOADING, progress);
    }

    public void onMediaUploadSucceeded(String mediaId, String remoteUrl) {
        MediaSpan span = findMedia(mediaId);
        if (span != null) {
            span.url = remoteUrl;
            span.setState(MediaSpan.DONE, 1f);
        }
    }

    public void onMediaUploadFailed(String mediaId) {
        MediaSpan span = findMedia(mediaId);
        if (span != null) span.setState(MediaSpan.FAILED, 0f);
    }

    private void insert(CharSequence part) {
        if (contentView == null) {
            content = TextUtils.concat(content, part);
            return;
        }
        Editable text = contentView.getText();
        int at = contentView.getSelectionStart();
        if (at < 0 || at > text.length()) at = text.length();
        text.insert(at, part);
        contentView.setSelection(at + part.length());
    }

    private MediaSpan findMedia(String mediaId) {
        Spanned text = contentView != null ? contentView.getText() : new SpannableString(content);
        for (MediaSpan span : text.getSpans(0, text.length(), MediaSpan.class)) {
            if (span.mediaId.equals(mediaId)) return span;
        }
        return null;
    }

    private void onMediaTapped() {
        int at = contentView.getSelectionStart();
        MediaSpan[] spans = contentView.getText().getSpans(at, at, MediaSpan.class);
        if (spans.length == 0) return;
        if (spans[0].state == MediaSpan.FAILED) {
            spans[0].setState(MediaSpan.UPLOADING, 0f);
            listener.onMediaRetryClicked(spans[0].mediaId);
        } else if (spans[0].state == MediaSpan.UPLOADING) {
            listener.onMediaUploadCancelClicked(spans[0].mediaId);
        }
    }

    private static CharSequence trimEnd(Spanned text) {
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) end--;
        return text.subSequence(0, end);
    }

    /** An image in the content: grey while it uploads (darker as it goes), red when it failed. */
    private class MediaSpan extends ImageSpan {
        static final int UPLOADING = 0;
        static final int FAILED = 1;
        static final int DONE = 2;
        final String mediaId;
        String url;
        int state = UPLOADING;

        MediaSpan(String mediaId, String url) {
            super(placeholder(), url);
            this.mediaId = mediaId;
            this.url = url;
            setState(UPLOADING, 0f);
        }

        void setState(int state, float progress) {
            this.state = state;
            int color = state == FAILED ? Color.RED : state == DONE ? Color.DKGRAY : Color.LTGRAY;
            ColorDrawable drawable = (ColorDrawable) getDrawable();
            drawable.setColor(color);
            drawable.setAlpha(state == UPLOADING ? 80 + (int) (175 * progress) : 255);
            if (contentView != null) contentView.invalidate();
        }

        String toHtml() {
            String src = "<img src=\"" + TextUtils.htmlEncode(url) + "\"";
            if (state == DONE) return src + ">";
            return src + " id=\"" + TextUtils.htmlEncode(mediaId) + "\" class=\""
                    + (state == FAILED ? "failed" : "uploading") + "\">";
        }
    }

    private ColorDrawable placeholder() {
        ColorDrawable drawable = new ColorDrawable(Color.LTGRAY);
        float density = getResources().getDisplayMetrics().density;
        drawable.setBounds(0, 0, (int) (160 * density), (int) (120 * density));
        return drawable;
    }
}

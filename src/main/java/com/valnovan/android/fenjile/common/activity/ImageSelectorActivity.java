/*
 * Lets the user pick images from a grid grouped into folders, which are chosen from a popup. The
 * picks go back to the caller as a parcelable Image list under select_result. Mode 1 allows
 * several picks up to a limit and shows a bottom bar with preview and finish counts; mode 0
 * returns as soon as one image is selected. A cursor loader fills the grid, and its callbacks and
 * all click, scroll and layout handlers are separate listener classes that call back into this
 * activity. Previews run in ImageSelectorPreviewActivity under request code 400, and that result
 * replaces the adapter's selection and may finish this screen too.
 */
package com.valnovan.android.fenjile.common.activity;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valnovan.android.adf.net.SharedStore;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.common.adapter.FolderAdapter;
import com.valnovan.android.fenjile.common.adapter.ImageGridAdapter;
import com.valnovan.android.fenjile.common.model.Image;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.ResourceUtils;

import java.util.ArrayList;

public class ImageSelectorActivity extends BaseActivity {

    private int maxSelectCount;
    private int selectCountMode;

    boolean showCamera;

    private View bottomBar;
    private TextView previewButton;
    private TextView finishButton;

    GridView gridView;
    TextView title;
    ImageGridAdapter imageAdapter;
    FolderAdapter folderAdapter;
    PopupWindow folderPopup;

    /**
     * isMulti maps to select_count_mode 1 or 0. The limit and camera flag are left to their
     * defaults in initLayout, 6 and false.
     */
    public static void start(Activity context, boolean isMulti, int requestCode) {
        Intent intent = new Intent(context, ImageSelectorActivity.class);
        intent.putExtra("select_count_mode", isMulti ? 1 : 0);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_selector;
    }

    @Override
    public View getCustomNavView() {
        View navView = LayoutInflater.from(this).inflate(R.layout.layout_image_selector_nav, null);
        View backButton = ButterKnife.findById(navView, R.id.image_selector_nav_back);
        // title must be assigned here before initLayout runs, because initLayout sets its text.
        title = ButterKnife.findById(navView, R.id.image_selector_nav_title);

        backButton.setOnClickListener(new ImageSelectorBackListener(this));
        title.setOnClickListener(new ImageSelectorFolderClickListener(this, navView));

        return navView;
    }

    @Override
    public void initLayout(View root) {
        setLoadState(StateProvider.ViewStatus.SUCCESS);

        title.setText(R.string.image_selector_all_folders);

        Intent intent = getIntent();

        // With no extras this gives a limit of 6, multi mode and no camera cell.
        maxSelectCount = intent.getIntExtra("max_select_count", 6);
        selectCountMode = intent.getIntExtra("select_count_mode", 1);
        showCamera = intent.getBooleanExtra("show_camera", false);

        gridView = (GridView) findViewById(R.id.image_selector_grid);
        bottomBar = findViewById(R.id.image_selector_bottom_action);
        previewButton = (TextView) findViewById(R.id.image_selector_preview);
        finishButton = (TextView) findViewById(R.id.image_selector_finish);

        folderAdapter = new FolderAdapter(this);
        imageAdapter = new ImageGridAdapter(this, showCamera, maxSelectCount);
        imageAdapter.setShowCheckMark(true);
        gridView.setAdapter(imageAdapter);

        // In multi mode any preselected default_list is restored and both buttons show its count.
        // In single mode the bar is hidden and the limit becomes 1.
        if (selectCountMode == 1) {
            if (intent.hasExtra("default_list")) {
                ArrayList<Image> tempImages = intent.getParcelableArrayListExtra("default_list");
                imageAdapter.selectImages(tempImages);
            }
            updatePreviewButton();
            updateFinishButton();
        } else {
            bottomBar.setVisibility(View.GONE);
            maxSelectCount = 1;
        }
        imageAdapter.setOnImageSelectListener(new ImageSelectorItemListener(this));

        gridView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        gridView.setOnItemClickListener(new ImageSelectorItemClickListener(this));
        gridView.setOnScrollListener(new ImageSelectorScrollListener(this));
        previewButton.setOnClickListener(new ImageSelectorAllClickListener(this));
        finishButton.setOnClickListener(new ImageSelectorConfirmListener(this));
        // Starts cursor loader id 0, with no arguments; its results go to loaderCallbacks.
        getLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ImageSelectorLayoutListener(this);

    /**
     * Builds the folder list popup, full screen width and 285dp tall, but does not show it; the
     * caller has to display folderPopup.
     */
    final void showFolderPopup() {
        int width = ResourceUtils.getScreenWidth(this);
        int height = ResourceUtils.dpToPx(285.0F);
        ListView listView = new ListView(this);
        listView.setDivider(ResourceUtils.getDrawable(R.drawable.list_divider));
        listView.setDividerHeight(ResourceUtils.dpToPx(1.0F));
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setAdapter(folderAdapter);
        folderPopup = new PopupWindow(listView, width, height);
        folderPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Being outside-touchable and focusable, the popup closes on a touch outside it.
        folderPopup.setOutsideTouchable(true);
        folderPopup.setFocusable(true);
        listView.setOnItemClickListener(new ImageSelectorFolderItemClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 400 is the request code openPreview uses.
        if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
            boolean finish = false;
            // The preview puts select_result only when its selection is non-empty, so an emptied
            // selection arrives as null here and clears the adapter.
            if (data != null) {
                ArrayList<Image> tempImages = data.getParcelableArrayListExtra("select_result");
                imageAdapter.setSelectedImages(tempImages);
                finish = data.getBooleanExtra("extra_finish", false);
            } else
                imageAdapter.setSelectedImages(null);

            updatePreviewButton();
            updateFinishButton();

            // The finish flag reuses the finish button's own click handler, so both exits return
            // the result the same way.
            if (finish) {
                finishButton.performClick();
            }
        }
    }

    /**
     * The full image list goes through SharedStore under extra_images, not the intent, and the
     * preview reads and clears that entry. The selection, start index and mode travel as extras.
     */
    void openPreview(ArrayList<Image> images, int position) {
        Intent intent = new Intent(ImageSelectorActivity.this, ImageSelectorPreviewActivity.class);
        SharedStore.getInstance().put("extra_images", images);
        intent.putParcelableArrayListExtra("default_list", imageAdapter.getSelectedImages());
        intent.putExtra("extra_initial_position", position);
        intent.putExtra("select_count_mode", selectCountMode);
        startActivityForResult(intent, 400);
    }

    /**
     * Null images are ignored. In mode 0 the one image is returned at once under select_result and
     * the screen closes; in mode 1 only the button labels change.
     */
    void onImageSelected(Image image) {
        if (image != null) {
            if (selectCountMode == 1) {
                updatePreviewButton();
                updateFinishButton();
            } else if (selectCountMode == 0) {
                Intent data = new Intent();
                ArrayList<Image> resultList = new ArrayList<>();
                resultList.add(image);
                data.putParcelableArrayListExtra("select_result", resultList);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    void onImagePreviewed(Image image) {
        if (image != null) {
            if (selectCountMode == 1) {
                updatePreviewButton();
                updateFinishButton();
            }
        }
    }

    /**
     * Disabled with a plain label at zero selected; otherwise enabled with the count, so 3
     * selected images fill 3 into image_selector_preview_with_count.
     */
    private void updatePreviewButton() {
        if (selectCountMode == 1) {
            int count = imageAdapter.getSelectedCount();
            if (count == 0) {
                previewButton.setEnabled(false);
                previewButton.setText(R.string.image_selector_preview);
            } else {
                previewButton.setEnabled(true);
                previewButton.setText(getResources().getString(R.string.image_selector_preview_with_count, count));
            }
        }
    }

    /**
     * The label shows the count against the limit, for example 2 and 6 with the default limit. It
     * runs in both modes, though the bar is hidden in mode 0.
     */
    private void updateFinishButton() {
        int count = imageAdapter.getSelectedCount();
        if (count == 0) {
            finishButton.setText(R.string.image_selector_finish);
            finishButton.setEnabled(false);
        } else {
            finishButton.setText(getString(R.string.image_selector_finish_with_count, count, maxSelectCount));
            finishButton.setEnabled(true);
        }
    }

    /**
     * Created with the activity, before initLayout hands it to the loader manager.
     */
    LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new ImageSelectorLoaderCallbacks(this);
}

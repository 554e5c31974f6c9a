/*
 * Pages through a list of Image objects so the user can check, uncheck or remove each one, then
 * reports the resulting selection to the opener. initLayout takes the image list from SharedStore,
 * where the opener put it. It reads the starting selection, limit, mode and removal flag from
 * intent extras. The checkbox handler and the remove button change images and selectedImages.
 * Back, the back button, finish and removing the last image all call finishWithResult to set the
 * result before the screen closes.
 */
package com.valnovan.android.fenjile.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnovan.android.adf.net.SharedStore;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.common.model.Image;
import com.valnovan.android.fenjile.utils.ImageUtils;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.DeviceUtils;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ImageSelectorPreviewActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    TextView title;
    CheckBox checkBox;
    private ViewPager pager;
    private View backButton;
    private View removeButton;
    private TextView finishButton;

    private ArrayList<Image> selectedImages;
    private int maxCount;
    private int selectMode;
    private boolean removable;
    ArrayList<Image> images = new ArrayList<>();

    /**
     * The result must be set before super.onBackPressed finishes the activity, or it would not
     * reach the caller. finish is false, so the caller only syncs its selection.
     */
    @Override
    public void onBackPressed() {
        finishWithResult(false, false);
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SharedStore.getInstance().put("extra_images", images);
    }

    /**
     * contains compares with Image.equals, so selection matching depends on how Image defines
     * equality.
     */
    boolean isSelected(Image image) {
        return selectedImages.contains(image);
    }

    /**
     * At zero selected the label is plain; otherwise it shows the count against maxCount, such as
     * 2 and 6.
     */
    private void updateFinishText() {
        int size = selectedImages.size();
        if (size == 0)
            finishButton.setText(R.string.image_selector_finish);
        else
            finishButton.setText(getString(R.string.image_selector_finish_with_count, size, maxCount));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_selector_preview_nav_back:
                finishWithResult(false,false);
                finish();
                break;
            case R.id.image_selector_preview_nav_remove:
                // The adapter is replaced because the page count changed, then the old index is
                // restored. Removing the last page leaves that index past the end of the shorter
                // list.
                Image currentImage = images.get(pager.getCurrentItem());
                images.remove(currentImage);
                selectedImages.remove(currentImage);
                int currentItem = pager.getCurrentItem();
                pager.setAdapter(new PreviewPagerAdapter());
                pager.setCurrentItem(currentItem);
                updateFinishText();
                // Removing the only remaining image closes the screen with the finish flag set, so
                // the caller finishes too.
                if(images.size() == 0)
                {
                    finishWithResult(true, false);
                    finish();
                }
                else if (currentItem == pager.getCurrentItem() || currentItem >= images.size())
                    pageListener.onPageSelected(pager.getCurrentItem());
                break;
            // needAddCurrent is true here, so with nothing checked the image on screen becomes the
            // result.
            case R.id.image_selector_preview_finish:
                finishWithResult(true, true);
                finish();
                break;
        }
    }

    /**
     * finish becomes extra_finish for the caller. needAddCurrent adds the current page's image
     * only when nothing is selected. select_result is left out for an empty selection, so the
     * caller reads null.
     */
    void finishWithResult(boolean finish, boolean needAddCurrent) {
        Intent data = new Intent();

        // Replaces a null selection with an empty list so the size checks below cannot throw.
        if (selectedImages == null)
            selectedImages = new ArrayList<>();

        if (needAddCurrent && selectedImages.size() == 0) {
            if (images.size() > 0) {
                Image currentImage = images.get(pager.getCurrentItem());
                if (currentImage != null)
                    selectedImages.add(currentImage);
            }
        }

        if (selectedImages.size() > 0)
            data.putParcelableArrayListExtra("select_result", selectedImages);
        data.putExtra("extra_finish", finish);

        setResult(Activity.RESULT_OK, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_selector_preview;
    }

    @Override
    public View getCustomNavView() {
        View navView = LayoutInflater.from(this).inflate(R.layout.layout_image_selector_preview_nav, null);
        // initLayout uses the views found here, so this must run first.
        checkBox = ButterKnife.findById(navView, R.id.image_selector_preview_nav_checkbox);
        title = ButterKnife.findById(navView, R.id.image_selector_preview_nav_title);
        backButton = ButterKnife.findById(navView, R.id.image_selector_preview_nav_back);
        removeButton = ButterKnife.findById(navView, R.id.image_selector_preview_nav_remove);
        return navView;
    }

    @Override
    public void initLayout(View root) {
        setLoadState(StateProvider.ViewStatus.SUCCESS);

        finishButton = (TextView) findViewById(R.id.image_selector_preview_finish);
        pager = (ViewPager) findViewById(R.id.image_selector_preview_pager);
        pager.addOnPageChangeListener(pageListener);

        // The store entry is read once and cleared, so reopening the screen without a new put
        // finds nothing and throws; onSaveInstanceState puts the list back for a recreated screen.
        images = (ArrayList<Image>) DeviceUtils.cast(SharedStore.getInstance().get("extra_images"));
        SharedStore.getInstance().put("extra_images", null);

        if (images == null || images.size() == 0) {
            throw new IllegalArgumentException("At least one image is required");
        }

        // copy the list for images
        images = new ArrayList<>(images);

        // selected images
        selectedImages = getIntent().getExtras().getParcelableArrayList("default_list");

        if (selectedImages == null)
            selectedImages = new ArrayList<>();

        // The limit defaults to 6 with no extra, and mode 0 forces it to 1.
        maxCount = getIntent().getIntExtra("max_select_count", 6);

        int initialPosition = getIntent().getExtras().getInt("extra_initial_position", 0);
        selectMode = getIntent().getIntExtra("select_count_mode", 1);

        if (selectMode == 0)
            maxCount = 1;

        removable = getIntent().getBooleanExtra("extra_is_remove", false);

        // In removal mode the checkbox is hidden and the remove button shown, so images leave the
        // selection only by being removed.
        if (removable) {
            removeButton.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.GONE);
        }

        pager.setAdapter(new PreviewPagerAdapter());
        pager.setCurrentItem(initialPosition, false);
        if (initialPosition == 0) {
            pageListener.onPageSelected(0);
        }

        checkBox.setOnCheckedChangeListener(this);

        removeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        updateFinishText();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Always acts on the image of the page now shown, whatever the checkbox state.
        Image image = images.get(pager.getCurrentItem());
        if (image != null) {
            // In mode 0 any toggle clears the selection and clicks finish, and finishWithResult
            // then adds the current image, so exactly that image is returned.
            if (selectMode == 0) {
                selectedImages.clear();
                finishButton.performClick();
            } else if (selectedImages.size() >= maxCount && checkBox.isChecked() && !isSelected(image)) {
                // N超过max个时只能取消选中不能选中
                checkBox.setChecked(false);
                Toast.makeText(ImageSelectorPreviewActivity.this,
                        getResources().getString(R.string.image_selector_msg_amount_limit, maxCount),
                        Toast.LENGTH_SHORT).show();
            } else {
                // Both branches check isSelected first, so a repeated callback cannot add an image
                // twice or remove one that is absent.
                if (checkBox.isChecked()) {
                    if (!isSelected(image)) {
                        selectedImages.add(image);
                        updateFinishText();
                    }
                } else {
                    if (isSelected(image)) {
                        selectedImages.remove(image);
                        updateFinishText();
                    }
                }
            }
        }
    }

    private ViewPager.OnPageChangeListener pageListener = new ImageSelectorPreviewPageListener(this);


    /**
     * Builds pages like the browser's adapter, but each path comes from Image.getPath and its size
     * is read only from the file.
     */
    class PreviewPagerAdapter extends PagerAdapter {

        final ImageSelectorPreviewActivity activity = ImageSelectorPreviewActivity.this;

        private DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true)
                .showImageOnLoading(0)
                .showImageOnFail(R.drawable.load_image_failed_big_with_text)
                .showImageForEmptyUri(R.drawable.load_image_failed_big_with_text)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
        private DisplayImageOptions displayOptions = displayOptionsBuilder.build();
        /**
         * displayOptions is built on the line above before the scale type is set on the shared
         * builder, so only these options skip scaling.
         */
        private DisplayImageOptions fullSizeOptions = displayOptionsBuilder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.NONE).build();

        // reused buffer for the width and height of an image
        private int[] imageSize = new int[2];

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createItemView(container, position);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        public View createItemView(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_image_browser, container, false);
            final PhotoView photoView = (PhotoView) view.findViewById(R.id.item_image_browser_image);
            final View loadingView = view.findViewById(R.id.item_image_browser_loading);
            photoView.setBackgroundColor(ResourceUtils.getColor(R.color.colorPrimaryDark));

            String path = images.get(position).getPath();
            Logger.debug("ImageSelectorPreviewActivity", "path=" + path);
            DisplayImageOptions options = displayOptions;
            // If the file cannot be read or its size is not acceptable, the scaled options stay in
            // use.
            if (ImageUtils.readImageSize(path, imageSize) && ImageUtils.isImageSizeAcceptable(imageSize[0], imageSize[1])) {
                options = fullSizeOptions;
            }

            ImageLoader.getInstance().displayImage(ImageUtils.getThumbnailUrl(path, 0), photoView, options,
                    new ImageSelectorPreviewLoadListener(this, loadingView, photoView));
            photoView.setOnViewTapListener(new ImageSelectorPreviewTapListener(this));
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}

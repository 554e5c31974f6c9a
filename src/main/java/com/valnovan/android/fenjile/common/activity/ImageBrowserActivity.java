/*
 * Shows a full-screen, swipeable gallery of image paths or URLs passed in the launch intent,
 * starting at a chosen index. start packs the list and index into the intent, and initLayout reads
 * them back with optional per-image width and height arrays before attaching ImagePagerAdapter to
 * the pager. For each page the adapter finds the image's size: first from those arrays, then from
 * the URL, then from a local file. It uses unscaled display options only when that size is known
 * and acceptable. Loading, tap and page-change handling are left to separate listener classes that
 * receive this activity or the adapter.
 */
package com.valnovan.android.fenjile.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseActivity;
import com.valnovan.android.fenjile.utils.ImageUtils;
import com.valnovan.android.libui.state.StateProvider;
import com.valnovan.android.utils.Logger;
import com.valnovan.android.utils.ResourceUtils;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ImageBrowserActivity extends BaseActivity {

    TextView label;
    private ViewPager pager;
    private int maxImageHeight;
    private int maxImageWidth;

    private int[] imageWidths;
    private int[] imageHeights;

    /**
     * A null list is only logged and no activity starts; an empty list still launches and then
     * makes initLayout throw.
     */
    public static void start(Context context, ArrayList<String> images, int initialIndex) {
        if (images == null) {
            Logger.error("ImageBrowserActivity", "images cannot be null!!!");
            return;
        }
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        intent.putExtra("extra_images", images);
        intent.putExtra("extra_initial_position", initialIndex);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_browser;
    }

    @Override
    public void initLayout(View root) {

        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar
        // color.
        if (Build.VERSION.SDK_INT >= 21)
            getWindow().setStatusBarColor(Color.parseColor("#333333"));

        // Pages are capped at 80% of screen height and 90% of width, in integer math. A 1080x1920
        // screen gives 972 wide by 1536 tall.
        maxImageHeight = ResourceUtils.getScreenHeight(this) * 80 / 100;
        maxImageWidth = ResourceUtils.getScreenWidth(this) * 9 / 10;

        label = (TextView) findViewById(R.id.image_browser_label);
        pager = (ViewPager) findViewById(R.id.image_browser_pager);
        pager.addOnPageChangeListener(pageListener);

        // start rejects only a null list, so an empty list reaches this check and fails here.
        images = getIntent().getExtras().getStringArrayList("extra_images");
        if (images == null || images.size() == 0) {
            throw new IllegalArgumentException("At least one image is required");
        }

        // Both size arrays are optional and are used only when they line up one-to-one with the
        // image list.
        imageWidths = getIntent().getExtras().getIntArray("extra_images_width");
        imageHeights = getIntent().getExtras().getIntArray("extra_images_height");
        // A width array of the wrong length is dropped on its own.
        if (imageWidths != null && imageWidths.length != images.size())
            imageWidths = null;

        // Heights are kept only if they match the image count and a surviving width array;
        // otherwise both arrays are dropped. With three images, three widths and two heights, both
        // become null and every page falls back to URL or file detection.
        if (imageHeights != null && (imageHeights.length != images.size() || imageWidths == null || imageHeights.length != imageWidths.length))
            imageHeights = imageWidths = null;

        int initialPosition = getIntent().getExtras().getInt("extra_initial_position", 0);

        pager.setAdapter(new ImagePagerAdapter());
        pager.setCurrentItem(initialPosition, false);
        // Asking for page 0 while the pager already shows page 0 does not fire onPageSelected, so
        // the listener is called by hand for the first page.
        if (initialPosition == 0) {
            pageListener.onPageSelected(0);
        }

        setLoadState(StateProvider.ViewStatus.SUCCESS);
    }

    /**
     * Returns 0 for a missing array or an out-of-range position, and createItemView treats 0 as an
     * unknown size.
     */
    private int getImageWidth(int position) {
        return imageWidths == null || position < 0 || position >= imageWidths.length ? 0 : imageWidths[position];
    }

    private int getImageHeight(int position) {
        return imageHeights == null || position < 0 || position >= imageHeights.length ? 0 : imageHeights[position];
    }


    /**
     * Created when the activity is constructed, so it already exists when initLayout attaches it.
     */
    private ViewPager.OnPageChangeListener pageListener = new ImageBrowserPageChangeListener(this);

    ArrayList<String> images = new ArrayList<>();

    /**
     * Builds one page view per image when the pager asks for it and removes it when the pager
     * discards it. The page count follows the images list.
     */
    class ImagePagerAdapter extends PagerAdapter {

        final ImageBrowserActivity activity = ImageBrowserActivity.this;

        private DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true)
                .showImageOnLoading(0)
                .showImageOnFail(R.drawable.load_image_failed_big_with_text)
                .showImageForEmptyUri(R.drawable.load_image_failed_big_with_text)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
        /**
         * This must be built before fullSizeOptions, because the next line sets the scale type on
         * this same builder. Built afterwards, the default options would lose scaling too.
         */
        private DisplayImageOptions displayOptions = displayOptionsBuilder.build();

        /**
         * Same settings as displayOptions but with ImageScaleType.NONE, so the bitmap is decoded
         * at its own size.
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
            final PhotoView imageView = (PhotoView) view.findViewById(R.id.item_image_browser_image);
            final View loadingView = view.findViewById(R.id.item_image_browser_loading);

            imageView.setBackgroundColor(Color.parseColor("#333333"));

            // A zero limit is skipped, leaving that dimension of the view unbounded.
            if (maxImageHeight > 0)
                imageView.setMaxHeight(maxImageHeight);
            if (maxImageWidth > 0)
                imageView.setMaxWidth(maxImageWidth);

            String path = images.get(position);
            Logger.debug("ImageBrowserActivity", "path=" + path);


            DisplayImageOptions options = displayOptions;
            boolean imageSizeRecognized = false;

            // The intent arrays count only when both values are positive. Otherwise the size is
            // parsed from the URL, and a local file is read only if parsing fails.
            int imageWidth = getImageWidth(position);
            int imageHeight = getImageHeight(position);
            if (imageWidth > 0 && imageHeight > 0) {
                imageSize[0] = imageWidth;
                imageSize[1] = imageHeight;
                imageSizeRecognized = true;
            } else {
                imageSizeRecognized = ImageUtils.parseSizeFromUrl(path, imageSize);
                if (!imageSizeRecognized && ImageUtils.isLocalFile(path)) {
                    imageSizeRecognized = ImageUtils.readImageSize(path, imageSize);
                }
            }

            // images of a known, acceptable size are shown without scaling
            if (imageSizeRecognized && ImageUtils.isImageSizeAcceptable(imageSize[0], imageSize[1])) {
                options = fullSizeOptions;
            }

            ImageBrowserCloseListener closeListener = new ImageBrowserCloseListener(this);
            // Hiding the loading view, failure handling and closing are left to
            // ImageBrowserLoadListener, which gets the page's loading view, image view and close
            // listener.
            ImageLoader.getInstance().displayImage(ImageUtils.getThumbnailUrl(path, 0), imageView, options,
                    new ImageBrowserLoadListener(this, loadingView, imageView, closeListener));
            imageView.setOnViewTapListener(new ImageBrowserTapListener(this));
            // The page is added to the container before it is returned. The same view is the key
            // object, which destroyItem removes and isViewFromObject compares by identity.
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

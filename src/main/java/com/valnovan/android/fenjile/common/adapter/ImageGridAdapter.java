/*
 * Backs the image picker grid: a list of Image items, optionally preceded by a camera cell at
 * position 0, plus a separate selection list that decides each cell's checkbox. Positions shift by
 * one while showCamera is on, and getCount, getImage and getItemViewType all apply that shift.
 * Checkbox changes go through ImageCheckedListener, which enforces maxCount and then calls
 * selectImage or deselectImageIfSelected before notifying OnImageSelectListener. Cells are sized
 * from columnWidth, and thumbnails load only once a positive width has been set.
 */
package com.valnovan.android.fenjile.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.Image;
import com.valnovan.android.fenjile.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    /**
     * Read directly by ImageCheckedListener; while null, checkbox changes do not alter the
     * selection.
     */
    OnImageSelectListener listener;
    /**
     * Changing this shifts item positions; getViewTypeCount stays the same either way.
     */
    private boolean showCamera = true;
    /**
     * Takes effect on the next bind, since setShowCheckMark does not refresh the list.
     */
    private boolean showCheckMark = true;
    private int columnWidth;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Image> images = new ArrayList<>();
    /**
     * Held apart from images, so a selection survives a switch to another image list; membership
     * is tested with contains, so it relies on Image equality.
     */
    private ArrayList<Image> selectedImages = new ArrayList<>();
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false).resetViewBeforeLoading(true).showImageOnLoading(R.drawable.shape_image_selector_default_img).
            showImageOnFail(R.drawable.load_image_failed_big_with_text).showImageForEmptyUri(R.drawable.load_image_failed_big_with_text).
            considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    /**
     * Selection ceiling that ImageCheckedListener checks before adding an image.
     */
    int maxCount;

    public ImageGridAdapter(Context c, boolean showCamera, int maxCount) {
        context = c;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showCamera = showCamera;
        this.maxCount = maxCount;
    }

    /**
     * 显示选择指示器
     */
    public void setShowCheckMark(boolean b) {
        showCheckMark = b;
    }

    /**
     * 显示拍照
     */
    public void setShowCamera(boolean b) {
        if (showCamera != b) {
            showCamera = b;
            notifyDataSetChanged();
        }
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setOnImageSelectListener(OnImageSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 选择某个图片，改变选择状态
     */
    public boolean selectImage(Image image, boolean refresh) {
        // Adds the image only if it is absent, so the list holds no duplicates, and returns true
        // only for a new addition. ImageCheckedListener passes refresh false because the checkbox
        // already shows the change.
        boolean success = false;

        if (!selectedImages.contains(image)) {
            selectedImages.add(image);
            if (refresh) {
                notifyDataSetChanged();
            }
            success = true;
        }
        return success;
    }

    /**
     * 取消选择某个图片，改变选择状态
     */
    public boolean deselectImage(Image image, boolean refresh) {
        boolean success = false;

        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
            if (refresh) {
                notifyDataSetChanged();
            }
            success = true;
        }
        return success;
    }

    /**
     * 如果当前列表中有该图片，则取消选择
     */
    public boolean deselectImageIfSelected(Image image, boolean refresh) {
        boolean success = false;

        // Only images in the current list are deselected; a selected image from another list stays
        // selected and false is returned.
        if (images.contains(image)) {
            success = deselectImage(image, refresh);
        }

        return success;
    }

    /**
     * 选择并加到已选择图片集合中，仅当新选中的图片在当前列表中时刷新列表
     */
    public void selectImages(List<Image> images) {
        // Merges without duplicates and redraws only when a newly added image is among the shown
        // images, since other additions change no visible checkbox.
        if (images != null && images.size() != 0) {
            boolean notify = false;
            for (Image image : images) {
                if (!selectedImages.contains(image)) {
                    selectedImages.add(image);
                    if (this.images.contains(image)) {
                        notify = true;
                    }
                }
            }

            if (notify) {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置已经选择的图片集合，直接反映改变到列表
     */
    public void setSelectedImages(List<Image> images) {
        // Replaces the selection in place, so a list obtained earlier from getSelectedImages sees
        // the change too.
        selectedImages.clear();
        if (images != null && images.size() != 0) {
            selectedImages.addAll(images);
        }

        notifyDataSetChanged();
    }

    public void setImages(ArrayList<Image> images) {
        // A non-empty list is stored by reference, while a null or empty one clears the current
        // list.
        if (images != null && images.size() > 0) {
            this.images = images;
        } else {
            this.images.clear();
        }

        notifyDataSetChanged();
    }

    public ArrayList<Image> getSelectedImages() {
        // Returns the live list, not a copy; changes made through it do not trigger a refresh.
        return selectedImages;
    }

    public int getSelectedCount() {
        return selectedImages.size();
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public void setColumnWidth(int columnWidth) {
        // A changed width redraws all cells, which lets bind start loading thumbnails once the
        // width becomes positive.
        if (this.columnWidth != columnWidth) {
            this.columnWidth = columnWidth;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the camera cell, possible only at position 0 with showCamera on; every other
        // position is type 1, an image.
        return (showCamera && position == 0) ? 0 : 1;
    }

    @Override
    public int getCount() {
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public Object getItem(int i) {
        return getImage(i);
    }

    public Image getImage(int i) {
        // With the camera cell shown, position 0 yields null and position i maps to images[i-1];
        // for example, position 3 gives images[2].
        if (showCamera) {
            return i == 0 ? null : images.get(i - 1);
        }

        return images.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        // The camera cell has no holder or binding; it is inflated once and then reused.
        if (type == 0) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_image_selector_camera, parent, false);
            }
        } else if (type == 1) {//图片
            ImageViewHolder holder;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_image_selector_image, parent, false);
                holder = new ImageViewHolder(convertView);
            } else {
                holder = (ImageViewHolder) convertView.getTag();
            }

            ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
            // Height is columnWidth*16/19 in integer arithmetic, so a width of 190 gives 160 and
            // 100 gives 84; the fields are rewritten only when the width differs.
            if (layoutParams.width != columnWidth) {
                layoutParams.width = columnWidth;
                layoutParams.height = columnWidth * 16 / 19;
            }

            holder.bind(getImage(position));
        }

        // The whole cell gets the same size as the inner image, for both cell types; the cast
        // relies on the views being inflated against the grid as parent.
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) convertView.getLayoutParams();
        if (layoutParams.width != columnWidth) {
            layoutParams.width = columnWidth;
            layoutParams.height = columnWidth * 16 / 19;
        }

        return convertView;
    }

    public interface OnImageSelectListener {
        /**
         * Called with true after an image is added to the selection and false after it is removed.
         */
        void onImageChecked(Image image, boolean die);
    }

    /**
     * Holds one image cell's views and is stored as the cell's tag; ToggleClickListener and
     * ImageCheckedListener keep a reference to it.
     */
    class ImageViewHolder {

        ImageView imageView;

        CheckBox checkBox;

        View checkContainer;

        View maskView;

        ImageViewHolder(View v) {
            imageView = (ImageView) v.findViewById(R.id.image);
            checkBox = (CheckBox) v.findViewById(R.id.check_mark);
            // The tap target is the checkbox's parent, so a tap anywhere inside it toggles the box
            // through ToggleClickListener.
            checkContainer = (View) checkBox.getParent();
            maskView = v.findViewById(R.id.mask);
            v.setTag(this);
        }

        void bind(final Image image) {
            if (image == null) {
                return;
            }

            // The old listener is removed first, because setChecked below would otherwise fire it
            // for the image this recycled cell showed before and change that image's selection.
            checkBox.setOnCheckedChangeListener(null);

            if (showCheckMark) {
                //显示多选框
                checkContainer.setVisibility(View.VISIBLE);
                if (selectedImages.contains(image)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            } else {
                //不显示多选框
                checkContainer.setVisibility(View.GONE);
            }

            // Thumbnails wait until a positive width is known; setColumnWidth then redraws the
            // grid and this branch loads them.
            if (columnWidth > 0) {
                //加载图片
                ImageLoader.getInstance().displayImage(ImageUtils.getThumbnailUrl(image.getPath(), 0), imageView, imageOptions);
            }

            // Both listeners are created anew on each bind so they refer to the image now shown;
            // the checked listener is attached last, after the box state has been restored.
            checkContainer.setOnClickListener(new ToggleClickListener(this));
            checkBox.setOnCheckedChangeListener(new ImageCheckedListener(this, ImageGridAdapter.this, image));
        }
    }
}

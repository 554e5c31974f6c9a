/*
 * Feeds a list of image folders to an AdapterView, with one synthetic "all images" row placed
 * before the real folders. Position 0 is that row and position n maps to folders[n-1], so
 * getCount, getFolder and getView all apply the same one-off shift. Each row is inflated once and
 * reused through a FolderViewHolder kept in the view's tag. The row whose position equals
 * selectedPosition is painted with the primary colour and the rest white. Cover thumbnails load
 * asynchronously through the shared ImageLoader, with memory and disk caching.
 */
package com.valnovan.android.fenjile.common.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.model.Folder;
import com.valnovan.android.fenjile.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private int coverSize;//封面文件像素大小
    private List<Folder> folders = new ArrayList<>();
    /**
     * Position of the highlighted row in adapter terms, so 0 is the all-images row, which starts
     * selected.
     */
    private int selectedPosition = 0;
    private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).showImageOnLoading(0).
            showImageOnFail(R.drawable.load_image_failed_big_with_text).showImageForEmptyUri(R.drawable.load_image_failed_big_with_text).
            considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    public FolderAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        coverSize = this.context.getResources().getDimensionPixelOffset(R.dimen.image_selector_folder_cover_size);
    }

    /**
     * 设置数据源
     */
    public void setFolders(List<Folder> folders) {
        // A non-empty list is kept by reference, not copied; a null or empty one clears the
        // current list instead, leaving only the all-images row.
        if (folders != null && folders.size() > 0) {
            this.folders = folders;
        } else {
            this.folders.clear();
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: folders holding 3 and 5 images give a count of 3, with the folders at positions
        // 1 and 2.
        return folders.size() + 1;     //+1为了将全部图片作为一个文件夹
    }

    @Override
    public Object getItem(int i) {
        return getFolder(i);
    }

    public Folder getFolder(int i) {
        // Position 0 is the all-images row, which has no Folder and yields null, so callers must
        // check for it.
        if (i == 0) {
            return null;
        } else {
            return folders.get(i - 1);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_image_selector_folder, parent, false);
            holder = new FolderViewHolder(convertView);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        // The all-images row shows the total over all folders and borrows the first folder's
        // cover; with no folders the cover is not loaded.
        if (position == 0) {
            holder.nameView.setText(R.string.image_selector_all_images);
            holder.sizeView.setText(context.getString(R.string.image_selector_image_count, getTotalImageCount()));
            if (folders.size() > 0) {
                Folder f = folders.get(0);
                ImageLoader.getInstance().displayImage(ImageUtils.getThumbnailUrl(f.getCover().getPath(), 0), holder.coverView, imageOptions);
            }
        } else {
            holder.bind(getFolder(position));
        }

        // The background is set in both branches on every bind, because a recycled row may still
        // carry the highlight of the position it showed before.
        if (selectedPosition == position) {
            convertView.setBackgroundResource(R.color.colorPrimary);
        } else {
            convertView.setBackgroundResource(R.color.textColorWhite);
        }

        return convertView;
    }

    /**
     * 统计图片总数
     */
    private int getTotalImageCount() {
        // Sums the size of each folder's image list; folders of 3 and 5 images give 8.
        int count = 0;
        if (folders != null && folders.size() > 0) {
            for (Folder f : folders) {
                count += f.getImages().size();
            }
        }

        return count;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Refreshes only when the selection actually moves, so repeated taps on the same row don't
        // rebind the list.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the three child views of a folder row; the constructor stores itself as the row's
     * tag, which getView reads back on reuse.
     */
    class FolderViewHolder {

        ImageView coverView;
        TextView nameView;
        TextView sizeView;

        FolderViewHolder(View v) {
            coverView = (ImageView) v.findViewById(R.id.cover);
            nameView = (TextView) v.findViewById(R.id.name);
            sizeView = (TextView) v.findViewById(R.id.size);
            v.setTag(this);
        }

        /**
         * Fills a real folder row; folder must be non-null, which getView ensures by calling this
         * only for positions above 0.
         */
        void bind(Folder folder) {
            nameView.setText(folder.getName());
            sizeView.setText(context.getString(R.string.image_selector_image_count, folder.getImages().size()));
            // The file path is turned into a file URI and then decoded, unlike row 0, which goes
            // through ImageUtils.getThumbnailUrl.
            ImageLoader.getInstance().displayImage(Uri.decode(Uri.fromFile(new File(folder.getCover().getPath())).toString()), coverView, imageOptions);
        }
    }
}

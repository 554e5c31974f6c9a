/*
 * Builds a dialog pinned to the bottom of the window that shows options as rows of cells, each an
 * icon above a one-line label. Builder puts items into groups, one group per row, and rejects
 * repeated ids; build() passes the groups to the constructor. The constructor creates the content,
 * title, cancel row and cells in that order. Each cell gets a GridItemClickListener that reads the
 * dialog's listener and data only when clicked.
 */
package com.valnovan.android.fenjile.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BottomGridOptionDialog<T> extends AppCompatDialog {
    private LinearLayout gridLayout;
    private TextView titleView;
    private TextView cancelView;
    private View cancelDivider;
    /**
     * Package-private so GridItemClickListener can read them at click time; they are assigned
     * after the cells exist, which works because nothing reads them before a click.
     */
    ItemClickListener listener;
    T data;

    protected BottomGridOptionDialog(Context context, CharSequence title,
            boolean cancelable, List<List<GridItem>> groups,
            ItemClickListener listener, T data) {
        super(context, R.style.Dialog_BottomGridOption);
        // 设置 Dialog 去除标题
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        // Comes after the no-title request because Android requires window features to be
        // requested before content is set.
        initView();
        initTitle(title);
        setCancelButton(cancelable);
        addGridItems(groups);
        this.listener = listener;
        this.data = data;
    }

    private void initView() {
        setContentView(R.layout.dialog_bottom_grid_option);
        gridLayout = (LinearLayout) findViewById(R.id.bottom_grid_option_grid);
        titleView = (TextView) findViewById(R.id.bottom_grid_option_title);
        cancelDivider = findViewById(R.id.bottom_grid_option_cancel_divider);
        cancelView = (TextView) findViewById(R.id.bottom_grid_option_cancel);

        // A transparent drawable 10 px wide and 30 dp tall, so any divider the container draws
        // between its rows is blank space, not a line.
        GradientDrawable dividerDrawable = new GradientDrawable();
        dividerDrawable.setColor(Color.TRANSPARENT);
        dividerDrawable.setCornerRadius(0);
        dividerDrawable.setStroke(0, Color.TRANSPARENT);
        int width = 10; // 单位 px
        int height = dpToPx(30);
        dividerDrawable.setSize(width, height);
        gridLayout.setDividerDrawable(dividerDrawable);
    }

    private void initTitle(CharSequence title) {
        titleView.setText(title);
        // TextUtils.isEmpty is true for both null and zero-length titles, so either one hides the
        // title view instead of leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This flag drives only the cancel row; whether the dialog itself can be cancelled is set
     * separately in Builder.build().
     */
    private void setCancelButton(boolean cancelable) {
        if (cancelable) {
            cancelDivider.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setOnClickListener(new CancelClickListener(this));
        } else {
            cancelDivider.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
            cancelView.setOnClickListener(null);
        }
    }

    /**
     * Turns each non-empty group into one horizontal row in the container, so groups [[A,B,C],[D]]
     * give a row of three cells and a row where D fills the width alone.
     */
    private void addGridItems(List<List<GridItem>> groups) {
        if (groups == null || groups.isEmpty()) {
            return;
        }

        Context context = getContext();

        int iconSize = this.dpToPx(50);
        int textTopMargin = this.dpToPx(8);

        for (List<GridItem> oneLineItems : groups) {
            // A null or empty group adds no row, so two addGroup() calls in a row leave no blank
            // row.
            if (oneLineItems == null || oneLineItems.isEmpty()) {
                continue;
            }

            LinearLayout oneLine = new LinearLayout(context);
            oneLine.setOrientation(LinearLayout.HORIZONTAL);
            for (GridItem option : oneLineItems) {
                // A null item gets no cell, so its row has one cell fewer.
                if (option == null) {
                    continue;
                }

                // This local shadows the field; the finished row reaches the dialog's container
                // only through this.gridLayout below.
                LinearLayout gridLayout = new LinearLayout(context);
                gridLayout.setOrientation(LinearLayout.VERTICAL);

                ImageView iconView = new ImageView(context);
                LinearLayout.LayoutParams iconViewParams = new LinearLayout.LayoutParams(
                        iconSize, iconSize);
                iconViewParams.gravity = Gravity.CENTER_HORIZONTAL;
                gridLayout.addView(iconView, iconViewParams);

                AppCompatTextView textView = new AppCompatTextView(context);
                textView.setTextSize(12);
                textView.setTextColor(Color.parseColor("#999999"));
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setMaxLines(1);
                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                textViewParams.topMargin = textTopMargin;
                textViewParams.gravity = Gravity.CENTER_HORIZONTAL;
                gridLayout.addView(textView, textViewParams);

                // Every cell has weight 1 and the same width spec, so the cells in a row share its
                // width equally.
                LinearLayout.LayoutParams gridLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                oneLine.addView(gridLayout, gridLayoutParams);

                // A Drawable takes priority over a resource id; with neither, or an id of 0 or
                // less, the icon view stays empty but still takes its 50 dp.
                if (option.icon != null) {
                    iconView.setImageDrawable(option.icon);
                } else if (option.iconRes > 0) {
                    iconView.setImageResource(option.iconRes);
                }

                // Non-null text wins; otherwise textRes is shown.
                if (option.text != null) {
                    textView.setText(option.text);
                } else {
                    textView.setText(option.textRes);
                }

                // The whole cell takes the click, and the listener keeps the item so its id and
                // dismiss flag are known at click time.
                gridLayout.setOnClickListener(new GridItemClickListener(this,
                        option));
            }
            this.gridLayout.addView(oneLine,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Collects the settings and items, then build() creates the dialog; T is the type of the value
     * handed back to the listener.
     */
    public static class Builder<T> {
        private Context context;
        private CharSequence title;
        private boolean cancelable;
        private List<List<GridItem>> groups;
        private List<GridItem> currentGroup;
        private Set<Integer> itemIds;

        private boolean dialogCancelable;
        private DialogInterface.OnCancelListener onCancelListener;
        private DialogInterface.OnDismissListener onDismissListener;

        private ItemClickListener listener;
        private T data;

        /**
         * The first group is added at once, so items added before any addGroup() call form the
         * first row.
         */
        public Builder(Context context) {
            groups = new ArrayList<>();
            currentGroup = new ArrayList<>();
            itemIds = new HashSet<>();
            dialogCancelable = true;

            this.context = context;
            groups.add(currentGroup);
        }

        /**
         * Shows or hides the cancel row only; it does not change whether the dialog can be
         * cancelled.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * Ids must be unique across all groups because the listener receives only the id; a repeat
         * throws IllegalArgumentException before the item is stored.
         */
        public Builder addItem(GridItem item) {
            int id = item.id;
            if (itemIds.contains(id)) {
                throw new IllegalArgumentException("Duplicate item id:" + id);
            }
            itemIds.add(id);

            currentGroup.add(item);
            return this;
        }

        public Builder addItem(int id, int iconRes, CharSequence text) {
            addItem(new GridItem(id, iconRes, text));
            return this;
        }

        public Builder addItem(int id, int iconRes, int textRes) {
            addItem(new GridItem(id, iconRes, textRes));
            return this;
        }

        public Builder addItem(int id, int iconRes, CharSequence text,
                boolean dismiss) {
            addItem(new GridItem(id, iconRes, text, dismiss));
            return this;
        }

        /**
         * Later items go to a new row; the previous group keeps its items.
         */
        public Builder addGroup() {
            currentGroup = new ArrayList<>();
            groups.add(currentGroup);
            return this;
        }

        public Builder setData(T data) {
            this.data = data;
            return this;
        }

        public Builder setListener(ItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * dialogCancelable starts as true in the constructor, so the built dialog can be
         * cancelled.
         */
        public BottomGridOptionDialog build() {
            BottomGridOptionDialog dialog = new BottomGridOptionDialog<>(context,
                    title, cancelable, groups, listener, data);

            dialog.setCancelable(dialogCancelable);
            dialog.setOnCancelListener(onCancelListener);
            dialog.setOnDismissListener(onDismissListener);

            return dialog;
        }

        public BottomGridOptionDialog show() {
            BottomGridOptionDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Receives the dialog, the clicked item's id and the value given to Builder.setData, which is
     * null if setData was never called.
     */
    public interface ItemClickListener<T> {
        void onItemClick(BottomGridOptionDialog dialog, int id, T data);
    }

    /**
     * One cell's settings: the id reported on click, the icon as a Drawable or a resource, the
     * label as text or a resource, and whether a click dismisses the dialog.
     */
    public static class GridItem {
        int id;

        private int iconRes;
        private Drawable icon;

        private int textRes;
        private CharSequence text;

        /**
         * Defaults to true, so only the constructors that take a dismiss flag can keep the dialog
         * open after a click.
         */
        boolean dismissOnClick = true;

        public GridItem(int id, int iconRes, int textRes) {
            this.id = id;
            this.iconRes = iconRes;
            this.textRes = textRes;
        }

        public GridItem(int id, int iconRes, CharSequence text) {
            this.id = id;
            this.iconRes = iconRes;
            this.text = text;
        }

        public GridItem(int id, int iconRes, CharSequence text, boolean dismiss) {
            this.id = id;
            this.iconRes = iconRes;
            this.text = text;
            dismissOnClick = dismiss;
        }

        public GridItem(int id, Drawable icon, CharSequence text, boolean dismiss) {
            this.id = id;
            this.icon = icon;
            this.text = text;
            dismissOnClick = dismiss;
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 30 dp at density 2.625 is
     * 78.75, plus 0.5 is 79.25, giving 79.
     */
    private int dpToPx(float dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                getContext().getResources().getDisplayMetrics()) + 0.5);
    }
}

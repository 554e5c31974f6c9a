/*
 * A round badge that shows a count. setNum picks the text, the text size and the view size, where
 * -1 means a plain dot and 0 or other negatives hide the badge. The diameter is read once from XML
 * attributes in initAttrs and is applied again through setSize on every count change.
 */
package com.valnovan.android.fenjile.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.utils.ResourceUtils;

/**
 * 圆形红点，红点中显示数字
 */
public class RedPoint extends TextView {

  private int num = 0;

  /**
   * The diameter from styleable index 0, or WRAP_CONTENT when unset. applySize restores it after a
   * dot has shrunk the view.
   */
  private int dimension;

  public RedPoint(Context context) {
    super(context);
    initAttrs(context, null);
  }

  public RedPoint(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttrs(context, attrs);
  }

  public void setNum(int num) {
    this.num = num;
    applySize();
    // Counts above 99 are capped as "99+" in a 9sp font so that three characters fit; for example,
    // 150 shows "99+".
    if (num > 99) {
      this.setText("99+");
      setTextSize(9);
      setVisibility(VISIBLE);
    } else if (num > 9) {
      this.setText(String.valueOf(num));
      setTextSize(11f);
      setVisibility(VISIBLE);
    } else if (num > 0) {
      this.setText(String.valueOf(num));
      setTextSize(11f);
      setVisibility(VISIBLE);
    } else if (num == -1) {
      setText(null);
      resetToDot();
      setVisibility(VISIBLE);
    } else {
      setVisibility(GONE);
    }
  }

  private void initAttrs(Context context, AttributeSet attrs) {
    setGravity(Gravity.CENTER);
    setTextColor(Color.WHITE);
    setTextSize(11f);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RedPoint);
    // Styleable index 1 chooses between the bordered and the plain red background.
    if (a.getBoolean(1, false)) {
      setBackgroundResource(R.drawable.bg_red_point_with_border);
    } else {
      setBackgroundResource(R.drawable.bg_red_point);
    }
    dimension = a.getLayoutDimension(0, ViewGroup.LayoutParams.WRAP_CONTENT);
    a.recycle();
  }

  public void applySize() {
    setSize(dimension);
  }

  public void resetToDot() {
    setSize(ResourceUtils.dpToPx(6));
  }

  public void setSize(int dimension) {
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    // Before the view is attached there may be no layout params, so new ones are created.
    // Otherwise the existing params are edited in place, which keeps any parent-specific fields.
    if (layoutParams == null) {
      layoutParams = new ViewGroup.LayoutParams(dimension, dimension);
    } else {
      layoutParams.width = dimension;
      layoutParams.height = dimension;
    }
    setLayoutParams(layoutParams);
  }

  public int getNum() {
    return num;
  }
}

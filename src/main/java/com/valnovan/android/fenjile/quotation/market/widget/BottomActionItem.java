/*
 * Bottom bar item showing an icon, a label and a numeric badge. The constructors inflate the
 * layout and read the label text and icon from XML attributes. Afterwards setIcon, setText and
 * setNumber change each part; setNumber also hides the badge or shifts it left by its own width.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;

public class BottomActionItem extends RelativeLayout {

    private ImageView icon;
    private TextView text;
    private TextView number;

    public BottomActionItem(Context context) {
        // Delegates with null attributes, so this constructor also inflates the layout and reads
        // the styled attributes.
        this(context, null);
    }

    public BottomActionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * The indexes passed to getString(0) and getDrawable(1) must follow the attribute order in
     * R.styleable.BottomActionItem. The TypedArray is recycled in finally even if reading
     * throws.
     */
    private void initAttributes(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bottom_action_item, this);
        this.icon = (ImageView) this.findViewById(R.id.view_bottom_action_icon);
        this.text = (TextView) this.findViewById(R.id.view_bottom_action_text);
        this.number = (TextView) this.findViewById(R.id.view_bottom_action_number);

        TypedArray ta = null;
        try {
            ta = getContext().obtainStyledAttributes(attrs,
                    R.styleable.BottomActionItem);

            String labelText = ta.getString(0);
            Drawable iconDrawable = ta.getDrawable(1);
            this.icon.setImageDrawable(iconDrawable);
            this.text.setText(labelText);

        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }
    }

    /**
     * A resource id of zero or less clears the image instead of loading a resource.
     */
    public void setIcon(int iconRes) {
        if (this.icon != null) {
            if (iconRes > 0) {
                this.icon.setImageResource(iconRes);
            }else {
                this.icon.setImageDrawable(null);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void setNumber(int number) {
        // Zero or negative counts hide the badge; from 999 upward the text is capped at "999+".
        if (number <= 0){
            this.number.setVisibility(GONE);
        }else{
            this.number.setVisibility(VISIBLE);
            String str = String.valueOf(number);
            if(number >= 999){
                str = "999+";
            }

            // Shift the badge left by a share of its measured text width
            int width = (int) this.number.getPaint().measureText(str);
            // Badges of two or more digits move left by two thirds of the text width, single
            // digits by the full width, plus left padding in both cases. For example, width 30 and
            // padding 4 give -24 for "12", and width 10 with padding 4 give -14 for "7". Integer
            // division truncates, so a width of 31 contributes 20.
            if (number >= 10) {
                this.number.setTranslationX(-(width * 2 / 3 + this.number.getPaddingLeft()));
            } else {
                this.number.setTranslationX(-(width + this.number.getPaddingLeft()));
            }
            // The width was measured on str before it is set, so the shift matches the text about
            // to be shown.
            this.number.setText(str);
        }

    }

    public void setText(CharSequence text) {
        this.text.setText(text);
    }
}

/*
 * Guide block made of an image, a title and a content text, inflated into this LinearLayout. Its
 * initial contents come from the TradeGuide XML attributes, and setGuide later replaces all three
 * from resource ids.
 */
package com.valnovan.android.fenjile.trade.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.utils.ResourceUtils;

public class TradeGuideView extends LinearLayout {


    @Bind(R.id.guide_img)
    ImageView mGuideImg;
    @Bind(R.id.guide_title)
    TextView mGuideTitle;
    @Bind(R.id.guide_content)
    TextView mGuideContent;

    public TradeGuideView(Context context) {
        super(context);
        init(null);
    }

    public TradeGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_trade_guide,this);
        ButterKnife.bind(this);

        // TradeGuide attributes: 0 = drawable, 1 = title, 2 = content
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TradeGuide);
        String title = typedArray.getString(1);
        String content = typedArray.getString(2);
        Drawable drawable = typedArray.getDrawable(0);

        mGuideImg.setImageDrawable(drawable);
        mGuideTitle.setText(title);
        mGuideContent.setText(content);

        // The TypedArray is recycled only after all three values have been read and applied.
        typedArray.recycle();
    }

    /**
     * All three arguments are resource ids resolved through ResourceUtils, not literal text or
     * drawables.
     */
    public void setGuide(int res,int title,int content){
        mGuideImg.setImageDrawable(ResourceUtils.getDrawable(res));
        mGuideTitle.setText(ResourceUtils.getString(title));
        mGuideContent.setText(ResourceUtils.getString(content));

    }

}

/*
 * Wraps an EditText with an optional clear button and an optional character counter, both
 * configured from XML attributes at construction. The constructor reads the attributes, inflates
 * count_input_layout, looks up the three child views and then wires up only the features that were
 * switched on.
 */
package com.valnovan.android.fenjile.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.utils.MaxLengthInputFilter;

/**
 * 带字数提示和可选清除按钮的输入布局
 */
public class CountInputLayout extends FrameLayout {
    TextView countView;
    View clearView;
    EditText inputView;
    int maxLength;
    boolean showClear;

    public CountInputLayout(Context context) {
        // Instances created in code pass null attrs, so there are no XML values for the length
        // limit or the clear flag.
        this(context, null);
    }

    public CountInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attribute index 0 is the maximum length and index 1 is the show-clear flag, in the order
        // attrs.xml declares them.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CountInputLayout, 0, 0);
        maxLength = ta.getInt(0, 0);
        showClear = ta.getBoolean(1, false);
        LayoutInflater.from(context).inflate(R.layout.count_input_layout, this);
        inputView = (EditText) findViewById(R.id.count_input_input);
        countView = (TextView) findViewById(R.id.count_input_count);
        clearView = findViewById(R.id.count_input_clear);

        clearView.setVisibility(showClear ? VISIBLE : GONE);
        if (showClear) {
            clearView.setOnClickListener(new ClearTextClickListener(this));
        }
        // A positive maxLength turns on the counter, the length filter and the text watcher; zero
        // or a negative value leaves input unlimited. The first counter value is (maxLength + 1) /
        // 2, so 10 gives 5 and 11 gives 6.
        if (maxLength > 0) {
            countView.setVisibility(VISIBLE);
            countView.setText(String.valueOf((maxLength + 1) / 2));
            inputView.setFilters(new InputFilter[]{new MaxLengthInputFilter(maxLength)});
            inputView.addTextChangedListener(new CountInputTextWatcher(this));
        } else {
            countView.setVisibility(GONE);
        }
        ta.recycle();
    }

    public EditText getInput() {
        return inputView;
    }
}

/*
 * A turnover filter row with three choices: all, a default of 100, and a custom value. Its state
 * lives in selectedValue and in the selected flags of the three option views. Clicks go through
 * onClick to updateFilterSelection, which moves the selection. The edit switcher flips to its
 * editor (child 1), and each keystroke updates selectedValue. The view registers on the default
 * EventBus in init and unregisters on detach; a ContextHolder event from the same context closes
 * the editor and copies the typed text into the custom label. setSelection restores a saved value
 * and label.
 */
package com.valnovan.android.fenjile.quotation.market.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.common.event.ContextHolder;
import com.valnovan.android.utils.ResourceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *  换手过滤器
 */
public class TurnoverFilterView extends LinearLayout {

    @Bind(R.id.filter_name)
    TextView mFilterName;

    @Bind(R.id.filter_all)
    TextView mFilterAll;

    @Bind(R.id.filter_default_turnover)
    TextView mFilterDefault;

    @Bind(R.id.filter_turnover_edit)
    EditText mFilterTurnoverEdit;

    @Bind(R.id.filter_turnover_unit)
    TextView mFilterTurnoverUnit;

    @Bind(R.id.filter_custom_turnover)
    LinearLayout mFilterCustom;

    /**
     * Child 1 is the editing state; onClick shows it, and closing the editor returns to child 0.
     */
    @Bind(R.id.filter_edit_switcher)
    ViewSwitcher mFilterEditSwitcher;

    /**
     * Holds either a custom number or the filter_self_config placeholder; several branches compare
     * against that placeholder to decide whether a custom value exists.
     */
    @Bind(R.id.filter_custom_value)
    TextView mFilterCustomValue;

    /**
     * 0 means all, 100 the default choice, and any other value a custom turnover; text that does
     * not parse as a long also maps to 0.
     */
    long selectedValue = 0;

    public TurnoverFilterView(Context context) {
        super(context);
        init(null);
    }

    public TurnoverFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The check avoids registering an already-registered subscriber, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inflation must precede ButterKnife.bind, which looks up the inflated children by id.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_turnover_filter, this);
        ButterKnife.bind(this);

        // Index 0 of R.styleable.Filter supplies the label text; with null attrs (code-only
        // constructor) the name comes back null.
        TypedArray attar = getContext().obtainStyledAttributes(attrs, R.styleable.Filter);

        String name = attar.getString(0);
        mFilterName.setText(name);

        attar.recycle();
        // Starts on the all option, which matches the initial selectedValue of 0.
        mFilterAll.setSelected(true);

        mFilterTurnoverEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Every edit, including a programmatic setText, updates selectedValue at once.
                    // Empty, non-numeric or out-of-range text gives 0.
                    selectedValue = Long.parseLong(s.toString());
                } catch(NumberFormatException e) {
                    selectedValue = 0;
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration happens only in init, so a view that is detached and later reattached stays
        // unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onActionOutsideEdit(ContextHolder ctx) {
        // Events from other contexts are ignored, so only views in the sending context react.
        if (getContext() == ctx.context) {
            //如果点击了全局的触摸事件
            if (mFilterEditSwitcher.getDisplayedChild() == 1) {
                mFilterEditSwitcher.setDisplayedChild(0);
                // Empty input shows the filter_self_config placeholder; otherwise the typed text
                // becomes the custom label.
                mFilterCustomValue.setText(TextUtils.isEmpty(mFilterTurnoverEdit.getText()) ? ResourceUtils.getString(R.string.filter_self_config) : mFilterTurnoverEdit.getText().toString());
                // A placeholder label means there is no custom value, so the selection falls back
                // to all and the unit is hidden.
                if (TextUtils.equals(ResourceUtils.getString(R.string.filter_self_config), mFilterCustomValue.getText())) {
                    updateFilterSelection(R.id.filter_all);
                    mFilterTurnoverUnit.setVisibility(GONE);
                } else {
                    mFilterTurnoverUnit.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Exactly one option ends up selected. The all and default options also set selectedValue and
     * return the switcher to child 0, and they show the unit only when the custom label holds a
     * real value.
     */
    private void updateFilterSelection(int id) {
        switch (id) {
            case R.id.filter_all:
                selectedValue = 0;
                mFilterAll.setSelected(true);
                mFilterDefault.setSelected(false);
                mFilterCustom.setSelected(false);
                mFilterEditSwitcher.setDisplayedChild(0);
                if (TextUtils.equals(ResourceUtils.getString(R.string.filter_self_config), mFilterCustomValue.getText())) {
                    mFilterTurnoverUnit.setVisibility(GONE);
                } else {
                    mFilterTurnoverUnit.setVisibility(VISIBLE);
                }
                break;
            case R.id.filter_default_turnover:
                selectedValue = 100;
                mFilterAll.setSelected(false);
                mFilterDefault.setSelected(true);
                mFilterCustom.setSelected(false);
                mFilterEditSwitcher.setDisplayedChild(0);
                if (TextUtils.equals(ResourceUtils.getString(R.string.filter_self_config), mFilterCustomValue.getText())) {
                    mFilterTurnoverUnit.setVisibility(GONE);
                } else {
                    mFilterTurnoverUnit.setVisibility(VISIBLE);
                }
                break;
            // Setting the editor text fires the TextWatcher, so selectedValue becomes the parsed
            // label, or 0 when the editor is cleared for the placeholder.
            case R.id.filter_custom_turnover:
            case R.id.filter_edit_switcher:
                mFilterAll.setSelected(false);
                mFilterDefault.setSelected(false);
                mFilterCustom.setSelected(true);
                mFilterTurnoverUnit.setVisibility(VISIBLE);
                if (TextUtils.equals(ResourceUtils.getString(R.string.filter_self_config), mFilterCustomValue.getText())) {
                    mFilterTurnoverEdit.setText("");
                } else {
                    mFilterTurnoverEdit.setText(mFilterCustomValue.getText());
                }
                break;
        }
    }

    @OnClick({R.id.filter_all, R.id.filter_default_turnover, R.id.filter_edit_switcher})
    public void onClick(View view) {
        //其他类型直接显示相应的背景
        updateFilterSelection(view.getId());
        if (view.getId() == R.id.filter_edit_switcher) {
            // updateFilterSelection has already copied the label into the editor; this opens the
            // editor child, focuses it and then shows the keyboard.
            mFilterEditSwitcher.setDisplayedChild(1);
            mFilterTurnoverUnit.setVisibility(VISIBLE);
            mFilterTurnoverEdit.setFocusable(true);
            mFilterTurnoverEdit.requestFocus();
            mFilterTurnoverEdit.setFocusableInTouchMode(true);

            try {
                // Re-reads the freshly filled editor, e.g. a label of 300 gives 300 and the
                // placeholder gives 0.
                selectedValue = Long.parseLong(mFilterTurnoverEdit.getText().toString());
            } catch(NumberFormatException e) {
                selectedValue = 0;
            }
            ResourceUtils.showKeyboard(mFilterTurnoverEdit);
        }
    }

    /**
     * An empty customValue shows the placeholder for 0 and 100 and the number itself for a custom
     * value, e.g. (250, null) selects custom and shows 250.
     */
    public void setSelection(long value, String customValue) {
        selectedValue = value;
        if (value == 0) {
            mFilterCustomValue.setText(TextUtils.isEmpty(customValue) ? ResourceUtils.getString(R.string.filter_self_config) : customValue);
            updateFilterSelection(R.id.filter_all);
        } else if (value == 100) {
            mFilterCustomValue.setText(TextUtils.isEmpty(customValue) ? ResourceUtils.getString(R.string.filter_self_config) : customValue);
            updateFilterSelection(R.id.filter_default_turnover);
        } else {
            mFilterCustomValue.setText(TextUtils.isEmpty(customValue) ? String.valueOf(value) : customValue);
            updateFilterSelection(R.id.filter_custom_turnover);
            // Needed after the call above, which puts the label into the editor and lets the
            // watcher set selectedValue from it (0 for a non-numeric label). Writing the number
            // makes the watcher restore value.
            mFilterTurnoverEdit.setText(String.valueOf(value));
        }
    }

    public long getSelectedValue() {
        return selectedValue;
    }

    /**
     * May return the filter_self_config placeholder instead of a number.
     */
    public String getCustomValue() {
        return mFilterCustomValue.getText().toString();
    }
}

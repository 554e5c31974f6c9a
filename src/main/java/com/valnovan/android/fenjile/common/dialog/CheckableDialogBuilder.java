package com.valnovan.android.fenjile.common.dialog;

import android.content.Context;
import android.support.v7.a.l;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.valnovan.android.fenjile.R;

/**
 * Builder that swaps in a checkbox content view whenever b() builds the dialog.
 */
public class CheckableDialogBuilder extends DialogBuilder {

    private CharSequence text;
    private boolean checked;
    private CheckBox checkBox;

    public CheckableDialogBuilder(Context context) {
        super(context);
    }

    public CheckableDialogBuilder setContent(CharSequence text) {
        this.text = text;
        return this;
    }

    public CheckableDialogBuilder setContent(int textId) {
        return setContent(a().getString(textId));
    }

    public CheckableDialogBuilder setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    /**
     * Before b() runs the stored value is returned; after it, the live checkbox state.
     */
    public boolean isChecked() {
        return checkBox != null ? checkBox.isChecked() : checked;
    }

    @Override
    public l b() {
        View content = LayoutInflater.from(a()).inflate(R.layout.dialog_content_checkable, null);
        CheckBox checkbox = (CheckBox) content.findViewById(R.id.dialog_content_checkbox);
        checkbox.setText(text);
        checkbox.setChecked(checked);
        // The view must be set before super.b() builds the dialog, or it will not appear.
        b(content);
        checkBox = checkbox;

        return super.b();
    }
}

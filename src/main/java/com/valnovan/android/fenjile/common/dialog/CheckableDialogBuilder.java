package com.valnovan.android.fenjile.common.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.valnovan.android.fenjile.R;

/**
 * Builder that swaps in a checkbox content view whenever create() builds the dialog.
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
        return setContent(getContext().getString(textId));
    }

    public CheckableDialogBuilder setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    /**
     * Before create() runs the stored value is returned; after it, the live checkbox state.
     */
    public boolean isChecked() {
        return checkBox != null ? checkBox.isChecked() : checked;
    }

    @Override
    public AlertDialog create() {
        View content = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content_checkable, null);
        CheckBox checkbox = (CheckBox) content.findViewById(R.id.dialog_content_checkbox);
        checkbox.setText(text);
        checkbox.setChecked(checked);
        // The view must be set before super.create() builds the dialog, or it will not appear.
        setView(content);
        checkBox = checkbox;

        return super.create();
    }
}

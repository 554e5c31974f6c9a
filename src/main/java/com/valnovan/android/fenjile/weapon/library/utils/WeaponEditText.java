/*
 * EditText that lets several focus listeners share one view. init installs a single platform
 * listener that forwards each focus change to every entry in mOnFocusChangeListeners, in the order
 * they were added. setOnFocusChangeListener is redirected to add a listener rather than replace
 * one, so code written for the single-listener API keeps working alongside others.
 */
package com.valnovan.android.fenjile.weapon.library.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WeaponEditText extends android.support.v7.widget.AppCompatEditText {
    private static final String TAG = "WeaponEditText";
    List<OnFocusChangeListener> mOnFocusChangeListeners = new ArrayList<>();

    public WeaponEditText(Context context) {
        super(context);
        init();
    }

    public WeaponEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        // superSetOnFocusChangeListener reaches the platform setter directly; calling
        // setOnFocusChangeListener here would only add the dispatcher to its own list.
        superSetOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                for (OnFocusChangeListener listener : mOnFocusChangeListeners) {
                    listener.onFocusChange(v,hasFocus);
                }

            }
        });
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        Log.w(TAG,"Uses addOnFocusChangeListener instead");
        addOnFocusChangeListener(l);
    }

    public void addOnFocusChangeListener(OnFocusChangeListener l) {
        if(l != null){
            // Duplicates are kept, so a listener added twice is called twice.
            mOnFocusChangeListeners.add(l);
        }
    }

    public void removeOnFocusChangeListener(OnFocusChangeListener l) {
        if(l != null){
            mOnFocusChangeListeners.remove(l);
        }
    }

    public void clearOnFocusChangeListener(OnFocusChangeListener l) {
        // Every listener is removed, whatever argument is passed.
        mOnFocusChangeListeners.clear();
    }

    private void superSetOnFocusChangeListener(OnFocusChangeListener l) {
        super.setOnFocusChangeListener(l);
    }

}

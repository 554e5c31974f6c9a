/*
 * Base fragment that gives the Optional lists their empty state. That state is a FrameLayout on
 * the content background holding one clickable TextView, with an icon drawn above the message.
 * Tapping the text opens search through EmptyViewClickListener.
 */
package com.valnovan.android.fenjile.quotation.optional.fragment;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.base.BaseFragment;
import com.valnovan.android.utils.ResourceUtils;

public abstract class OptionalEmptyView extends BaseFragment {

	@Override
	public View getEmptyView() {
		FrameLayout root = new FrameLayout(getContext());
		root.setBackgroundResource(R.color.bgContent);

		TextView textView = new TextView(getContext());
		textView.setTextSize(14);
		textView.setTextColor(ResourceUtils.getColor(R.color.textColorTertiary));
		textView.setGravity(Gravity.CENTER);
		textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bg_add_optional, 0, 0);
		textView.setCompoundDrawablePadding(ResourceUtils.dpToPx(10));
		textView.setText(R.string.list_optional_empty);
		// The text view is a fixed 100dp square, so the icon, the 10dp gap and the message all
		// have to fit inside it.
		int size = ResourceUtils.dpToPx(100);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		// Gravity only centres the view horizontally; this 160dp top margin alone sets its
		// vertical place.
		lp.topMargin = ResourceUtils.dpToPx(160);
		textView.setOnClickListener(new EmptyViewClickListener(this));
		root.addView(textView, lp);
		return root;
	}

}

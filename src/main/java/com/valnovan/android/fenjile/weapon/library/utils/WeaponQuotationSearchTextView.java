/*
 * An input box that looks up assets as the user types and turns a choice into a selected asset.
 * Each edit restarts a 500 ms timer, and when it fires the current text is passed to the
 * QuotationSearcher. Results come back through onSearchResult: several results open a popup list,
 * and a single result is selected at once. Focus changes post MSG_UPDATE_ASSET 100 ms later. That
 * message shows only the code while the box is focused. It restores or clears the selection once
 * focus is gone. mBlockSearch keeps the view's own text changes from starting a search.
 */
package com.valnovan.android.fenjile.weapon.library.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.ListPopupWindow;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnovan.android.utils.CollectionUtils;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.text.SimpleTextWatcher;

import java.util.List;

public class WeaponQuotationSearchTextView extends WeaponEditText {

	/**
	 * what-codes for mHandler; the update message carries the focus direction in arg1 (1 gained, 0
	 * lost).
	 */
	private static final int MSG_SEARCH_ASSET = 1;
	
	private static final int MSG_UPDATE_ASSET = 2;

	/**
	 * Currently selected asset, null when nothing is selected; the focus-out check compares the
	 * text against its code.
	 */
	WeaponBaseAsset mAsset;
	
	/**
	 * Text last handed to the searcher; onSearchResult drops any result whose condition differs,
	 * so replies to older text are ignored.
	 */
	String mSearchCondition;
	
	ListPopupWindow popupWindow;
	
	QuotationSearcher mSearcher;
	
	OnSelectAssetListener mOnSelectAssetListener;
	
	/**
	 * When true and a result has a non-null mStk, that asset is selected instead of stk.
	 */
	boolean mPreferMStk;
	
	/**
	 * Set only around setText calls made by this view, so the watcher neither schedules a search
	 * nor dismisses the popup.
	 */
	boolean mBlockSearch = false;
	
	/**
	 * Built with no Looper argument, so callbacks run on the looper of the thread that creates the
	 * view.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			boolean handled = true;
			switch (msg.what) {
			case MSG_SEARCH_ASSET:
				// Reads the text as it is when the delay expires, not as it was when the edit
				// happened.
				mSearchCondition = getText().toString();
				if (mSearcher != null) {
					mSearcher.search(mSearchCondition);
				}
				break;
				
			case MSG_UPDATE_ASSET:
				boolean focusIn = msg.arg1 != 0;
				// Focus is checked again when the message runs; if focus came back within the 100
				// ms after a focus-out, nothing changes.
				if (isFocused()) {
					if (focusIn) {
						updateInputAssetText(mAsset, focusIn);
					}
				}
				else {
					String inputCode = getText().toString();
					// Only the last six characters are compared: "Name 600000" gives "600000", and
					// shorter text gives "", which never equals a code or null.
					if (inputCode.length() >= 6) {
						inputCode = inputCode.substring(inputCode.length() - 6, inputCode.length());
					}
					else {
						inputCode = "";
					}
					String assetCode = mAsset != null ? WeaponUtils.getAssetCode(mAsset.assetId) : null;
					if (TextUtils.equals(inputCode, assetCode)) {
						
						if (!focusIn) {
							updateInputAssetText(mAsset, focusIn);
						}
					}
					else {

						// The text no longer ends with the selected code, or nothing was selected,
						// so any selection is dropped and the listener is told.
						mAsset = null;
						mSearchCondition = null;
						if (mOnSelectAssetListener != null) {
							mOnSelectAssetListener.onClearAsset();
						}
						
						boolean valid = false;

						// Six characters that parse as an int are kept as typed, e.g. "123456";
						// Integer.parseInt also accepts a leading sign such as "-12345". Anything
						// else is wiped.
						if(inputCode.length() == 6) {
							try {
								Integer.parseInt(inputCode);							
								valid = true;
							} catch(Exception e) { }
						}
						
						if(!valid) {
							// Not blocked, so the watcher sees empty text, cancels any pending
							// search and dismisses the popup.
							setText(null);
						}
					}
				}
				break;

			default:
				handled = false;
				break;
			}
			return handled;
		}
	});
	
	public WeaponQuotationSearchTextView(Context context) {
		super(context);
		init();
	}

	public WeaponQuotationSearchTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public void setSearcher(QuotationSearcher searcher) {
		this.mSearcher = searcher;
	}
	
	public void setPreferMStk(boolean preferMStk) {
		this.mPreferMStk = preferMStk;
	}

	public void setOnSelectAssetListener(OnSelectAssetListener onSelectAssetListener) {
		this.mOnSelectAssetListener = onSelectAssetListener;
	}
	
	private void init() {
		// No popup exists in the layout editor, which is why later code checks popupWindow for
		// null; its height is 180dp rounded to pixels.
		if (!isInEditMode()) {
			popupWindow = new ListPopupWindow(getContext());
			popupWindow.setAnchorView(this);
			popupWindow.setHeight(
					 (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
							    180, getResources().getDisplayMetrics()) + 0.5));
		}
		addTextChangedListener(new SimpleTextWatcher() {
			
			@Override
			public void afterTextChanged(Editable s) {
				if (!mBlockSearch) {
					// Debounce: a pending search is cancelled on each edit, so only text left
					// unchanged for 500 ms is searched.
					mHandler.removeMessages(MSG_SEARCH_ASSET);
					if (!TextUtils.isEmpty(s) && isFocused()) {
						mHandler.sendEmptyMessageDelayed(MSG_SEARCH_ASSET, 500);
					}
					else {
						if (popupWindow != null && popupWindow.isShowing()) {
							popupWindow.dismiss();
						}
					}
				}
			}
		});
		addOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focus-in is only posted when an asset is selected, while focus-out is always
				// posted; each cancels the pending update so only the latest direction runs.
				if (hasFocus && mAsset != null) {
					mHandler.removeMessages(MSG_UPDATE_ASSET);
					Message msg = mHandler.obtainMessage(MSG_UPDATE_ASSET, 1, 0, null);
					mHandler.sendMessageDelayed(msg, 100);
				}
				if(!hasFocus) {
					mHandler.removeMessages(MSG_UPDATE_ASSET);
					Message msg = mHandler.obtainMessage(MSG_UPDATE_ASSET, 0, 0, null);
					mHandler.sendMessageDelayed(msg, 100);
				}
			}
		});
	}

	/**
	 * A non-null asset clears focus, which posts a focus-out update; by then the text ends with
	 * the asset's code, so the update keeps the selection.
	 */
	public void selectAsset(WeaponBaseAsset stock) {
		this.mAsset = stock;
		if (this.mAsset != null) {
			setEnabled(false);
			clearFocus();
			// Re-enable shortly after the focus has been cleared
			postDelayed(new Runnable() {
				
				@Override
				public void run() {
					setEnabled(true);
				}
			}, 150);
			updateInputAssetText(mAsset, false);
			if (mOnSelectAssetListener != null) {
				mOnSelectAssetListener.onSelectAsset(mAsset);
			}
		}
		else {
			// Clears the text without triggering the watcher, so an open popup is left as it is.
			mBlockSearch = true;
			setText(null);
			mBlockSearch = false;
			if (mOnSelectAssetListener != null) {
				mOnSelectAssetListener.onClearAsset();
			}
		}
	}
	
	/**
	 * Null asset does nothing; otherwise the text becomes the bare code, or the name, a space and
	 * the code drawn at 11dip.
	 */
	final void updateInputAssetText(WeaponBaseAsset asset, boolean setCodeOnly) {
		if (asset != null) {
			CharSequence searchText;
			if (setCodeOnly) {
				searchText = WeaponUtils.getAssetCode(asset.assetId);
			}
			else {
				SpannableStringBuilder builder = new SpannableStringBuilder(asset.name);
				searchText = builder;

				builder.append(" ");
				int start = builder.length();
				builder.append(WeaponUtils.getAssetCode(asset.assetId));
				builder.setSpan(new AbsoluteSizeSpan(11, true), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			// TextUtils.equals compares characters, not spans, so unchanged text is not reset and
			// the cursor stays put.
			if (!TextUtils.equals(getText(), searchText)) {
				mBlockSearch = true;
				setText(searchText);
				setSelection(length());
				mBlockSearch = false;
			}
		}
	}
	
	public void onSearchError(String condition) {
		
	}
	
	public void onSearchResult(String condition, final List<WeaponSearchResult> results) {	
		if (TextUtils.equals(mSearchCondition, condition) && 
				!(getContext() instanceof Activity && ((Activity)getContext()).isFinishing())) {
			int resultSize = CollectionUtils.size(results);
			if (resultSize > 1) {
				popupWindow.setAdapter(new BaseAdapter() {
					
					@Override
					public int getCount() {
						return results.size();
					}
	
					@Override
					public WeaponBaseAsset getItem(int position) {
						// The list always shows stk; the mStk preference only applies when an item
						// is clicked.
						return results.get(position).stk;
					}
	
					@Override
					public long getItemId(int position) {
						return position;
					}
	
					@SuppressLint("SetTextI18n") 
					@Override
					public View getView(int position, View convertView,
							            ViewGroup parent) {
						LayoutInflater inflater = LayoutInflater.from(getContext());
						View itemView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
						TextView textView = (TextView)itemView.findViewById(android.R.id.text1);
						textView.setText(getItem(position).name + " " + WeaponUtils.getAssetCode(getItem(position).assetId));
						return itemView;
					}
				});
				
				AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						popupWindow.dismiss();
						if (getContext() instanceof Activity) {
							ResourceUtils.hideSoftInput((Activity)getContext());
						}
						
						WeaponSearchResult result = results.get(position);
						WeaponBaseAsset stock;
						if (mPreferMStk && result.mStk != null) {
							stock = result.mStk;
						}
						else {
							stock = result.stk;
						}
						selectAsset(stock);
					}
				};
				
				// ListPopupWindow creates its list view on show, so the listener is also set
				// directly when a list already exists from an earlier show.
				popupWindow.setOnItemClickListener(onItemClickListener);
				if (popupWindow.getListView() != null) {
					popupWindow.getListView().setOnItemClickListener(onItemClickListener);
				}
				
				popupWindow.show();
			}
			else {
				// With zero results the popup closes and nothing is selected.
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				if (resultSize == 1) {
					WeaponSearchResult result = results.get(0);
					WeaponBaseAsset stock;
					if (mPreferMStk && result.mStk != null) {
						stock = result.mStk;
					}
					else {
						stock = result.stk;
					}
					selectAsset(stock);
				}
			}
		}
	}
	
	/**
	 * The result is expected back through onSearchResult with the same condition string.
	 */
	public interface QuotationSearcher {
		
		void search(String condition);
	}
	
	/**
	 * onClearAsset fires for selectAsset(null) and when focus leaves with text that does not end
	 * in the selected code.
	 */
	public interface OnSelectAssetListener {
		
		void onSelectAsset(WeaponBaseAsset asset);
		
		void onClearAsset();
	}
}

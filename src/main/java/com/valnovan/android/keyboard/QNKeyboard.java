/*
 * Custom on-screen keyboard view that stacks a numeric panel, a letter panel and a thin top
 * divider in one FrameLayout, and routes key presses to a KeyboardListener. bindTarget attaches
 * focus and click listeners to an input view; either one calls showFor, which stores the view as
 * target, applies the mode bits to pick and configure a panel, and makes the keyboard visible. The
 * key listener classes read and write the fields target, listener, mode, keys and the two panels
 * directly, so the caps, panel-switch and input handlers all act on one shared state. init
 * installs a DefaultKeyboardListener until setOnKeyboardListener replaces it.
 */
package com.valnovan.android.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public class QNKeyboard extends FrameLayout {

	/**
	 * Digit labels are in column order, not row order. buildNumberPanel fills vertical columns
	 * from this array: indices 0 to 2 give 1, 4, 7; indices 3 to 6 give 2, 5, 8, 0; and indices 7
	 * to 9 give 3, 6, 9. This produces the row layout drawn below.
	 */
	private static final String[] numberKeys = new String[] { "1", "4", "7",
			"2", "5", "8", "0", "3", "6", "9" };

	/**
	 * 数字键盘布局
	 * 
	 * <pre>
	 *  1  |  2  |  3  | del
	 *  4  |  5  |  6  |  -
	 *  7  |  8  |  9  | hide
	 * abc |  0  |  .  | done
	 * </pre>
	 */
	LinearLayout numberPanel;
	/**
	 * 字母键盘布局
	 * 
	 * <pre>
	 *  q w e r t y u i o p
	 *   a s d f g h j k l
	 * 0aA z x c v b n m del
	 *   123    space    ok
	 *   
	 *   0aA表示背景不一样
	 * </pre>
	 */
	LinearLayout letterPanel;
	/**
	 * The 26 letter keys, created from lowerKeys. Indices 0 to 9 form the top row, 10 to 18 the
	 * middle row, and 19 to 25 the row between caps and delete. Labels are rewritten in place on
	 * case changes, and KeyClickListener types whatever label a key currently shows.
	 */
	TextView[] keys;
	/**
	 * Uppercase labels, parallel by index to lowerKeys and keys; both label arrays must keep the
	 * same length and order.
	 */
	static final String[] upperKeys = new String[] { "Q", "W", "E", "R", "T",
			"Y", "U", "I", "O", "P", "A", "S", "D", "F", "G", "H", "J", "K",
			"L", "Z", "X", "C", "V", "B", "N", "M", };
	static final String[] lowerKeys = new String[] { "q", "w", "e", "r", "t",
			"y", "u", "i", "o", "p", "a", "s", "d", "f", "g", "h", "j", "k",
			"l", "z", "x", "c", "v", "b", "n", "m", };

	/**
	 * Input view the keys type into. It is null until the first showFor and is passed to the
	 * listener callbacks.
	 */
	View target;
	KeyboardListener listener;
	private LinearLayout.LayoutParams rowParams;
	private LinearLayout.LayoutParams columnParams;
	private OnClickListener keyClickListener;

	/**
	 * Bit flags: 1 selects the number panel, 2 uppercase letters, 4 lowercase letters; 8 enables
	 * the dot key, 16 the abc key, 32 the dash key. The starting value 57 is 1+8+16+32, the number
	 * panel with all three keys enabled.
	 */
	int mode;

	/**
	 * Horizontal key margin in pixels, from 3dp; it must be set before the panels are built
	 * because the layout params read it.
	 */
	private int sideMargin;

	/**
	 * Vertical key margin and top panel padding in pixels, from 5dp.
	 */
	private int verticalMargin;

	/**
	 * The dash, dot and abc keys are kept so that setTargetAndMode can enable or disable each one
	 * by its mode bit.
	 */
	private TextView dashKey;

	private TextView dotKey;

	private TextView abcKey;

	/**
	 * The order matters here: the margins, keyClickListener and the row and column params must
	 * exist before the build methods run, because those methods read them while creating keys.
	 */
	private void init(Context context) {
		sideMargin = dpToPx(3);
		verticalMargin = dpToPx(5);

		// A clickable FrameLayout consumes touches on the gaps between keys instead of letting
		// them reach views underneath.
		this.setClickable(true);

		this.target = null;// 当前显示主键盘面板的view
		// With target null, the first showFor can never take the early return in setTargetAndMode,
		// so panels are always configured once.
		this.mode = 57;

		this.keyClickListener = new KeyClickListener(this);

		this.columnParams = new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		columnParams.weight = 1;

		this.rowParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0);
		rowParams.weight = 1;

		buildNumberPanel(context);

		buildLetterPanel(context);

		setOnKeyboardListener(new DefaultKeyboardListener());
		// 顶部div
		View topDiv = new View(context);
		topDiv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				dpToPx(0.5f)));
		topDiv.setBackgroundColor(Color.parseColor("#dddddd"));
		// Added last so the 0.5dp divider draws over the top edge of whichever panel is visible.
		addView(topDiv);
	}

	/**
	 * <pre>
	 *  q w e r t y u i o p
	 *   a s d f g h j k l
	 * 0aA z x c v b n m del
	 *   123    space    ok
	 * </pre>
	 */
	private void buildLetterPanel(Context context) {
		letterPanel = new LinearLayout(context);
		letterPanel.setOrientation(LinearLayout.VERTICAL);
		letterPanel.setPadding(0, verticalMargin, 0, dpToPx(1));
		letterPanel.setBackgroundColor(Color.parseColor("#eeeeee"));

		int position = 0;

		// 初始化键盘
		int keysLength = this.lowerKeys.length;
		this.keys = new TextView[keysLength];
		for (position = 0; position < keysLength; position++) {
			this.keys[position] = createKey(this.lowerKeys[position],
					keyClickListener);
		}

		LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		keyParams.leftMargin = sideMargin;
		keyParams.rightMargin = sideMargin;
		keyParams.topMargin = verticalMargin;
		keyParams.bottomMargin = verticalMargin;
		// Each letter key has weight 1, so the ten top-row keys split the width evenly after
		// margins.
		keyParams.weight = 1;

		LinearLayout row;

		/**
		 * <pre>
		 * q w e r t y u i o p
		 * </pre>
		 */
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		for (position = 0; position < 10; position++) {
			row.addView(this.keys[position], keyParams);
		}
		letterPanel.addView(row, rowParams);

		/**
		 * <pre>
		  a s d f g h j k l
		 * </pre>
		 */
		LinearLayout.LayoutParams rowFitParams = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT);
		rowFitParams.leftMargin = sideMargin;
		rowFitParams.topMargin = verticalMargin;
		rowFitParams.bottomMargin = verticalMargin;
		// Two half-weight spacers around nine keys make the middle row total 10 weight units, like
		// the top row. Its keys therefore stay as wide as the top-row keys and sit indented by
		// half a key.
		rowFitParams.weight = 0.5f;

		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		View fitView = new View(getContext());
		row.addView(fitView, rowFitParams);
		for (position = 10; position < 19; position++) {
			row.addView(this.keys[position], keyParams);
		}
		fitView = new View(getContext());
		row.addView(fitView, rowFitParams);

		letterPanel.addView(row, rowParams);

		/**
		 * <pre>
		 * 0aA z x c v b n m del
		 * </pre>
		 */
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);

		ImageButton capsKey = new ImageButton(context);
		capsKey.setBackgroundResource(R.drawable.bg_key_act_selector);
		capsKey.setImageResource(R.drawable.ic_caps);
		LinearLayout.LayoutParams capsKeyParams = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT);
		capsKeyParams.leftMargin = sideMargin;
		capsKeyParams.rightMargin = sideMargin * 2;
		capsKeyParams.topMargin = verticalMargin;
		capsKeyParams.bottomMargin = verticalMargin;
		// Caps at 1.5, plus seven letters, plus delete at 1.5 also totals 10 weight units.
		capsKeyParams.weight = 1.5f;
		OnClickListener onClickListener = new CapsToggleListener(this,
				capsKey);
		capsKey.setOnClickListener(onClickListener);
		row.addView(capsKey, capsKeyParams);

		// Positions 19 to 25 are z through m.
		for (position = 19; position < keysLength; position++) {
			row.addView(this.keys[position], keyParams);
		}

		LinearLayout.LayoutParams rowDelParams = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT);
		rowDelParams.leftMargin = sideMargin * 2;
		rowDelParams.rightMargin = sideMargin;
		rowDelParams.topMargin = verticalMargin;
		rowDelParams.bottomMargin = verticalMargin;
		rowDelParams.weight = 1.5f;

		TextView delKey = createKeyFromResource(R.string.keyboard_del,
				new DeleteClickListener(this));
		delKey.setBackgroundResource(R.drawable.bg_key_act_selector);
		row.addView(delKey, rowDelParams);

		letterPanel.addView(row, rowParams);

		/**
		 * <pre>
		 * 123    space    ok
		 * </pre>
		 */
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);

		rowFitParams = new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		rowFitParams.leftMargin = sideMargin;
		rowFitParams.rightMargin = sideMargin;
		rowFitParams.topMargin = verticalMargin;
		rowFitParams.bottomMargin = verticalMargin;
		// Bottom row widths run in the ratio 200:314:200 for 123, space and ok, so space takes
		// 314/714, about 44 percent of the row.
		rowFitParams.weight = 200;

		TextView functionKey = createKeyFromResource(R.string.keyboard_123,
				new ShowNumbersClickListener(this));
		functionKey.setBackgroundResource(R.drawable.bg_key_act_selector);
		row.addView(functionKey, rowFitParams);

		LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT);
		spaceParams.leftMargin = sideMargin;
		spaceParams.rightMargin = sideMargin;
		spaceParams.topMargin = verticalMargin;
		spaceParams.bottomMargin = verticalMargin;
		spaceParams.weight = 314;

		TextView spaceKey = createKeyFromResource(R.string.keyboard_space,
				new SpaceClickListener(this));
		row.addView(spaceKey, spaceParams);

		TextView submitKey = createKeyFromResource(R.string.keyboard_ok,
				new LetterDoneClickListener(this));
		submitKey.setBackgroundResource(R.drawable.bg_key_ok_selector);
		submitKey.setTextColor(ContextCompat.getColorStateList(getContext(),
				R.color.color_ok_selector));
		// The same params object serves both 123 and ok, giving them equal width.
		row.addView(submitKey, rowFitParams);

		letterPanel.addView(row, rowParams);
		addView(letterPanel, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		// Hidden at start so the number panel, matching the initial mode 57, is the one shown.
		letterPanel.setVisibility(View.GONE);
	}

	/**
	 * Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before truncation; for
	 * example, 0.5dp at density 3 is 1.5 px, which becomes 2.
	 */
	private int dpToPx(float dp) {
		float pxValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, this.getResources().getDisplayMetrics());
		return (int) (pxValue + 0.5);
	}

	/**
	 * <pre>
	 *  1  |  2  |  3  | del
	 *  4  |  5  |  6  |  -
	 *  7  |  8  |  9  | hide
	 * abc |  0  |  .  | done
	 * </pre>
	 */
	private void buildNumberPanel(Context context) {
		numberPanel = new LinearLayout(context);
		numberPanel.setOrientation(LinearLayout.HORIZONTAL);
		numberPanel.setPadding(0, verticalMargin, 0, dpToPx(1));
		numberPanel.setBackgroundColor(Color.parseColor("#eeeeee"));

		// 初始化键盘
		int keysLength = this.numberKeys.length;
		TextView[] numberKeys = new TextView[keysLength];
		for (int position = 0; position < keysLength; position++) {
			numberKeys[position] = createKey(this.numberKeys[position],
					keyClickListener);
		}

		LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0);
		keyParams.leftMargin = sideMargin;
		keyParams.rightMargin = sideMargin;
		keyParams.topMargin = verticalMargin;
		keyParams.bottomMargin = verticalMargin;
		// Weight is compared only among siblings in the same column, so four keys at 180 give four
		// equal rows.
		keyParams.weight = 180;

		LinearLayout line = new LinearLayout(context);
		line.setOrientation(LinearLayout.VERTICAL);
		line.addView(numberKeys[0], keyParams);
		line.addView(numberKeys[1], keyParams);
		line.addView(numberKeys[2], keyParams);

		this.abcKey = createKeyFromResource(R.string.keyboard_abc,
				new ShowLettersClickListener(this));
		abcKey.setBackgroundResource(R.drawable.bg_key_act_selector);
		line.addView(abcKey, keyParams);
		numberPanel.addView(line, columnParams);

		line = new LinearLayout(context);
		line.setOrientation(LinearLayout.VERTICAL);
		line.addView(numberKeys[3], keyParams);
		line.addView(numberKeys[4], keyParams);
		line.addView(numberKeys[5], keyParams);
		line.addView(numberKeys[6], keyParams);
		numberPanel.addView(line, columnParams);

		line = new LinearLayout(context);
		line.setOrientation(LinearLayout.VERTICAL);
		line.addView(numberKeys[7], keyParams);
		line.addView(numberKeys[8], keyParams);
		line.addView(numberKeys[9], keyParams);

		this.dotKey = createKey(".", keyClickListener);
		line.addView(this.dotKey, keyParams);
		numberPanel.addView(line, columnParams);

		keyParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
		keyParams.leftMargin = sideMargin;
		keyParams.rightMargin = sideMargin;
		keyParams.topMargin = verticalMargin;
		keyParams.bottomMargin = verticalMargin;
		// Fresh params for the fourth column: four keys at 162 each, again an equal split.
		keyParams.weight = 162;

		line = new LinearLayout(context);
		line.setOrientation(LinearLayout.VERTICAL);

		TextView delKey = createKeyFromResource(R.string.keyboard_del,
				new BackspaceClickListener(this));
		delKey.setBackgroundResource(R.drawable.bg_key_act_selector);
		line.addView(delKey, keyParams);

		this.dashKey = createKey("-", keyClickListener);
		line.addView(this.dashKey, keyParams);

		TextView hideKey = createKeyFromResource(R.string.keyboard_hide,
				new HideClickListener(this));
		line.addView(hideKey, keyParams);

		keyParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
		keyParams.leftMargin = sideMargin;
		keyParams.rightMargin = sideMargin;
		keyParams.topMargin = verticalMargin;
		keyParams.bottomMargin = verticalMargin;
		keyParams.weight = 162;

		TextView submitKey = createKeyFromResource(R.string.keyboard_ok,
				new NumberDoneClickListener(this));
		submitKey.setBackgroundResource(R.drawable.bg_key_ok_selector);
		submitKey.setTextColor(ContextCompat.getColorStateList(getContext(),
				R.color.color_ok_selector));

		line.addView(submitKey, keyParams);
		numberPanel.addView(line, columnParams);
		addView(numberPanel, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	private TextView createKeyFromResource(int textId,
			OnClickListener clickListener) {
		return createKey(getResources().getString(textId), clickListener);
	}

	/**
	 * Every key, including the function keys, is a TextView with centred 24sp text and selector
	 * backgrounds; callers override the background for function and ok keys afterwards.
	 */
	private TextView createKey(String charSequence,
			OnClickListener clickListener) {
		TextView newKey = new TextView(getContext());
		newKey.setGravity(Gravity.CENTER);
		newKey.setTextColor(ContextCompat.getColorStateList(getContext(),
				R.color.color_text_selector));
		newKey.setTextSize(24);
		newKey.setBackgroundResource(R.drawable.bg_key_input_selector);
		newKey.setText(charSequence);
		newKey.setOnClickListener(clickListener);
		return newKey;
	}

	/**
	 * Stores the target and mode and reconfigures the panels. Bit 1 takes priority over 2, and 2
	 * over 4. For example, 9 is 1+8: the number panel with dot enabled and abc and dash disabled.
	 * A mode with none of the bits 1, 2 or 4 set only records the target and mode.
	 */
	public void setTargetAndMode(View newTarget, int inputType) {
		// Skips the work when the same target, compared by equals, arrives with the same mode.
		// After the caps key changes mode from 4 to 2, tapping a field bound with 4 no longer
		// matches, so the letters go back to lowercase.
		if (this.target != null && this.target.equals(newTarget)
				&& this.mode == inputType)
			return;

		this.target = newTarget;
		this.mode = inputType;

		if ((inputType & 1) == 1) {
			this.numberPanel.setVisibility(View.VISIBLE);
			this.letterPanel.setVisibility(View.GONE);
			if (this.dotKey != null) {
				this.dotKey
						.setEnabled((inputType & 8) == 8);
			}
			if (this.abcKey != null) {
				this.abcKey
						.setEnabled((inputType & 16) == 16);
			}
			if (this.dashKey != null) {
				this.dashKey
						.setEnabled((inputType & 32) == 32);
			}
		} else if ((inputType & 2) == 2) {
			// Relabels all keys because a caps toggle may have left them in the other case.
			for (int position = 0, keysLength = keys.length; position < keysLength; position++) {
				this.keys[position].setText(upperKeys[position]);
			}
			this.numberPanel.setVisibility(View.GONE);
			this.letterPanel.setVisibility(View.VISIBLE);
		} else if ((inputType & 4) == 4) {
			for (int position = 0, keysLength = keys.length; position < keysLength; position++) {
				this.keys[position].setText(this.lowerKeys[position]);
			}
			this.numberPanel.setVisibility(View.GONE);
			this.letterPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A null listener turns delete, hide, ok, space and the input keys into no-ops, since each
	 * checks for null; panel switching and caps still work.
	 */
	public void setOnKeyboardListener(KeyboardListener listener) {
		this.listener = listener;
	}

	/**
	 * Used when the view is inflated from XML; init builds both panels here, so they exist before
	 * any bindTarget or showFor.
	 */
	public QNKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public QNKeyboard(Context context) {
		this(context, null);
	}

	/**
	 * Replaces the view's existing focus-change and click listeners. The focus listener covers
	 * gaining focus, and the click listener covers tapping a view that already has focus, which
	 * fires no focus change.
	 */
	public void bindTarget(View view, int mode) {
		view.setOnFocusChangeListener(new FocusShowListener(this, view, mode));
		view.setOnClickListener(new ClickShowListener(this, view, mode));
	}

	/**
	 * Always reapplies target and mode, but makes the view visible and calls onShow only when it
	 * was GONE; an INVISIBLE or already visible keyboard stays as is and gets no onShow.
	 */
	final void showFor(View view, int mode) {
		setTargetAndMode(view, mode);
		if (getVisibility() == View.GONE) {
			setVisibility(View.VISIBLE);
			if (this.listener != null) {
				listener.onShow(this);
			}
		}
	}
}

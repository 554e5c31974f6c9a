/*
 * Lets clickable spans fire on tap while other touches report as unconsumed. The shared
 * TouchConsumeMovementMethod hit-tests down and up events. On a span hit it sets spanClicked on
 * the widget. onTouchEvent returns that flag unless keepDefaultTouch is set.
 */
package com.valnovan.android.fenjile.community.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A {@link TextView} that, used with {@link TouchConsumeMovementMethod}, consumes a touch event
 * only when it hits a {@link ClickableSpan}, so other touches reach the parent view.
 */
public class TextViewFixTouchConsume extends TextView {

    /**
     * When true, onTouchEvent returns the default TextView result instead of whether a span was clicked.
     */
    boolean keepDefaultTouch = false;
    boolean spanClicked;                // flag; from MovementMethod to the view

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The flag is cleared before delegating, because super.onTouchEvent runs the movement
        // method that may set it; without the reset, an earlier span hit would leak into this
        // event.
        spanClicked = false;    // reset the flag
        boolean result = super.onTouchEvent(event);

        if (!keepDefaultTouch)
            return spanClicked;

        return result;
    }

    public static class TouchConsumeMovementMethod extends LinkMovementMethod {
        static TouchConsumeMovementMethod instance;

        /**
         * Creates one shared instance lazily on the first call.
         */
        public static TouchConsumeMovementMethod getInstance() {
            if (instance == null)
                instance = new TouchConsumeMovementMethod();
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            boolean result = false;
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Converts view coordinates to layout coordinates: a tap at x=100 with 16 px total
                // left padding and scrollX 0 gives x=84.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                // A zero-length range returns the spans covering the tapped character offset; when
                // several overlap, only the first returned is used.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else {// action == MotionEvent.ACTION_DOWN
                        // On down, the span's range is selected. The click itself runs only on the
                        // matching up.
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }
                    result = true;
                    if (widget instanceof TextViewFixTouchConsume) ((TextViewFixTouchConsume) widget).spanClicked = result;
                } else {
                    // A miss clears any selection and still feeds Touch for scrolling, yet reports
                    // the event unconsumed.
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    result = false;
                }
            } else {
                // Moves and cancels go straight to Touch, and its result is returned unchanged.
                result = Touch.onTouchEvent(widget, buffer, event);
            }
            return result;
        }

    }

}

/*
 * Tracks a touch across a chart area split into equal slots and draws a cross line at the touched
 * slot, or at the finger when snapping is off. onTouchEvent turns each down or move into a slot
 * index and a line x through indexAt and getLineX, stores both and tells the listener. draw then
 * reads that state, looks up the value at cursorIndex + index in dataList, and adds the horizontal
 * line, label and dot at that value's height. Period, data list and cursor index are set from
 * outside and must describe the same visible window.
 */
package com.valnovan.android.fenjile.common.widget.chart.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PathEffect;
import android.view.MotionEvent;

import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.fenjile.common.widget.chart.LayoutNode;
import com.valnovan.android.fenjile.common.widget.chart.core.listener.OnCrossLineMoveListener;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

/**
 * 十字线：跟随触摸移动，停在格子上（或手指处），告知监听器所指的索引。
 * 显示区域分为 count 格，count 为 period，未设置时为数据的数量；cursorIndex 为显示区域的起始索引。
 */
public class CrossLine extends LayoutNode {

	/**
	 * Shared by the vertical and horizontal lines; its stroke width also sets how far the label
	 * sits above the horizontal line in draw.
	 */
	private Paint linePaint;
	private Paint textPaint;
	private Paint pointPaint;

	private boolean enabled = true;
	private boolean drawVertical = true;
	private boolean drawHorizontal = true;
	private boolean drawLabel = true;
	private boolean snapToPoints = true;

	/**
	 * Distance of the line from the left of its slot; below zero the line sits in the middle.
	 */
	private float offset = -1;
	/**
	 * Zero or below means the slot count follows the size of dataList; see getCount.
	 */
	private int period = 0;
	int cursorIndex = 0;
	private int index = 0;
	/**
	 * NaN until the first touch, so draw paints nothing before any touch; onTouchEvent sets it
	 * from getLineX.
	 */
	private float lineX = Float.NaN;

	private List<String> dataList = null;
	/**
	 * Zero turns the intersection dot off, so a color value of 0 cannot be used for the dot
	 * itself.
	 */
	private int pointColor = 0;
	private OnCrossLineMoveListener listener = null;

	public CrossLine() {
		super();
		// Starts hidden; setVisible shows it only while enabled.
		this.visible = false;
		this.initPaints();
	}

	private void initPaints() {
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(1.0F);
		linePaint.setColor(Color.GRAY);
		linePaint.setStyle(Style.STROKE);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.GRAY);
		textPaint.setTextSize(ResourceUtils.spToPx(10.0F));

		pointPaint = new Paint();
		pointPaint.setAntiAlias(true);
		pointPaint.setStyle(Style.FILL);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (!isVisible() || Float.isNaN(lineX)) {
			return;
		}
		if (drawVertical) {
			canvas.drawLine(lineX, 0, lineX, this.coordinateHeight, linePaint);
		}
		// The data index is the window start plus the slot under the line: with cursorIndex 40 and
		// index 5 the value comes from dataList element 45. An index outside the list leaves only
		// the vertical line drawn.
		int dataIndex = cursorIndex + index;
		if (dataList == null || dataIndex < 0 || dataIndex >= dataList.size()) {
			return;
		}
		String label = dataList.get(dataIndex);
		// A label that does not parse as a number also leaves only the vertical line drawn.
		float value = NumberUtils.parseFloatOrDefault(label, Float.NaN);
		if (Float.isNaN(value)) {
			return;
		}
		// width is the range maximum and height the minimum, as for the series.
		float lineY = (1 - (value - this.height) / (this.width - this.height)) * this.coordinateHeight;
		if (drawHorizontal) {
			canvas.drawLine(this.opacity, lineY, this.y, lineY, linePaint);
		}
		if (drawLabel) {
			// The text baseline sits one stroke width above the horizontal line, starting at its
			// opacity end.
			canvas.drawText(label, this.opacity, lineY - linePaint.getStrokeWidth(), textPaint);
		}
		if (pointColor != 0) {
			pointPaint.setColor(pointColor);
			// The dot has a fixed radius of 3dp and is centred where the two lines cross.
			canvas.drawCircle(lineX, lineY, ResourceUtils.dpToPx(3), pointPaint);
		}
	}

	/**
	 * 按下和移动时移到触摸处的格子，有变化时通知监听器并返回 true；抬起和取消时通知监听器松开。
	 * 不可用时不处理。
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!enabled) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				int newIndex = indexAt(event);
				float newX = getLineX(newIndex, event.getX());
				// ACTION_DOWN always counts as a move, so every press reaches the listener even on
				// the slot already shown; after that, only a change of slot or of x does. The
				// first touch also counts because NaN never equals newX.
				boolean moved = event.getActionMasked() == MotionEvent.ACTION_DOWN || newIndex != index || newX != lineX;
				// State is stored even when nothing moved, so draw always uses the latest touch.
				index = newIndex;
				lineX = newX;
				if (moved && listener != null) {
					listener.onCrossLineMove(index, cursorIndex, event);
				}
				// Returning false for an unchanged move, and for up and cancel, tells the caller
				// the event caused no change.
				return moved;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (listener != null) {
					// After release the line keeps its last index and x; only the listener is
					// told.
					listener.onCrossLineRelease();
				}
				break;
		}
		return false;
	}

	/**
	 * 触摸处在显示区域内的索引
	 */
	public int indexAt(MotionEvent event) {
		float slot = getSlotWidth();
		// With no slots (no period and no data), every touch maps to slot 0.
		if (slot <= 0) {
			return 0;
		}
		// The cast truncates toward zero. With opacity 0, y 300 and 30 slots the slot width is 10:
		// x 95 gives 9, x -5 gives 0, and x 305 gives 30, clamped to the last slot, 29.
		int i = (int) ((event.getX() - this.opacity) / slot);
		return Math.max(0, Math.min(i, getCount() - 1));
	}

	/**
	 * 当前所指的索引（显示区域内）
	 */
	public int currentIndex() {
		return index;
	}

	/**
	 * 索引处十字线的横坐标；不停在格子上时为 x（限制在显示区域内）
	 */
	public float getLineX(int index, float x) {
		if (snapToPoints) {
			float slot = getSlotWidth();
			// With slot width 10, index 9 and a negative offset, the line sits at opacity + 90 +
			// 5, the slot's middle; an offset of 2 puts it at opacity + 92.
			return this.opacity + index * slot + (offset < 0 ? slot / 2 : offset);
		}
		// Without snapping the line follows the finger but is kept between opacity and y.
		return Math.max(this.opacity, Math.min(x, this.y));
	}

	/**
	 * 显示区域的格数
	 */
	int getCount() {
		return period > 0 ? period : (dataList == null ? 0 : dataList.size());
	}

	private float getSlotWidth() {
		int count = getCount();
		return count > 0 ? (this.y - this.opacity) / count : 0;
	}

	/**
	 * 不可用的十字线不显示，也不跟随触摸
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!enabled) {
			// Written directly rather than through setVisible, so a disabled line is hidden at
			// once; after re-enabling it must be shown again with setVisible.
			this.visible = false;
		}
	}

	@Override
	public void setVisible(boolean visible) {
		// Showing is refused while disabled.
		super.setVisible(visible && enabled);
	}

	public void setOnMoveListener(OnCrossLineMoveListener listener) {
		this.listener = listener;
	}

	/**
	 * 设置每格的数值，用于横线的位置、文字和数据点
	 */
	public void setDataList(List<String> dataList) {
		this.dataList = dataList;
	}

	/**
	 * 设置显示区域的格数
	 */
	public void setPeriod(int period) {
		this.period = period;
	}

	/**
	 * 设置显示区域的起始索引
	 */
	public void setCursorIndex(int cursorIndex) {
		this.cursorIndex = cursorIndex;
	}

	/**
	 * 设置十字线到格子左边的距离
	 */
	public void setOffset(float offset) {
		this.offset = offset;
	}

	/**
	 * true 时十字线停在格子上，false 时跟随手指
	 */
	public void setSnapToPoints(boolean snapToPoints) {
		this.snapToPoints = snapToPoints;
	}

	public void setDrawVertical(boolean drawVertical) {
		this.drawVertical = drawVertical;
	}

	public void setDrawHorizontal(boolean drawHorizontal) {
		this.drawHorizontal = drawHorizontal;
	}

	/**
	 * 是否在横线上显示数值
	 */
	public void setDrawLabel(boolean drawLabel) {
		this.drawLabel = drawLabel;
	}

	public void setLineColor(int lineColor) {
		linePaint.setColor(lineColor);
	}

	public void setTextColor(int textColor) {
		textPaint.setColor(textColor);
	}

	public void setLineWidth(float lineWidth) {
		linePaint.setStrokeWidth(lineWidth);
	}

	public void setLineEffect(PathEffect effect) {
		linePaint.setPathEffect(effect);
	}

	/**
	 * 设置十字线与数据交点的颜色，0 为不画交点
	 */
	public void setPointColor(int pointColor) {
		this.pointColor = pointColor;
	}
}

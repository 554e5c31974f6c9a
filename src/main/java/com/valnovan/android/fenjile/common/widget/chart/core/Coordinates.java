/*
 * Draws the chart's grid: evenly spaced horizontal lines from the top to the bottom edge, each
 * with a value label and a right-hand label, and evenly spaced vertical lines across the chart
 * with x labels in the band below. The labels come from the formatter, given the data list plus
 * the cross line's cursor index and count, so they follow the window the cross line shows. Without
 * a formatter only the lines and the optional border are drawn.
 */
package com.valnovan.android.fenjile.common.widget.chart.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.PathEffect;

import com.valnovan.android.fenjile.common.widget.chart.LayoutNode;
import com.valnovan.android.fenjile.common.widget.chart.base.formatter.LabelFormatter;
import com.valnovan.android.utils.ResourceUtils;

import java.util.List;

/**
 * 坐标系：纬线（自上而下均分）和经线（自左而右均分）、边框，以及由 LabelFormatter 给出的刻度文字。
 * 纬线文字画在左右两侧，经线文字画在图表下方高 BOTTOM_BAND_HEIGHT 的区域里。
 * 刻度文字所用的显示区域（起始索引和数量）取自十字线。
 */
public class Coordinates extends LayoutNode {

	/**
	 * 图表下方经线文字区域的高度
	 */
	public static final int BOTTOM_BAND_HEIGHT = 40;

	/**
	 * Read on each draw for the label window; never changed here.
	 */
	private final CrossLine crossLine;

	private Paint linePaint;
	private Paint borderPaint;
	private Paint textPaint;

	private int latitudeNum = 0;
	private int longitudeNum = 0;
	private boolean drawLongitude = true;
	private boolean drawBorder = false;
	private boolean alignLeftTextRightWithLeftMargin = false;
	private float textSpace = 0;

	private LabelFormatter adapter = null;
	private List dataList = null;

	public Coordinates(CrossLine crossLine) {
		super();
		this.crossLine = crossLine;
		this.initPaints();
	}

	private void initPaints() {
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(1.0F);
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStyle(Style.STROKE);

		// Copied before any path effect is set, so setLineEffect leaves the border without the
		// effect, while setLineColor changes both.
		borderPaint = new Paint(linePaint);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.parseColor("#666666"));
		textPaint.setTextSize(ResourceUtils.spToPx(10.0F));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (!visible) {
			return;
		}
		float left = this.opacity;
		float right = this.y;
		float bottom = this.coordinateHeight;
		int offset = crossLine.cursorIndex;
		int count = crossLine.getCount();
		FontMetrics fontMetrics = textPaint.getFontMetrics();
		// Ascent only, used as the label height when placing text.
		float textHeight = Math.abs(fontMetrics.ascent);

		if (drawBorder) {
			canvas.drawRect(left, 0, right, bottom, borderPaint);
		}
		for (int i = 0; i < latitudeNum; i++) {
			// Example: 5 lines and a bottom of 360 give y 0, 90, 180, 270 and 360; a single line
			// sits at the top.
			float lineY = latitudeNum > 1 ? bottom * i / (latitudeNum - 1) : 0;
			canvas.drawLine(left, lineY, right, lineY, linePaint);
			if (adapter == null) {
				continue;
			}
			// Inside the chart the text sits above its line, or below the top line; in the left
			// margin it is centred on the line and kept within the chart height.
			float textY = lineY - textSpace < textHeight ? lineY + textHeight + textSpace : lineY - textSpace;
			// Example with text height 10 and space 4: the labels of the line at 0 go below it at
			// 14, those of the line at 90 above it at 86.
			String leftLabel = adapter.getValueLabel(dataList, offset, count, i, latitudeNum);
			if (alignLeftTextRightWithLeftMargin) {
				textPaint.setTextAlign(Align.RIGHT);
				// Clamped to the range from textHeight to bottom: the top label lands at 10
				// instead of 5, the bottom one at 360 instead of 365.
				float marginY = Math.max(textHeight, Math.min(lineY + textHeight / 2, bottom));
				canvas.drawText(leftLabel, left - textSpace, marginY, textPaint);
			} else {
				textPaint.setTextAlign(Align.LEFT);
				canvas.drawText(leftLabel, left + textSpace, textY, textPaint);
			}
			// Right labels are always right-aligned to the right edge, inset by textSpace.
			textPaint.setTextAlign(Align.RIGHT);
			canvas.drawText(adapter.getEmptyLabel(dataList, offset, count, i, latitudeNum), right - textSpace, textY, textPaint);
		}
		// Reset because the latitude loop can leave RIGHT, and textX below is a left edge.
		textPaint.setTextAlign(Align.LEFT);
		for (int i = 0; i < longitudeNum; i++) {
			// Example: left 40, right 440 and 5 lines give x 40, 140, 240, 340 and 440.
			float lineX = longitudeNum > 1 ? left + (right - left) * i / (longitudeNum - 1) : left;
			if (drawLongitude) {
				canvas.drawLine(lineX, 0, lineX, bottom, linePaint);
			}
			if (adapter == null) {
				continue;
			}
			// Centred under its line but kept between the chart's edges.
			String label = adapter.getXLabel(dataList, offset, count, i, longitudeNum);
			float width = textPaint.measureText(label);
			// A label 30 wide at x 40 starts at 40, not 25; at x 440 it starts at 410, not 425.
			float textX = Math.max(left, Math.min(lineX - width / 2, right - width));
			// The baseline sits in the middle of the band below bottom, offset by half the text
			// height.
			canvas.drawText(label, textX, bottom + (BOTTOM_BAND_HEIGHT + textHeight) / 2, textPaint);
		}
	}

	public void setLatitudeNum(int latitudeNum) {
		this.latitudeNum = latitudeNum;
	}

	public void setLongitudeNum(int longitudeNum) {
		this.longitudeNum = longitudeNum;
	}

	/**
	 * 是否画经线（经线文字照常画）
	 */
	public void setDrawLongitude(boolean drawLongitude) {
		this.drawLongitude = drawLongitude;
	}

	public void setDrawBorder(boolean drawBorder) {
		this.drawBorder = drawBorder;
	}

	/**
	 * true 时纬线左侧文字画在左边距里，右对齐到图表左边
	 */
	public void setAlignLeftTextRightWithLeftMargin(boolean align) {
		this.alignLeftTextRightWithLeftMargin = align;
	}

	/**
	 * 文字与线之间的距离
	 */
	public void setTextSpace(float textSpace) {
		this.textSpace = textSpace;
	}

	public void setLineColor(int lineColor) {
		linePaint.setColor(lineColor);
		borderPaint.setColor(lineColor);
	}

	public void setLineEffect(PathEffect effect) {
		linePaint.setPathEffect(effect);
	}

	public void setAdapter(LabelFormatter adapter) {
		this.adapter = adapter;
	}

	public void setDataList(List dataList) {
		this.dataList = dataList;
	}
}

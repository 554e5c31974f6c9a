/*
 * Draws one bar per entry for the window of pageCount entries starting at startIndex. Each bar
 * fills most of its own slot in the span from opacity to y and runs from its value's height down
 * to coordinateHeight. The color is chosen per entry from the sign of its change, and setFilled
 * switches between outlined and solid bars. Callers set entries, startIndex and pageCount
 * together; with pageCount 0 nothing is drawn.
 */
package com.valnovan.android.fenjile.common.widget.chart.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import com.valnovan.android.fenjile.common.widget.chart.LayoutNode;
import com.valnovan.android.fenjile.common.widget.chart.model.histogram.HistogramEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 柱状图序列：每根柱子占一格，从底边画到它的数值，颜色由涨跌决定
 */
public class HistogramSeries extends LayoutNode {

	private Paint barPaint;

	private List<HistogramEntry> entries = new ArrayList<HistogramEntry>();

	private int pageCount = 0;
	private int startIndex = 0;
	@SuppressWarnings("unused")
	private int step = 1;

	private int upColor = Color.parseColor("#ff322e");
	private int flatColor = Color.parseColor("#656565");
	private int downColor = Color.parseColor("#2eff2e");

	public HistogramSeries() {
		super();
		barPaint = new Paint();
		barPaint.setAntiAlias(true);
		// Bars start outlined; setFilled(true) switches them to solid.
		barPaint.setStyle(Style.STROKE);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (!visible || entries == null) {
			return;
		}
		float barWidth = getDefaultWidth();
		// A gap of one seventh of the slot is left on each side, so a bar is 5/7 of its slot wide.
		// With a span of 700 and pageCount 70 the slot is 10, the gap about 1.43 and the bar about
		// 7.14.
		float gapWidth = barWidth / 7.0F;
		// Clamped to the list size, so a window running past the end draws only the entries that
		// exist.
		int end = Math.min(startIndex + pageCount, entries.size());
		for (int i = startIndex; i < end; i++) {
			HistogramEntry entry = entries.get(i);
			// width is the range maximum and height the minimum, as for the candles.
			float top = (1 - (entry.getValue() - this.height) / (this.width - this.height)) * this.coordinateHeight;
			float left = this.opacity + (i - startIndex) * barWidth + gapWidth;
			// A change of exactly zero falls through to the flat color.
			if (entry.getChange() > 0) {
				barPaint.setColor(upColor);
			} else if (entry.getChange() < 0) {
				barPaint.setColor(downColor);
			} else {
				barPaint.setColor(flatColor);
			}
			canvas.drawRect(left, top, left + barWidth - 2 * gapWidth, this.coordinateHeight, barPaint);
		}
	}

	public void setFilled(boolean filled) {
		barPaint.setStyle(filled ? Style.FILL : Style.STROKE);
	}

	/**
	 * 设置上涨、持平、下跌柱子的颜色
	 */
	public void setColors(int upColor, int flatColor, int downColor) {
		this.upColor = upColor;
		this.flatColor = flatColor;
		this.downColor = downColor;
	}

	public void setEntries(List<HistogramEntry> entries) {
		this.entries = entries;
	}

	/**
	 * 设置页面上允许显示的数量
	 */
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getStartIndex() {
		return startIndex;
	}

	/**
	 * 设置步长，默认步长为1
	 */
	public void setStep(int step) {
		this.step = step;
	}

	/**
	 * 每根柱子所占的宽度
	 */
	@Override
	public float getDefaultWidth() {
		// Zero when no page count is set, which also leaves the draw loop empty.
		return pageCount > 0 ? (this.y - this.opacity) / pageCount : 0;
	}
}

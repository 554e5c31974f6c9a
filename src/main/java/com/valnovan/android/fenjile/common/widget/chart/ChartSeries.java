/*
 * Draws one line series over the chart's value range: each data string is parsed, placed in the
 * middle of its slot, mapped to a y from the range, and consecutive points are joined into path
 * segments. A segment ends at an unparseable value or at an index in the line breaks, and its fill
 * area is drawn as it ends. All the lines, then optional point markers, are drawn afterwards. With
 * auto range on, the range fields are overwritten from the visible values first. After each draw
 * the scroll listener gets the start index and visible count.
 */
package com.valnovan.android.fenjile.common.widget.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;

import com.valnovan.android.fenjile.common.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图序列：每个数值占一格，点画在格子中间；无法解析的数值和断点处断开折线
 */
public class ChartSeries extends LayoutNode {

	private Paint linePaint;
	private Paint fillPaint;
	private Paint pointPaint;

	private List<String> dataList = new ArrayList<String>();
	private List<Integer> lineBreaks = null;

	/**
	 * Zero or less means the slot count follows the data size.
	 */
	private int pointNumber = 0;
	private int startIndex = 0;
	@SuppressWarnings("unused")
	private int step = 1;
	private boolean autoRange = false;
	private ScrollListener scrollListener = null;

	private int lineColor = Color.BLACK;
	private int pointColor = Color.BLACK;
	private int pointFillColor = Color.WHITE;
	private int shadowColor = 0;
	private boolean shadowEnabled = false;

	private boolean fillEnabled = true;
	/**
	 * The fill is skipped when both fill colours are 0, whatever fillEnabled says.
	 */
	private int fillStartColor = 0;
	private int fillEndColor = 0;
	private int fillAlpha = 255;

	private boolean drawPoints = false;
	private float pointRadius = 2F;
	private float pointStrokeWidth = 1F;

	public ChartSeries() {
		super();
		this.initPaints();
	}

	private void initPaints() {
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(1.5F);
		linePaint.setStyle(Style.STROKE);

		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Style.FILL);

		pointPaint = new Paint();
		pointPaint.setAntiAlias(true);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (!visible) {
			return;
		}
		if (autoRange) {
			updateRange();
		}
		// Visible window from startIndex, at most getCount() items, cut at the data end; e.g.
		// startIndex 8, count 5 and 10 items draw only indices 8 and 9.
		int end = Math.min(startIndex + getCount(), dataList.size());
		float slot = getDefaultWidth();
		List<Path> segments = new ArrayList<Path>();
		List<float[]> points = new ArrayList<float[]>();
		Path segment = null;
		float segmentStartX = 0;
		float lastX = 0;
		for (int i = startIndex; i < end; i++) {
			float value = NumberUtils.parseFloatOrDefault(dataList.get(i), Float.NaN);
			// A break starts a new segment at this index, so this point is not joined to the
			// previous one; the list is searched once per point.
			boolean lineBreak = lineBreaks != null && lineBreaks.contains(i);
			// Ending the segment draws its fill now, before the next segment replaces it.
			if (Float.isNaN(value) || lineBreak) {
				closeFill(canvas, segment, segmentStartX, lastX);
				segment = null;
			}
			// An unparseable value leaves a gap: no point, no line through it.
			if (Float.isNaN(value)) {
				continue;
			}
			// Same mapping as the candles: width is the range maximum at 0, height the minimum at
			// coordinateHeight.
			float x = this.opacity + (i - startIndex) * slot + slot / 2;
			// Worked: opacity 40, y 440 and count 10 give a slot of 40, so index startIndex + 2
			// sits at x 140; with range 100 to 50 and coordinateHeight 300, value 75 maps to y
			// 150. A flat range puts every point at mid-height instead of dividing by zero.
			float y = this.width == this.height ? this.coordinateHeight / 2F
					: (1 - (value - this.height) / (this.width - this.height)) * this.coordinateHeight;
			// The first point of a segment starts a new path and records its x as the left edge of
			// the fill.
			if (segment == null) {
				segment = new Path();
				segment.moveTo(x, y);
				segments.add(segment);
				segmentStartX = x;
			} else {
				segment.lineTo(x, y);
			}
			lastX = x;
			points.add(new float[]{x, y});
		}
		// Closes the fill of the segment still open when the window ends.
		closeFill(canvas, segment, segmentStartX, lastX);

		linePaint.setColor(lineColor);
		if (shadowEnabled) {
			// The shadow blur radius follows the stroke width.
			linePaint.setShadowLayer(linePaint.getStrokeWidth(), 0, 0, shadowColor);
		} else {
			linePaint.clearShadowLayer();
		}
		for (Path path : segments) {
			canvas.drawPath(path, linePaint);
		}
		if (drawPoints) {
			for (float[] point : points) {
				// Each marker is a disc filled in pointFillColor, then outlined by a stroke in
				// pointColor.
				pointPaint.setStyle(Style.FILL);
				pointPaint.setColor(pointFillColor);
				canvas.drawCircle(point[0], point[1], pointRadius, pointPaint);
				pointPaint.setStyle(Style.STROKE);
				pointPaint.setStrokeWidth(pointStrokeWidth);
				pointPaint.setColor(pointColor);
				canvas.drawCircle(point[0], point[1], pointRadius, pointPaint);
			}
		}
		// Reported on every draw, even when neither value changed.
		if (scrollListener != null) {
			scrollListener.onStartIndexChanged(startIndex);
			scrollListener.onVisibleCountChanged(getCount());
		}
	}

	/**
	 * 填充折线段与底边之间的区域，颜色自上而下渐变
	 */
	private void closeFill(Canvas canvas, Path segment, float startX, float endX) {
		if (segment == null || !fillEnabled || (fillStartColor == 0 && fillEndColor == 0)) {
			return;
		}
		// A copy, so the line path itself stays open for the stroke.
		Path area = new Path(segment);
		// Drops from the last point to the bottom, runs back along the bottom to the first point's
		// x, and closes up to the start.
		area.lineTo(endX, this.coordinateHeight);
		area.lineTo(startX, this.coordinateHeight);
		area.close();
		// The gradient spans from 0 to the bottom edge, so its colours do not shift with the
		// segment's own height.
		fillPaint.setShader(new LinearGradient(0, 0, 0, this.coordinateHeight, fillStartColor, fillEndColor, Shader.TileMode.CLAMP));
		fillPaint.setAlpha(fillAlpha);
		// The areas are drawn as their segments end, before any line, so the lines lie on top.
		canvas.drawPath(area, fillPaint);
	}

	/**
	 * 以显示区域内的数值范围作为纵轴范围
	 */
	private void updateRange() {
		// Starts inverted so the first parsed value replaces both.
		float maxValue = -Float.MAX_VALUE;
		float minValue = Float.MAX_VALUE;
		int end = Math.min(startIndex + getCount(), dataList.size());
		for (int i = startIndex; i < end; i++) {
			float value = NumberUtils.parseFloatOrDefault(dataList.get(i), Float.NaN);
			if (!Float.isNaN(value)) {
				maxValue = Math.max(maxValue, value);
				minValue = Math.min(minValue, value);
			}
		}
		// Only when at least one value parsed; otherwise the previous range stays. A single value
		// gives equal bounds, which draw puts at mid-height.
		if (maxValue >= minValue) {
			this.width = maxValue;
			this.height = minValue;
		}
	}

	/**
	 * 格子数：未设置点数时为数据的数量
	 */
	private int getCount() {
		return pointNumber > 0 ? pointNumber : dataList.size();
	}

	/**
	 * 每个数值所占的宽度
	 */
	@Override
	public float getDefaultWidth() {
		int count = getCount();
		// Zero when there are no slots, avoiding a division by zero; otherwise the span between
		// opacity and y is split evenly.
		return count > 0 ? (this.y - this.opacity) / count : 0;
	}

	/**
	 * 添加监听器，每次绘制后告知起始索引和显示数量
	 */
	@Override
	public void onBind(ScrollListener listener) {
		this.scrollListener = listener;
	}

	public void setDataList(List<String> dataList) {
		// Null becomes an empty list; a non-null list is kept by reference, so later changes to it
		// show on the next draw.
		this.dataList = dataList == null ? new ArrayList<String>() : dataList;
	}

	public boolean hasData() {
		return !dataList.isEmpty();
	}

	/**
	 * 设置横轴上的点数，每个点占相同的宽度
	 */
	public void setPointNumber(int pointNumber) {
		this.pointNumber = pointNumber;
	}

	public int getPointNumber() {
		return pointNumber;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	/**
	 * 设置步长，默认步长为1
	 */
	public void setStep(int step) {
		this.step = step;
	}

	/**
	 * true 时纵轴范围取显示区域内数值的范围，false 时用图表设定的范围
	 */
	public void setAutoRange(boolean autoRange) {
		this.autoRange = autoRange;
	}

	/**
	 * 设置断点：这些索引处的点不与前一个点相连
	 */
	public void setLineBreaks(List<Integer> lineBreaks) {
		// Null means no breaks.
		this.lineBreaks = lineBreaks;
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}

	public int getLineColor() {
		return lineColor;
	}

	/**
	 * Also sets the shadow radius when the shadow is on.
	 */
	public void setLineWidth(float lineWidth) {
		linePaint.setStrokeWidth(lineWidth);
	}

	public void setLineEffect(PathEffect effect) {
		linePaint.setPathEffect(effect);
	}

	public void setShadowEnabled(boolean shadowEnabled) {
		this.shadowEnabled = shadowEnabled;
	}

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
	}

	public void setFillEnabled(boolean fillEnabled) {
		this.fillEnabled = fillEnabled;
	}

	/**
	 * 设置填充的渐变色，alpha 为填充的透明度（0-255）
	 */
	public void setFillColors(int startColor, int endColor, int alpha) {
		this.fillStartColor = startColor;
		this.fillEndColor = endColor;
		this.fillAlpha = alpha;
	}

	public void setDrawPoints(boolean drawPoints) {
		this.drawPoints = drawPoints;
	}

	public void setPointColor(int pointColor) {
		this.pointColor = pointColor;
	}

	public int getPointColor() {
		return pointColor;
	}

	public void setPointFillColor(int pointFillColor) {
		this.pointFillColor = pointFillColor;
	}

	public void setPointRadius(float pointRadius) {
		this.pointRadius = pointRadius;
	}

	public void setPointStrokeWidth(float pointStrokeWidth) {
		this.pointStrokeWidth = pointStrokeWidth;
	}
}

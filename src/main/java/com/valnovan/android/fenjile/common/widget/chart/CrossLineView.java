/*
 * Holds a root node whose children are the coordinates, any added series and the cross line, drawn
 * in that list order. The setters only store values or pass them to the coordinates. onDraw copies
 * the bottom edge and the four range values onto every child just before drawing the root, so
 * changes made through the setters show on the next redraw.
 */
package com.valnovan.android.fenjile.common.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.valnovan.android.fenjile.common.widget.chart.base.formatter.LabelFormatter;
import com.valnovan.android.fenjile.common.widget.chart.core.CrossLine;
import com.valnovan.android.fenjile.common.widget.chart.core.Coordinates;

import java.util.List;

/**
 * 图表视图：画坐标系、序列和十字线。
 * 绘制区域左起 margin，右到视图右边，上起视图顶部，下到视图底部（留出经线文字区域时再减去它的高度）；
 * 每次绘制前把绘制区域和纵轴范围交给每个节点：opacity 为左边、y 为右边、coordinateHeight 为底边，
 * width / height 为纵轴的最大 / 最小值，offsetX / offsetY 为数据的最大 / 最小值。
 */
public class CrossLineView extends View {

	private LayoutNode root;
	private CrossLine crossLine;
	private Coordinates coordinates;

	private float margin = 0;
	private boolean hasBottomScaleBlack = true;

	private float yMax = 0;
	private float yMin = 0;
	private float dataMax = 0;
	private float dataMin = 0;

	public CrossLineView(Context context) {
		super(context);
		init();
	}

	public CrossLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CrossLineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		root = new LayoutNode();
		crossLine = new CrossLine();
		coordinates = new Coordinates(crossLine);
		// The coordinates are drawn first and the cross line last; series go in between.
		root.addChild(coordinates);
		root.addChild(crossLine);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		root.setOpacity((int) margin);
		root.setY(getWidth());
		// Example: a height of 400 with the band kept gives a bottom of 360, leaving the band for
		// the x labels of the coordinates.
		float bottom = getHeight() - (hasBottomScaleBlack ? Coordinates.BOTTOM_BAND_HEIGHT : 0);
		// Every child, including series added since the last draw, gets the same values, so all of
		// them share one y mapping.
		for (LayoutNode node : root.getChildren()) {
			node.coordinateHeight = bottom;
			node.setWidth(yMax);
			node.setHeight(yMin);
			node.setOffsetX(dataMax);
			node.setOffsetY(dataMin);
		}
		root.draw(canvas);
	}

	/**
	 * 添加序列，后添加的画在上面
	 */
	public void addSeries(LayoutNode series) {
		// Edits the root's child list in place: removing first keeps a series from appearing
		// twice, and inserting at size - 1 keeps the cross line last; e.g. [coordinates, a, cross
		// line] plus b becomes [coordinates, a, b, cross line].
		List<LayoutNode> children = root.getChildren();
		children.remove(series);
		children.add(children.size() - 1, series);
	}

	/**
	 * 移除所有序列
	 */
	public void clearSeries() {
		// Rebuilding with the coordinates and then the cross line restores the order addSeries
		// relies on.
		root.getChildren().clear();
		root.addChild(coordinates);
		root.addChild(crossLine);
	}

	public CrossLine getCrossLine() {
		return crossLine;
	}

	public Coordinates getCoordinates() {
		return coordinates;
	}

	/**
	 * 显示或隐藏十字线，并重绘
	 */
	public void showCrossLine(boolean shown) {
		// Unlike the range setters, this one redraws at once.
		crossLine.setVisible(shown);
		invalidate();
	}

	/**
	 * 设置纵轴的最大值
	 */
	public void setYMax(float yMax) {
		this.yMax = yMax;
	}

	/**
	 * 设置纵轴的最小值
	 */
	public void setYMin(float yMin) {
		this.yMin = yMin;
	}

	/**
	 * 设置数据的最大值
	 */
	public void setDataMax(float dataMax) {
		this.dataMax = dataMax;
	}

	/**
	 * 设置数据的最小值
	 */
	public void setDataMin(float dataMin) {
		this.dataMin = dataMin;
	}

	/**
	 * 设置左边距
	 */
	public void setMargin(float margin) {
		// Handed to the root as its opacity on each draw.
		this.margin = margin;
	}

	public float getMargin() {
		return margin;
	}

	/**
	 * 是否在底部留出经线文字的区域
	 */
	public void setHasBottomScaleBlack(boolean hasBottomScaleBlack) {
		this.hasBottomScaleBlack = hasBottomScaleBlack;
	}

	public void setCoordinateLatitudeNum(int num) {
		coordinates.setLatitudeNum(num);
	}

	public void setCoordinateLongitudeNum(int num) {
		coordinates.setLongitudeNum(num);
	}

	public void setCoordinateDrawLongtitudeNum(boolean draw) {
		coordinates.setDrawLongitude(draw);
	}

	public void setCoordinateLineColor(int color) {
		coordinates.setLineColor(color);
	}

	public void setCoordinateLineEffect(PathEffect effect) {
		coordinates.setLineEffect(effect);
	}

	public void setCoordinateAlignLeftTextRightWithLeftMargin(boolean align) {
		coordinates.setAlignLeftTextRightWithLeftMargin(align);
	}

	public void setCoordinateTextSpace(float space) {
		coordinates.setTextSpace(space);
	}

	public void setCoordinateScaleAdapter(LabelFormatter adapter) {
		coordinates.setAdapter(adapter);
	}

	/**
	 * 设置交给刻度文字的数据
	 */
	public void setCoordinateDataList(List<?> dataList) {
		coordinates.setDataList(dataList);
	}
}

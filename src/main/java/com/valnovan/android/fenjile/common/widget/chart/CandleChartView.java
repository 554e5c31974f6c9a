/*
 * Draws a candlestick chart for a sliding window of `CandleEntry` items, from `startIndex` for
 * `visibleCount` entries, and lets horizontal drags move that window. `onTouchEvent` turns drag
 * distance into an index step for `scroll`, then `updateRange` recomputes the price range stored
 * in the inherited `width` (top) and `height` (bottom) fields. `draw` maps each visible entry
 * through that range into pixel rows, colours it, and labels the first candle whose high or low
 * matches the stored extremes. `setPageCount` must run before drawing, because `visibleCount`
 * divides the drawable width into bars.
 */
package com.valnovan.android.fenjile.common.widget.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.valnovan.android.fenjile.common.util.NumberUtils;
import com.valnovan.android.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class CandleChartView extends LayoutNode {

	/**
	 * Paint for candle bodies and wicks; `drawEntry` changes its colour per candle and `setFilled`
	 * switches its style.
	 */
	private Paint linePaint = null;
	/**
	 * Paint for the high and low labels and their short leader lines.
	 */
	private Paint textPaint;

	private boolean filled = true;
	/**
	 * Number of candles drawn per frame and the divisor for `barWidth`; it is set only through
	 * `setPageCount`.
	 */
	private int visibleCount = 0;
	private int step = 1;
	private int pageCount = 0;
	/**
	 * Index of the leftmost drawn entry; `scroll` clamps it into `0..entries.size()-visibleCount`.
	 */
	private int startIndex = 0;
	@SuppressWarnings("unused")
	private int scrollOffset = 0;
	
	private List<CandleEntry> entries = new ArrayList<CandleEntry>();

	private int upColor=Color.parseColor("#ff322e");
	private int downColor=Color.parseColor("#2eff2e");
	private int flatColor=Color.parseColor("#656565");

	/**
	 * Empty space left on each side of a candle body, recomputed in `drawEntry` as one seventh of
	 * `barWidth`.
	 */
	private float gapWidth = 0.0F;

	@SuppressWarnings("unused")
	private float pivotOffset = 0.0F;
	/**
	 * While true, `onTouchEvent` ignores gestures, so the window only moves through
	 * `setStartIndex`.
	 */
	private boolean touchLocked = false;
	/**
	 * When false, `updateRange` keeps whatever price range is already stored.
	 */
	private boolean autoRange = true;
	private ScrollListener scrollListener = null;
	
	/**
	 * Pixel width of one candle slot, as set by the latest `drawEntry` call; it is zero until the
	 * first draw.
	 */
	private float barWidth=0;
	
	/**
	 * Per-frame flags so only the first candle matching the extreme gets a label; `draw` resets
	 * them on each call.
	 */
	private boolean maxLabelShown=false;
	private boolean minLabelShown=false;

	public CandleChartView(){
		super();
		this.initPaints();
	}

	private void initPaints() {
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(1.5F);
		linePaint.setColor(Color.BLACK);
		linePaint.setStyle(Style.STROKE);
		
		textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(1.5F);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(ResourceUtils.spToPx(10.0F));
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		try{
	 	  if (!visible) {
	 			return;
	 	  }
	 	  // Reset here so labels are placed again from scratch on every frame.
	 	  this.maxLabelShown=false;
	 	  this.minLabelShown=false;
	 	  validateRange();
	 	  // Slot `i` on screen shows entry `startIndex + i`, so slot 0 is the leftmost bar.
	 	  for (int i = 0; i < visibleCount; i++) {
	 			if(i>=this.entries.size()){
	 				break;
	 			}
	 			CandleEntry candleSticksEntry = this.entries.get(startIndex + i);
	 			this.drawEntry(candleSticksEntry, i, canvas);
	 		}
	 	  this.notifyListener();
		}catch(Exception e){//绘制中的异常忽略
			
		}
	}

	/**
	 * Converts one entry's prices to pixel rows, picks its colour, and draws the body, the wicks
	 * and any extreme label in slot `index`.
	 */
	private void drawEntry(CandleEntry entry, int index, Canvas canvas) {
		float maxValue=entry.close >= entry.open ? entry.close:entry.open;
		float minValue=entry.close <= entry.open ? entry.close:entry.open;
		
		// Linear mapping with `height` as the bottom and `width` as the top of the range. For
		// example, with range 10..20 and `coordinateHeight` 200, a price of 15 gives (1-5/10)*200
		// = 100, and higher prices give smaller y values.
		float maxHPoint=(1-(entry.high-this.height)/(this.width-this.height))*this.coordinateHeight;
		float maxPoint=(1-(maxValue-this.height)/(this.width-this.height))*this.coordinateHeight;
		float minPoint=(1-(minValue-this.height)/(this.width-this.height))*this.coordinateHeight;
		float minLPoint=(1-(entry.low-this.height)/(this.width-this.height))*this.coordinateHeight;
		
		// The drawable width is `y` minus `opacity`, shared equally. With `y`=720, `opacity`=20
		// and 10 candles, each slot is 70 px with 10 px gaps, so slot 0 spans x 30..80.
		this.barWidth=(this.y-this.opacity)/visibleCount;
		
		this.gapWidth=barWidth / 7.0F;
		// A rise or fall within the candle decides the colour first. When open equals close, the
		// colour comes from close versus `previousClose`, and it is flat only if those are also
		// equal.
		if(entry.open<entry.close){
			linePaint.setColor(upColor);
		}else if(entry.open>entry.close){
			linePaint.setColor(downColor);
		}else if(entry.close>entry.previousClose){
			linePaint.setColor(upColor);
		}else if(entry.close<entry.previousClose){
			linePaint.setColor(downColor);
		}else{
			linePaint.setColor(flatColor);
		}
	
		// A body one pixel tall or less would be invisible as a rectangle, so a horizontal line is
		// drawn at that row instead.
		if((maxPoint==minPoint) || !(Math.abs(maxPoint-minPoint) > 1)){
			//画像素线
			float tempStartX = index * barWidth + gapWidth;
			float startX=tempStartX+this.opacity;
			float endX = index * barWidth + barWidth - gapWidth + this.opacity;
			drawPixLine(startX,endX,maxPoint,canvas);
		}else{//画矩形
			Rect rect=new Rect();
			rect.set((int)(index * barWidth + gapWidth+this.opacity),
					 (int)maxPoint,
					 (int)(index * barWidth + barWidth - gapWidth+this.opacity),
					 (int)minPoint);
			canvas.drawRect(rect,linePaint);
		}
		// Upper wick from the high down to the body top, centred in the slot and shifted left by
		// half the stroke width. The next line draws the lower wick from the body bottom to the
		// low.
		canvas.drawLine(index * barWidth + barWidth / 2.0F+this.opacity-linePaint.getStrokeWidth()/2,maxHPoint, index * barWidth + barWidth / 2.0F+this.opacity-linePaint.getStrokeWidth()/2, maxPoint, linePaint);
		canvas.drawLine(index * barWidth + barWidth / 2.0F+this.opacity-linePaint.getStrokeWidth()/2,minPoint, index * barWidth + barWidth / 2.0F+this.opacity-linePaint.getStrokeWidth()/2, minLPoint, linePaint);
		
		// Matches the high against the maximum that `updateRange` saved through `setOffsetX`, so
		// the label lands on the highest candle in view.
		if(entry.high==getOffsetX() && !maxLabelShown){
			// Candles right of centre get the label on their left, which keeps the text inside the
			// chart.
			boolean isBack=index>visibleCount/2;
			float LineX=index * barWidth + barWidth / 2.0F+this.opacity-linePaint.getStrokeWidth()/2;
			String valueStr=NumberUtils.formatFixedDigits(entry.high,entry.precision);
			float width=textPaint.measureText(valueStr);
			FontMetrics fontMetrics = new Paint.FontMetrics();
			textPaint.getFontMetrics(fontMetrics);
			float textHeight = Math.abs(fontMetrics.ascent);
			// Length in pixels of the leader line between the wick and the text.
			float space=30;
			if(isBack){
				canvas.drawLine(LineX-space,maxHPoint,LineX,maxHPoint,textPaint);
				canvas.drawText(valueStr,LineX-space-width,maxHPoint+textHeight/2,textPaint);
			}else{
				canvas.drawLine(LineX+space,maxHPoint,LineX,maxHPoint,textPaint);
				canvas.drawText(valueStr, LineX+space,maxHPoint+textHeight/2,textPaint);
			}
			maxLabelShown=true;
		}
		// Same labelling for the window's lowest low, compared with the value saved through
		// `setOffsetY`.
		if(entry.low==getOffsetY() && !minLabelShown){
			boolean isBack=index>visibleCount/2;
			float LineX=index * barWidth + barWidth / 2.0F+this.opacity-linePaint.getStrokeWidth()/2;
			String valueStr=NumberUtils.formatFixedDigits(entry.low,entry.precision);
			float width=textPaint.measureText(valueStr);
			FontMetrics fontMetrics = new Paint.FontMetrics();
			textPaint.getFontMetrics(fontMetrics);
			float textHeight = Math.abs(fontMetrics.ascent);
			float space=30;
			if(isBack){
				canvas.drawLine(LineX-space,minLPoint,LineX,minLPoint,textPaint);
				canvas.drawText(valueStr,LineX-space-width,minLPoint+textHeight/2,textPaint);
			}else{
				canvas.drawLine(LineX+space,minLPoint,LineX,minLPoint,textPaint);
				canvas.drawText(valueStr, LineX+space,minLPoint+textHeight/2,textPaint);
			}
			minLabelShown=true;
		}
	}

	/**
	 * 画像素级线段
	 */
	private void drawPixLine(float startX,float endX,float y,Canvas canvas){
		canvas.drawLine(startX, y, endX, y, linePaint);
	}

	/**
	 * Runs after every frame and reports the current window, even when it has not changed.
	 */
	private void notifyListener() {
		if (scrollListener != null) {
			scrollListener.onStartIndexChanged(this.startIndex);
			scrollListener.onVisibleCountChanged(this.visibleCount);
		}
	}

	/**
	 * A throw here ends `draw` before any candle is painted, since `draw` catches it; a zero value
	 * would otherwise divide or scale everything to nothing.
	 */
	private void validateRange(){
		if(this.coordinateHeight<=0){
			throw new IllegalArgumentException("coordinateHeight can't be zero or smaller than zero");
		}
		if(this.y<=0){
			throw new IllegalArgumentException("coordinateWidth can't be zero or smaller than zero");
		}
	}
	
	/**
	 * With `Style.FILL` candle bodies are solid; with `STROKE` only their outline is drawn.
	 */
	public void setFilled(boolean filled) {
		this.filled = filled;
		if (filled) {
			linePaint.setStyle(Style.FILL);
		} else {
			linePaint.setStyle(Style.STROKE);
		}
	}

	/**
	 * Recomputes the vertical price range for the current window. It asks `listener` when one is
	 * set, and otherwise scans the entries.
	 */
	public void updateRange(){
		if (autoRange) {
			if(listener!=null){
				this.width = listener.getMaxValue(startIndex, visibleCount);
				this.height = listener.getMinValue(startIndex, visibleCount);
			}else{
				// If `startIndex` is past the end, for example with an empty list, the old range
				// stays as it was.
				if(entries.size() > startIndex){
					float minValue = entries.get(startIndex).getLow();
					float maxValue = entries.get(startIndex).getHigh();
					
					for (int i = startIndex + 1; i < startIndex + visibleCount; i++) {
						if(i>=this.entries.size()){
							break;
						}
						
						CandleEntry entry2 = this.entries.get(i);
						// Lows of zero or below are skipped for later entries, although the first
						// entry's low is taken as it is.
						if(entry2.getLow()<minValue && entry2.getLow()>0){
							minValue=entry2.getLow();
						}
						// Uses `>=` semantics, so on equal highs the later entry wins, which
						// changes nothing in the value.
						if(!(maxValue>entry2.getHigh())){
							maxValue=entry2.getHigh();
						}
					}
					// These stored extremes are what `drawEntry` compares against when placing the
					// high and low labels.
					this.setOffsetX(maxValue);
					this.setOffsetY(minValue);
					this.width = maxValue;
					this.height = minValue;
				}
			}
		}
	}

	/**
	 * Pointer position from the previous event, used to measure the drag since then.
	 */
	private PointF lastTouch=new PointF();
	
	/**
	 * 监听触摸事件，主要为平移触摸
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event){
		if(!touchLocked){
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					lastTouch.x=event.getX();
					lastTouch.y=event.getY();
				break;
				case MotionEvent.ACTION_MOVE:
					// A positive offset means the finger moved left, which `scroll` turns into a
					// later `startIndex`.
					float xOffset = lastTouch.x - event.getX();
					
					// One entry per 10 px of drag, at least 1. A 35 px move gives step 3, and 7 px
					// gives 1.
					int step=(int)Math.abs(xOffset) / (10);
					step=step<1?1:step;
					// Moves under 5 px are ignored to filter jitter.
					if(Math.abs(xOffset)>=5){
						scroll(xOffset,step);
						updateRange();
					}
					// Updated even when no scroll happened, so small moves never add up into a
					// scroll.
					lastTouch.x = event.getX();
					lastTouch.y = event.getY();
					break;
			}
		}
		
		// Returning true on `ACTION_DOWN` keeps the following move events coming to this view.
		return true;
	}
	
	/**
	 * 移动
	 * @param xOffset 移动偏移量
	 */
	private void scroll(float xOffset,int step) {
	    // Positive `xOffset` advances the window only while entries remain past its right edge.
	    if (xOffset > 0) {
			if(startIndex + visibleCount <= this.entries.size() - 1){ 
				startIndex += step * 1; 
			}
		}
	    else  if (xOffset < 0) {
			if(startIndex > 0) { 
				startIndex -= step * 1; 
			}
		}
	    
	    // Clamps so the window never runs past the last entry. With 50 entries and 20 visible, the
	    // limit is 30; if there are fewer entries than `visibleCount`, the next line pulls it up
	    // to 0.
	    startIndex= startIndex>= this.entries.size()-visibleCount? this.entries.size()-visibleCount:startIndex;
	    startIndex= startIndex<0? 0 : startIndex;
	}
	
	/**
	 * 添加监听器，将累动的状态信息实时反馈
	 */
	public void onBind(ScrollListener listener) {
		this.scrollListener = listener;
	}

	/**
	 * 返回页面上允许显示的数量
	 */
	public int getPageCount() {
		return pageCount;
	}

	/**
	 * 设置页面上允许显示的数量
	 */
	public void setPageCount(int visibleCount) {
		// `pageCount` and `visibleCount` always take the same value here, and `drawEntry` divides
		// by the latter.
		this.pageCount = visibleCount;
		this.visibleCount = this.pageCount;
	}

	/**
	 * 设置步长，默认步长为1
	 */
	public void setStep(int step) {
		this.step = step;
	}

	/**
	 * 设置上涨K线的颜色
	 */
	public void setUpColor(int upColor) {
		this.upColor = upColor;
	}
	
	/**
	 * 设置持平K线的颜色
	 */
	public void setFlatColor(int flatColor) {
		this.flatColor = flatColor;
	}
	
	/**
	 * 设置下跌K线的颜色
	 */
	public void setDownColor(int downColor) {
		this.downColor = downColor;
	}

	/**
	 * 获取实体collection
	 */
	public List<CandleEntry> getEntries() {
		return entries;
	}

	/**
	 * 设置实体collection
	 */
	public void setEntries(List<CandleEntry> entries) {
		// Stores the caller's list itself, so later changes to that list show on the next draw.
		this.entries = entries;
	}
	
    /**
     * 设置起始索引
     */
    public void setStartIndex(int startIndex) {
            // No clamping is done here, unlike in `scroll`.
            this.startIndex = startIndex;
    }
    
    /**
     * 获取起始索引
     */
    public int getStartIndex() {
    	return startIndex;
    }


    /**
     * Price data for one candle; `drawEntry` reads its fields directly.
     */
    public static class CandleEntry{
    	private int precision=2;//精度，小数位数
		
		public CandleEntry(){
			
		}
		
		@SuppressWarnings("unused")
		private int index=-1;
		
		public void setIndex(int index){
			this.index=index;
		}
		
		private float high=0;
		
		private float low=0;
		
		private float open=0;
		
		private float close=0;
		
		private long time=0;
		
		@SuppressWarnings("unused")
		private int volume=0;
		
		/**
		 * Used for colour only when open equals close.
		 */
		private float previousClose=0;
		
		public float getHigh() {
			return high;
		}

		public void setHigh(float high) {
			this.high = high;
		}

		public float getLow() {
			return low;
		}

		public void setLow(float low) {
			this.low = low;
		}
		
		public float getOpen() {
			return open;
		}

		public void setOpen(float open) {
			this.open = open;
		}

		public float getClose() {
			return close;
		}

		public void setClose(float close) {
			this.close = close;
		}

		public long getTime() {
			return time;
		}

		public void setTime(long time) {
			this.time = time;
		}
		
		public float getPreviousClose() {
			return previousClose;
		}

		public void setPreviousClose(float previousClose) {
			this.previousClose = previousClose;
		}
		
		public int getPrecision() {
			return precision;
		}

		public void setPrecision(int precision) {
			this.precision = precision;
		}
    }
    
	@Override
	public float getDefaultWidth() {
		// Reports the slot width from the last draw, or 0 before any candle has been drawn.
		return this.barWidth;
	}
}

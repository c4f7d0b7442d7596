package com.pelrilia.probeconnect.curve;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pelrilia.probeconnect.MonitorConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RealtimeDrawView extends SurfaceView implements
        SurfaceHolder.Callback {

    public RealtimeDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceHolder = this.getHolder();
        if(surfaceHolder != null) {
            surfaceHolder.addCallback(this);
            // The transparent format together with setZOrderOnTop lets cleared pixels show
            // whatever is behind the view.
            surfaceHolder.setFormat(PixelFormat.TRANSPARENT);            
        }
        this.context = context;
        this.setZOrderOnTop(true);
    }
    
    /**
     * tag of log
     */
    private static final String logTag = "RealtimeDrawView";
    
    /**
     * the width of draw zone
     */
    private float  drawWidth;
    /**
     * the height of draw zone
     */
    private int drawHeight;
    /**
     * the bottom y of the fhr draw zone
     */
    private float topY;
    /**
     * the y-axis of bottom margin on the draw zone
     */
    private float bottomY;
    /**
     * the start y of ua draw zone.the end y is bottomY
     */
    private float uaTopY;
    /**
     * the color of major grid
     */
    private int gridMajorColor; 
    /**
     * the paint used to draw major grid line
     */
    
    private Paint gridMajorPaint = null;
    /**
     * the color of minor grid
     */
    private int gridMinorColor; 
    /**
     * the paint used to draw minor grid line
     */
    private Paint gridMinorPaint = null;
    /**
     * the color of paint, which draws the text of y-axis coordinate label
     */
    private int labelColor;
    /**
     * the paint used to draw the text of label
     */
    private Paint labelPaint = null;
    /**
     * the background paint of label
     */
    private Paint labelBgPaint = null;
    /**
     * the color of paint, which draws the fhr curve
     */
    private int fhr1Color;
    /**
     * the paint used to draw fhr curve
     */
    private Paint fhr1Paint = null;
    
    /**
     * the color of paint, which draws the fhr2 curve
     */
    private int fhr2Color;
    /**
     * the paint used to draw fhr2 curve
     */
    private Paint fhr2Paint = null;
    /**
     * the color of paint, which draws the ua curve
     */
    private int uaColor;
    /**
     * the paint used to draw ua curve
     */
    private Paint uaPaint = null;
    
    /**
     * the color of paint, which draws the afm curve
     */
    private int afmColor;
    private Paint afmPaint = null;
    
    private int timeBgColor;
    
    private Paint timeBgPaint = null;
    
    private int timeTextColor;
    
    private Paint timePaint = null;
    /**
     * the paint used to draw piture
     */
    private Paint bitmapPaint = null;
    /**
     * the y coordinate of safe range in pixel
     */
    private float  safeMaxY;
    /**
     * the height of safe range in pixel
     */
    private float  safeRangeHeight;
    /**
     * the color of paint, which draws the safe range
     */
    private int safeRangeColor;
    /**
     * the paint used to draw safe range
     */
    private Paint safeRangePaint = null;
    
    /**
     * the pixel length per 1 beat per minute
     */
    private float fhrScale;
    
    /**
     * the height of one grid row in pixel
     */
    private int rowHeight;
    /**
     * the speed of the page, which decides how many grids a minute has
     */
    private int pageSpeed = MonitorConfig.pageSpeed;
    /**
     * the layout type of the grid (0, 1 or 2)
     */
    private int pageType = MonitorConfig.pageType;
    /**
     * the count of grids per minute, which is used for drawing the vertical grid
     */
    private int timeScale;
    /**
     * the max value of the safe fhr range
     */
    private int safeMax = MonitorConfig.safeMax;
    /**
     * the min value of the safe fhr range
     */
    private int safeMin = MonitorConfig.safeMin;
    /**
     * the top margin before the draw zone
     */
    private int topMargin = 0;
    /**
     * the left margin before the draw zone
     */
    private float leftMargin = 0.0f;
    /**
     * the narrow stroke width in pixel
     */
    private float thinStrokeWidth = 1.0f;
    /**
     * the wave stroke width in pixel
     */
    private float waveStrokeWidth = 1.5f;
    /**
     * the height of the label text
     */
    private int textHeight;
    /**
     * the fhr value drawn at the bottom of the fhr zone
     */
    private int fhrBaseline;
    /**
     * the max fhr value
     */
    private int fhrMaxValue;
    /**
     * the min fhr value
     */
    private int fhrMinValue;
    /**
     * the scroll offset 
     */
    private int scrollOffset;
    /**
     * count of point per minute
     */
    private final int POINTS_PER_MINUTE = 60;
    /**
     * how long time will draw in one page
     */
    private int minutesPerPage = 5;
    /**
     * the count of points, which will be draw in one page
     */
    private int visibleSamples;
    /**
     * Is touching in the draw zone now
     */
    private boolean touching = false;
    /**
     * surface holder object
     */
    private SurfaceHolder surfaceHolder = null;
    /**
     * the value of fhr, which will not draw
     */
    private int invalidValue = 255;
    /**
     * the offset of fhr2
     */
    private int fhr2Offset = MonitorConfig.fhr2Offset;
    
    /**
     * the x scale of dot, in pixel length
     */
    
    private float pixelsPerSample;
    /**
     * the fhr1 wave data 
     */
    public List<Integer> Fhr1List = new ArrayList<Integer>();
    /**
     * the fhr2 wave data 
     */
    public List<Integer> Fhr2List = new ArrayList<Integer>();
    
    /**
     * the ua wave data 
     */
    public List<Integer> UaList = new ArrayList<Integer>();
    /**
     * the afm wave data 
     */
    public List<Integer> AfmList = new ArrayList<Integer>();
    
    /**
     * the fetus move index 
     */
    private List<Integer> fetusMoveIndexes = new ArrayList<Integer>();
    
    
    
    /**
     * the mark index 
     */
    private List<Integer> markIndexes = new ArrayList<Integer>();
    /**
     * the mark content 
     */
    private List<String> markTexts = new ArrayList<String>();
    
    /**
     * the fhr alert index 
     */
    private List<Integer> fhrAlertIndexes = new ArrayList<Integer>();
    
    /**
     * the fhr alert y
     */
    private int fhrAlertY;
    /**
     * uc is zero index 
     */
    private List<Integer> tocoZeroIndexes = new ArrayList<Integer>();
    /**
     * the fetus move icon y
     */
    private int fetusMoveY;
    /**
     * the toco zero icon y
     */
    private int tocoZeroY;
    /**
     * the last index of the datas were drawed 
     */
    private int lastDrawnIndex = 0;
    /**
     * start time of draw
     */
    private String startTimeText = "";
    
    private Bitmap drawBuffer = null;
    /**
     * the picture of fetus move 
     */
    private int fetusMovePicRes;
    /**
     *  the picture of mark
     */
    private int markPicRes;
    /**
     *  the picture of fhr alert
     */
    private int fhrAlertPicRes;
    /**
     *  the picture of uc of toco
     */
    private int tocoZeroPicRes;
    
    private int textSize;
    
    private Context context;
    
    private boolean showTime = false;
    
    /**
     * handler which redraws the wave: 0 redraws the current window, 1 runs the draw control
     */
    public Handler mHandler = new Handler()
    {
        @Override
        public final void handleMessage(Message msg)
        {
        	// Redraws run on the thread whose looper the handler was created on. Message 0
        	// repaints the current window, and message 1 advances it with the incoming data.
        	switch (msg.what)
            {            
	            case 0:
	            	drawWindow(scrollOffset, lastDrawnIndex);
	                break;
	            case 1:
	            	WaveDrawControl();
	                break;
	            default:
	                break;
            }
            super.handleMessage(msg);
        }
    };
    
    /* (non-Javadoc)
     * @see android.view.SurfaceHolder.Callback#surfaceChanged(android.view.SurfaceHolder, int, int, int)
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
    	
        // One stroke width is kept free on each side so the right border line stays inside the
        // view.
        this.drawWidth = this.getWidth()- thinStrokeWidth*2;
        this.drawHeight = this.getHeight() - 2;
        
        // The buffer is recreated on every size change. ClearDrawZone and drawWindow do nothing
        // until it exists.
        drawBuffer = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Config.ARGB_8888);
        /*********** caculate draw parameters *************/
        //font height
        float yAxisLabelSize = MonitorConfig.labelSize;
        Paint textPaint = new Paint();
        textPaint.setTextSize(yAxisLabelSize);
        FontMetrics fm = textPaint.getFontMetrics();
        // The label height covers from the font top to the descent, rounded up, plus 1 px.
        textHeight = (int) Math.ceil(fm.descent - fm.top) + 1;
        
        /****************************************/ 
     // 设置笔刷和样式
        gridMajorPaint = new Paint();
        gridMajorPaint.setStyle(Paint.Style.STROKE);              
        gridMajorPaint.setStrokeWidth(thinStrokeWidth); 
        gridMajorPaint.setAntiAlias(true);
        gridMajorPaint.setColor(gridMajorColor);
        //minor grid paint
        gridMinorPaint = new Paint();
        gridMinorPaint.setStyle(Paint.Style.STROKE);              
        gridMinorPaint.setStrokeWidth(1.0f); 
        gridMinorPaint.setAntiAlias(true);
        gridMinorPaint.setColor(gridMinorColor);
        //label
        labelPaint = new Paint();      
        labelPaint.setStrokeWidth(thinStrokeWidth); 
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(labelColor); 
        labelPaint.setTypeface(Typeface.DEFAULT);
        labelPaint.setFakeBoldText(false);
        labelPaint.setTextSize(yAxisLabelSize);
        
        labelBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelBgPaint.setColor(Color.WHITE);
        labelBgPaint.setStyle(Style.FILL);
        //FHR Curve
        fhr1Paint = new Paint();
        fhr1Paint.setStyle(Paint.Style.STROKE);
        fhr1Paint.setStrokeWidth(waveStrokeWidth);
        fhr1Paint.setAntiAlias(true);
        fhr1Paint.setColor(fhr1Color);
        
        fhr2Paint = new Paint();
        fhr2Paint.setStyle(Paint.Style.STROKE);
        fhr2Paint.setStrokeWidth(waveStrokeWidth);
        fhr2Paint.setAntiAlias(true);
        fhr2Paint.setColor(fhr2Color);
       
        uaPaint = new Paint();
        uaPaint.setStyle(Paint.Style.STROKE);
        uaPaint.setStrokeWidth(waveStrokeWidth);
        uaPaint.setAntiAlias(true);
        uaPaint.setColor(uaColor);
        
        afmPaint = new Paint();
        afmPaint.setStyle(Paint.Style.STROKE);
        afmPaint.setStrokeWidth(waveStrokeWidth);
        afmPaint.setAntiAlias(true);
        afmPaint.setColor(afmColor);
        
        //mark text
        eventLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eventLabelPaint.setStrokeWidth(thinStrokeWidth);
        eventLabelPaint.setAntiAlias(true);
        eventLabelPaint.setColor(labelColor);
        eventLabelPaint.setTypeface(Typeface.DEFAULT);
        eventLabelPaint.setFakeBoldText(false);
        eventLabelPaint.setTextSize(yAxisLabelSize + 10.0f);
       
        //bitmap
        bitmapPaint = new Paint();
        bitmapPaint.setStrokeWidth(1.0f); 
        bitmapPaint.setStyle(Paint.Style.STROKE);
        //safe range
        safeRangePaint = new Paint();
        safeRangePaint.setColor(safeRangeColor);
        safeRangePaint.setStyle(Paint.Style.FILL);
        
        timePaint = new Paint();      
        timePaint.setStrokeWidth(thinStrokeWidth); 
        timePaint.setAntiAlias(true);
        timePaint.setColor(timeTextColor); 
        timePaint.setTypeface(Typeface.DEFAULT);
        timePaint.setFakeBoldText(false);
        timePaint.setTextSize(textSize);
        
        timeBgPaint = new Paint();
        timeBgPaint.setColor(timeBgColor);
        timeBgPaint.setStyle(Style.FILL);
        /**************************************/

        float basicWidth = drawWidth;
        /***********caculate grid lines parameters************/
        //left margin
        leftMargin = 2;
        //top margin
        topMargin = textHeight/2 + 1; // top Margin
        //*********************************
        pixelsPerSample = (basicWidth / minutesPerPage) / POINTS_PER_MINUTE;
        /***********caculate scroll offset************/
        scrollOffset = 0;
        
        // One page holds 300 samples at the default 5 minutes.
        visibleSamples = POINTS_PER_MINUTE * minutesPerPage;
        //fetus
        fetusMoveY = topMargin + 2;
        fhrAlertY = topMargin + 2;

        switch (pageType)
        {
            case 0:
                if (pageSpeed == 1)
                {
                    timeScale = 2; //30s each grid
                }
                else if (pageSpeed == 2)
                {
                    timeScale = 4; //15s each grid
                }
                else 
                {
                    timeScale = 6; //10s each grid
                }
                //
                gridSpacing = (basicWidth / minutesPerPage)/timeScale;

                // Every operand is an int, so the division truncates before Math.round sees it.
                // For example, (600 - 20 - 11) / 26 gives a 21 px row. The 26 rows are 15 for FHR,
                // one gap row and 10 for UA.
                rowHeight = Math.round((drawHeight -textHeight - topMargin) / 26); // each grid length in y coordinate
                topY = topMargin + rowHeight * 15; // bottom of fhr zone
                fhrBaseline = 60;
                fhrMaxValue = 210;
                fhrMinValue = 60;
                // 15 rows span 150 bpm, so each row is 10 bpm and fhrScale equals rowHeight / 10
                // pixels per bpm.
                fhrScale = (topY - topMargin) / (fhrMaxValue - fhrMinValue);
                fetusMoveY = topMargin + rowHeight * 9 + 2;
                //safe range
                safeMaxY = topMargin + Math.round(((fhrMaxValue - safeMax) / 10) * rowHeight * 1);
                safeRangeHeight = Math.round(((safeMax - safeMin) / 10) * rowHeight * 1);
                break;
            case 1:
                if (pageSpeed == 1)
                {
                    timeScale = 2;//30s each grid
                }
                else if (pageSpeed == 2)
                {
                    timeScale = 4; //15s each grid
                }
                else 
                {
                    timeScale = 6; //10s each grid
                }
                gridSpacing = (basicWidth / minutesPerPage)/timeScale;

                rowHeight = Math.round((drawHeight -textHeight - topMargin) / 32); // each grid length in y coordinate
                topY = topMargin + rowHeight * 21; // bottom of fhr zone
                fhrBaseline = 30;
                fhrMaxValue = 240;
                fhrMinValue = 30;
                // 21 rows span the 210 bpm from 30 to 240, again 10 bpm per row.
                fhrScale = (topY - topMargin) / (fhrMaxValue - fhrMinValue);
                fetusMoveY = topMargin + rowHeight * 15 + 2;
                //safe range
                safeMaxY = topMargin + Math.round(((fhrMaxValue - safeMax) / 10) * rowHeight * 1);
                safeRangeHeight = Math.round(((safeMax - safeMin) / 10) * rowHeight * 1);
                break;
            case 2:
            	if (pageSpeed == 1)
                {
                    timeScale = 2; //30s each grid
                }
                else
                { 
                    timeScale = 4; //15s each grid
                }
                //
                gridSpacing = (basicWidth / minutesPerPage)/timeScale;

                rowHeight = Math.round((drawHeight -textHeight - topMargin) / 43); // each grid length in y coordinate
                topY = topMargin + rowHeight * 32; // bottom of fhr zone
                fhrBaseline = 50;
                fhrMaxValue = 210;
                fhrMinValue = 50;
                // 32 rows span 160 bpm, so each row is 5 bpm. This is why the safe-range rows
                // below are multiplied by 2.
                fhrScale = (topY - topMargin) / (fhrMaxValue - fhrMinValue);
                fetusMoveY = topMargin + rowHeight * 24 + 2;
                //safe range
                safeMaxY = topMargin + Math.round(((fhrMaxValue - safeMax) / 10) * rowHeight * 2);
                safeRangeHeight = Math.round(((safeMax - safeMin) / 10) * rowHeight * 2);
                break;
            default:
                break;
        }

        // The UA zone starts one row below the FHR zone and spans 10 rows, so each row is 10 UA
        // units.
        uaTopY = topY + rowHeight;//UA Top margin
        bottomY = uaTopY + rowHeight*10; // grid bottom

        Bitmap tocoZeroBitmap = BitmapFactory.decodeResource(getResources(),
				tocoZeroPicRes);
        // The toco icon is decoded here only to read its height, so setEventPic must be called
        // before the surface is sized. The icon's bottom edge sits 5 px above the grid bottom.
        tocoZeroY = (int) bottomY - tocoZeroBitmap.getHeight() - 5;
        /********************************************************/
        
        int samplesCount = getSampleCount();
        // After a resize, the last full page of data is redrawn, or everything from index 0 if
        // there is less than a page.
        int offset = samplesCount - visibleSamples;
        int startIndex = (offset) >= 0 ? offset : 0;
        drawWindow(startIndex, samplesCount - 1);
        
    }
    
    /* (non-Javadoc)
     * @see android.view.SurfaceHolder.Callback#surfaceCreated(android.view.SurfaceHolder)
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    	this.drawWidth = this.getWidth()- thinStrokeWidth*2;
        this.drawHeight = this.getHeight() - 2;
    }
    /* (non-Javadoc)
     * @see android.view.SurfaceHolder.Callback#surfaceDestroyed(android.view.SurfaceHolder)
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
    /**
     * set the color of grid and label
     * @param majorColor the color of major grid
     * @param minorColor the color of minor grid
     * @param safeColor  the color of safe range 
     * @param labelColor the color of label
     */
    public void setGridColor(int majorColor, int minorColor, int safeColor, int labelColor)
    {
        this.gridMajorColor = majorColor;
        this.gridMinorColor = minorColor;
        this.safeRangeColor = safeColor;
        this.labelColor     = labelColor;
    }
    /**
     * set the color of fhr,ua,afm wave
     * @param fhr1Color the color of fhr1
     * @param fhr2Color the color of fhr2
     * @param uaColor   the color of ua 
     * @param afmColor   the color of afm 
     * @param timeBgColor the background color of the time label
     * @param timeTextColor the text color of the time label
     */
    public void setWaveColor(int fhr1Color,int fhr2Color, int uaColor,int afmColor,int timeBgColor,int timeTextColor)
    {
        this.fhr1Color = fhr1Color;
        this.fhr2Color = fhr2Color;
        this.uaColor = uaColor;
        this.afmColor = afmColor;
        this.timeBgColor = timeBgColor;
        this.timeTextColor = timeTextColor;
    }
    
    /**
     * set the picture resources of icon
     * @param tocoZeroRes the resource of uc icon
     * @param fetusMoveRes   the resource of fetus move icon 
     * @param fhrAlertRes   the resource of fhr alert icon 
     */
    public void setEventPic(int tocoZeroRes, int fetusMoveRes,int fhrAlertRes)
    {
    	this.tocoZeroPicRes = tocoZeroRes;
        this.fetusMovePicRes = fetusMoveRes;
        this.fhrAlertPicRes = fhrAlertRes;
    }
    /**
     * set the picture resources of icon
     * @param tocoZeroRes the resource of uc icon
     * @param fetusMoveRes   the resource of fetus move icon 
     * @param fhrAlertRes   the resource of fhr alert icon 
     * @param markRes   the resource of mark icon
     */
    public void setEventPic(int tocoZeroRes, int fetusMoveRes,int fhrAlertRes,int markRes)
    {
    	this.tocoZeroPicRes = tocoZeroRes;
        this.fetusMovePicRes = fetusMoveRes;
        this.fhrAlertPicRes = fhrAlertRes;
        this.markPicRes = markRes;
    }
    /**
     * set some parameters for wave draw
     * @param safeRangeMax  the max value of safe range
     * @param safeRangeMin  the min value of safe range
     * @param fhr2OffsetValue the offset of fhr2 
     * @param type    the layout type of the grid (0, 1 or 2)
     * @param pageSpd the speed of the page, which decides how many grids a minute has
     * @param minutes minutes of wave plot in 1 page
     */
    public void setDrawConfig(int safeRangeMax, int safeRangeMin, int fhr2OffsetValue,int type, int pageSpd, int minutes)
    {
        this.safeMax = safeRangeMax;
        this.safeMin = safeRangeMin;
        this.fhr2Offset = fhr2OffsetValue;
        this.pageType = type;
        this.pageSpeed = pageSpd;
        this.minutesPerPage = minutes;
    }
    /**
     * set text size of the time label
     * @param size the text size
     */
    public void setTextSize(int size)
    {
    	this.textSize = size;
    }   
    
    /**
     * 设置开始时间
     */
    public void setStartTime(String timeString)
    {
        this.startTimeText = timeString;
    }
    
    /**
     * 清除wave背景
     */
    public void ClearDrawZone()
    {
    	// This clears the waves and event icons and redraws only the grid and labels. It needs the
    	// buffer from surfaceChanged.
    	if(drawBuffer != null)
    	{           
	        Canvas canvas = new Canvas(drawBuffer);
	        canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
	        //横向Grid Draw
	        drawHorizontalGrid(canvas);
	        //纵向Grid Draw
	        drawVerticalGrid(canvas);
	        // label
	        drawYLabels(canvas);
	        //时间draw
	        drawTimeLabel(canvas);
        
	        if(surfaceHolder != null)
			{
				synchronized (surfaceHolder)
				{
					// lockCanvas can return null while the surface is not ready. In that case the
					// frame is skipped, but the buffer still holds it.
					Canvas surfaceCanvas = surfaceHolder.lockCanvas();
					if(surfaceCanvas != null){
	                    surfaceCanvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
	                    surfaceCanvas.drawBitmap(drawBuffer, 0, 0, bitmapPaint);
	                    surfaceHolder.unlockCanvasAndPost(surfaceCanvas);
					}
				}
			}
    	}
    }

    /**
     * the horizontal spacing between two grid
     */
    private float gridSpacing;

    /**
     * draw vertical grid
     * @param canvas
     */
    private void drawVerticalGrid(Canvas canvas)
    {
        float mainX = 0;
        //已经绘制上一个到右侧边距的距离，如果不够一个格子的距离，则从MainTiming0加上缺少的距离开始画；如果够，则正常按格子宽度绘制
        
        float gridBaseIndex = (scrollOffset * pixelsPerSample - (scrollOffset * pixelsPerSample % gridSpacing)) / gridSpacing;
        if ((scrollOffset * pixelsPerSample % gridSpacing) == 0)
        {
            mainX = mainX + leftMargin;
        }
        else
        {        	
        	// When the scroll position falls inside a grid column, the first line is pushed right
        	// by the part of the column still to come. In the example above this is 50 px, so the
        	// line drawn is grid index 2.
        	float compensate = gridSpacing - (scrollOffset * pixelsPerSample % gridSpacing);
        	mainX = mainX + compensate + leftMargin;
        }
        int gridIndex = Math.round(mainX == leftMargin? gridBaseIndex : gridBaseIndex + 1);
        while (mainX <= drawWidth - leftMargin)
        {
            // Every timeScale-th line marks a whole minute and is drawn major. Every second minute
            // also gets a time label, and minute 0 shows startTimeText instead of a number.
            if ((gridIndex) % timeScale == 0)
            { //coarse grid  
                canvas.drawLine(mainX, topMargin, mainX, topY - 1, gridMajorPaint); //FHR
                canvas.drawLine(mainX, uaTopY, mainX, bottomY - 1, gridMajorPaint); //UA
                //time label every two minutes
                if ((gridIndex) % (timeScale*2) == 0)
                {

                    float time = (gridIndex) / timeScale;
                    float y = (drawHeight - (textHeight / 2));
                    canvas.drawText((int)time == 0 ? startTimeText : (String.valueOf((int)time) + "'"), mainX, y, labelPaint);
                }
            }
            else
            { //minor grid
            	
            	canvas.drawLine(mainX, topMargin, mainX, topY - 1, gridMinorPaint); //FHR
                canvas.drawLine(mainX, uaTopY, mainX, bottomY - 1, gridMinorPaint); //UA
            }
            mainX += gridSpacing;
            gridIndex +=1;
        }
       
    }
    /**
     * draw the wave of fhr
     * @param canvas
     * @param fhr1 true, line fhr are drawn for fhr1, otherwise for fhr2
     * @param firstIndex
     * @param endIndex
     */
    private void drawFhrCurve(Canvas canvas, boolean fhr1, int firstIndex, int endIndex)
    {
        //Start point
        float x = leftMargin;
        float y = 0;
        int value = 0;
        int previousValue = 0;
        
        Path path = new Path();
        List<Integer> fhrList = Fhr1List;
        int fhrOffset = 0;
        if (!fhr1) fhrList = Fhr2List;
        if(!fhr1) fhrOffset = fhr2Offset;
        
        for (int i = firstIndex; i <= endIndex; i++)// 绘制完整一屏
        {
        	if (fhrList.size() < i) return;
            value = fhrList.get(i);
            //判断是不是从第一个点开始
            if (i == firstIndex)
            {
            	x = leftMargin;
            	// Pixel y for a bpm value. For example, with page type 0 and rowHeight 20,
            	// fhrScale is 2, so 140 bpm lands 160 px above topY. fhr2Offset shifts FHR2 by
            	// that many bpm so the two traces can be told apart.
            	y = topY - (value - fhrBaseline + fhrOffset) * fhrScale;
                path.moveTo(x, y);                
            }
            else
            {            
                previousValue = fhrList.get(i-1);
                // An invalid value (255) or one outside fhrMinValue..fhrMaxValue only moves the
                // pen to the previous y at the new x. This leaves a gap in the trace.
                if (value == invalidValue || value > fhrMaxValue || value < fhrMinValue)
                {
                    // 数据失效
                    //画点,并将上一个点的画笔落笔
                	path.moveTo(x, y);
                }
                else
                {
                	// && binds tighter than ||. The pen is lifted when a valid value follows an
                	// out-of-range one, or when two samples differ by more than 32 bpm. In either
                	// case a new subpath starts there instead of drawing a line.
                	if ((value <= fhrMaxValue && value >= fhrMinValue)
                     && (previousValue == invalidValue || previousValue > fhrMaxValue || previousValue < fhrMinValue)
                     || Math.abs(value - previousValue) > 32)
                    {
                        // 画重落笔
                    	y = topY - (value - fhrBaseline + fhrOffset) * fhrScale;
                		path.moveTo(x, y);
                    }
                    else if (value <= fhrMaxValue && value >= fhrMinValue)
                    {
                    	y = topY - (value - fhrBaseline + fhrOffset) * fhrScale;
            			path.lineTo(x, y);                        
                    }
                }
            }
            x += pixelsPerSample;
        }
        if (fhr1)
        {
        	canvas.drawPath(path,fhr1Paint);
        }
        else
        {
        	canvas.drawPath(path,fhr2Paint);
        }
    }
    private void drawUaCurve(Canvas canvas, int firstIndex, int endIndex)
    {
        //Start point
        float x = leftMargin;
        float y = 0;
        int value = 0;
        int previousValue = 0;
        
        // Pixels per UA unit. A value of 100 maps to uaTopY and 0 maps to bottomY. For example, 10
        // rows of 20 px give 2 px per unit.
        float pixelsPerUnit = (float)(bottomY - uaTopY)/100.0f;
        Path path = new Path();
        List<Integer> uaList = UaList;
        
        for (int i = firstIndex; i <= endIndex; i++)// 绘制完整一屏
        {
        	if (uaList.size() < i) return;
            value = uaList.get(i);
            //判断是不是从第一个点开始
            if (i == firstIndex)
            {
            	x = leftMargin;
            	y = uaTopY + pixelsPerUnit*(100 - value);
            	path.moveTo(x, y);
            }
            else
            {
                previousValue = uaList.get(i-1);
                // Values outside 0..100 or equal to 255 leave a gap, as the FHR trace does.
                if (value == invalidValue || value > 100 || value < 0)
                {
                    // 总点正确才画点
                	path.moveTo(x, y);   
                }
                else if (((previousValue == invalidValue || previousValue > 100 || previousValue < 0)
                     && (value <= 100 && value >= 0)) || (value > 100 || value < 0))
                 {
                	// 画重落笔
                	y = uaTopY + pixelsPerUnit*(100 - value);
                	path.moveTo(x, y);
                 }
                 else if (value <= 100 || value >= 0)
                 {
                	 y = uaTopY + pixelsPerUnit*(100 - value);
                	 path.lineTo(x, y);
                 }
            }
            x += pixelsPerSample;
        }
        canvas.drawPath(path,uaPaint);
        
    }
    
    private void drawAfmCurve(Canvas canvas, int firstIndex, int endIndex)
    {
        //Start point
        float x = leftMargin;
        float y = 0;
        int value = 0;
        int previousValue = 0;
        
        // AFM is scaled into the first UA row only. A value of 100 maps to uaTopY and 0 maps to
        // one row below it.
        float pixelsPerUnit = (float)rowHeight/100.0f;
        Path path = new Path();
        List<Integer> afmList = AfmList;
        
        for (int i = firstIndex; i <= endIndex; i++)// 绘制完整一屏
        {
        	if (afmList.size() < i) return;
            value = afmList.get(i);
            //判断是不是从第一个点开始
            if (i == firstIndex)
            {
            	x = leftMargin;
            	y = uaTopY + rowHeight - pixelsPerUnit*value;
            	path.moveTo(x, y);
            }
            else
            {
                previousValue = afmList.get(i-1);
                if (value == invalidValue || value > 100 || value < 0)
                {
                    // 总点正确才画点
                	path.moveTo(x, y);   
                }
                else if (((previousValue == invalidValue || previousValue > 100 || previousValue < 0)
                     && (value <= 100 && value >= 0)) || (value > 100 || value < 0))
                 {
                	// 画重落笔
                	y = uaTopY + rowHeight - pixelsPerUnit*value;
                	path.moveTo(x, y);
                 }
                 else if (value <= 100 || value >= 0)
                 {
                	 y = uaTopY + rowHeight - pixelsPerUnit*value;
                	 path.lineTo(x, y);
                 }
            }
            x += pixelsPerSample;
        }
        canvas.drawPath(path,afmPaint);
        
    }
    private void drawFetusMoveIcons(Canvas canvas,int fisrtIndex, int endIndex)
    {
        int index = 0;

        //画其他点
        if (fetusMoveIndexes.size() > 0)
        {
            for (int i = 0; i < fetusMoveIndexes.size(); i++)
            {
            	if (fetusMoveIndexes.size() < i) return;
                index = fetusMoveIndexes.get(i);
                // Only icons whose index is at least firstIndex and strictly below endIndex are
                // drawn. x is measured from 0 rather than from leftMargin.
                if (index >= fisrtIndex)
                {
                    if (index < endIndex)
                    {
                        //画点
                        float x = (index - fisrtIndex) * pixelsPerSample;
                        if (x >= 0)
                        {
	                		Bitmap fetusBitmap = BitmapFactory.decodeResource(getResources(),
	                				fetusMovePicRes);

                            canvas.drawBitmap(fetusBitmap, x, fetusMoveY, bitmapPaint);
                        }
                    }
                }
                
            }
        }
    }
    
    private void drawMarkEvents(Canvas canvas,int fisrtIndex, int endIndex)
    {
        int index = 0;
        //画其他点
        if (markIndexes.size() > 0)
        {
            for (int i = 0; i < markIndexes.size(); i++)
            {
            	if (markIndexes.size() < i) return;
                index = markIndexes.get(i);
                // markTexts is read at the same position as markIndexes. The two lists are
                // appended and cleared together to stay paired.
                String content = markTexts.get(i);
                if (index >= fisrtIndex)
                {
                    if (index < endIndex)
                    {
                        //画点
                        float x = (index - fisrtIndex) * pixelsPerSample;
                        if (x >= 0)
                        {
	                		Bitmap markBitmap = BitmapFactory.decodeResource(getResources(),markPicRes);
                            canvas.drawBitmap(markBitmap, x, fetusMoveY, bitmapPaint);
                            Rect bounds = measureText(eventLabelPaint, content);
                            // The label is drawn 95 px below the icon top and shifted left by a
                            // third of its width.
                            canvas.drawText(String.valueOf(content), x - bounds.width()/3, fetusMoveY + 95,eventLabelPaint);
                        }
                    }
                }
            }
        }
    }
    
    private void drawFhrAlertIcons(Canvas canvas,int fisrtIndex, int endIndex)
    {
        int index = 0;

        //画其他点
        if (fhrAlertIndexes.size() > 0)
        {
            for (int i = 0; i < fhrAlertIndexes.size(); i++)
            {
            	if (fhrAlertIndexes.size() < i) return;
                index = fhrAlertIndexes.get(i);
                if (index >= fisrtIndex)
                {
                    if (index < endIndex)
                    {
                        //画点
                        float x = (index - fisrtIndex) * pixelsPerSample;
                        if (x >= 0)
                        {
	                		Bitmap fhrAlertBitmap = BitmapFactory.decodeResource(getResources(),
	                				fhrAlertPicRes);
                            canvas.drawBitmap(fhrAlertBitmap, x, fhrAlertY, bitmapPaint);
                        }
                    }
               }
            }
        }
    }
    private void drawTocoZeroIcons(Canvas canvas, int firstIndex, int endIndex)
    {
        int index = 0;

        //画其他点
        if (tocoZeroIndexes.size() > 0)
        {
            for (int i = 0; i < tocoZeroIndexes.size(); i++)
            {
            	if (tocoZeroIndexes.size() < i) return;
                index = tocoZeroIndexes.get(i);
                if (index >= firstIndex)
                {
                    if (index < endIndex)
                    {
                        //画点
                        float x = (index - firstIndex) * pixelsPerSample;
                        if(x >= 0)
                        {
							Bitmap tocoZeroBitmap = BitmapFactory.decodeResource(
									getResources(), tocoZeroPicRes);
		                    canvas.drawBitmap(tocoZeroBitmap, x, tocoZeroY, bitmapPaint);
                        }
                    }
                }
            }

        }
    }
    
    /** (non-Javadoc)
     * @see android.view.SurfaceView#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	int action = event.getAction();
    	switch(action)
    	{
    		case MotionEvent.ACTION_DOWN:
    		{
    			// Dragging is enabled only once at least one full page of samples exists.
    			if(getSampleCount() >= visibleSamples)
    			{
	    			touching = true;
	    			int x = (int)event.getRawX();
	    			int y = (int)event.getRawY();
	    			touchStartPoint = new Point(x, y);
    			}
    			break;
    		}
    		case MotionEvent.ACTION_MOVE:
    		{
    			if(touching)
    			{
	    			int moveX = (int)event.getRawX();
	    			int moveY = (int)event.getRawY();
	                boolean result = false;
	                //calc the move direction
                    int moveSteps = Math.round((touchStartPoint.x - moveX)/pixelsPerSample);
                    // At offset 0, a drag back toward older data is ignored.
                    if (scrollOffset  != 0 || moveSteps > 0)
                    {
                        int count = getSampleCount();
                        int offset = scrollOffset + moveSteps;
                        if(offset < 0) offset = 0;
                        //check offset value
                        int lastVisibleSamplesIndex = offset + visibleSamples;// 当前移动后最后一屏显示的位置
                        // Forward scrolling is allowed while the window end stays below count +
                        // 10, and backward scrolling is always allowed. lastDrawnIndex is then
                        // capped at count - 2.
                        if (lastVisibleSamplesIndex < (count + 10) || moveSteps < 0)
                        {
	                        scrollOffset = offset;
	                        lastDrawnIndex = lastVisibleSamplesIndex >= count - 2 ? count - 2 : lastVisibleSamplesIndex;
	                        result = true;
                        }
                    }
	                if(result)
    				{
	                	//refresh the view
    					mHandler.sendEmptyMessage(0);
    					// The reference point moves only when a scroll is accepted, so rejected
    					// movement keeps adding up until it passes the checks.
    					touchStartPoint = new Point(moveX, moveY);
    				}
    			}
    			break;
    		}
    		case MotionEvent.ACTION_UP:
    			touching = false;
    			break;
    		case MotionEvent.ACTION_CANCEL:
    			break;
    		case MotionEvent.ACTION_OUTSIDE:
    			break;
    			
    	}

    	// Returning true keeps the MOVE and UP events of the gesture coming to this view.
    	return true;
    }
    /**
     * touch start point
     */
    private Point touchStartPoint;
    /**
     * clear flag when a new run begins.
     */
    public void ResetWaveRun()
    {      
        // The event lists are cleared along with the samples, because their indexes refer to
        // positions in those samples.
        this.lastDrawnIndex = 0;
        this.scrollOffset = 0;
        this.Fhr1List.clear();
        this.Fhr2List.clear();
        this.UaList.clear();
        this.AfmList.clear();
        this.fetusMoveIndexes.clear();
        this.fhrAlertIndexes.clear();
        this.tocoZeroIndexes.clear();
        this.markIndexes.clear();
        this.markTexts.clear();
        this.ClearDrawZone();
    }
    /**
     * add fhr1 data to wave list
     * @param data
     */
    public void InputFhr1Data(int data)
    {
    	this.Fhr1List.add(data);
    }
    /**
     * add fhr2 data to wave list
     * @param data
     */
    public void InputFhr2Data(int data)
    {
    	this.Fhr2List.add(data);
    }
    /**
     * add ua data to wave list
     * @param data
     */
    public void InputUaData(int data)
    {
    	this.UaList.add(data);
    }
    /**
     * add afm data to wave list
     * @param data
     */
    public void InputAfmData(int data)
    {
    	this.AfmList.add(data);
    }
    
    /**
     * main draw control for wave
     */
    public void WaveDrawControl()
    {
    	
        // The window scrolls once a full page has been drawn and newer samples are waiting, that
        // is when lastDrawnIndex == scrollOffset + visibleSamples <= count - 1. It then jumps forward 60 samples, one minute
        // at POINTS_PER_MINUTE. For example, with 300 visible samples, offset 0 and 301 samples,
        // the new window is 60..360, clipped to 300.
        if (lastDrawnIndex == scrollOffset + visibleSamples && scrollOffset + visibleSamples <= getSampleCount() - 1)
        {//窗口已到最后一个点，则滑动
            //计算新起始点
            int Count = getSampleCount();
            //窗口向右移动60个点
            int offset = scrollOffset + 60;
            int firstIndex = offset >= 0 ? offset : 0;
            //计算移动后窗口的结束位置
            int lastVisibleSamplesIndex = firstIndex + visibleSamples;
            //结束位置超过最后一个点时，画到最后一个点
            drawWindow(firstIndex, lastVisibleSamplesIndex > Count - 1 ? Count - 1 : lastVisibleSamplesIndex);
        }
        else
        {            
            //计算当前窗口位置
            int lastVisibleSamplesIndex = scrollOffset + visibleSamples;
            // If the window end has not passed the drawn end, the same window is redrawn with
            // lastDrawnIndex clamped to the newest sample. This covers the first page filling up
            // and a view the user has scrolled.
            if (lastVisibleSamplesIndex >= lastDrawnIndex)
            {//没到最后一屏
                int Count = getSampleCount();

                if (Count > 0)
                {
                    // Clamp to count - 1, because drawWindow rejects any endIndex at or beyond the
                    // FHR1 size.
                    lastDrawnIndex = lastDrawnIndex > Count - 1 ? Count - 1 : lastDrawnIndex;
                    //刷新最后一屏数据
                    drawWindow(scrollOffset,lastDrawnIndex);
                }
            }
            else
            { //剩到最后一屏
                drawWindow(scrollOffset,lastDrawnIndex);
            }
        }
    
    }
    
    private int getSampleCount()
    {
    	return this.Fhr1List.size();
    }
    
    private void drawWindow(int firstIndex, int endIndex)
    {
    	// The window is drawn only when endIndex is a valid FHR1 index and the off-screen buffer
    	// exists. The buffer exists only after surfaceChanged has run. Otherwise the call returns
    	// without drawing and leaves scrollOffset and lastDrawnIndex unchanged. The sample count
    	// always comes from Fhr1List, so FHR2, UA and AFM are expected to hold at least as many
    	// samples as FHR1.
    	if(endIndex >= Fhr1List.size() || drawBuffer == null) return;
    	Canvas canvas = new Canvas(drawBuffer);
    	// scrollOffset is overwritten with the requested first index. The vertical grid drawn
    	// below reads it to line up with the data.
    	scrollOffset = firstIndex;
    	//刷新画面背景网格与标注
        canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
        //横向grid
        drawHorizontalGrid(canvas);
        //纵向Grid
        drawVerticalGrid(canvas);
        // label
        drawYLabels(canvas);
        // time
        drawTimeLabel(canvas);
        if (endIndex >=0)
        {
            //画胎动点
            drawFetusMoveIcons(canvas, firstIndex, endIndex);
            //画fhr alert
            drawFhrAlertIcons(canvas, firstIndex, endIndex);
            //画标记点
            drawMarkEvents(canvas, firstIndex, endIndex);
            //画uc zero icons
            drawTocoZeroIcons(canvas, firstIndex, endIndex);

            //波形
            //fhr1
            boolean fhr1 = true;
            if (Fhr1List.size() > 0){
                drawFhrCurve(canvas, fhr1, firstIndex, endIndex);
            }
            //fhr2
            fhr1 = false;
            if (Fhr2List.size() > 0){
                drawFhrCurve(canvas, fhr1, firstIndex, endIndex);
            }
            //UA
            if (UaList.size() > 0){
                drawUaCurve(canvas, firstIndex, endIndex);
            }
            //AFM
            if (AfmList.size() > 0){
            	drawAfmCurve(canvas, firstIndex, endIndex);
            }
            // lastDrawnIndex points one past the last drawn sample. WaveDrawControl and the touch
            // handler compare window ends against this value.
            lastDrawnIndex = endIndex + 1;
        }
        else
        {
            lastDrawnIndex = 0;
        }
        if(surfaceHolder != null)
		{
        	synchronized (surfaceHolder)
			{
				Canvas surfaceCanvas = surfaceHolder.lockCanvas();
				if(surfaceCanvas != null){
                    surfaceCanvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
                    surfaceCanvas.drawBitmap(drawBuffer, 0, 0, bitmapPaint);
                    surfaceHolder.unlockCanvasAndPost(surfaceCanvas);
				}
				
			}
		}
    }
    
    /**
     * draw the label of y axis on the draw view
     * @param canvas
     */
    private void  drawYLabels(Canvas canvas)
    {
        int textY = 0;
        int compensate = 0;

        int middleGridY = 0;
        int middleGridY_50 = 0;
        int middleGridY_150 = 0;
        int threeQuarterLine = 0;
        switch (pageType)
        {
            case 0:
                // Case 0 rows: 15 is the FHR bottom, 16 is UA 100, 21 is UA 50 and 26 is UA 0.
                // These match topY, uaTopY and bottomY from surfaceChanged.
                middleGridY = topMargin + rowHeight * 15;
                middleGridY_150 = topMargin + rowHeight * 16;
                middleGridY_50 = topMargin + rowHeight * 21;
                threeQuarterLine = topMargin + rowHeight * 26;
                break;
            case 1:
            // Any page type other than 0 or 2 uses the type 1 rows.
            default:
                middleGridY = topMargin + rowHeight * 21;
                middleGridY_150 = topMargin + rowHeight * 22;
                middleGridY_50 = topMargin +  rowHeight * 27;
                threeQuarterLine = topMargin + rowHeight * 32;
                break;
            case 2:
                middleGridY = topMargin + rowHeight * 31;
                middleGridY_150 = topMargin + rowHeight * 33;
                middleGridY_50 = topMargin + rowHeight * 38;
                threeQuarterLine = topMargin + rowHeight * 43;
                break;
        }
        int widthSmall = measureText(labelPaint, "0").width();
		// This local height shadows the textHeight field and is used only to centre the labels.
		int textHeight = measureText(labelPaint, "0").height();
		int widthMiddle = measureText(labelPaint, "00").width();
		int widthMax = measureText(labelPaint, "000").width();
        //FHR
        //max
        textY = topMargin + compensate;
        //clean backgroud
		canvas.drawRect(drawWidth/3*2 - widthMax/2-2, textY-textHeight/2, drawWidth/3*2 + widthMax/2+4, textY + textHeight/2, labelBgPaint);
        canvas.drawText(String.valueOf(fhrMaxValue), drawWidth/3*2 - widthMax/2, textY + textHeight/2, labelPaint);
        //middle
        textY = middleGridY + compensate;
        canvas.drawRect(drawWidth/3*2 - widthMiddle/2-2, textY-textHeight/2, drawWidth/3*2 + widthMiddle/2+4, textY + textHeight/2, labelBgPaint);
        canvas.drawText(String.valueOf(fhrMinValue), drawWidth/3*2 - widthMiddle/2, textY + textHeight/2, labelPaint);
        //safe range
        canvas.drawRect(drawWidth / 3 * 2 - widthMax / 2-2, safeMaxY-textHeight/2, drawWidth / 3 * 2 + widthMax / 2+4, safeMaxY + textHeight/2, labelBgPaint);
        canvas.drawText(String.valueOf(this.safeMax), drawWidth / 3 * 2 - widthMax / 2, safeMaxY + textHeight/2, labelPaint);

        canvas.drawRect(drawWidth / 3 * 2 - widthMax / 2-2, safeMaxY + safeRangeHeight-textHeight/2, drawWidth / 3 * 2 + widthMax / 2+4, safeMaxY + safeRangeHeight + textHeight/2, labelBgPaint);
        canvas.drawText(String.valueOf(this.safeMin), drawWidth / 3 * 2 - widthMax / 2, safeMaxY + safeRangeHeight + textHeight/2, labelPaint);
        //强度
        textY = middleGridY_150 + compensate;
        canvas.drawRect(drawWidth / 3 * 2 - widthMax / 2-2, textY-textHeight/2, drawWidth / 3 * 2 + widthMax / 2+4, textY + textHeight/2, labelBgPaint);
        canvas.drawText("100", drawWidth / 3 * 2 - widthMax / 2, textY + textHeight/2, labelPaint);
        //50
        textY = middleGridY_50 + compensate;
        canvas.drawRect(drawWidth / 3 * 2 - widthMiddle / 2-2, textY-textHeight/2, drawWidth / 3 * 2 + widthMiddle / 2+4, textY + textHeight/2, labelBgPaint);
        canvas.drawText("50", drawWidth / 3 * 2 - widthMiddle / 2, textY + textHeight/2, labelPaint);
        //0
        textY = threeQuarterLine + compensate;
        canvas.drawRect(drawWidth / 3 * 2 - widthSmall / 2-2, textY-textHeight/2, drawWidth / 3 * 2 + widthSmall / 2+4, textY + textHeight/2, labelBgPaint);
        canvas.drawText("0", drawWidth / 3 * 2 - widthSmall / 2, textY + textHeight/2, labelPaint);

    }
    
    /**
     * measure the bounds of a text
     * @param p the paint used to draw the text
     * @param str the text
     * @return the bounds of the text
     */
    private static Rect measureText(Paint p,String str){
    	Rect rect = new Rect();
    	p.getTextBounds(str, 0, str.length(), rect);
    	return rect;
    }
    
    /**
     * draw grid
     * @param canvas
     */
    private void drawHorizontalGrid(Canvas canvas)
    {
        int timeIndex = 0;
        
        //border
        canvas.drawLine(leftMargin, topMargin, drawWidth, topMargin, gridMajorPaint);
        canvas.drawLine(drawWidth, topMargin, drawWidth, bottomY, gridMajorPaint);
        canvas.drawLine(leftMargin, bottomY, drawWidth, bottomY, gridMajorPaint);
        canvas.drawLine(leftMargin, topMargin, leftMargin, bottomY, gridMajorPaint);
        
        //灰色背景填充安全范围
        canvas.drawRect((float)leftMargin + 1, (float)safeMaxY, drawWidth-2, safeMaxY + safeRangeHeight, safeRangePaint);
        
        //横向 网格-横向-粗类型(格线)
        int i = topMargin;
        // For page types 0 and 1, every third FHR line is major, which is every 30 bpm. For type
        // 2, only the bottom FHR line is major.
        while (i <= topY + 1)
        {
            if (pageType == 2)
            {
                if (i + rowHeight > topY + 1)
                    canvas.drawLine(leftMargin, i, drawWidth - leftMargin, i, gridMajorPaint);
                else canvas.drawLine(leftMargin, i, drawWidth - leftMargin, i, gridMinorPaint);
                timeIndex += 1;
            }
            else
            { 
            	if (timeIndex % 3 == 0){ 
            		canvas.drawLine(leftMargin, i, drawWidth - leftMargin, i, gridMajorPaint);                 
            	}else {
            		canvas.drawLine(leftMargin, i, drawWidth - leftMargin, i, gridMinorPaint);
            	}           
            }
            i = i + rowHeight;
            timeIndex +=1;
        }
        timeIndex = 0;
        //强度（U/A）水平画刷
        i = (int)uaTopY;
        while (i <= bottomY + 1)
        {
            if (pageType == 2)
            {
                if (timeIndex == 0 || (i + rowHeight > bottomY + 1)) // first and last line are thick
                    canvas.drawLine(leftMargin, i, drawWidth - leftMargin, i, gridMajorPaint);
                else canvas.drawLine(leftMargin, i, drawWidth - leftMargin, i, gridMinorPaint);
            }
            else
            { //横向-粗类型
                // Every second UA line, which is every 20 units, is drawn major. For type 2, only
                // the first and last UA lines are major.
                if (timeIndex % 2 == 0) //mod=0表示每2行小格子画一次水平线
                    canvas.drawLine(leftMargin, i, drawWidth - leftMargin, i, gridMajorPaint);
                else canvas.drawLine(leftMargin, i, drawWidth - leftMargin, i, gridMinorPaint); //取余==1,小格子水平线
            
            }
            i = i + rowHeight;
            timeIndex +=1;
        }
    }
    
    /**
     * the paint used to draw the text of mark events
     */
    private Paint eventLabelPaint = null;
    
    public void GetFetusMove()
    {
    	// The event is tied to the newest FHR1 sample. With no samples the index is -1, which no
    	// window starting at index 0 or later draws.
    	int index = getSampleCount() - 1;

        fetusMoveIndexes.add(index);
        Log.e("Ansel", "手动胎动个位置：" + index);
    }
    
    public void GetMarkEvent(int index,String content)
    {
    	// Unlike the other events, the caller supplies the sample index here.
    	markIndexes.add(index);
        markTexts.add(content);
        Log.e("Ansel", "标注位置：" + index);
    }
    public void GetFhrAlert()
    {
    	int index = getSampleCount() - 1;
        fhrAlertIndexes.add(index);
        Log.e("Ansel", "手动胎动：" + index);
    }
    public void GetTocoZero()
    {
    	int index = getSampleCount() - 1;
        tocoZeroIndexes.add(index);
        Log.e("Ansel", "宫缩归零位置：" + index);
    }
    
    private void drawTimeLabel(Canvas canvas)
    {
    	
    	
    	// This assumes one FHR1 sample per second. For example, 125 samples shows "02:05". While
    	// showTime is false the label stays "00:00".
    	int time = (int)(Fhr1List.size()/60);
    	int second = (int)(Fhr1List.size()%60);
    	DecimalFormat format = new DecimalFormat("00");
    	String timeString = "00:00";
    	if(showTime)
    		timeString = String.format("%s:%s", format.format(time),format.format(second));
    	
    	// The box is sized for "88:88" so its width stays the same whatever digits are shown.
    	Rect timeRect = measureText(timePaint, "88:88");
    	RectF rectF = new RectF((int)drawWidth - timeRect.width() - 10,
    			topMargin,
    			(int)drawWidth,
    			topMargin + timeRect.height() + 8);

    	canvas.drawRoundRect(rectF, 5, 5, timeBgPaint);
    	
    	canvas.drawText(timeString, drawWidth - timeRect.width() - 5, topMargin + timeRect.height() + 4, timePaint);
    }
    
    public void setTimeDraw(boolean showOrHide)
    { 
    	showTime = showOrHide;
    }
	
	
}

/*
 * Draws a scrollable recorded chart of two FHR traces, a UA trace and an AFM trace on a minute
 * grid, with event icons and an elapsed-time badge. Callers set colors, icons and layout options
 * and fill the public sample and event lists before layout, because onSizeChanged copies colors
 * into paints and derives all geometry and the visible sample window from those values and the
 * list sizes. onDraw then paints the frame, safe band, grid, scale labels, curves and events for
 * samples scrollOffset up to visibleEnd, one sample every pixelsPerSample pixels. Horizontal drags
 * become sample offsets through canWaveMove, which clamps the window before a redraw is posted.
 */
package com.pelrilia.probeconnect.curve;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pelrilia.probeconnect.MonitorConfig;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Vertical layout is counted in rows of rowHeight pixels: FHR rows from topY to bottomY, one empty
 * row, ten trend rows for UA and AFM, then a strip of text height for the minute labels.
 */
public class RecordWaveView extends View {
    /**
     * Values for fhrIndex; when needSeparation is on, only the trace picked here is drawn, and
     * NONE, the default, hides both FHR traces.
     */
    public static final int FHEARTONE = 0;
    public static final int FHEARTTWO = 1;
    public static final int NONE = 2;
    private static final String TAG = "RecordWaveView";
    private Paint afmPaint;
    private int afmColor;
    private Paint bandPaint;
    private int bandColor;
    private Paint bitmapPaint = null;
    private float bottomY;
    private Canvas canvas;
    private float drawWidth;
    private int fhr1Color;
    private Paint fhr1Paint;
    private int fhr2Color;
    /**
     * Added in bpm to every FHR2 value before scaling, lifting that trace above FHR1; the range
     * checks in drawFhrCurve use the raw value.
     */
    private int fhr2Offset = MonitorConfig.fhr2Offset;
    private Paint fhr2Paint;
    /**
     * bpm value that maps to bottomY, equal to fhrMin for each page type.
     */
    private int fhrBaseValue;
    private int fhrEventPicRes;
    private int fhrEventY;
    private int fhrIndex = NONE;
    private int fhrMax;
    private int fhrMin;
    /**
     * Pixels between vertical grid lines; there are labelInterval lines per one-minute division.
     */
    private float gridSpacing;
    private int gridMajorColor;
    private int gridMinorColor;
    private Paint gridPaint;
    private Paint gridMinorPaint;
    private Paint labelBgPaint;
    private int labelInterval;
    private float leftX;
    private Paint markTextPaint = null;
    private int moveEventPicRes;
    private int moveEventY;
    private boolean needSeparation = false;
    private float pixelsPerSample;
    private float safeMaxY;
    private float safeBandHeight;
    private int rowHeight;
    private int textColor;
    private Paint textPaint;
    private Paint timeBgPaint;
    private int timeBgColor;
    private int timeTextSize = MonitorConfig.timeLengthSize;
    private int timeTextColor;
    private Paint timePaint;
    private float trendBottomY;
    private float trendTopY;
    private int uaColor;
    private Paint uaPaint;
    /**
     * Pixels per bpm in the FHR area.
     */
    private float valueScale;
    private int viewHeight;
    private int visibleCount;
    /**
     * Exclusive end of the drawn sample window; the window is scrollOffset up to visibleEnd, at
     * most visibleCount samples.
     */
    private int visibleEnd;
    /**
     * Sample count of the first non-empty list, taken at layout time; bounds scrolling in
     * canWaveMove.
     */
    private int totalCount;
    private int zeroEventPicRes;
    private int zeroEventY;
    /**
     * Replaced in onSizeChanged by half the text height plus one, so the top scale label fits
     * above the first grid line.
     */
    private int topY = 30;
    private int pageSpeed = MonitorConfig.pageSpeed;
    private int pageType = MonitorConfig.pageType;
    private float thinStrokeWidth = 1.0f;
    private float thickStrokeWidth = 1.5f;
    private float divisionCount = 5.0f;
    private boolean touching = false;
    private Point lastTouchPoint;
    private int textHeight;
    /**
     * Index of the first sample drawn at leftX.
     */
    private int scrollOffset;
    /**
     * One entry per sample, all lists sharing the same index; the event lists hold sample indices
     * into these.
     */
    public List<Integer> fhr1List = new ArrayList();
    public List<Integer> fhr2List = new ArrayList();
    public List<Integer> uaList = new ArrayList();
    public List<Integer> afmList = new ArrayList();
    public List<Integer> moveEventList = new ArrayList();
    public List<Integer> zeroEventList = new ArrayList();
    public List<Integer> fhrEventList = new ArrayList();
    /**
     * Parallel lists: the text at position i belongs to the mark at position i.
     */
    public List<Integer> markEventList = new ArrayList();
    public List<String> markEventContentList = new ArrayList();
    /**
     * Sample value that marks a missing reading; curves lift the pen at it.
     */
    private int invalidValue = 255;
    private int markEventPicRes;
    private int safeMax = MonitorConfig.safeMax;
    private int safeMin = MonitorConfig.safeMin;
    private String startTime = "";

    public RecordWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // android.view.View
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // textHeight spans from the font's top to its descent plus one pixel; it sizes the bottom
        // label strip and sets topY.
        int labelSize = (int) MonitorConfig.labelSize;
        float textSize = labelSize;
        Paint p = new Paint();
        p.setTextSize(textSize);
        Paint.FontMetrics fm = p.getFontMetrics();
        int textH = (int) Math.ceil(fm.descent - fm.top);
        this.textHeight = textH + 1;
        // Every paint copies the color fields as they stand now, so setGridColor and setWaveColor
        // only take effect if called before this method runs.
        this.gridPaint = new Paint();
        this.gridPaint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setStrokeWidth(this.thinStrokeWidth);
        this.gridPaint.setAntiAlias(true);
        this.gridPaint.setColor(this.gridMajorColor);
        this.gridMinorPaint = new Paint();
        this.gridMinorPaint.setStyle(Paint.Style.STROKE);
        this.gridMinorPaint.setStrokeWidth(0.5f);
        this.gridMinorPaint.setAntiAlias(true);
        this.gridMinorPaint.setColor(this.gridMinorColor);
        this.bandPaint = new Paint();
        this.bandPaint.setColor(this.bandColor);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setStrokeWidth(this.thinStrokeWidth);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setTypeface(Typeface.DEFAULT);
        this.textPaint.setFakeBoldText(false);
        this.textPaint.setTextSize(textSize);
        this.labelBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.labelBgPaint.setColor(Color.WHITE);
        this.labelBgPaint.setStyle(Paint.Style.FILL);
        this.fhr1Paint = new Paint();
        this.fhr1Paint.setStyle(Paint.Style.STROKE);
        this.fhr1Paint.setStrokeWidth(this.thickStrokeWidth);
        this.fhr1Paint.setAntiAlias(true);
        this.fhr1Paint.setColor(this.fhr1Color);
        this.fhr2Paint = new Paint();
        this.fhr2Paint.setStyle(Paint.Style.STROKE);
        this.fhr2Paint.setStrokeWidth(this.thickStrokeWidth);
        this.fhr2Paint.setAntiAlias(true);
        this.fhr2Paint.setColor(this.fhr2Color);
        this.uaPaint = new Paint();
        this.uaPaint.setStyle(Paint.Style.STROKE);
        this.uaPaint.setStrokeWidth(this.thickStrokeWidth);
        this.uaPaint.setAntiAlias(true);
        this.uaPaint.setColor(this.uaColor);
        this.afmPaint = new Paint();
        this.afmPaint.setStyle(Paint.Style.STROKE);
        this.afmPaint.setStrokeWidth(this.thickStrokeWidth);
        this.afmPaint.setAntiAlias(true);
        this.afmPaint.setColor(this.afmColor);
        this.markTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.markTextPaint.setStrokeWidth(this.thinStrokeWidth);
        this.markTextPaint.setAntiAlias(true);
        this.markTextPaint.setColor(this.textColor);
        this.markTextPaint.setTypeface(Typeface.DEFAULT);
        this.markTextPaint.setFakeBoldText(false);
        this.markTextPaint.setTextSize(labelSize + 10);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setStrokeWidth(1.0f);
        this.bitmapPaint.setStyle(Paint.Style.STROKE);
        this.timePaint = new Paint();
        this.timePaint.setStrokeWidth(this.thinStrokeWidth);
        this.timePaint.setAntiAlias(true);
        this.timePaint.setColor(this.timeTextColor);
        this.timePaint.setTypeface(Typeface.DEFAULT);
        this.timePaint.setFakeBoldText(false);
        this.timePaint.setTextSize(this.timeTextSize);
        this.timeBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.timeBgPaint.setColor(this.timeBgColor);
        this.timeBgPaint.setStyle(Paint.Style.FILL);
        // Width reduced by two stroke widths so the right border line stays inside the view.
        this.drawWidth = getWidth() - (2.0f * this.thinStrokeWidth);
        this.viewHeight = getHeight();
        // Speeds 1, 2 and 3 give 10, 8 and 5 one-minute divisions across the width; any other
        // speed keeps the divisionCount from setDrawConfig or the default of 5.
        if (this.pageSpeed == 1) {
            this.divisionCount = 10.0f;
        } else if (this.pageSpeed == 2) {
            this.divisionCount = 8.0f;
        } else if (this.pageSpeed == 3) {
            this.divisionCount = 5.0f;
        }
        // each division spans one minute of 60 samples
        float pixelsPerDivision = this.drawWidth / this.divisionCount;
        this.leftX = 0.0f;
        this.topY = this.textHeight / 2 + 1;
        this.pixelsPerSample = pixelsPerDivision / 60.0f;
        // One minute per division makes this about divisionCount × 60; e.g. drawWidth 1198 with 5
        // divisions gives 239.6 px per division, about 3.99 px per sample, and 300 visible
        // samples.
        this.visibleCount = Math.round(this.drawWidth / this.pixelsPerSample);
        this.scrollOffset = 0;
        // Lists are checked in the order FHR1, FHR2, UA, AFM. Samples appended after this call lie
        // beyond totalCount and visibleEnd until the next size change.
        int total = 0;
        if (this.fhr1List.size() > 0) {
            total = this.fhr1List.size();
        } else if (this.fhr2List.size() > 0) {
            total = this.fhr2List.size();
        } else if (this.uaList.size() > 0) {
            total = this.uaList.size();
        } else if (this.afmList.size() > 0) {
            total = this.afmList.size();
        }
        this.totalCount = total;
        int visible = this.visibleCount;
        // The window starts at sample 0 and ends at the smaller of totalCount and visibleCount.
        if (total <= visible) {
            visible = total;
        }
        this.visibleEnd = visible;
        this.moveEventY = this.topY + 2;
        this.fhrEventY = this.topY + 2;
        // Page type 0 uses 26 rows: 15 FHR rows covering 60–210 bpm at 10 bpm each, one gap row
        // and ten trend rows; the grid density follows the speed.
        if (this.pageType == 0) {
            if (this.pageSpeed == 1) {
                this.labelInterval = 2;
            } else if (this.pageSpeed == 2) {
                this.labelInterval = 4;
            } else {
                this.labelInterval = 6;
            }
            this.gridSpacing = pixelsPerDivision / this.labelInterval;
            // The integer division truncates before rounding; e.g. viewHeight 600, textHeight 20
            // and topY 11 give 569 / 26 = 21 px rows.
            this.rowHeight = Math.round((this.viewHeight - this.textHeight - this.topY) / 26);
            this.bottomY = this.rowHeight * 15 + this.topY;
            this.fhrBaseValue = 60;
            this.valueScale = (this.bottomY - this.topY) / 150.0f;
            this.fhrMax = 210;
            this.fhrMin = 60;
            this.moveEventY = (this.rowHeight * 12) + this.topY + 2;
            // (210 - safeMax) / 10 is integer division, so the band snaps to whole 10 bpm rows:
            // safeMax 160 or 155 both give 5 rows, 100 px with 20 px rows.
            this.safeMaxY = this.topY + Math.round((210 - this.safeMax) / 10 * this.rowHeight);
            this.safeBandHeight = Math.round((this.safeMax - this.safeMin) / 10 * this.rowHeight);
        } else if (this.pageType == 1) {
            if (this.pageSpeed == 1) {
                this.labelInterval = 2;
            } else if (this.pageSpeed == 2) {
                this.labelInterval = 4;
            } else {
                this.labelInterval = 6;
            }
            this.gridSpacing = pixelsPerDivision / this.labelInterval;
            this.rowHeight = Math.round((this.viewHeight - this.textHeight - this.topY) / 32);
            this.bottomY = this.rowHeight * 21 + this.topY;
            this.fhrBaseValue = 30;
            this.valueScale = (this.bottomY - this.topY) / 210.0f;
            this.fhrMax = 240;
            this.fhrMin = 30;
            this.moveEventY = (this.rowHeight * 15) + this.topY + 2;
            this.safeMaxY = this.topY + Math.round((240 - this.safeMax) / 10 * this.rowHeight);
            this.safeBandHeight = Math.round((this.safeMax - this.safeMin) / 10 * this.rowHeight);
        } else if (this.pageType == 2) {
            if (this.pageSpeed == 1) {
                this.labelInterval = 2;
            } else {
                this.labelInterval = 4;
            }
            this.gridSpacing = pixelsPerDivision / this.labelInterval;
            this.rowHeight = Math.round((this.viewHeight - this.textHeight - this.topY) / 43);
            this.bottomY = this.rowHeight * 32 + this.topY;
            this.fhrBaseValue = 50;
            this.valueScale = (this.bottomY - this.topY) / 160.0f;
            this.fhrMax = 210;
            this.fhrMin = 50;
            this.moveEventY = (this.rowHeight * 24) + this.topY + 2;
            this.safeMaxY = this.topY + Math.round((210 - this.safeMax) / 10 * this.rowHeight * 2);
            this.safeBandHeight = Math.round((this.safeMax - this.safeMin) / 10 * this.rowHeight * 2);
        }
        // A one-row gap plus ten trend rows brings the totals to 26, 32 and 43 rows, matching the
        // divisors above.
        this.trendTopY = this.bottomY + this.rowHeight;
        this.trendBottomY = this.trendTopY + (this.rowHeight * 10);
        // The zero-event icon sits 5 px above the trend bottom, so its resource must be set
        // through setEventPic before layout, since its height is read here.
        Bitmap zeroResBmpB = BitmapFactory.decodeResource(getResources(), this.zeroEventPicRes);
        this.zeroEventY = (((int) this.trendBottomY) - zeroResBmpB.getHeight()) - 5;
    }

    /**
     * True when FHR1 has samples and either both traces share the chart or fhrIndex is FHEARTONE.
     */
    public boolean needDrawFheartOne() {
        if (this.fhr1List.isEmpty()) {
            return false;
        }
        return !this.needSeparation || this.fhrIndex == 0;
    }

    /**
     * Same test as needDrawFheartOne for FHR2 and FHEARTTWO.
     */
    public boolean needDrawFheartTwo() {
        if (this.fhr2List.isEmpty()) {
            return false;
        }
        return !this.needSeparation || this.fhrIndex == 1;
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        String label;
        super.onDraw(canvas);
        this.canvas = canvas;
        Log.e(TAG, "onDraw: 11111111111111111111111111111111 ");
        // These four lines frame the FHR area and the trend area together as one box.
        this.canvas.drawLine(this.leftX, this.topY, this.drawWidth, this.topY, this.gridPaint);
        this.canvas.drawLine(this.drawWidth, this.topY, this.drawWidth, this.trendBottomY, this.gridPaint);
        this.canvas.drawLine(this.leftX, this.trendBottomY, this.drawWidth, this.trendBottomY, this.gridPaint);
        this.canvas.drawLine(this.leftX, this.topY, this.leftX, this.trendBottomY, this.gridPaint);
        // The band is inset by 1 px on the left and 2 px on the right so it does not cover the
        // border lines.
        this.canvas.drawRect(this.leftX + 1.0f, this.safeMaxY, this.drawWidth - 2.0f, this.safeMaxY + this.safeBandHeight, this.bandPaint);
        int i = 0;
        // Every third row line is major, which at 10 bpm per row is every 30 bpm; for page type 0
        // the majors fall at 210, 180, … 60. The +1 lets the bottomY line pass despite float
        // rounding.
        for (int y = this.topY; y <= this.bottomY + 1.0f; y += this.rowHeight) {
            // For page type 2 only the final line at bottomY is major; i plays no part in this
            // branch.
            if (this.pageType == 2) {
                if (this.rowHeight + y > this.bottomY + 1.0f) {
                    this.canvas.drawLine(this.leftX, y, this.drawWidth - this.leftX, y, this.gridPaint);
                } else {
                    this.canvas.drawLine(this.leftX, y, this.drawWidth - this.leftX, y, this.gridMinorPaint);
                }
                i++;
            } else if (i % 3 == 0) {
                this.canvas.drawLine(this.leftX, y, this.drawWidth - this.leftX, y, this.gridPaint);
            } else {
                this.canvas.drawLine(this.leftX, y, this.drawWidth - this.leftX, y, this.gridMinorPaint);
            }
            i++;
        }
        int count = 0;
        // Trend rows alternate major and minor from the top; the loop stops before the bottom
        // border, which is already drawn.
        for (int y = (int) this.trendTopY; y < this.trendBottomY - 1.0f; y += this.rowHeight) {
            if (count % 2 == 0) {
                this.canvas.drawLine(this.leftX, y, this.drawWidth - this.leftX, y, this.gridPaint);
            } else {
                this.canvas.drawLine(this.leftX, y, this.drawWidth - this.leftX, y, this.gridMinorPaint);
            }
            count++;
        }
        // number of vertical grid lines already scrolled past
        float passedLines = ((this.scrollOffset * this.pixelsPerSample) - ((this.scrollOffset * this.pixelsPerSample) % this.gridSpacing)) / this.gridSpacing;
        float startX;
        if ((this.scrollOffset * this.pixelsPerSample) % this.gridSpacing == 0.0f) {
            startX = this.leftX + 0.0f;
        } else {
            startX = this.leftX + (this.gridSpacing - ((this.scrollOffset * this.pixelsPerSample) % this.gridSpacing));
        }
        int startIndex = startX == this.leftX ? Math.round(passedLines) : Math.round(passedLines + 1.0f);
        int index = startIndex;
        while (startX <= this.drawWidth - this.leftX) {
            // index counts grid lines from the record start; every labelInterval-th is a minute
            // line, and every second minute gets a label, e.g. labelInterval 6 and index 24 give
            // "4'", while index 0 shows startTime.
            if (index % this.labelInterval == 0) {
                this.canvas.drawLine(startX, this.topY, startX, this.bottomY - 1.0f, this.gridPaint);
                this.canvas.drawLine(startX, this.trendTopY, startX, this.trendBottomY - 1.0f, this.gridPaint);
                if (index % (this.labelInterval * 2) == 0) {
                    if (index / this.labelInterval == 0) {
                        label = this.startTime;
                    } else {
                        label = Integer.toString(index / this.labelInterval) + "'";
                    }
                    // The baseline falls in the text strip below the trend area.
                    float labelY = viewHeight - (textHeight / 2);
                    this.canvas.drawText(label, startX, labelY, this.textPaint);
                }
            } else {
                this.canvas.drawLine(startX, this.topY, startX, this.bottomY - 1.0f, this.gridMinorPaint);
                this.canvas.drawLine(startX, this.trendTopY, startX, this.trendBottomY - 1.0f, this.gridMinorPaint);
            }
            startX += this.gridSpacing;
            index++;
        }
        // Row positions of the scale labels per page type; any other page type keeps the type 1
        // rows set first.
        int topY = this.topY;
        int rowHeight = this.rowHeight;
        int fhrMinY = topY + (21 * rowHeight);
        int ua100Y = topY + (22 * rowHeight);
        int ua50Y = topY + (27 * rowHeight);
        int ua0Y = topY + (32 * rowHeight);
        if (this.pageType == 0) {
            fhrMinY = topY + (rowHeight * 15);
            ua100Y = topY + (rowHeight * 16);
            ua50Y = topY + (rowHeight * 21);
            ua0Y = topY + (26 * rowHeight);
        } else if (this.pageType == 1) {
            fhrMinY = topY + (rowHeight * 21);
            ua100Y = topY + (rowHeight * 22);
            ua50Y = topY + (rowHeight * 27);
            ua0Y = topY + (32 * rowHeight);
        } else if (this.pageType == 2) {
            fhrMinY = topY + (rowHeight * 31);
            ua100Y = topY + (rowHeight * 33);
            ua50Y = topY + (rowHeight * 38);
            ua0Y = topY + (43 * rowHeight);
        }
        // Tight glyph widths of one, two and three digits size the white label backgrounds, and
        // the digit height centres each label on its grid line.
        int h1 = measureText(this.textPaint, "0").width();
        int h11 = measureText(this.textPaint, "0").height();
        int h2 = measureText(this.textPaint, "00").width();
        int h3 = measureText(this.textPaint, "000").width();
        // Scale labels sit centred at two thirds of the width; the white rectangle hides the grid
        // behind the digits.
        this.canvas.drawRect(((this.drawWidth / 3.0f) * 2.0f) - (h3 / 2) - 2.0f, this.topY - (h11 / 2), ((this.drawWidth / 3.0f) * 2.0f) + (h3 / 2) + 4.0f, this.topY + (h11 / 2), this.labelBgPaint);
        this.canvas.drawText(String.valueOf(this.fhrMax), ((this.drawWidth / 3.0f) * 2.0f) - (h3 / 2), this.topY + (h11 / 2), this.textPaint);
        this.canvas.drawRect(((this.drawWidth / 3.0f) * 2.0f) - (h2 / 2) - 2.0f, fhrMinY - (h11 / 2), ((this.drawWidth / 3.0f) * 2.0f) + (h2 / 2) + 4.0f, fhrMinY + (h11 / 2), this.labelBgPaint);
        this.canvas.drawText(String.valueOf(this.fhrMin), ((this.drawWidth / 3.0f) * 2.0f) - (h2 / 2), fhrMinY + (h11 / 2), this.textPaint);
        this.canvas.drawRect(((this.drawWidth / 3.0f) * 2.0f) - (h3 / 2) - 2.0f, this.safeMaxY - (h11 / 2), ((this.drawWidth / 3.0f) * 2.0f) + (h3 / 2) + 4.0f, this.safeMaxY + (h11 / 2), this.labelBgPaint);
        this.canvas.drawText(String.valueOf(this.safeMax), ((this.drawWidth / 3.0f) * 2.0f) - (h3 / 2), this.safeMaxY + (h11 / 2), this.textPaint);
        this.canvas.drawRect(((this.drawWidth / 3.0f) * 2.0f) - (h3 / 2) - 2.0f, (this.safeMaxY + this.safeBandHeight) - (h11 / 2), ((this.drawWidth / 3.0f) * 2.0f) + (h3 / 2) + 4.0f, this.safeMaxY + this.safeBandHeight + (h11 / 2), this.labelBgPaint);
        this.canvas.drawText(String.valueOf(this.safeMin), ((this.drawWidth / 3.0f) * 2.0f) - (h3 / 2), this.safeMaxY + this.safeBandHeight + (h11 / 2), this.textPaint);
        this.canvas.drawRect(((this.drawWidth / 3.0f) * 2.0f) - (h3 / 2) - 2.0f, ua100Y - (h11 / 2), ((this.drawWidth / 3.0f) * 2.0f) + (h3 / 2) + 4.0f, ua100Y + (h11 / 2), this.labelBgPaint);
        this.canvas.drawText("100", ((this.drawWidth / 3.0f) * 2.0f) - (h3 / 2), ua100Y + (h11 / 2), this.textPaint);
        this.canvas.drawRect(((this.drawWidth / 3.0f) * 2.0f) - (h2 / 2) - 2.0f, ua50Y - (h11 / 2), ((this.drawWidth / 3.0f) * 2.0f) + (h2 / 2) + 4.0f, ua50Y + (h11 / 2), this.labelBgPaint);
        this.canvas.drawText("50", ((this.drawWidth / 3.0f) * 2.0f) - (h2 / 2), ua50Y + (h11 / 2), this.textPaint);
        this.canvas.drawRect(((this.drawWidth / 3.0f) * 2.0f) - (h1 / 2) - 2.0f, ua0Y - (h11 / 2), ((this.drawWidth / 3.0f) * 2.0f) + (h1 / 2) + 4.0f, ua0Y + (h11 / 2), this.labelBgPaint);
        this.canvas.drawText("0", ((this.drawWidth / 3.0f) * 2.0f) - (h1 / 2), ua0Y + (h11 / 2), this.textPaint);
        // Events are drawn after all curves so their icons stay on top.
        if (needDrawFheartOne()) {
            drawFhrCurve(true);
        }
        if (needDrawFheartTwo()) {
            drawFhrCurve(false);
        }
        if (this.uaList.size() > 0) {
            drawUaCurve();
        }
        if (this.afmList.size() > 0) {
            drawAfmCurve();
        }
        if (this.moveEventList.size() > 0) {
            drawMoveEvents();
        }
        if (this.markEventList.size() > 0) {
            drawMarkEvents();
        }
        if (this.zeroEventList.size() > 0) {
            drawZeroEvents();
        }
        if (this.fhrEventList.size() > 0) {
            drawFhrEvents();
        }
        // Each FHR1 sample counts as one second, so 185 samples show "03:05"; the value follows
        // the list size, not the scroll position.
        int minutes = this.fhr1List.size() / 60;
        int seconds = this.fhr1List.size() % 60;
        DecimalFormat decimalFormat = new DecimalFormat("00");
        String mystring = String.format("%s:%s", decimalFormat.format(minutes), decimalFormat.format(seconds));
        Rect bounds = measureText(timePaint, mystring);
        // The badge is right-aligned at the top border, 10 px wider and 8 px taller than the text
        // bounds.
        RectF rectF = new RectF((int) this.drawWidth - bounds.width() - 10, this.topY, (int) this.drawWidth, this.topY + bounds.height() + 8);
        this.canvas.drawRoundRect(rectF, 5.0f, 5.0f, this.timeBgPaint);
        this.canvas.drawText(mystring, (this.drawWidth - bounds.width()) - 5.0f, this.topY + bounds.height() + 4, this.timePaint);
    }

    /**
     * markEventContentList must hold at least as many entries as markEventList, because it is read
     * at the same position. The icon is drawn at moveEventY and its text 95 px lower, shifted left
     * by a third of its width; the bitmap is decoded again for each visible mark on every draw.
     */
    private void drawMarkEvents() {
        for (int i = 0; i < this.markEventList.size(); i++) {
            int index = this.markEventList.get(i).intValue();
            String content = this.markEventContentList.get(i);
            // Only marks inside the drawn window are shown, at the same x a curve sample with that
            // index gets.
            if (index >= this.scrollOffset && index < this.visibleEnd) {
                float x = (index - this.scrollOffset) * this.pixelsPerSample;
                if (x >= 0.0f) {
                    Bitmap resBmp = BitmapFactory.decodeResource(getResources(), this.markEventPicRes);
                    synchronized (resBmp) {
                        this.canvas.drawBitmap(resBmp, x, this.moveEventY, this.bitmapPaint);
                    }
                    int contentWidth = measureText(this.markTextPaint, content).width();
                    this.canvas.drawText(String.valueOf(content), x - (contentWidth / 3), this.moveEventY + 95, this.markTextPaint);
                }
            }
        }
    }

    /**
     * Matters only while needSeparation is on; the redraw applies the choice at once.
     */
    public void setFHeartIndex(int index) {
        this.fhrIndex = index;
        invalidate();
    }

    public void setNeedSeparation(boolean need) {
        this.needSeparation = need;
        invalidate();
    }

    /**
     * Only stores the colors; the paints built in onSizeChanged read them, so a view already laid
     * out keeps its old colors until the next size change.
     */
    public void setGridColor(int majorColor, int minorColor, int bandColor, int textColor) {
        this.gridMajorColor = majorColor;
        this.gridMinorColor = minorColor;
        this.bandColor = bandColor;
        this.textColor = textColor;
    }

    /**
     * Stored only, like setGridColor; the paints pick these up at the next size change.
     */
    public void setWaveColor(int fhr1Color, int fhr2Color, int uaColor, int afmColor, int timeBgColor, int timeTextColor) {
        this.fhr1Color = fhr1Color;
        this.fhr2Color = fhr2Color;
        this.uaColor = uaColor;
        this.afmColor = afmColor;
        this.timeBgColor = timeBgColor;
        this.timeTextColor = timeTextColor;
    }

    /**
     * Leaves markEventPicRes unchanged; marks need the four-argument overload.
     */
    public void setEventPic(int fhrOnZeroResB, int moveEventResB, int fhrEventResB) {
        this.zeroEventPicRes = fhrOnZeroResB;
        this.moveEventPicRes = moveEventResB;
        this.fhrEventPicRes = fhrEventResB;
    }

    public void setEventPic(int fhrOnZeroResB, int moveEventResB, int fhrEventResB, int markResB) {
        this.zeroEventPicRes = fhrOnZeroResB;
        this.moveEventPicRes = moveEventResB;
        this.fhrEventPicRes = fhrEventResB;
        this.markEventPicRes = markResB;
    }

    /**
     * Read by the next onSizeChanged, not by onDraw, and no redraw is requested. interval becomes
     * divisionCount, but speeds 1–3 replace it there.
     */
    public void setDrawConfig(int safeMax, int safeMin, int fhr2Offset, int pageType, int pageSpeed, int interval) {
        this.safeMax = safeMax;
        this.safeMin = safeMin;
        this.fhr2Offset = fhr2Offset;
        this.pageType = pageType;
        this.pageSpeed = pageSpeed;
        this.divisionCount = interval;
    }

    /**
     * Shown under the minute-0 grid line, so only while that line is scrolled into view.
     */
    public void setStartTime(String time) {
        this.startTime = time;
    }

    /**
     * getTextBounds gives the tight glyph box around the text, not its advance width, so widths
     * can be a little smaller than the space the text takes up.
     */
    private static Rect measureText(Paint paint, String text) {
        Rect mBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), mBounds);
        return mBounds;
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used, and every event is consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touching = true;
                int downX = (int) event.getRawX();
                int downY = (int) event.getRawY();
                this.lastTouchPoint = new Point(downX, downY);
                break;
            case MotionEvent.ACTION_UP:
                this.touching = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.touching) {
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    // Moving the finger left gives a positive offset and moves forward in time;
                    // e.g. 20 px left at 4 px per sample is +5 samples. The anchor point moves
                    // only when canWaveMove accepts, so at offset 0 backward pulls pile up, while
                    // elsewhere a move under half a sample rounds to 0 and is dropped as the
                    // anchor resets.
                    if (canWaveMove(Math.round((this.lastTouchPoint.x - x) / this.pixelsPerSample))) {
                        postInvalidate();
                        this.lastTouchPoint = new Point(x, y);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Returns false only when already at offset 0 and the offset is not positive; otherwise it
     * returns true, even when clamping leaves the window where it was. It changes scrollOffset and
     * visibleEnd but leaves the redraw to the caller.
     */
    public boolean canWaveMove(int offset) {
        if (this.scrollOffset == 0 && offset <= 0) {
            return false;
        }
        int newOffset = this.scrollOffset + offset;
        if (newOffset < 0) {
            newOffset = 0;
        }
        this.scrollOffset = newOffset;
        // Clamp case: totalCount 500, visibleCount 300, scrollOffset 150 and offset 100 give 250 +
        // 300 > 500, so visibleEnd becomes 500 and scrollOffset 200.
        if (newOffset + this.visibleCount > this.totalCount) {
            this.visibleEnd = this.totalCount;
            this.scrollOffset = this.totalCount - this.visibleCount > 0 ? this.totalCount - this.visibleCount : 0;
        } else {
            this.visibleEnd = newOffset + this.visibleCount;
        }
        return true;
    }

    /**
     * y = bottomY - (value - fhrBaseValue + offset) × valueScale; e.g. page type 0 with 20 px rows
     * has valueScale 2, so 140 bpm lies 160 px above bottomY, and with an FHR2 offset of 20, 200
     * px.
     */
    private void drawFhrCurve(boolean isF1) {
        Path fhrPath = new Path();
        List<Integer> fhrList = this.fhr1List;
        int offset;
        if (!isF1) {
            fhrList = this.fhr2List;
            offset = this.fhr2Offset;
        } else {
            offset = 0;
        }
        float px = 0.0f;
        float py = 0.0f;
        for (int i = this.scrollOffset; i < this.visibleEnd; i++) {
            int value = fhrList.get(i).intValue();
            // The first sample always starts the path with moveTo, whatever its value, so no line
            // leads into it.
            if (i == this.scrollOffset) {
                px = this.leftX;
                py = this.bottomY - (value - this.fhrBaseValue + offset) * this.valueScale;
                fhrPath.moveTo(px, py);
            } else {
                int pvalue = fhrList.get(i - 1).intValue();
                // A missing or out-of-range sample lifts the pen: the path moves to the new x but
                // keeps the previous y.
                if (value == this.invalidValue || value > this.fhrMax || value < this.fhrMin) {
                    fhrPath.moveTo(px, py);
                } else if ((pvalue != this.invalidValue && pvalue <= this.fhrMax && pvalue >= this.fhrMin) && Math.abs(value - pvalue) <= 32) {
                    py = this.bottomY - (value - this.fhrBaseValue + offset) * this.valueScale;
                    fhrPath.lineTo(px, py);
                } else {
                    // start a new segment after a gap or a jump of more than 32
                    py = this.bottomY - (value - this.fhrBaseValue + offset) * this.valueScale;
                    fhrPath.moveTo(px, py);
                }
            }
            px += this.pixelsPerSample;
        }
        if (isF1) {
            this.canvas.drawPath(fhrPath, this.fhr1Paint);
        } else {
            this.canvas.drawPath(fhrPath, this.fhr2Paint);
        }
    }

    private void drawUaCurve() {
        Path uaPath = new Path();
        // UA 0–100 fills the ten trend rows with 100 at the top; e.g. a 200 px trend area gives 2
        // px per unit, so 30 lies 140 px below trendTopY.
        float uaScale = (this.trendBottomY - this.trendTopY) / 100.0f;
        float px = 0.0f;
        float py = 0.0f;
        for (int i = this.scrollOffset; i < this.visibleEnd; i++) {
            int value = this.uaList.get(i).intValue();
            if (i == this.scrollOffset) {
                px = this.leftX;
                py = this.trendTopY + ((100 - value) * uaScale);
                uaPath.moveTo(px, py);
            } else {
                int pvalue = this.uaList.get(i - 1).intValue();
                // An in-range sample is joined to the previous one only when that one is in range
                // too, with no jump limit, else a new segment starts; an invalid sample lifts the
                // pen at the previous y.
                if (value != this.invalidValue && value <= 100 && value >= 0) {
                    if ((pvalue != this.invalidValue && pvalue <= 100 && pvalue >= 0) || value > 100 || value < 0) {
                        py = this.trendTopY + ((100 - value) * uaScale);
                        uaPath.lineTo(px, py);
                    } else {
                        py = this.trendTopY + ((100 - value) * uaScale);
                        uaPath.moveTo(px, py);
                    }
                } else {
                    uaPath.moveTo(px, py);
                }
            }
            px += this.pixelsPerSample;
        }
        this.canvas.drawPath(uaPath, this.uaPaint);
    }

    /**
     * AFM uses only the first trend row: y = trendTopY + rowHeight - value × rowHeight / 100, so
     * with 20 px rows a value of 50 sits 10 px below trendTopY and 100 at trendTopY.
     */
    private void drawAfmCurve() {
        float px = this.leftX;
        Path afmPath = new Path();
        float rowTop = this.rowHeight;
        float pixelsPerHeight = this.rowHeight / 100.0f;
        float py = 0.0f;
        for (int i = this.scrollOffset; i < this.visibleEnd; i++) {
            int value = this.afmList.get(i).intValue();
            if (i == this.scrollOffset) {
                px = this.leftX;
                py = this.trendTopY + rowTop - (value * pixelsPerHeight);
                afmPath.moveTo(px, py);
            } else {
                int pvalue = this.afmList.get(i - 1).intValue();
                // The same joining rules as drawUaCurve.
                if (value != this.invalidValue && value <= 100 && value >= 0) {
                    if ((pvalue != this.invalidValue && pvalue <= 100 && pvalue >= 0) || value > 100 || value < 0) {
                        py = this.trendTopY + rowTop - (value * pixelsPerHeight);
                        afmPath.lineTo(px, py);
                    } else {
                        py = this.trendTopY + rowTop - (value * pixelsPerHeight);
                        afmPath.moveTo(px, py);
                    }
                } else {
                    afmPath.moveTo(px, py);
                }
            }
            px += this.pixelsPerSample;
        }
        this.canvas.drawPath(afmPath, this.afmPaint);
    }

    /**
     * Movement icons sit at moveEventY, a row inside the FHR area chosen per page type, drawn at
     * each visible event's sample x.
     */
    private void drawMoveEvents() {
        for (int i = 0; i < this.moveEventList.size(); i++) {
            int index = this.moveEventList.get(i).intValue();
            if (index >= this.scrollOffset && index < this.visibleEnd) {
                float x = (index - this.scrollOffset) * this.pixelsPerSample;
                if (x >= 0.0f) {
                    Bitmap resBmp = BitmapFactory.decodeResource(getResources(), this.moveEventPicRes);
                    synchronized (resBmp) {
                        this.canvas.drawBitmap(resBmp, x, this.moveEventY, this.bitmapPaint);
                    }
                }
            }
        }
    }

    /**
     * Zero-event icons are aligned to the trend bottom through zeroEventY.
     */
    private void drawZeroEvents() {
        if (this.zeroEventList.size() <= 0) {
            return;
        }
        for (int i = 0; i < this.zeroEventList.size(); i++) {
            int index = this.zeroEventList.get(i).intValue();
            if (index >= this.scrollOffset && index < this.visibleEnd) {
                float x = (index - this.scrollOffset) * this.pixelsPerSample;
                if (x >= 0.0f) {
                    Bitmap resBmp = BitmapFactory.decodeResource(getResources(), this.zeroEventPicRes);
                    synchronized (resBmp) {
                        this.canvas.drawBitmap(resBmp, x, this.zeroEventY, this.bitmapPaint);
                    }
                }
            }
        }
    }

    /**
     * FHR event icons sit just below the top grid line at fhrEventY.
     */
    private void drawFhrEvents() {
        if (this.fhrEventList.size() <= 0) {
            return;
        }
        for (int i = 0; i < this.fhrEventList.size(); i++) {
            int index = this.fhrEventList.get(i).intValue();
            if (index >= this.scrollOffset && index < this.visibleEnd) {
                float x = (index - this.scrollOffset) * this.pixelsPerSample;
                if (x >= 0.0f) {
                    Bitmap resBmp = BitmapFactory.decodeResource(getResources(), this.fhrEventPicRes);
                    synchronized (resBmp) {
                        this.canvas.drawBitmap(resBmp, x, this.fhrEventY, this.bitmapPaint);
                    }
                }
            }
        }
    }

    /**
     * Scales the width per sample in place, so calls compound (2 then 2 gives 4). Grid spacing and
     * visibleCount keep their layout values, and the next size change recomputes the width from
     * scratch.
     */
    public void setSpeed(float speed) {
        this.pixelsPerSample *= speed;
        invalidate();
    }
}

/*
 * A vertical LinearLayout that shows values from a ThirdTestingBean in inflated text views and
 * draws grey bracket lines beside a column of per-character rows. The constructors only look up
 * child views; setNameViewEntity fills the texts and colours, rebuilds the rows in initName, sets
 * isInit and invalidates. dispatchDraw then chains initWaige, initTiange, initRenge and initDige,
 * which read the row heights and the two surname flags that initName left behind.
 */
package com.lorbedex.ddb.ui.fivethreetalents.nameview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.naming.entity.ThirdTestingBean;

import java.util.ArrayList;
import java.util.List;

public class NameViewNew extends LinearLayout {

    private Resources mResources;
    ThirdTestingBean nameViewEntity;
    private View view;
    /**
     * Pixel inset for the right-hand brackets: a span from 50 to 150 is drawn with its ends at 54
     * and 146.
     */
    float deviation = 4;

    private TextView waige_tv,waige_num_tv;
    private TextView zongge_tv,tiange_tv,renge_tv,dige_tv;
    private TextView zongge_num_tv,dige_num_tv,tiange_num_tv,renge_num_tv;

    /**
     * Rows in character order; drawing reads indexes 0, 1 and the last, plus 2 when
     * isSingle2Surname is false, so it needs at least two characters, or three in that case.
     */
    private List<View> nameView = new ArrayList<>();
    private LinearLayout namesLi;

    private View surnameSingleLi;
    private View surnameSingle2Li;
    private View names_father_li;

    private boolean isSingleSurname;
    private boolean isSingle2Surname;
    /**
     * False until refresh runs, so dispatchDraw skips the brackets before the rows and anchor
     * views exist.
     */
    private boolean isInit;
    public NameViewNew(Context context) {
        super(context);
        init();
    }

    public NameViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NameViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public void setNameViewEntity(ThirdTestingBean nameViewEntity) {
        this.nameViewEntity = nameViewEntity;
        setEntity();
        refresh();
    }

    private void setEntity() {

        // Concatenating with "" turns the int into text; setText(int) would instead treat the
        // number as a string resource id.
        waige_num_tv.setText(""+nameViewEntity.getWuge().getWaige().getNum());
        // Here the number and the bracketed string go to the opposite views from the four blocks
        // below, where *_num_tv gets the string and the colour. A null string shows as "(null)".
        waige_tv.setText("("+nameViewEntity.getWuge().getWaige().getX_shuxing()+")");
        setTextColor(waige_tv,nameViewEntity.getWuge().getWaige().getX_shuxing());

        tiange_tv.setText("天格 "+nameViewEntity.getWuge().getTiange().getNum());
        tiange_num_tv.setText(" ("+nameViewEntity.getWuge().getTiange().getX_shuxing()+")");
        setTextColor(tiange_num_tv,nameViewEntity.getWuge().getTiange().getX_shuxing());

        renge_tv.setText("人格 "+nameViewEntity.getWuge().getRenge().getNum());
        renge_num_tv.setText(" ("+nameViewEntity.getWuge().getRenge().getX_shuxing()+")");
        setTextColor(renge_num_tv,nameViewEntity.getWuge().getRenge().getX_shuxing());

        dige_tv.setText("地格 "+nameViewEntity.getWuge().getDige().getNum());
        dige_num_tv.setText(" ("+nameViewEntity.getWuge().getDige().getX_shuxing()+")");
        setTextColor(dige_num_tv,nameViewEntity.getWuge().getDige().getX_shuxing());

        zongge_tv.setText("总格 "+nameViewEntity.getWuge().getZongge().getNum());
        zongge_num_tv.setText(" ("+nameViewEntity.getWuge().getZongge().getX_shuxing()+")");
        setTextColor(zongge_num_tv,nameViewEntity.getWuge().getZongge().getX_shuxing());


    }


    protected void init() {
        mResources = getResources();
        setOrientation(LinearLayout.VERTICAL);
        setDividerDrawable(mResources.getDrawable(R.drawable.diliver_drawable));
        this.view = this;
        inflate(getContext(), R.layout.view_name_d, this);

        surnameSingleLi = findViewById(R.id.surname_single_li);
        names_father_li = findViewById(R.id.names_father_li);
        surnameSingle2Li = findViewById(R.id.surname_single_2_li);

        waige_num_tv = findViewById(R.id.waige_num_tv);
        waige_tv = findViewById(R.id.waige_tv);

        tiange_tv = findViewById(R.id.tiange_tv);
        renge_tv = findViewById(R.id.renge_tv);
        dige_tv = findViewById(R.id.dige_tv);
        zongge_tv = findViewById(R.id.zongge_tv);

        namesLi = findViewById(R.id.names_li);

        zongge_num_tv = findViewById(R.id.zongge_num_tv);
        dige_num_tv = findViewById(R.id.dige_num_tv);
        tiange_num_tv = findViewById(R.id.tiange_num_tv);
        renge_num_tv = findViewById(R.id.renge_num_tv);


        // Always false when init runs from a constructor, because the field is still null at that
        // point; the rows are built later by refresh.
        if (nameViewEntity != null) {
            initName();
        }
    }


    protected void initName() {
        namesLi.removeAllViews();
        nameView.clear();
        // A one-character getName_x() sets isSingleSurname, which moves the left bracket's top end
        // in initWaige; a one-character getName_m() sets isSingle2Surname, which changes the spans
        // in initRenge and initDige.
        if (nameViewEntity.getName_x().length() > 1) {
            isSingleSurname = false;
            surnameSingleLi.setVisibility(View.GONE);
        } else {
            surnameSingleLi.setVisibility(View.VISIBLE);
            isSingleSurname = true;
        }
        if(nameViewEntity.getName_m().length() < 2){
            isSingle2Surname = true;
            surnameSingle2Li.setVisibility(View.VISIBLE);
        } else {
            isSingle2Surname = false;
            surnameSingle2Li.setVisibility(View.GONE);
        }

        char[] chars = nameViewEntity.getName().toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // getNameNum() is read at the same index, so it must be at least as long as the name,
            // or get throws.
            addNameView(chars[i]+"",String.valueOf(nameViewEntity.getNameNum().get(i))+"");
        }

        // An empty name makes get(0) throw IndexOutOfBoundsException.
        waigeTopView = nameView.get(0);
        waigeBottmView = nameView.get(nameView.size() - 1);
    }

    protected void addNameView(String surnameName, String surnameNum) {
        View nameView = View.inflate(getContext(), R.layout.item_view_name, null);
        TextView surname_tv = (TextView) nameView.findViewById(R.id.surname_tv);
        TextView surname_num_tv = (TextView) nameView.findViewById(R.id.surname_num_tv);
        surname_tv.setText(surnameName);
        surname_num_tv.setText(surnameNum);
        namesLi.addView(nameView);
        // The local variable shadows the field, so this is needed to reach the list.
        this.nameView.add(nameView);
    }

    private Paint waigePaint;
    private View waigeTopView;
    private View waigeBottmView;

    protected void initWaige(Canvas canvas) {
        waigePaint = new Paint();
        waigePaint.setColor(Color.GRAY);
        waigePaint.setTextSize(40);
        waigePaint.setStrokeWidth(2);

        // Integer division: a bottom of 400 and a last row 101 high give 400-50 = 350. The bracket
        // reaches 40 pixels left of names_father_li.
        float offSet = names_father_li.getBottom()-waigeBottmView.getHeight()/2;
        float startX = names_father_li.getLeft();
        float endX = startX-40;
        canvas.drawLine(startX,offSet,endX,offSet,waigePaint);
        // With a top of 0 and a first row 100 high, a single surname nets 50-25+25 = 50, and
        // otherwise 50+25 = 75.
        float topOffset = names_father_li.getTop()+waigeTopView.getHeight()/2;
        if (isSingleSurname){
            topOffset -= waigeTopView.getHeight()/2/2.0F;
        }
        topOffset += waigeTopView.getHeight()/2/2.0F;
        canvas.drawLine(endX,offSet,endX,topOffset,waigePaint);
        canvas.drawLine(names_father_li.getLeft()-40,topOffset,names_father_li.getLeft(),topOffset,waigePaint);
        initTiange(canvas);
    }

    private void initTiange(Canvas canvas) {
        float startX = names_father_li.getRight();
        float startY = names_father_li.getTop() + waigeTopView.getHeight()/2;
        float deviation = startY+this.deviation;
        // Equals startX+40, so each right bracket reaches 40 pixels past the right edge.
        float endX = startX-50 + 90;
        canvas.drawLine(startX,deviation,endX,deviation,waigePaint);
        float endY = startY+nameView.get(1).getHeight();
        canvas.drawLine(endX,startY+this.deviation,endX,endY-this.deviation,waigePaint);
        endY -= this.deviation;
        canvas.drawLine(startX,endY,endX,endY,waigePaint);
        initRenge(canvas);
    }

    private void initRenge(Canvas canvas) {
        float startX = names_father_li.getRight();
        // With rows 100 high this starts at 150; the span is the second row's height when
        // isSingle2Surname is set, and the third row's otherwise.
        float startY = names_father_li.getTop() +nameView.get(1).getHeight()*1.5F;
        float deviation = startY+this.deviation;
        float endX = startX-50 + 90;
        canvas.drawLine(startX,deviation,endX,deviation,waigePaint);
        float endY = startY+(isSingle2Surname ? nameView.get(1).getHeight() : nameView.get(2).getHeight());
        canvas.drawLine(endX,startY+this.deviation,endX,endY-this.deviation,waigePaint);
        endY -= this.deviation;
        canvas.drawLine(startX,endY,endX,endY,waigePaint);
        initDige(canvas);
    }

    private void initDige(Canvas canvas) {
        float startX = names_father_li.getRight();
        float startY = names_father_li.getTop() +nameView.get(1).getHeight()*2.5F;
        float deviation = startY+this.deviation;
        float endX = startX-50 + 90;
        canvas.drawLine(startX,deviation,endX,deviation,waigePaint);
        // With isSingle2Surname the bracket ends half a row above the bottom, e.g. 400-50 = 350,
        // drawn at 346. initDige ends the chain.
        float endY = isSingle2Surname ? names_father_li.getBottom()-nameView.get(1).getHeight()*0.5F : startY+nameView.get(2).getHeight();
        canvas.drawLine(endX,startY+this.deviation,endX,endY-this.deviation,waigePaint);

        endY -= this.deviation;
        canvas.drawLine(startX,endY,endX,endY,waigePaint);
    }

    /**
     * The lines are drawn after super.dispatchDraw so they sit on top of the children.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isInit){
            initWaige(canvas);
        }
    }

    private void refresh() {

        initName();

        isInit = true;
        this.invalidate();
    }

    /**
     * 设置八字颜色
     *
     * @param x 天地格，人格等
     */
    void setTextColor(TextView bazi_x,String x) {// 金木水火土
        if (x==null||x.equals("")){
            return;
        }
        // Parallel to str below: the index printArray finds picks the colour, e.g. a match on
        // str[3] gives "#FF0000".
        String[] colors = {"#FFD700", "#008000", "#0000FF", "#FF0000", "#808080"};
        String[] str = {"金", "木", "水", "火", "土",};
        // When x contains none of the characters in str, printArray returns -1 and the colour
        // stays as it was.
        int i = printArray(str, x);
        if (i < 0) return;
        bazi_x.setTextColor(Color.parseColor(colors[i]));
    }
    /**
     * Returns the first index whose entry occurs in x, so with several matches the lowest wins,
     * e.g. an x containing str[1] and str[3] gives 1; x must be non-null.
     */
    public static int printArray(String[] a, String x) {
        for (int i=0; i<a.length; i++) {
            if (x.contains(a[i])) {
                return i;
            }
        }
        return -1;
    }
}

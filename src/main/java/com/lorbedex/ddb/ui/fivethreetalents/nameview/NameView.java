/*
 * Custom vertical LinearLayout that shows a name one character per row with a number beside each,
 * five labelled values coloured by keyword, and bracket lines drawn over the rows.
 * setNameViewEntity drives everything: setEntity fills the five value views, and refresh rebuilds
 * the rows, sets isInit and invalidates. dispatchDraw then draws the children and, once isInit is
 * true, chains initWaige, initTiange, initRenge and initDige in that order. initWaige builds the
 * Paint the other three reuse, and all four measure rows through nameView.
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

import java.util.ArrayList;
import java.util.List;

public class NameView extends LinearLayout {
    /**
     * Null until setNameViewEntity is called; setEntity and initName dereference it without a
     * check.
     */
    NameViewEntity nameViewEntity;

    private TextView waige_num_tv, tiange_tv, renge_tv, dige_tv, zongge_tv, zongge_num_tv, dige_num_tv, tiange_num_tv, renge_num_tv, waige_tv;
    private LinearLayout namesLi;
    /**
     * Character rows in display order, index 0 being the first character; the draw methods read
     * heights from indexes 0, 1, 2 and the last.
     */
    private List<View> nameView = new ArrayList<>();
    private Resources mResources;
    private Paint waigePaint;
    /**
     * False until the first refresh, so dispatchDraw draws no brackets before an entity exists.
     */
    private boolean isInit;
    private View waigeTopView, waigeBottmView;
    private boolean isSingleSurname;//是否是单姓
    private boolean isSingle2Surname;//是否是单字名

    private View surnameSingleLi, names_father_li, surnameSingle2Li;
    /**
     * Vertical inset in pixels for the right-side brackets: each starts 4 below its row midpoint
     * and ends 4 above, leaving an 8 pixel gap where two brackets meet.
     */
    float deviation = 4;
    private View view;

    public NameView(Context context) {
        super(context);
        init();
    }

    /**
     * Stores the entity, fills the five value views, then rebuilds the rows and redraws; a null
     * entity fails in setEntity.
     */
    public void setNameViewEntity(NameViewEntity nameViewEntity){
        this.nameViewEntity = nameViewEntity;
        setEntity();
        refresh();
    }

    public NameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }


    protected void init() {
        mResources = getResources();
        setOrientation(VERTICAL);
        setDividerDrawable(mResources.getDrawable(R.drawable.diliver_drawable));
        view = this;
        // Passing this as root attaches the layout's children directly to this view, so
        // findViewById below finds them.
        inflate(getContext(), R.layout.view_name,this);
        surnameSingleLi = findViewById(R.id.surname_single_li);
        names_father_li = findViewById(R.id.names_father_li);
        surnameSingle2Li = findViewById(R.id.surname_single_2_li);
        waige_num_tv = (TextView) findViewById(R.id.waige_num_tv);
        waige_tv = (TextView) findViewById(R.id.waige_tv);
        tiange_tv = (TextView) findViewById(R.id.tiange_tv);
        renge_tv = (TextView) findViewById(R.id.renge_tv);
        dige_tv = (TextView) findViewById(R.id.dige_tv);
        zongge_tv = (TextView) findViewById(R.id.zongge_tv);
        namesLi = (LinearLayout) findViewById(R.id.names_li);

        zongge_num_tv = (TextView) findViewById(R.id.zongge_num_tv);
        dige_num_tv = (TextView) findViewById(R.id.dige_num_tv);
        tiange_num_tv = (TextView) findViewById(R.id.tiange_num_tv);
        renge_num_tv = (TextView) findViewById(R.id.renge_num_tv);
        if (nameViewEntity != null) {
            initName();
        }
        
    }

    /**
     * For waige the number goes to waige_num_tv and the bracketed x_shuxing to waige_tv; for the
     * other four the *_tv view gets the space-padded number and the *_num_tv view the bracketed
     * text, which is the one recoloured.
     */
    private void setEntity() {
        waige_num_tv.setText("" + nameViewEntity.getWuge().getWaige().getNum());
        waige_tv.setText("(" + nameViewEntity.getWuge().getWaige().getX_shuxing() + ")");
        setTextColor(waige_tv,nameViewEntity.getWuge().getWaige().getX_shuxing());
        tiange_tv.setText("    " + nameViewEntity.getWuge().getTiange().getNum());
        tiange_num_tv.setText(" (" + nameViewEntity.getWuge().getTiange().getX_shuxing() + ")");
        setTextColor(tiange_num_tv,nameViewEntity.getWuge().getTiange().getX_shuxing());
        renge_tv.setText("   " + nameViewEntity.getWuge().getRenge().getNum());
        renge_num_tv.setText(" (" + nameViewEntity.getWuge().getRenge().getX_shuxing() + ")");
        setTextColor(renge_num_tv,nameViewEntity.getWuge().getRenge().getX_shuxing());
        dige_tv.setText("   " + nameViewEntity.getWuge().getDige().getNum());
        dige_num_tv.setText(" (" + nameViewEntity.getWuge().getDige().getX_shuxing() + ")");
        setTextColor(dige_num_tv,nameViewEntity.getWuge().getDige().getX_shuxing());
        zongge_tv.setText("    " + nameViewEntity.getWuge().getZongge().getNum());
        zongge_num_tv.setText(" (" + nameViewEntity.getWuge().getZongge().getX_shuxing() + ")");
        setTextColor(zongge_num_tv,nameViewEntity.getWuge().getZongge().getX_shuxing());
    }

    protected void initName() {
        namesLi.removeAllViews();
        nameView.clear();
        // A one-character surname shows surnameSingleLi, a longer one hides it; the flag also
        // moves the top of the waige bracket.
        if (nameViewEntity.getName_x().length()>1){
            isSingleSurname = false;
            surnameSingleLi.setVisibility(View.GONE);
        }else{
            surnameSingleLi.setVisibility(View.VISIBLE);
            isSingleSurname = true;
        }
        // A given name shorter than two characters shows surnameSingle2Li and changes which row
        // heights initRenge and initDige use.
        if (nameViewEntity.getName_m().length() < 2 ){
            isSingle2Surname = true;
            surnameSingle2Li.setVisibility(View.VISIBLE);
        }else{
            isSingle2Surname = false;
            surnameSingle2Li.setVisibility(View.GONE);
        }
        // toCharArray splits into UTF-16 units; getNameNum needs at least one entry per unit or
        // get(i) throws, and an empty name makes nameView.get(0) throw below.
        char [] nam =  nameViewEntity.getName().toCharArray();
        for (int i = 0; i < nam.length; i++) {
            addNameView(""+nam[i], "" + String.valueOf(nameViewEntity.getNameNum().get(i)));
        }
        waigeTopView = nameView.get(0);
        waigeBottmView = nameView.get(nameView.size() - 1);

    }

    protected void addNameView(String hz, String nameNum) {
        View inflate = inflate(getContext(), R.layout.item_view_name, null);
        TextView surname_tv = (TextView) inflate.findViewById(R.id.surname_tv);
        TextView surname_num_tv = (TextView) inflate.findViewById(R.id.surname_num_tv);
        surname_tv.setText(hz);
        surname_num_tv.setText(nameNum);
        namesLi.addView(inflate);
        nameView.add(inflate);
    }

    /**
     * Draws the waige bracket 40 pixels left of names_father_li, from the middle of the last row
     * up to the first row. getLeft/getTop are relative to names_father_li's parent, so the lines
     * line up only when that parent sits at this view's origin.
     */
    protected void initWaige(Canvas canvas) {
        waigePaint = new Paint();
        waigePaint.setColor(Color.GRAY);
        waigePaint.setTextSize(40);
        waigePaint.setStrokeWidth(2);
        float distance = 40;
        float waigeEndstartX = names_father_li.getLeft();
        float waigeEndStartY = names_father_li.getBottom();
        float waigeEndEndX = names_father_li.getLeft() - distance;
        float waigeEndEndY = names_father_li.getBottom();

        // Moves the lower end to the middle of the last row; getHeight()/2 is integer division, so
        // a 101 pixel row gives 50.
        waigeEndEndY = waigeEndStartY = waigeEndStartY - waigeBottmView.getHeight() / 2;
        canvas.drawLine(waigeEndstartX, waigeEndStartY, waigeEndEndX, waigeEndEndY, waigePaint);

        float waigeStartX = names_father_li.getLeft() - distance;
        float waigeStartY = names_father_li.getTop();
        float waigeEndX = names_father_li.getLeft() - distance;
        float waigeEndY = names_father_li.getTop() + waigeTopView.getHeight() / 2;
        // With a first row of 100 the base is top+50; a single surname subtracts 25 and then adds
        // 25 back, ending at top+50, while a longer surname ends at top+75.
        if (isSingleSurname) {//如果是单姓
            waigeEndY = waigeEndY - waigeTopView.getHeight() / 2 / 2f;
        }
        waigeEndY = waigeEndY + waigeTopView.getHeight() / 2 / 2f;
        canvas.drawLine(waigeStartX, waigeEndEndY, waigeStartX, waigeEndY, waigePaint);
        waigeStartX = names_father_li.getLeft() - distance;
        waigeStartY = waigeEndY;
        waigeEndX = names_father_li.getLeft();
        waigeEndY = waigeStartY;
        canvas.drawLine(waigeStartX, waigeStartY, waigeEndX, waigeEndY, waigePaint);
        initTiange(canvas);
    }

    /**
     * Right-side bracket from the middle of the first row down by row 1's height; with rows of 100
     * and top 0 it spans y=54 to y=146 after the inset.
     */
    private void initTiange(Canvas canvas) {
        float tiangeStartX = names_father_li.getRight();
        float tiangeStartY = names_father_li.getTop() + waigeTopView.getHeight() / 2;
        float tiangeEndX = names_father_li.getRight() + 40;
        float tiangeEndY = names_father_li.getTop() + waigeTopView.getHeight() / 2;
        canvas.drawLine(tiangeStartX, tiangeStartY + deviation, tiangeEndX, tiangeEndY + deviation, waigePaint);
        tiangeStartX = names_father_li.getRight() + 40;
        tiangeStartY = names_father_li.getTop() + waigeTopView.getHeight() / 2;
        tiangeEndX = tiangeStartX;
        tiangeEndY = names_father_li.getTop() + waigeTopView.getHeight() / 2 + nameView.get(1).getHeight();

        canvas.drawLine(tiangeStartX, tiangeStartY + deviation, tiangeEndX, tiangeEndY - deviation, waigePaint);

        tiangeStartX = names_father_li.getRight();
        tiangeStartY = tiangeEndY;
        tiangeEndX = names_father_li.getRight() + 40;
        canvas.drawLine(tiangeStartX, tiangeStartY - deviation, tiangeEndX, tiangeEndY - deviation, waigePaint);
        initRenge(canvas);
    }

    private void initRenge(Canvas canvas) {
        float startXrg = names_father_li.getRight();
        // Row 1's height stands in for every row, so 1.5 times it is the middle of the second row
        // only when all rows share one height.
        float startYrg = names_father_li.getTop() + nameView.get(1).getHeight() * 1.5f;
        float endXrg = names_father_li.getRight() + 40;
        float endYrg = names_father_li.getTop() + nameView.get(1).getHeight() * 1.5f;

        canvas.drawLine(startXrg, startYrg + deviation, endXrg, endYrg + deviation, waigePaint);

        startXrg = names_father_li.getRight() + 40;
        startYrg = names_father_li.getTop() + nameView.get(1).getHeight() * 1.5f;
        endXrg = startXrg;
        // A single given name spans row 1's height, otherwise row 2's; with rows of 100 this
        // bracket runs from 154 to 246.
        endYrg = names_father_li.getTop() + nameView.get(1).getHeight() * 1.5f + (isSingle2Surname ? nameView.get(1) : nameView.get(2)).getHeight();
        canvas.drawLine(startXrg, startYrg + deviation, endXrg, endYrg - deviation, waigePaint);

        startXrg = names_father_li.getRight();
        startYrg = endYrg;
        endXrg = names_father_li.getRight() + 40;
        canvas.drawLine(startXrg, startYrg - deviation, endXrg, endYrg - deviation, waigePaint);
        initDige(canvas);
    }

    private void initDige(Canvas canvas) {
        float startX = names_father_li.getRight();
        float startY = names_father_li.getTop() + nameView.get(1).getHeight() * 2.5f;
        float endX = names_father_li.getRight() + 40;
        float endY = names_father_li.getTop() + nameView.get(1).getHeight() * 2.5f;
        canvas.drawLine(startX, startY + deviation, endX, endY + deviation, waigePaint);
        startX = names_father_li.getRight() + 40;
        startY = names_father_li.getTop() + nameView.get(1).getHeight() * 2.5f;
        endX = startX;
        // With a single given name the bracket ends half a row above the container's bottom;
        // otherwise it spans row 2's height from 2.5 rows down, so row 2 must exist.
        if (isSingle2Surname){
            endY = names_father_li.getBottom() -  0.5f* nameView.get(1).getHeight();
        }else{
            endY = names_father_li.getTop() + nameView.get(1).getHeight() * 2.5f + nameView.get(2).getHeight();
        }
        canvas.drawLine(startX, startY + deviation, endX, endY - deviation, waigePaint);
        startX = names_father_li.getRight();
        startY = endY;
        endX = names_father_li.getRight() + 40;
        canvas.drawLine(startX, startY - deviation, endX, endY - deviation, waigePaint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the lines land on top of them.
        super.dispatchDraw(canvas);
        if (isInit)
            initWaige(canvas);
    }


    private void refresh() {
        initName();
        isInit = true;
        invalidate();
    }

    /***
     * 按五行属性设置文字颜色
     */
    void setTextColor(TextView view,String shuxing){
       // The first keyword in array order found anywhere in shuxing picks the colour at the same
       // index; a value holding the third keyword gives index 2 and #0000FF.
       int position = printArray(new String[]{"金","木","水","火","土"},shuxing);
       // No keyword found leaves the current colour unchanged; a null shuxing throws inside
       // contains.
       if (position < 0) return;
        String[] csColors = new String[]{"#FFD700","#008000","#0000FF","#FF0000","#808080",};
       view.setTextColor(Color.parseColor(csColors[position]));
    }
    /**
     * Prints nothing: returns the smallest i whose words[i] occurs in key, or -1, so when key
     * holds two keywords the earlier array entry wins.
     */
    public static int printArray(String [] words, String key){
        for(int i = 0; i < words.length; i++) {
            if(key.contains(words[i])){
                return i;
            }
        }
        return -1;
    }

}

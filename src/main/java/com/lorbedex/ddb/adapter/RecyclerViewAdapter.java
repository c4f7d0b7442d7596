/*
 * Draws one pair of vertical bars for each growth record, the actual value beside the standard
 * value, for weight, head or height as chosen by num. It also copies the selected record's figures
 * into text views owned by the hosting GrowthRecordCurveNewActivity. Each bind reads the last
 * record's standard value to build an axis shared by all rows, made of a lowest value and a value
 * per 6 dp step. It then turns each record's values into bar heights in dp, which dip2px converts
 * to pixels. Tapping a row's container stores its position as selectedPosition and redraws every
 * row. setNum triggers a redraw, but setSelectedPosition does not.
 */
package com.lorbedex.ddb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.GrowthRecordCurveNewActivity;
import com.lorbedex.ddb.util.JsonHelper;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {


    /**
     * Each holder receives this listener when it is created, so setting a new listener later
     * leaves the existing holders with the old one.
     */
    private MyItemClickListener mItemClickListener;
    /**
     * The constructor casts the given Context to this activity, so any other Context fails with a
     * ClassCastException. The activity's public text views receive the selected record's figures.
     */
    private GrowthRecordCurveNewActivity mContext;
    private List<JsonHelper.JsonNode> list;
    /**
     * Chooses the metric: 1 is weight, 2 is head and 3 is height. Any other value, including the
     * default 0, leaves the bar sizes and colors unset.
     */
    private int num;
    /**
     * This row's bars get the highlight color and its figures go to the activity. It starts as the
     * first row.
     */
    private int selectedPosition = 0;

    public RecyclerViewAdapter(Context mContext, List<JsonHelper.JsonNode> list) {
        this.mContext = (GrowthRecordCurveNewActivity) mContext;
        this.list = list;
    }

    /**
     * Redraws all rows, because every bar height depends on the chosen metric.
     */
    public void setNum(int num) {
        this.num = num;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = View.inflate(mContext, R.layout.height_block_item, null);
        ViewHolder vh = new ViewHolder(view, mItemClickListener);
        vh.proportionActual = (TextView) view.findViewById(R.id.proportion_actual);
        vh.proportionStandard = (TextView) view.findViewById(R.id.proportion_standard);
        vh.all = (RelativeLayout) view.findViewById(R.id.all);
        vh.correspondingMonth = (TextView) view.findViewById(R.id.corresponding_month);
        return vh;
    }

    /**
     * Only stores the value, so rows change at their next bind. A caller that needs an immediate
     * redraw must call notifyDataSetChanged itself.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // Any parse failure or missing node jumps to the catch below. The row is then left partly
        // bound and gets no click listener, because the listener is attached at the end of this
        // block.
        try {
            // The casts require both bar views to sit in a RelativeLayout. Only their heights
            // change, so the positions from the XML stay as they are.
            RelativeLayout.LayoutParams a = (RelativeLayout.LayoutParams) viewHolder.proportionActual.getLayoutParams();
            RelativeLayout.LayoutParams s = (RelativeLayout.LayoutParams) viewHolder.proportionStandard.getLayoutParams();
            switch (num) {
                case 1:
                    // The last record's standard weight, cut to an int, sets the scale for every
                    // row. Example: a standard of 12.5 gives 12, a ruler step of 12 / 5 = 2, and a
                    // rounded step of 2 + (2 - 0) = 4.
                    int standardTextWeight = (int) Float.parseFloat(list.get(list.size() - 1).byPath("weight/standardvalue", false).toString());
                    int standardRulerWeight = standardTextWeight / 5;
                    // Moves the step up to the next even number. A step that is already even still
                    // gains 2, so 2 becomes 4.
                    int standardRulerWeightRound = standardRulerWeight + (2 - standardRulerWeight % 2);
                    float standard = Float.parseFloat(list.get(position).byPath("weight", false).toString("standardvalue", ""));
                    // With the example step of 4, the lowest value is 2.0 and the scale is 0.8 per
                    // 6 dp. An attachvalue of 10 then gives (10 - 2) / 0.8 * 6 = 60 dp.
                    float standardLOWEST = (float) (standardRulerWeightRound / 2.0);
                    float standardTrueScale = (float) (standardRulerWeightRound / 5.0);
                    float attach = (Float.parseFloat(list.get(position).byPath("weight", false).toString("attachvalue", "")) - standardLOWEST) / standardTrueScale * 6;
                    // proportionActual's height comes from attachvalue, and proportionStandard's
                    // from standardvalue.
                    a.height = dip2px(mContext, attach);//设置显示实际高动态高度
                    s.height = dip2px(mContext, (standard - standardLOWEST) / standardTrueScale * 6);//设置显示标准高动态高度
                    viewHolder.proportionActual.setLayoutParams(a);
                    viewHolder.proportionStandard.setLayoutParams(s);
                    viewHolder.correspondingMonth.setText(list.get(position).toString("attachtime", "") + "");
                    // The selected row gets the highlight color and copies its actual value,
                    // difference and differvalue into the activity. All other rows get the plain
                    // color.
                    if (selectedPosition == position) {
                        viewHolder.proportionActual.setBackgroundColor(ContextCompat.getColor(mContext, R.color.support_menu_medical));
                        viewHolder.proportionStandard.setBackgroundColor(ContextCompat.getColor(mContext, R.color.pink_stroke));
                        mContext.curveActual.setText(list.get(position).byPath("weight", false).toString("attachvalue", "") + "");
                        // A positive difference means the record is above the standard and shows
                        // as "> ... >". Otherwise the text is "< ... <" with the minus sign
                        // removed, so only the size of the gap shows: -1.5 appears as "< 1.5 <".
                        float weightDifference = Float.parseFloat(list.get(position).byPath("weight", false).toString("attachvalue", "")) - Float.parseFloat(list.get(position).byPath("weight", false).toString("standardvalue", ""));
                        if (weightDifference > 0) {
                            mContext.curveDifference.setText("> " + weightDifference + " >");
                        } else mContext.curveDifference.setText(("< " + weightDifference + " <").replaceAll("-", ""));
                        // The label joins the record's attachtime, the metric word and a hint that
                        // a tap lets the user edit it.
                        mContext.curveActualText.setText(list.get(position).toString("attachtime", "") + "体重".replaceAll("龄", "") + "(点击修改)");
                        mContext.curveStandard.setText(list.get(position).byPath("weight", false).toString("differvalue", "") + "");
                    } else {
                        viewHolder.proportionActual.setBackgroundColor(ContextCompat.getColor(mContext, R.color.support_menu_bus));
                        viewHolder.proportionStandard.setBackgroundColor(ContextCompat.getColor(mContext, R.color.pink_stroke));
                    }
                    break;
                case 2:
                    // The head scale rounds the step up to the next multiple of 5 and raises the
                    // top value by an offset based on 15. Example: a standard of 46 gives a step
                    // of 46 / 5 = 9, rounded to 9 + (5 - 4) = 10, and a top of 46 + (30 - 1) = 75.
                    int standardTextHead = (int) Float.parseFloat(list.get(list.size() - 1).byPath("head/standardvalue", false).toString());
                    int standardRulerHead = standardTextHead / 5;
                    int standardRulerHeadRound = standardRulerHead + (5 - standardRulerHead % 5);
                    standardTextHead = standardTextHead + (30 - standardTextHead % 15);
                    standard = Float.parseFloat(list.get(position).byPath("head", false).toString("standardvalue", ""));
                    // With a step of 10, the lowest value is 75 - 10 * 5 = 25 and the scale is 10
                    // / 5 = 2. An attachvalue of 40 then gives (40 - 25) / 2 * 6 + 7 = 52 dp,
                    // since this case adds 7 dp to every bar.
                    standardLOWEST = (float) (standardTextHead - 10 * (standardRulerHeadRound / 2.0));
                    standardTrueScale = (float) (standardRulerHeadRound / 5.0);
                    attach = (Float.parseFloat(list.get(position).byPath("head", false).toString("attachvalue", "")) - standardLOWEST) / standardTrueScale * 6 + 7;
                    a.height = dip2px(mContext, attach);//设置显示实际高动态高度
                    s.height = dip2px(mContext, (standard - standardLOWEST) / standardTrueScale * 6 + 7);//设置显示标准高动态高度
                    viewHolder.proportionActual.setLayoutParams(a);
                    viewHolder.proportionStandard.setLayoutParams(s);
                    viewHolder.correspondingMonth.setText(list.get(position).toString("attachtime", "") + "");
                    if (selectedPosition == position) {
                        viewHolder.proportionActual.setBackgroundColor(ContextCompat.getColor(mContext, R.color.support_menu_medical));
                        viewHolder.proportionStandard.setBackgroundColor(ContextCompat.getColor(mContext, R.color.pink_stroke));
                        mContext.curveActual.setText(list.get(position).byPath("head", false).toString("attachvalue", "") + "");
                        // Follows the same sign and formatting rule as the weight case.
                        final float differenceHeight = Float.parseFloat(list.get(position).byPath("head", false).toString("attachvalue", "")) - Float.parseFloat(list.get(position).byPath("head", false).toString("standardvalue", ""));
                        if (differenceHeight > 0) {
                            mContext.curveDifference.setText("> " + differenceHeight + " >");
                        } else mContext.curveDifference.setText(("< " + differenceHeight + " <").replaceAll("-", ""));
                        mContext.curveActualText.setText(list.get(position).toString("attachtime", "") + "头围".replaceAll("龄", "") + "(点击修改)");
                        mContext.curveStandard.setText(list.get(position).byPath("head", false).toString("differvalue", "") + "");
                    } else {
                        viewHolder.proportionActual.setBackgroundColor(ContextCompat.getColor(mContext, R.color.support_menu_bus));
                        viewHolder.proportionStandard.setBackgroundColor(ContextCompat.getColor(mContext, R.color.pink_stroke));
                    }
                    break;
                case 3:
                    // The height case repeats the head formula with an offset of 45. Example: a
                    // standard of 80 gives a step of 16, rounded to 20, and a top of 80 + (45 - 5)
                    // = 120.
                    int standardTextHeight = (int) Float.parseFloat(list.get(list.size() - 1).byPath("height/standardvalue", false).toString());
                    int standardRulerHeight = standardTextHeight / 5;
                    int standardRulerHeightRound = standardRulerHeight + (5 - standardRulerHeight % 5);
                    standardTextHeight = standardTextHeight + (45 - standardTextHeight % 15);
                    standard = Float.parseFloat(list.get(position).byPath("height", false).toString("standardvalue", ""));
                    // The lowest value is 120 - 10 * 10 = 20 and the scale is 20 / 5 = 4. An
                    // attachvalue of 75 then gives (75 - 20) / 4 * 6 + 7 = 89.5 dp before dip2px.
                    standardLOWEST = (float) (standardTextHeight - 10 * (standardRulerHeightRound / 2.0));
                    standardTrueScale = (float) (standardRulerHeightRound / 5.0);
                    attach = (Float.parseFloat(list.get(position).byPath("height", false).toString("attachvalue", "")) - standardLOWEST) / standardTrueScale * 6 + 7;
                    a.height = dip2px(mContext, attach);//设置显示实际高动态高度
                    s.height = dip2px(mContext, (standard - standardLOWEST) / standardTrueScale * 6 + 7);//设置显示标准高动态高度
                    viewHolder.proportionActual.setLayoutParams(a);
                    viewHolder.proportionStandard.setLayoutParams(s);
                    viewHolder.correspondingMonth.setText(list.get(position).toString("attachtime", "") + "");
                    if (selectedPosition == position) {
                        viewHolder.proportionActual.setBackgroundColor(ContextCompat.getColor(mContext, R.color.support_menu_medical));
                        viewHolder.proportionStandard.setBackgroundColor(ContextCompat.getColor(mContext, R.color.pink_stroke));
                        mContext.curveActual.setText(list.get(position).byPath("height", false).toString("attachvalue", "") + "");
                        final float differenceHeight = Float.parseFloat(list.get(position).byPath("height", false).toString("attachvalue", "")) - Float.parseFloat(list.get(position).byPath("height", false).toString("standardvalue", ""));
                        if (differenceHeight > 0) {
                            mContext.curveDifference.setText("> " + differenceHeight + " >");
                        } else mContext.curveDifference.setText(("< " + differenceHeight + " <").replaceAll("-", ""));
                        mContext.curveActualText.setText(list.get(position).toString("attachtime", "") + "身高".replaceAll("龄", "") + "(点击修改)");
                        mContext.curveStandard.setText(list.get(position).byPath("height", false).toString("differvalue", "") + "");
                    } else {
                        viewHolder.proportionActual.setBackgroundColor(ContextCompat.getColor(mContext, R.color.support_menu_bus));
                        viewHolder.proportionStandard.setBackgroundColor(ContextCompat.getColor(mContext, R.color.pink_stroke));
                    }
                    break;
            }
        // The listener is set again on every bind so that its captured position matches the row
        // now shown. A tap selects the row and rebinds every row, which recolors the old and new
        // selections and rewrites the activity's figures.
        viewHolder.all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
     } catch (Exception e) {
        e.printStackTrace();
     }
    }

    @Override
    public int getItemCount() {
        // An empty list produces no rows, so binding, which reads the last element, is never
        // reached with an empty list.
        return list.size();
    }


    /**
     * Holds the two bars, the month label and the tappable container. A tap on the whole item goes
     * to the listener given at creation.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView proportionActual;
        TextView proportionStandard;
        TextView correspondingMonth;
        RelativeLayout all;
        private MyItemClickListener mListener;

        public ViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            mListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // If no listener was set before this holder was created, taps on the item view do
            // nothing here.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }

        }
    }

    /**
     * Callback for taps on a whole item. It receives the clicked view and its position.
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setItemClickListener(MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Converts dp to pixels using the screen density and rounds the result: 52 dp at a density of
     * 2.0 gives 52 * 2 + 0.5 = 104.5, truncated to 104.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}

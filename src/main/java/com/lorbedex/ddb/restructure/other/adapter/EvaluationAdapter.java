/*
 * Renders one question's option strings as rows; setData swaps the question and setKx switches the
 * greyed look, both redrawing at once. A row counts as the answer through plain string equality
 * with useroption, so two identical option texts would both light up.
 */
package com.lorbedex.ddb.restructure.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.other.entity.EvaluationBean;

/**
 * Answer options of one question of the constitution test; the answer given (useroption) is
 * highlighted, and options are greyed once the test can no longer be changed.
 */
public class EvaluationAdapter extends BaseAdapter {
    private Context context;
    private EvaluationBean.MessageBean question;
    /** True while the answer can still be chosen. */
    private boolean kx = true;

    public EvaluationAdapter(Context context, EvaluationBean.MessageBean question) {
        this.context = context;
        this.question = question;
    }

    @Override
    public String getItem(int position) {
        return question.getTestoption().get(position);
    }

    /** Shows another question. */
    public void setData(EvaluationBean.MessageBean question) {
        this.question = question;
        notifyDataSetChanged();
    }

    /** Whether the options can be chosen (false once the test was handed in). */
    public void setKx(boolean kx) {
        this.kx = kx;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero rows while no question or no option list is set, so the adapter can exist before
        // data arrives.
        return question != null && question.getTestoption() != null ? question.getTestoption().size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates only when there is no recycled row; a reused row gets its TextView back from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluation, parent, false);
            holder = new ViewHolder();
            holder.option = (TextView) convertView.findViewById(R.id.evaluation_option);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String option = getItem(position);
        holder.option.setText(option);
        // A null option never matches, and equals is called on the option, so a null useroption
        // just means nothing is chosen.
        boolean chosen = option != null && option.equals(question.getUseroption());
        // Both colours are set on every bind because rows are recycled: chosen gives white on
        // #FF6699 whatever kx is, an unchosen row is #333333 on #F2F2F2 while kx is true and
        // #999999 on #F2F2F2 after setKx(false).
        holder.option.setTextColor(chosen ? Color.WHITE : kx ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        holder.option.setBackgroundColor(chosen ? Color.parseColor("#FF6699") : Color.parseColor("#F2F2F2"));
        return convertView;
    }

    static class ViewHolder {
        TextView option;
    }
}

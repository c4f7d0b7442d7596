/*
 * Fills a ListView from one of two lists, chosen once by the page number. Page 0 binds
 * ZzScoresBean name and score pairs. Any other page binds plain strings and hides the score view.
 * getCount, getItem and getView all branch on the same page value, so a position always indexes
 * the list that getCount measured. Rows are reused through a ViewHolder kept in each view's tag.
 */
package com.lorbedex.ddb.restructure.maternity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.maternity.entity.MaternityDetailsBean;

import java.util.List;

/**
 * One page of the maternity centre ratings: page 0 the qualification scores, page 1 the rating
 * notes.
 */
public class DetailsPlAdapter extends BaseAdapter {
    private Context context;
    private List<MaternityDetailsBean.MonthCenterBean.ZzScoresBean> scores;
    private List<String> gsScores;
    /**
     * Fixed for the adapter's life: 0 selects scores, and every other value, not only 1, selects
     * gsScores.
     */
    private int page;

    public DetailsPlAdapter(Context context, List<MaternityDetailsBean.MonthCenterBean.ZzScoresBean> scores, List<String> gsScores, int page) {
        this.context = context;
        this.scores = scores;
        this.gsScores = gsScores;
        this.page = page;
    }

    @Override
    public Object getItem(int position) {
        return page == 0 ? scores.get(position) : gsScores.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives and
        // getView is never asked for a row.
        return page == 0 ? (scores != null ? scores.size() : 0) : (gsScores != null ? gsScores.size() : 0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A reused row already carries its holder in the tag, so findViewById runs only once per
        // inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_details_pl, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.details_pl_name);
            holder.score = (TextView) convertView.findViewById(R.id.details_pl_score);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Page 0 lists the rated items with their scores, page 1 the lines about the centre.
        if (page == 0) {
            MaternityDetailsBean.MonthCenterBean.ZzScoresBean bean = scores.get(position);
            holder.name.setText(bean.getName());
            holder.score.setText(bean.getScore());
            holder.score.setVisibility(View.VISIBLE);
        } else {
            holder.name.setText(gsScores.get(position));
            // With the score gone, the row holds only the one text line.
            holder.score.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView score;
    }
}

/*
 * Shows a question-and-answer list as an accordion in which exactly one row is open, the one whose
 * index equals select. select starts at 0, so the first question opens on first display. A row tap
 * stores its index in select and redraws, which opens that row and closes the one that was open
 * before. Tapping the row that is already open leaves it open.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NameRepeatBeanNew;

import java.util.List;

public class CommonProblemAdapter extends BaseAdapter {

    /**
     * Index of the one expanded row; starts at 0 and changes only in the row click handler.
     */
    private int select = 0;
    private Context context;
    private List<NameRepeatBeanNew.QuestionsBean> list;

    public CommonProblemAdapter(Context context, List<NameRepeatBeanNew.QuestionsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.common_problem_item, null);
            holder.problemText = (TextView) view.findViewById(R.id.problem_text);
            holder.problemAnswer = (TextView) view.findViewById(R.id.problem_answer);
            holder.allProblem = (LinearLayout) view.findViewById(R.id.all_problem);
            holder.direction = (ImageView) view.findViewById(R.id.direction);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both branches set the answer's visibility and the arrow image, because recycled views
        // may carry the other state.
        if (i == select) {
            holder.problemAnswer.setVisibility(View.VISIBLE);
            holder.direction.setImageResource(R.mipmap.jiao_1);
        } else {
            holder.problemAnswer.setVisibility(View.GONE);
            holder.direction.setImageResource(R.mipmap.jiao_2);
        }
        holder.problemText.setText(list.get(i).getQuestion());
        holder.problemAnswer.setText(list.get(i).getAnswer());
        // A new listener is set on every bind and captures this bind's position, so a recycled
        // view opens the row it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the same index again changes nothing, so there is no way to collapse the
                // open row without opening another.
                select = i;
                notifyDataSetChanged();
            }
        });
        return view;
    }

    private class ViewHolder {
        TextView problemText;
        TextView problemAnswer;
        LinearLayout allProblem;
        ImageView direction;
    }
}

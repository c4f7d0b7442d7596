/*
 * Lists the options of a question, one per row. Each row shows a mark icon chosen by the option's
 * selected flag, the option key followed by a period, and the option name. The adapter only reads
 * the beans; whoever changes a flag must have the list redrawn before the icon changes.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.PersonalInforBean;

import java.util.List;

public class AnswerAdapter extends BaseAdapter{

    private List<PersonalInforBean.OptionBean.ConlistBean> list;
    private Context context;

    public AnswerAdapter(Context context, List<PersonalInforBean.OptionBean.ConlistBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields no rows, so getView never reads it.
        return list!=null?list.size():0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.answer_item, null);
            viewHolder.xuanze = (View) convertView.findViewById(R.id.xuanze);
            viewHolder.question = (TextView) convertView.findViewById(R.id.question);
            viewHolder.questionTitleTv = (TextView) convertView.findViewById(R.id.question_title_tv);
            convertView.setTag(viewHolder);//将ViewHolder存储在View中
        } else {
            viewHolder = (ViewHolder) convertView.getTag();//重新获取ViewHolder
        }
        // Both branches set the background, so a reused row never keeps another option's mark.
        if (list.get(i).isSelect()){
            viewHolder.xuanze.setBackgroundResource(R.mipmap.dui_hao);
        }else {
            viewHolder.xuanze.setBackgroundResource(R.mipmap.w_ww);
        }
        // Example: a key of A is shown as "A.".
        viewHolder.question.setText(list.get(i).getKey()+".");
        viewHolder.questionTitleTv.setText(list.get(i).getName());
        return convertView;
    }

    class ViewHolder {
        View xuanze;
        TextView question;
        TextView questionTitleTv;
    }
}

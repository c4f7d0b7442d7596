/*
 * Builds a questionnaire row per PersonalInforBean.OptionBean: the category text and a RadioGroup
 * with one button per answer in its conlist. The stored userSelect key decides which button starts
 * checked. When the user checks another button, the listener sets the select flag on every answer
 * and writes the chosen key back into the option, so the answers live in the beans the caller
 * passed in. Rows are recycled, so the group's buttons and listener are rebuilt on every bind.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.PersonalInforBean;

import java.util.List;

/**
 * Questions of the questionnaire profile: the category and its answers; the key of the picked
 * answer is kept in the option as userSelect.
 */
public class TopicPersonAdapter extends BaseAdapter {
    private Context context;
    private List<PersonalInforBean.OptionBean> list;

    public TopicPersonAdapter(Context context, List<PersonalInforBean.OptionBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public PersonalInforBean.OptionBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_topic_person, parent, false);
            holder = new ViewHolder();
            holder.category = (TextView) convertView.findViewById(R.id.topic_person_category);
            holder.options = (RadioGroup) convertView.findViewById(R.id.topic_person_options);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final PersonalInforBean.OptionBean item = list.get(position);
        holder.category.setText(item.getCategory());
        // One radio button per answer; picking one stores its key as the user's answer.
        holder.options.setOnCheckedChangeListener(null);
        // A recycled group still holds the previous question's buttons.
        holder.options.removeAllViews();
        final List<PersonalInforBean.OptionBean.ConlistBean> answers = item.getConlist();
        if (answers != null) {
            for (int i = 0; i < answers.size(); i++) {
                RadioButton button = new RadioButton(context);
                // The ids are the answer index plus one, and the listener subtracts the one again.
                // For example, the third answer gets id 3 and maps back to index 2.
                button.setId(i + 1);
                button.setText(answers.get(i).getName());
                holder.options.addView(button);
                // This checks the button whose key equals the stored userSelect, so an earlier
                // choice comes back when the row is shown again. A null key never matches. The new
                // listener is attached only after this loop, so restoring a choice does not fire
                // it.
                if (answers.get(i).getKey() != null && answers.get(i).getKey().equals(item.getUserSelect())) {
                    button.setChecked(true);
                }
            }
        }
        holder.options.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // RadioGroup reports -1 when the check is cleared, which gives index -2 here. The
                // range test then skips the update.
                int index = checkedId - 1;
                if (answers != null && index >= 0 && index < answers.size()) {
                    for (int i = 0; i < answers.size(); i++) {
                        // Only the picked answer is flagged, and all the others are set false. For
                        // keys k1, k2 and k3, checking the button with id 2 flags false, true,
                        // false.
                        answers.get(i).setSelect(i == index);
                    }
                    // The chosen key is stored on the option bean, so it survives recycling and
                    // can be read from the caller's list.
                    item.setUserSelect(answers.get(index).getKey());
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView category;
        RadioGroup options;
    }
}

/*
 * Shows each JSON group as a collapsible row: a summary line joins the names of the group's
 * children and colors the letters of a keyword in it, and a nested list shows those children
 * through IdiomNameExplainAdapter. Only the first row starts expanded. Tapping a row's header
 * toggles its detail panel and arrow icon. The expanded state lives only in the recycled views, so
 * getView resets it each time it binds a row.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class IdiomNameAdapter extends BaseAdapter {
    private Context context;
    private List<JsonHelper.JsonNode> list;
    private List<JsonHelper.JsonNode> explainList;
    private String name;

    public IdiomNameAdapter(Context context, List<JsonHelper.JsonNode> list, String name){
        this.context = context;
        this.list = list;
        this.name = name;
    }


    @Override
    public int getCount() {
        // The list must be non-null; its size is read with no check.
        return list.size();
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
    public View getView(final int i, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.idiom_name_item, null);
            holder.idiomNameColumn = view.findViewById(R.id.idiom_name_column);
            holder.idiomNameShow = view.findViewById(R.id.idiom_name_show);
            holder.arrowDirectionIcon = view.findViewById(R.id.arrow_direction_icon);
            holder.idiomRelation = view.findViewById(R.id.idiom_relation);
            holder.idiomNameList = view.findViewById(R.id.idiom_name_list);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Expansion is reset on every bind: position 0 opens with the grey arrow and all other
        // positions close with the green one, so a user's toggle is lost once the row rebinds.
        if(i == 0){
            holder.idiomNameShow.setVisibility(View.VISIBLE);
            holder.arrowDirectionIcon.setImageResource(R.mipmap.name_arrow_grey);
        }else {
            holder.idiomNameShow.setVisibility(View.GONE);
            holder.arrowDirectionIcon.setImageResource(R.mipmap.name_arrow_green);
        }


        final ViewHolder finalHolder = holder;
        // The listener closes over this holder only, so a tap toggles just the row it belongs to.
        holder.idiomNameColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(finalHolder.idiomNameShow.getVisibility() == View.GONE){
                    finalHolder.idiomNameShow.setVisibility(View.VISIBLE);
                    finalHolder.arrowDirectionIcon.setImageResource(R.mipmap.name_arrow_grey);
                }else {
                    finalHolder.idiomNameShow.setVisibility(View.GONE);
                    finalHolder.arrowDirectionIcon.setImageResource(R.mipmap.name_arrow_green);
                }
            }
        });




        try {
            String nameRelation = "";
            // Each child's "name" is prefixed with two spaces; children "A" and "B" give "  A  B".
            for(int j = 0; j<list.get(i).getCount(); j++){
                nameRelation = nameRelation + "  " + list.get(i).get(j).toString("name","");
            }

             CharSequence name1=matcherSearchText(ContextCompat.getColor(context, R.color.black), nameRelation,name);
            holder.idiomRelation.setText(name1);

            // The field is replaced on every bind, so each nested adapter keeps its own list and
            // rows bound earlier are unaffected.
            explainList = new ArrayList<>();
            explainList.clear();
            for(int k = 0; k<list.get(i).getCount(); k++){
                explainList.add(list.get(i).get(k));
            }
            IdiomNameExplainAdapter idiomNameExplainAdapter = new IdiomNameExplainAdapter(context,explainList);
            holder.idiomNameList.setAdapter(idiomNameExplainAdapter);

        }catch (Exception e){
            // On failure the summary text and nested list keep whatever an earlier bind of this
            // view set.
            e.printStackTrace();
        }






        return view;
    }
    /**
     * For each character of the keyword, colors its first occurrence in the text. With keyword
     * "ab" and text "xbab", 'a' is found at index 2 and 'b' at index 1, so indices 1 and 2 are
     * colored. Characters not found in the text are skipped, and a repeated keyword character
     * colors the same spot again.
     */
    public static CharSequence matcherSearchText(int color, String text, String keyword) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        // 关键字中的每个字在文本中首次出现的位置着色
        for (int i = 0; i < keyword.length(); ) {
            // The loop advances inside substring(i, ++i), so each pass reads one character;
            // substring(i-1, i) on the next line is that same character, so each span is one
            // character long.
            int start = text.indexOf(keyword.substring(i, ++i));
            if(start != -1) {
                builder.setSpan(new ForegroundColorSpan(color), start, start+keyword.substring(i-1,i).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }

        return builder;
    }
    class ViewHolder {
        LinearLayout idiomNameColumn,idiomNameShow;
        ImageView arrowDirectionIcon;
        TextView idiomRelation;
        MyListView idiomNameList;
    }
}

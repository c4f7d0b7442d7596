/*
 * Lists circles as rows that show each circle's image, name, topic title and today's topic count,
 * read from JsonNode entries. The icon on each row sends a cancel_join request with the session id
 * and that row's circle_id. After the response, the hosting ActCircleOfMothers reloads its data
 * whenever HttpHelper.DefaultRestHandler returns false.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActCircleOfMothers;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import okhttp3.Request;

/**
 * 母婴圈主题列表适配器
 *
 */
public class MyCircleAdapter extends BaseAdapter{
    private Context context;
    private List<JsonHelper.JsonNode> circles;
    public MyCircleAdapter(Context context,List<JsonHelper.JsonNode> circles){
        this.context=context;
        this.circles=circles;
    }


    @Override
    public int getCount() {
        return circles.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the row's JSON node; getItemId uses the position itself as the id.
        return circles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View v, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled view carries its ViewHolder in its tag; only new views are inflated and bound
        // to their children.
        if(v!=null){
            holder=(ViewHolder)v.getTag();
        }else{
            holder=new ViewHolder();
            v=View.inflate(context, R.layout.my_circle_item,null);
            holder.icon=(ImageView)v.findViewById(R.id.my_circle_item_icon);
            holder.name=(TextView)v.findViewById(R.id.my_circle_item_name);
            holder.count=(TextView)v.findViewById(R.id.my_circle_item_count);
            holder.content=(TextView)v.findViewById(R.id.my_circle_item_content);
            holder.iv_sub=(ImageView)v.findViewById(R.id.iv_sub);
            v.setTag(holder);
        }
        // 每次绑定时重设监听，使复用的行取消的是当前位置的圈子
        holder.iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path is relative, and only the two-argument HttpHelper.Get is used here. The
                // circle_id defaults to an empty string if the node lacks it.
                HttpHelper.Get("circle/cancel_join.php?sid="+ SharedPreferenceHelper.getString(context,"sid","")+"&circle_id="+circles.get(i).toString("circle_id",""), new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request req, JsonHelper.JsonNode result) {
                        // The context is cast to ActCircleOfMothers only inside this callback, so
                        // a context of another type fails when the response arrives rather than at
                        // construction.
                        if(!HttpHelper.DefaultRestHandler(result)){
                            ((ActCircleOfMothers) context).getData();
                        }
                    }
                });
            }
        });
        JsonHelper.JsonNode data=circles.get(i);
        Glide.with(context).load(data.toString("images", "")).into(holder.icon);
        holder.name.setText(data.toString("name", ""));
        holder.content.setText(data.toString("title", ""));
        // The count is shown after the "今日 " prefix exactly as the server sent it.
        holder.count.setText("今日 " + data.toString("topic_count", ""));
        return v;
    }
    private class ViewHolder{
        private ImageView icon;
        private TextView name;
        private TextView count;
        private TextView content;
        private ImageView iv_sub;
    }
}

/*
 * Lists live courses, each row showing the lecturer photo (loaded with Glide), the title and a
 * lecturer line. Each row also holds an inner list of sessions that can be expanded. Tapping the
 * header collapses the course if it is open. Otherwise it clears every course's show flag, opens
 * this one and fetches its sessions, which go into a new LiveChildrenAdapter on the inner list.
 * One shared session list and one adapter field serve all rows, so only the latest expanded
 * course's sessions are held, and onSuccess forwards to that course's adapter.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.LiveBean;
import com.lorbedex.ddb.bean.LiveChildrenBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class LiveListAdapter extends BaseAdapter {
    private Context context;
    private List<LiveBean> list;
    /**
     * Child adapter of the course expanded most recently. It is replaced on each expand and is the
     * target of onSuccess.
     */
    private LiveChildrenAdapter adapter;
    /**
     * A single session list shared by every fetch. It is cleared and refilled, so only the latest
     * course's sessions are held.
     */
    private List<LiveChildrenBean>liveChildrenBeans;
    public LiveListAdapter(Context context, List<LiveBean> list) {
        this.context = context;
        this.list = list;
        liveChildrenBeans = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.live_item, null);
            viewHolder.img = convertView.findViewById(R.id.img);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.name = convertView.findViewById(R.id.name);
            viewHolder.state = convertView.findViewById(R.id.state);
            viewHolder.num = convertView.findViewById(R.id.num);
            viewHolder.showK = convertView.findViewById(R.id.show_k);
            viewHolder.course = convertView.findViewById(R.id.course);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(list.get(position).getLecturer_pic()).into(viewHolder.img);
        viewHolder.title.setText(list.get(position).getCoursename());
        viewHolder.name.setText(list.get(position).getLecturer() + "   " + list.get(position).getFacility() + "   " + list.get(position).getPosition());
        // Visibility comes from the bean's show flag rather than the recycled view, so scrolling
        // keeps each row open or closed as recorded.
        if (list.get(position).isShow()) {
            viewHolder.course.setVisibility(View.VISIBLE);
        } else {
            viewHolder.course.setVisibility(View.GONE);
        }
        viewHolder.showK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).isShow() == true) {
                    list.get(position).setShow(false);
                    viewHolder.course.setVisibility(View.GONE);
                } else {
                    // Clearing every flag keeps at most one course expanded.
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setShow(false);
                    }
                    list.get(position).setShow(true);
                    viewHolder.course.setVisibility(View.VISIBLE);

                    // The request is keyed by the session id from shared preferences and by the
                    // course's ssid.
                    String url = HttpHelper.ddbUrl + "school/get_schoollistchild.php?sid=" + SharedPreferenceHelper.getString(context, "sid", "")+"&ssid="+list.get(position).getSsid();
                    HttpHelper.Get(url, null, new HttpHelper.RestResult() {
                        @Override
                        public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                            if (HttpHelper.DefaultRestHandler(jsonNode)) {
                                return;
                            }
                            try {
                                JsonHelper.JsonNode childrenNode = jsonNode.byPath("result", true);
                                Gson gson = new Gson();
                                // The "result" node is parsed by Gson as a JSON array of session
                                // objects.
                                List<LiveChildrenBean> urlList = gson.fromJson(childrenNode.toString(), new TypeToken<List<LiveChildrenBean>>(){}.getType());
                                liveChildrenBeans.clear();
                                liveChildrenBeans.addAll(urlList);
                                // A new child adapter is built on each expand. Because it is bound
                                // to list.get(position), its order item carries this course's
                                // ssid.
                                adapter = new LiveChildrenAdapter(context, liveChildrenBeans,list.get(position));
                                viewHolder.course.setAdapter(adapter);
                                // Redraws every row so that courses whose flags were cleared above
                                // collapse on screen too.
                                notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
        return convertView;
    }


    /**
     * Delegates to the child adapter of the last expanded course. A course must have been expanded
     * and its sessions loaded first, or adapter is still null.
     */
    public void onSuccess(){
        adapter.onSuccess();
    }
    /**
     * Caches a row's views and is stored as the row view's tag.
     */
    private class ViewHolder {
        public ImageView img;
        public TextView title;
        public TextView name;
        public TextView state;
        public TextView num;
        public LinearLayout showK;
        public MyListView course;
    }
}

/*
 * Lists the user's sign-ups from a JsonNode array passed in through dateChange, showing time,
 * title and place, with a cancel button on rows whose iscancel is not "2". Cancelling asks for
 * confirmation, then calls activity/cancel.php with the stored sid and the row's tid and eid. When
 * result/issuccess comes back "1", it fetches page one of ten from activity/OwnActList.php and
 * passes that response's result node to dateChange, which redraws the list. Each row's JSON reads
 * run inside a try, so a failing lookup leaves that row partly bound instead of stopping the list.
 */
package com.lorbedex.ddb.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;

import okhttp3.Request;

public class CampaignListAdapter extends BaseAdapter {
    private Activity context;
    /**
     * Null until dateChange is first called; getCount treats null as zero rows, so the list starts
     * empty.
     */
    private JsonHelper.JsonNode result;

    public CampaignListAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Replaces the whole data node rather than merging into it, then notifies so every visible row
     * is rebound from the new node.
     */
    public void dateChange(JsonHelper.JsonNode result) {
        this.result = result;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (result != null) {
            return result.getCount();
        } else {
            return 0;
        }
    }

    /**
     * When the lookup throws, e.g. for a position beyond the node's children, the stack trace is
     * printed and null is returned.
     */
    @Override
    public Object getItem(int position) {
        try {
            return result.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_campaign_list, null);
            viewHolder.tv_what = (TextView) convertView.findViewById(R.id.tv_what);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_location = (TextView) convertView.findViewById(R.id.tv_location);
            viewHolder.bt_cancel = (Button) convertView.findViewById(R.id.bt_cancel);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // Drops the last three characters of acttime, e.g. "09:30:00" becomes "09:30". A value
            // shorter than three characters is shown as it is.
            String acttime = result.get(position).toString("acttime", "时间");
            viewHolder.tv_title.setText("活动时间:" + (acttime.length() >= 3 ? acttime.substring(0, acttime.length() - 3) : acttime));
            viewHolder.tv_what.setText(result.get(position).toString("title", "活动名"));
            viewHolder.tv_location.setText(result.get(position).toString("place", "位置"));
            // A row without iscancel falls back to "2" and hides the button; any other value, e.g.
            // "1", shows it. Both branches set visibility, so a recycled row never keeps the
            // previous row's state.
            if (result.get(position).toString("iscancel", "2").equals("2")) {
                viewHolder.bt_cancel.setVisibility(View.GONE);
            } else {
                viewHolder.bt_cancel.setVisibility(View.VISIBLE);
            }
            // The listener captures position and reads result only on click, so after a dateChange
            // it uses the entry at that index in the new data.
            viewHolder.bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DlgAndProHelper.MessageBox("提示！", "真的取消么？点击确定取消本次报名。", 6, new DlgAndProHelper.OnDialogClick() {

                        @Override
                        public void onClick(int i, Object msg) {
                            // Only a callback value of 1 goes on to cancel; any other value does
                            // nothing.
                            if (i == 1) {
                                try {
                                    // The request path is built by concatenation. sid comes from
                                    // shared preferences, and tid and eid come from this row, each
                                    // with an empty-string default when absent.
                                    HttpHelper.Get("activity/cancel.php?sid=" + SharedPreferenceHelper.getString(context, "sid", "") + "&tid=" + result.get(position).toString("tid", "") + "&eid=" + result.get(position).toString("eid", ""), new HttpHelper.RestResult() {
                                        @Override
                                        public void doReady(Request request, JsonHelper.JsonNode data) {
                                            // The response is inspected here only when
                                            // DefaultRestHandler returns false.
                                            if (!HttpHelper.DefaultRestHandler(data)) {
                                                // issuccess falls back to "2" when absent, so a
                                                // reply without that field takes the failure branch
                                                // and shows the failure toast.
                                                if (data.toString("result/issuccess", "2").equals("1")) {
                                                    // The reload always asks for page 1 with size 10, so
                                                    // after a cancel the list holds at most the first
                                                    // ten entries the server returns.
                                                    HttpHelper.Get("activity/OwnActList.php?sid=" + SharedPreferenceHelper.getString(context, "sid", "") + "&page=1&size=10", new HttpHelper.RestResult() {
                                                        @Override
                                                        public void doReady(Request request, JsonHelper.JsonNode data) {
                                                            if (!HttpHelper.DefaultRestHandler(data)) {
                                                                try {
                                                                    // If byPath throws, the exception is only printed
                                                                    // and the adapter keeps its old data.
                                                                    CampaignListAdapter.this.dateChange(data.byPath("result", false));
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }
                                                    });
                                                    // The success toast is shown as soon as the reload
                                                    // request is issued, without waiting for its reply.
                                                    // Both toasts sit at the bottom, raised by a fifth
                                                    // of the screen height.
                                                    CustomToast.makeText(context, "取消成功", 2000).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(context) / 5);
                                                } else {
                                                    CustomToast.makeText(context, "取消失败，请查看网络", 2000).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(context) / 5);
                                                }
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_what;
        TextView tv_title;
        TextView tv_location;
        Button bt_cancel;
    }

}

/*
 * Shows the list of assessment items fetched from the server for the stored session id, and opens
 * ActGMS for the tapped item. The request starts once the views exist; its callback turns each
 * JSON entry in "result" into a GMSList, hands the list to GMSListAdapter and installs the click
 * handler. The adapter and the click handler share the same gmsList instance, so a tapped position
 * maps straight to its item.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.GMSList;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActGMSList extends BaseActivity {

    private TextView titleCenterTv;
    private Button titleLeftBtn;
    private ListView lv;
    /**
     * Filled only when the server returns at least one entry; the click handler reads ids from it
     * by list position.
     */
    private List<GMSList> gmsList;
    private GMSListAdapter gmsListAdapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.gms_main_list);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("全身运动质量评估");
        lv = (ListView) findViewById(R.id.lv);
    }

    @Override
    public void dealLogicAfterInitView() {
        // An empty string is used as the session id when none has been stored.
        getList(SharedPreferenceHelper.getString(this, "sid", ""));
    }

    @Override
    public void onClickEvent(View v) {

    }

    private void getList(String sid) {
        DlgAndProHelper.showProgressDialog(this);
        // Progress stays visible until the callback runs, which dismisses it before any parsing.
        HttpHelper.Get(HttpHelper.ddbUrl + "gms/get_behaviorlist.php?sid=" + sid, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request r, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        JsonHelper.JsonNode jsonNode = result.byPath("result", true);
                        // With an empty result no adapter or click listener is set, so the list
                        // stays blank.
                        if (jsonNode.getCount() != 0) {
                            gmsList = new ArrayList<>();
                            for (int i = 0; i < jsonNode.getCount(); i++) {
                                GMSList gms = new GMSList();
                                // Missing fields default to empty strings, so every GMSList field
                                // is non-null.
                                gms.setId(jsonNode.get(i).toString("id", ""));
                                gms.setDesc(jsonNode.get(i).toString("desc", ""));
                                gms.setType(jsonNode.get(i).toString("type", ""));
                                gms.setImage(jsonNode.get(i).toString("image", ""));
                                gmsList.add(gms);
                            }
                            gmsListAdapter = new GMSListAdapter(ActGMSList.this, gmsList);
                            lv.setAdapter(gmsListAdapter);
                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent=new Intent(ActGMSList.this, ActGMS.class);
                                    // ActGMS receives the item's id under the key "id".
                                    intent.putExtra("id",gmsList.get(position).getId());
                                    startActivity(intent);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Adapter over gmsList that shows one row per item with image, type and description; row views
     * are reused through a ViewHolder tag.
     */
    private static class GMSListAdapter extends BaseAdapter {
        private List<GMSList> gmsList;
        private Context context;

        public GMSListAdapter(Context context, List<GMSList> gmsList) {
            this.gmsList = gmsList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return gmsList.size();
        }

        @Override
        public Object getItem(int position) {
            return gmsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, since the items carry only string ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its views looked up only when there is no recycled row to
            // reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.gms_list_adp, null);
                holder.iv = (ImageView) convertView.findViewById(R.id.iv);
                holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                holder.tvDesc = (TextView) convertView.findViewById(R.id.tvDesc);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                // Glide loads the image URL into the row's ImageView without a fade; the type
                // string is shown as the name.
                Glide.with(context).load(gmsList.get(position).getImage()).dontAnimate().into(holder.iv);
                holder.tvName.setText(gmsList.get(position).getType());
                holder.tvDesc.setText(gmsList.get(position).getDesc());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Keeps the three looked-up child views on the row's tag so reused rows skip findViewById.
         */
        static class ViewHolder {
            ImageView iv;
            TextView tvName, tvDesc;
        }
    }

}

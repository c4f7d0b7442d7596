/*
 * Binds a list of FlowBean steps into timeline rows that all use one layout. onBindViewHolder sets
 * connector lines from getItemViewType, a dot image and title colour from the step status, and a
 * map under the row, then bindHolder fills the texts and wires the action button. A click either
 * opens ActWebView or fires the entry with a monitor whose AfterFired restores the button. The
 * shared ProgressBar's tag is an Integer count of running actions: a click adds one and endLoading
 * takes one away, so the tag must hold an Integer before the first click.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActWebView;
import com.lorbedex.ddb.bean.FlowBean;
import com.lorbedex.ddb.util.EventSubscriber;
import com.lorbedex.ddb.util.FlowItemView;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.List;

/**
 * 服务流程的adapter
 *
 */
public class FlowRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; getItemCount and getItemViewType read its size on each call.
     */
    private List<FlowBean> traceList;
    private Context context;
    /**
     * Spinner shared by every row; its tag doubles as the count of button actions still running,
     * see endLoading.
     */
    private ProgressBar pbLoading;
    private Bitmap bitmap1;
    private Bitmap bitmap2;

    /**
     * Position kinds returned by getItemViewType; onCreateViewHolder ignores them, so they only
     * steer which connector lines onBindViewHolder shows.
     */
    private final static int TYPE_TOP = 1; //表示RecyclerView的第一行
    private final static int TYPE_NORMAL = 2; //除了第一行之外
    private final static int TYPE_LAST = 3; //RecyclerView的最后一行
    private final static int TYPE_LAST_AND_TOP = 4;//只有一行的情况

    // 构造函数
    public FlowRecyclerAdapter(List<FlowBean> traceList, Context context, ProgressBar pbLoading) {
        this.traceList = traceList;
        this.context = context;
        this.pbLoading = pbLoading;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout for every viewType, so a holder may be rebound at any position.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.flowrecitem, parent, false));
    }

    /**
     * 对RecyclerView的Item进行显示
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        MyViewHolder myHolder = (MyViewHolder) holder;
        // Holders are recycled, so a map added for an earlier position is removed here; without it
        // maps would pile up in ll_bottom.
        myHolder.ll_bottom.removeAllViews();
        myHolder.tvcontent.setTextColor(0xff999999);
        //显示服务流程内容
        FlowBean flowBean = traceList.get(position);
        FlowBean.Viewin viewin = flowBean.getViewin();
        if (viewin != null) {
            if ("Map.Current".equals(flowBean.getViewin().getEntry().Entry)) {
                // 查看下一条记录是否为服务流程，如果是，则不显示地图，从而造成服务流程连成的效果的效果
                if (position != traceList.size() - 1 && traceList.get(position + 1).getViewin() != null) {
                    myHolder.ll_bottom.setVisibility(View.GONE);
                } else {
                    JsonHelper.JsonNode parms = new JsonHelper.JsonNode();
                    // x comes from lng and y from lat; a missing key makes toString throw, which
                    // is caught and logged, and the map is still built from whatever was added.
                    try {
                        parms.add("x", flowBean.getViewin().getParams().get("lng").toString());
                        parms.add("y", flowBean.getViewin().getParams().get("lat").toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    FlowItemView.FlowItemViewCallback flowItemView = FlowItemView.FindItems("One_Point_Map");
                    View mapView = flowItemView.createView(parms, context);
                    // createView must put the map height into the view's tag as an Integer,
                    // because unboxing a null tag throws. The layout params must already be
                    // LinearLayout params.
                    int height = (Integer) mapView.getTag();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mapView.getLayoutParams();
                    // The params from getLayoutParams are changed in place before addView, so the
                    // map fills the width at the height read from the tag.
                    layoutParams.height = height;
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    myHolder.ll_bottom.addView(mapView);
                    myHolder.ll_bottom.setVisibility(View.VISIBLE);
                }
            }
        } else {
            myHolder.ll_bottom.setVisibility(View.GONE);
        }
        //显示服务流程按钮
        myHolder.bt.setVisibility(flowBean.getBtin() == null ? View.GONE : View.VISIBLE);
        //根据当前的状态来设置圆点的形状、标题
        if (getItemViewType(position) == TYPE_TOP) {
            // INVISIBLE hides the upper connector but, unlike GONE, keeps its space in the layout.
            myHolder.tvTopLine.setVisibility(View.INVISIBLE);
            myHolder.tv.setBackgroundResource(R.color.gray);
        } else if (getItemViewType(position) == TYPE_LAST) {
            myHolder.tvTopLine.setVisibility(View.VISIBLE);
            myHolder.tvUnderLine.setVisibility(View.GONE);
            myHolder.tv.setVisibility(View.GONE);
        } else if (getItemViewType(position) == TYPE_LAST_AND_TOP) {
            myHolder.tvTopLine.setVisibility(View.GONE);
            myHolder.tvUnderLine.setVisibility(View.GONE);
            myHolder.tvUnderLine.setVisibility(View.GONE);
            myHolder.tv.setVisibility(View.GONE);
        } else {
            myHolder.tvTopLine.setVisibility(View.VISIBLE);
            myHolder.tvtitle.setTextColor(0xff555555);
            myHolder.tvcontent.setTextColor(0xff999999);
            myHolder.tv.setBackgroundResource(R.color.gray);
        }
        // switch on a null String throws NullPointerException; done and timeout share one look,
        // and any other value leaves the dot and title colour from the holder's previous binding.
        String timeStatus = traceList.get(position).getStatus();
        switch (timeStatus) {
            case "done":
                myHolder.tvDot.setBackgroundResource(R.mipmap.done);
                myHolder.tvtitle.setTextColor(0xff999999);
                break;
            case "timeout":
                myHolder.tvDot.setBackgroundResource(R.mipmap.done);
                myHolder.tvtitle.setTextColor(0xff999999);
                break;
            case "doing":
                myHolder.tvDot.setBackgroundResource(R.mipmap.doing);
                myHolder.tvtitle.setTextColor(0xff555555);
                break;
            case "todo":
                myHolder.tvDot.setBackgroundResource(R.mipmap.todo);
                myHolder.tvtitle.setTextColor(0xff555555);
                break;
        }
        myHolder.bindHolder(traceList.get(position));
    }

    @Override
    public int getItemCount() {
        return traceList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // TOP needs position 0 with rows after it, LAST needs the final position past 0,
        // LAST_AND_TOP is the single-row case, and every middle row falls through to NORMAL.
        if (position == 0 && position != traceList.size() - 1) {
            return TYPE_TOP;
        } else if (position == traceList.size() - 1 && position != 0) {//如果是最后一行，返回TYPE_LAST
            return TYPE_LAST;
        } else if (position == 0 && position == traceList.size() - 1) {
            return TYPE_LAST_AND_TOP;
        }
        return TYPE_NORMAL;
    }

    /**
     * 控制Item的样式
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_bottom;
        private TextView tvcontent, tvtitle, tv, tvTopLine, tvUnderLine, tvDot;
        private Button bt;

        public MyViewHolder(View view) {
            super(view);
            ll_bottom = view.findViewById(R.id.ll_bottom);
            tvcontent = view.findViewById(R.id.tvcontent);
            tvtitle = view.findViewById(R.id.tvtitle);
            tvDot = view.findViewById(R.id.tvDot);
            tvTopLine = view.findViewById(R.id.tvTopLine);
            tvUnderLine = view.findViewById(R.id.tvUnderLine);
            tv = view.findViewById(R.id.tv);
            bt = view.findViewById(R.id.bt);
        }

        /**
         * For a step with a Buttonin, the bean goes into the button's tag and a fresh listener is
         * set; the listener reads the tag on click, so it acts on the bean last bound to this
         * recycled button.
         */
        public void bindHolder(FlowBean flowBean) {
            tvtitle.setText(flowBean.getName());
            tvcontent.setText(flowBean.getStatustext());
            FlowBean.Buttonin btin = flowBean.getBtin();
            if (btin != null) {
                bt.setText(btin.getCaption());
                bt.setTag(btin);
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        v.setEnabled(false);// 防止提交两次表单
                        // The count rises by one per click; each path below calls endLoading once
                        // to bring it back down.
                        pbLoading.setVisibility(View.VISIBLE);
                        pbLoading.setTag((int) pbLoading.getTag() + 1);
                        Log.i("Loading", "Start loading Animation");
                        FlowBean.Buttonin btindata = (FlowBean.Buttonin) v.getTag();
                        Log.e("sssss", btindata.getEntry().getUrl());
                        // Every "<sid>" in the URL becomes the stored "sid" preference, or nothing
                        // if none is stored; replaceAll reads its arguments as a regex pattern and
                        // replacement.
                        String url = btindata.getEntry().getUrl().replaceAll("<sid>", SharedPreferenceHelper.getString(context, "sid", ""));
                        // A web item only starts an activity, so the button and the loading count
                        // are restored at once.
                        if (btindata.getEntry().getEntry().equals("System.WebItem")) {
                            Intent intent = new Intent();
                            intent.setClass(context, ActWebView.class);
                            intent.putExtra("caption", btindata.getEntry().getCaption());
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                            endLoading();
                            v.setEnabled(true);
                        } else {
                            // Only AfterFired is acted on, so the button stays disabled and the
                            // count raised until Fire reports it.
                            btindata.getEntry().Fire(v, new EventSubscriber.EventMonitor() {
                                @Override
                                public void BeforePost(EventSubscriber.Event event) {
                                }

                                @Override
                                public void BeforeExecute(EventSubscriber.Event event) {
                                }

                                @Override
                                public void AfterExecute(EventSubscriber.Event event) {
                                }

                                @Override
                                public void AfterPost(EventSubscriber.Event event) {
                                }

                                @Override
                                public void AfterFired(EventSubscriber.Event event) {
                                    v.setEnabled(true);
                                    endLoading();
                                    Log.i("Loading", "Stop loading Animation");
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * Counts one running action as finished, and hides the spinner when none is left.
     */
    private void endLoading() {
        // Example: two clicks in flight raise the tag from 0 to 2; the first finish brings it to 1
        // and the spinner stays, the second brings it to 0 and hides it.
        pbLoading.setTag((int) pbLoading.getTag() - 1);
        if ((int) pbLoading.getTag() == 0) {
            pbLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Recycles each bitmap field that is not null.
     */
    public void recycleBitmap() {
        if (bitmap1 != null) {
            bitmap1.recycle();
        }
        if (bitmap2 != null) {
            bitmap2.recycle();
        }
    }
}

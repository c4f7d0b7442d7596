/*
 * Shows the user's shuttle bookings and lets them cancel one. initData, called from initView,
 * fetches all bookings in one request with the stored sid and copies each JSON item into an
 * OrderShuttleServiceBean.ResultBean in orderlist. It then binds the list through the inner
 * MyAdapter. Each row's cancel button depends on pay: for 0 a confirm dialog's yes button calls
 * deleteOrder, which sends the cancel request and drops the row on success; for 1 ShowDialog
 * offers to open the phone dialer. The "Pickup.detail" event starts this activity with no
 * parameters.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.OrderShuttleServiceBean;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.EventEntry;
import com.lorbedex.ddb.util.EventSubscriber;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomDialog;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActPickUpDetail extends BaseActivity {
    private ImageView iv_back;
    private ListView lv_detail;
    private MyAdapter adapter;
    private ProgressBar pbloading;
   /**
    * Shared with MyAdapter, which stores this same list reference, so removals made in deleteOrder
    * appear after notifyDataSetChanged.
    */
   List<OrderShuttleServiceBean.ResultBean> orderlist = new ArrayList<>();
   @EventEntry
    public static EventSubscriber pickup = new EventSubscriber("Pickup.detail", true) {
       @Override
       public void Execute(Event event) {
           // Starts the activity with null parameters; the event's own parameters are not
           // forwarded.
           Miscs.StartActivity(ActPickUpDetail.class, null);
       }
   };
    /**
     * Id of the unpaid order whose cancel dialog was opened last; deleteOrder reads it to build
     * its url.
     */
    private int orderid;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_oder_detail);
    }

    @Override
    public void initView() {
        iv_back = (ImageView)findViewById(R.id.iv_back);
        pbloading = (ProgressBar)findViewById(R.id.pbloading);
        lv_detail = (ListView)findViewById(R.id.lv_detail);
        iv_back.setOnClickListener(this);
        // The request is sent during view setup, and its results arrive in the callback below.
        initData();

    }
    private void initData() {
        // size=10000 with page=1 requests the bookings in a single page.
        String url = "shopping/special/bookinginfo.php?sid="+ SharedPreferenceHelper.getString(this,"sid","")+"&page=1&size=10000";
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // A false return from DefaultRestHandler is treated as a usable response.
                if(!HttpHelper.DefaultRestHandler(result)){
                    // The spinner is hidden only for a usable response; on an error response
                    // nothing is shown and it keeps spinning.
                    pbloading.setVisibility(View.GONE);
                    JsonHelper.JsonNode jn = null;
                    try {
                        jn = result.byPath("result", false);
                        // An empty result shows the tv_tip view and leaves the list without an
                        // adapter.
                        if (jn.getCount() ==0){
                           findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
                        }else {
                            for (int i = 0;i<jn.getCount();i++){
                                OrderShuttleServiceBean.ResultBean  bean = new OrderShuttleServiceBean.ResultBean();
                                String addr =jn.get(i).toString("addr","");
                                bean.setAddr(addr);
                                String communityname = jn.get(i).toString("communityname","");
                                bean.setCommunityname(communityname);
                                String appointtime = jn.get(i).toString("appointtime","");
                                bean.setAppointtime(appointtime);
                                String phone  = jn.get(i).toString("phone","");
                                bean.setPhone(phone);
                                // toInt's result is cast to int. A missing orderid or pay becomes
                                // 0, which the row treats as unpaid.
                                int orderid = (int) jn.get(i).toInt("orderid",0);
                                bean.setOrderid(orderid);
                                int pay = (int)jn.get(i).toInt("pay",0);
                                bean.setPay(pay);
                                String total = jn.get(i).toString("total","");
                                bean.setTotal(total);
                                String done = jn.get(i).toString("done","");
                                bean.setDone(done);
                                orderlist.add(bean);
                            }
                            // The adapter is created after all items are copied, wrapping the
                            // activity's orderlist.
                            adapter =
                                    new MyAdapter(ActPickUpDetail.this,orderlist);
                            lv_detail.setAdapter(adapter);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    private void ShowDialog(){
        // Dialog for paid orders: cancel just closes it, while confirm opens the dialer and then
        // closes it.
        final CustomDialog dialog = new CustomDialog(this,R.style.dialog);
        View view = View.inflate(this,R.layout.cancel_order_dialog,null);
        //设置对话框布局
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView iv_location = (TextView) view.findViewById(R.id.iv_location);
        TextView phone = (TextView) view.findViewById(R.id.tv_phone);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //拨打电话
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:13000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }



    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        // Only the back arrow is handled; it closes the screen.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * List adapter over the booking beans, giving one row per bean built from R.layout.order_list.
     */
    public class MyAdapter extends BaseAdapter{
        List<OrderShuttleServiceBean.ResultBean> orderlist;
        private Context context;

        public MyAdapter(ActPickUpDetail actPickUpDetail, List<OrderShuttleServiceBean.ResultBean> solist) {
            this.context = actPickUpDetail;
            this.orderlist = solist;
        }


        @Override
        public int getCount() {
            return orderlist.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the bean.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Rows are recycled: a new view is inflated only when none is given, and its child
            // views are cached in a ViewHolder tag.
            if (convertView==null){
                viewHolder =new ViewHolder();
                convertView = View.inflate(ActPickUpDetail.this,R.layout.order_list,null);
                viewHolder.btn_cancel = (TextView) convertView.findViewById(R.id.btn_cancel);
                viewHolder.tv_start = (TextView) convertView.findViewById(R.id.tv_start);
                viewHolder.tv_end = (TextView) convertView.findViewById(R.id.tv_end);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                viewHolder.tv_statue = (TextView) convertView.findViewById(R.id.tv_statue);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_start.setText(orderlist.get(position).getAddr());
            viewHolder.tv_end.setText(orderlist.get(position).getCommunityname());
            viewHolder.tv_time.setText(orderlist.get(position).getAppointtime());
            viewHolder.tv_money.setText(orderlist.get(position).getTotal());
            // Only pay values 1 and 0 set the button and status texts; any other value leaves
            // whatever the recycled row showed before.
            final int pay = orderlist.get(position).getPay();
            if(pay==1){
                viewHolder.btn_cancel.setText("取消订单");
                viewHolder.tv_statue.setText("已支付");
            }
            if(pay==0){
                viewHolder.btn_cancel.setText("取消订单");
                viewHolder.tv_statue.setText("未支付");
            }
            // This empty listener is replaced by the next setOnClickListener call, since a view
            // holds one click listener.
            viewHolder.btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            viewHolder.btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unpaid order: its id is stored in orderid, then confirmation is asked before
                    // cancelling.
                    if (orderlist.get(position).getPay()==0){
                                orderid  = orderlist.get(position).getOrderid();
                                final CustomDialog dialog = new CustomDialog(context,R.style.dialog);
                                View window = View.inflate(context,R.layout.cancel_order_dialog_unpaid,null);
                                //设置对话框布局
                                Button btn_sure = (Button) window.findViewById(R.id.btn_sure);
                                Button btn_cancel = (Button) window.findViewById(R.id.btn_cancel);
                                TextView iv_location = (TextView) window.findViewById(R.id.iv_location);
                                iv_location.setText("是否取消订单?");
                                btn_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                btn_sure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                       // Sends the cancel request; the dialog closes right away
                                       // without waiting for the response.
                                       deleteOrder(position);
                                        dialog.dismiss();
                                    }
                                });

                                dialog.setContentView(window);
                                dialog.show();
                            }
                    // Paid order: no cancel request is sent here, and ShowDialog offers to open
                    // the dialer.
                    if(orderlist.get(position).getPay()==1){
                        ActPickUpDetail.this.ShowDialog();
                    }
                }
            });

            return convertView;
        }

        private void deleteOrder(final int position) {
            // The bean is captured now, so the row removed on success is this booking even if
            // positions shift before the response arrives.
            final OrderShuttleServiceBean.ResultBean bean = orderlist.get(position);
            // The url uses the orderid field set when the dialog was opened, not the bean's own
            // id.
            String url = "shopping/special/cancelbooking.php?sid="+ SharedPreferenceHelper.getString(ActPickUpDetail.this,"sid","")+"&orderid="+orderid;
            HttpHelper.Get(url, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode result) {
                    // On an error response nothing is shown and the row stays.
                    if (!HttpHelper.DefaultRestHandler(result)){
                        CustomToast.makeText(ActPickUpDetail.this,"订单取消成功!",2000).show(Gravity.BOTTOM,0,
                                AndroidHelper.getHeight(ActPickUpDetail.this)/5);
                        // The row's bean is removed, then the list is refreshed.
                        orderlist.remove(bean);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * Caches the row's text views so getView can skip findViewById on recycled rows.
         */
        class ViewHolder{
           private TextView btn_cancel;
            private TextView tv_start;
            private TextView tv_end;
            private TextView tv_time;
            private TextView tv_money;
            private TextView tv_statue;
        }

    }
}

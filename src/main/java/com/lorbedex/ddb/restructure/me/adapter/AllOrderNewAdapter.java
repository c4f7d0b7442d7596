/*
 * Renders orders as list cards, each showing time, status label, image, name, price and
 * description, plus action buttons that depend on the order's state. getView reuses rows through a
 * ViewHolder, first hides every action button, then shows the buttons for the order_type and, for
 * type 1, for the report value. Image addresses are built by putting the url field in front of the
 * image name, so setUrl must be called before rows are drawn or only the bare name is loaded. The
 * qzfTv, txzlTv and qplLl buttons cast the context to MyOrderNewActivity, either to show payment
 * or to start activities for result with request code 1111. The adapter must therefore be built
 * with that activity, or those taps throw ClassCastException.
 */
package com.lorbedex.ddb.restructure.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.gms.AddGmsMessageActivityBackups;
import com.lorbedex.ddb.restructure.gms.GmsCommentActivity;
import com.lorbedex.ddb.restructure.gms.SeeCommentActivity;
import com.lorbedex.ddb.restructure.gms.SeePresentationActivity;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.restructure.me.MyOrderNewActivity;
import com.lorbedex.ddb.restructure.me.entity.AllOrderBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AllOrderNewAdapter extends BaseAdapter {

    private Context context;
    private List<AllOrderBean.OrderListBean> list;
    /**
     * Starts empty, so images load from the bare image name until setUrl supplies a prefix.
     */
    private String url ="";

    public AllOrderNewAdapter(Context context, List<AllOrderBean.OrderListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_card_order, null);

            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.typePay = (TextView) convertView.findViewById(R.id.type_pay);
            holder.img = (RoundedImageView) convertView.findViewById(R.id.img);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.jsTv = (TextView) convertView.findViewById(R.id.js_tv);
            holder.yfzeTv = (TextView) convertView.findViewById(R.id.yfze_tv);
            holder.ckplTv = (TextView) convertView.findViewById(R.id.ckpl_tv);
            holder.lxkfTv = (TextView) convertView.findViewById(R.id.lxkf_tv);
            holder.ckbgTv = (TextView) convertView.findViewById(R.id.ckbg_tv);
            holder.qxddTv = (TextView) convertView.findViewById(R.id.qxdd_tv);
            holder.qzfTv = (TextView) convertView.findViewById(R.id.qzf_tv);
            holder.txzlTv = (TextView) convertView.findViewById(R.id.txzl_tv);
            holder.jczLl = (TextView) convertView.findViewById(R.id.jcz_ll);
            holder.qplLl = (TextView) convertView.findViewById(R.id.qpl_ll);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All eight buttons are hidden first because a recycled row keeps the visibility of the
        // order it last showed. An order_type outside 0–4 therefore shows no buttons, while
        // typePay keeps the previous row's text and colour.
        holder.ckplTv.setVisibility(View.GONE);
        holder.lxkfTv.setVisibility(View.GONE);
        holder.ckbgTv.setVisibility(View.GONE);
        holder.qxddTv.setVisibility(View.GONE);
        holder.qzfTv.setVisibility(View.GONE);
        holder.txzlTv.setVisibility(View.GONE);
        holder.jczLl.setVisibility(View.GONE);
        holder.qplLl.setVisibility(View.GONE);

        // Each case sets the status text, its colour and the buttons that show. Type 0 shows only
        // qzfTv. Type 1 shows lxkfTv plus a report-dependent button. Type 2 shows lxkfTv, ckbgTv
        // and qplLl. Type 3 shows lxkfTv in grey. Type 4 shows ckplTv, lxkfTv and ckbgTv.
        switch (list.get(position).getOrder_type()){
            case 0://待支付
                holder.typePay.setText("待支付");
                holder.typePay.setTextColor(Color.parseColor("#EE7B86"));

                holder.ckplTv.setVisibility(View.GONE);
                holder.lxkfTv.setVisibility(View.GONE);
                holder.ckbgTv.setVisibility(View.GONE);
                holder.qxddTv.setVisibility(View.GONE);
                holder.qzfTv.setVisibility(View.VISIBLE);
                holder.txzlTv.setVisibility(View.GONE);
                holder.jczLl.setVisibility(View.GONE);
                holder.qplLl.setVisibility(View.GONE);
                break;
            case 1://待使用
                holder.typePay.setText("待使用");
                holder.typePay.setTextColor(Color.parseColor("#EE7B86"));

                holder.ckplTv.setVisibility(View.GONE);
                holder.lxkfTv.setVisibility(View.VISIBLE);
                holder.ckbgTv.setVisibility(View.GONE);
                holder.qxddTv.setVisibility(View.GONE);
                holder.qzfTv.setVisibility(View.GONE);

                // A report of 0 shows txzlTv and a report of 1 shows jczLl; any other value leaves
                // both hidden from the reset above.
                switch (list.get(position).getReport()){
                    case 0:
                        holder.txzlTv.setVisibility(View.VISIBLE);
                        holder.jczLl.setVisibility(View.GONE);
                        break;
                    case 1://检测中
                        holder.txzlTv.setVisibility(View.GONE);
                        holder.jczLl.setVisibility(View.VISIBLE);
                        break;
                }
                holder.qplLl.setVisibility(View.GONE);
                break;
            case 2://待评价
                holder.typePay.setText("待评价");
                holder.typePay.setTextColor(Color.parseColor("#EE7B86"));

                holder.ckplTv.setVisibility(View.GONE);
                holder.lxkfTv.setVisibility(View.VISIBLE);
                holder.ckbgTv.setVisibility(View.VISIBLE);
                holder.qxddTv.setVisibility(View.GONE);
                holder.qzfTv.setVisibility(View.GONE);
                holder.txzlTv.setVisibility(View.GONE);
                holder.jczLl.setVisibility(View.GONE);
                holder.qplLl.setVisibility(View.VISIBLE);
                break;
            case 3://已关闭
                holder.typePay.setText("已关闭");
                holder.typePay.setTextColor(Color.parseColor("#888888"));

                holder.ckplTv.setVisibility(View.GONE);
                holder.lxkfTv.setVisibility(View.VISIBLE);
                holder.ckbgTv.setVisibility(View.GONE);
                holder.qxddTv.setVisibility(View.GONE);
                holder.qzfTv.setVisibility(View.GONE);
                holder.txzlTv.setVisibility(View.GONE);
                holder.jczLl.setVisibility(View.GONE);
                holder.qplLl.setVisibility(View.GONE);
                break;
            case 4://已完成
                holder.typePay.setText("已完成");
                holder.typePay.setTextColor(Color.parseColor("#EE7B86"));

                holder.ckplTv.setVisibility(View.VISIBLE);
                holder.lxkfTv.setVisibility(View.VISIBLE);
                holder.ckbgTv.setVisibility(View.VISIBLE);
                holder.qxddTv.setVisibility(View.GONE);
                holder.qzfTv.setVisibility(View.GONE);
                holder.txzlTv.setVisibility(View.GONE);
                holder.jczLl.setVisibility(View.GONE);
                holder.qplLl.setVisibility(View.GONE);
                break;
        }


        // Glide ties the load to convertView's lifecycle. With url "/files/" and image "a.png",
        // the request is "/files/a.png".
        Glide.with(convertView).load(url + list.get(position).getImage()).into(holder.img);
        holder.title.setText(list.get(position).getName());
        // price and yfzeTv both show getMoney with a yen sign in front, so the two always match.
        holder.price.setText("¥" + list.get(position).getMoney());
        holder.jsTv.setText(list.get(position).getDescribe());
        holder.yfzeTv.setText("¥" + list.get(position).getMoney());
        holder.time.setText(list.get(position).getAddtime());

        // Listeners are set again on every getView so each captures the current position, and a
        // recycled row acts on the order it now shows, not the one it showed before.
        holder.ckplTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SeeCommentActivity.class);
                // order_id is joined to an empty string, so the receiving screen always gets a
                // String extra, whatever the field's type in the bean.
                intent.putExtra("order_id", "" + list.get(position).getOrder_id());
                intent.putExtra("img", url + list.get(position).getImage());
                intent.putExtra("title", list.get(position).getName());
                intent.putExtra("details", list.get(position).getDescribe());
                context.startActivity(intent);
            }
        });
        holder.lxkfTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, MyLxkfActivity.class);
                // "type" is put as the String "4", not as an int, so the receiver has to read it
                // with getStringExtra.
                intent.putExtra("type","4");
                context.startActivity(intent);
            }
        });
        holder.ckbgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SeePresentationActivity.class);
                intent.putExtra("order_id", "" + list.get(position).getOrder_id());
                context.startActivity(intent);
            }
        });
        holder.qxddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context,"取消订单",Toast.LENGTH_SHORT).show();
            }
        });
        // Passes the order id as a string to the hosting MyOrderNewActivity's showPay.
        holder.qzfTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyOrderNewActivity)context).showPay(""+list.get(position).getOrder_id());
            }
        });
        holder.txzlTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started through the activity because a plain Context has no
                // startActivityForResult, so the result returns to MyOrderNewActivity's
                // onActivityResult with request code 1111.
                Intent intent = new Intent(context, AddGmsMessageActivityBackups.class);
                intent.putExtra("order_id", "" + list.get(position).getOrder_id());
                ((MyOrderNewActivity)context).startActivityForResult(intent, 1111);
            }
        });
        holder.jczLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a short toast; no screen is opened.
                Toast.makeText(context,"检测中...",Toast.LENGTH_SHORT).show();
            }
        });
        holder.qplLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the same four extras as the ckplTv handler (order id, full image address,
                // name and description), but starts GmsCommentActivity for result with code 1111,
                // as txzlTv does.
                Intent intent = new Intent(context, GmsCommentActivity.class);
                intent.putExtra("order_id", "" + list.get(position).getOrder_id());
                intent.putExtra("img", url + list.get(position).getImage());
                intent.putExtra("title", list.get(position).getName());
                intent.putExtra("details", list.get(position).getDescribe());
                ((MyOrderNewActivity)context).startActivityForResult(intent, 1111);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        TextView time;
        TextView typePay;
        RoundedImageView img;
        TextView title;
        TextView price;
        TextView jsTv;
        TextView yfzeTv;
        TextView ckplTv,lxkfTv,ckbgTv,qxddTv,qzfTv,txzlTv,jczLl,qplLl;
    }

    /**
     * Affects only rows drawn after the call; rows already on screen keep their old image address
     * until getView runs for them again.
     */
    public void setUrl(String url) {
        this.url = url;
    }

}

/*
 * Lists reserve orders. Each row gets a title taken from the first and last entries of its detail
 * list, plus a container that holds one row per detail entry. Entries with a tracking number whose
 * type name contains 国内物流 also get event rows fetched over HTTP. getView sets the title and calls
 * createItem to fill the container; tracked entries go through getPlan, and its reply reaches
 * createItemPosNo from the callback. A reply is matched to the row that asked by two checks: the
 * holder's build token and the position tag on ll_main. The shared mPos set and the isPos flag
 * decide whether getView rebuilds a container at all.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.LogisticsBean;
import com.lorbedex.ddb.bean.ReserveOrderDetailBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.Request;

/**
 * Each row shows a title built from its order's detail list and a container (ll_main) that detail
 * and tracking rows are appended to. The container is cleared only before its rows are built again.
 */
public class ReserveOrderDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference from the caller; each entry must have a non-empty detail list, because
     * getView reads its first entry and its entry at size() - 1.
     */
    List<ReserveOrderDetailBean> mReserveOrderDetailBeanList;
    /**
     * Raw TreeSet of positions bound so far; a repeated position collapses into one element, so
     * size() counts distinct positions.
     */
    Set mPos;

    /**
     * Stays true until mPos holds as many positions as the list has entries; after that, getView
     * only sets titles and leaves each ll_main with the rows it already holds.
     */
    boolean isPos = true;

    public ReserveOrderDetailAdapter(Context context, List<ReserveOrderDetailBean> mReserveOrderDetailBeanList) {
        this.context = context;
        this.mReserveOrderDetailBeanList = mReserveOrderDetailBeanList;
        mPos = new TreeSet();
    }


    @Override
    public int getCount() {
        return mReserveOrderDetailBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mReserveOrderDetailBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the list order rather than the bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reserve_order, null);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.ll_main = (LinearLayout) convertView.findViewById(R.id.ll_main);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        // Position stamp: createItem copies it onto each row it builds, and createItemPosNo
        // compares it to detect that the holder has since been rebound to another position.
        viewHolder.ll_main.setTag(position);



        // Title rule: type name from the first detail entry, company and tracking number from the
        // last. E.g. first typeName "T", last company "C", postNo "P1" gives "T：C   快递单号：P1"; with
        // no company, "T：快递单号P1"; company only, "T：C"; neither, "T".
        if (!Miscs.isNullOrEmpty(mReserveOrderDetailBeanList.get(position).getOrderDetailBeanList().get(mReserveOrderDetailBeanList.get(position).getOrderDetailBeanList().size() - 1).getPostNo())) {

            if (!Miscs.isNullOrEmpty(mReserveOrderDetailBeanList.get(position).getOrderDetailBeanList().get(mReserveOrderDetailBeanList.get(position).getOrderDetailBeanList().size() - 1).getCompany()))
                viewHolder.tv_title.setText(mReserveOrderDetailBeanList.get(position).getOrderDetailBeanList().get(0).getTypeName() + "：" + mReserveOrderDetailBeanList.get(position).getOrderDetailBeanList().get(mReserveOrderDetailBeanList.get(position).getOrderDetailBeanList().size() - 1).getCompany() + "   快递单号：" + mReserveOrderDetailBeanList.get(position).getOrderDetailBeanList().get(mReserveOrderDetailBeanList.get(position).getOrderDetailBeanList().size() - 1).getPostNo());
            else
                viewHolder.tv_title.setText(mReserveOrderDetailBeanList.get(position).getOrderDetailBeanList().get(0).getTypeName() + "：" + "快递单号" + mReserveOrderDetailBeanList.get(position).getOrderDetailBeanList().get(mReserveOrderDetailBeanList.get(position).getOrderDetailBeanList().size() - 1).getPostNo());
        } else if (!Miscs.isNullOrEmpty(mReserveOrderDetailBeanList.get(position).getOrderDetailBeanList().get(mReserveOrderDetailBeanList.get(position).getOrderDetailBeanList().size() - 1).getCompany()))
            viewHolder.tv_title.setText(mReserveOrderDetailBeanList.get(position).getOrderDetailBeanList().get(0).getTypeName() + "：" + mReserveOrderDetailBeanList.get(position).getOrderDetailBeanList().get(mReserveOrderDetailBeanList.get(position).getOrderDetailBeanList().size() - 1).getCompany());
        else
            viewHolder.tv_title.setText(mReserveOrderDetailBeanList.get(position).getOrderDetailBeanList().get(0).getTypeName());

        // detail rows are only built until every position has been bound once
        mPos.add(position);
        if (isPos) {

            // Checked before building, so the call that binds the last unseen position still
            // builds its own rows.
            if(mPos.size() == mReserveOrderDetailBeanList.size())
                isPos = false;

            // Cleared first so a recycled holder does not keep rows of its previous position next
            // to this one's.
            viewHolder.ll_main.removeAllViews();
            // Fresh identity token for this build; getPlan captures it, and doReady compares it by
            // reference, so replies to requests made before this rebuild are ignored.
            viewHolder.build = new Object();
            createItem(mReserveOrderDetailBeanList.get(position).getOrderDetailBeanList(),viewHolder);
        }

        return convertView;
    }


    /**
     * Walks the details in order. An entry without a tracking number becomes an icon plus a "time
     * name" row, added to ll_main at once. An entry with one adds nothing here; it starts a
     * getPlan request only if its type name contains 国内物流. Those event rows are appended when the
     * reply arrives, after any rows already present.
     */
    private void createItem(List<ReserveOrderDetailBean.OrderDetailBean> list, final ViewHolder viewHolder){

        for (int i = 0; i < list.size(); i++) {

            final LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            layoutParams.setMargins(0, 10, 0, 0);
            linearLayout.setLayoutParams(layoutParams);
            // Stamps the row with the position it was built for; createItemPosNo later compares
            // this stamp with the holder's current tag.
            linearLayout.setTag(viewHolder.ll_main.getTag());


            // Only entries without a tracking number get the leading icon here; tracked entries
            // get icons per event in createItemPosNo.
            if(Miscs.isNullOrEmpty(list.get(i).getPostNo())){
                ImageView imageView = new ImageView(context);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(R.mipmap.reserve_order_right);
                linearLayout.addView(imageView);
            }

            TextView textView = new TextView(context);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(10, 0, 0, 0);
            textView.setLayoutParams(layoutParams1);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(14);

            if (!Miscs.isNullOrEmpty(list.get(i).getPostNo())){

                // Case-sensitive substring test on the type name; a null type name would throw
                // here.
                if(list.get(i).getTypeName().contains("国内物流"))
                getPlan(list.get(i).getPostNo(),linearLayout,viewHolder);

            }else {
                textView.setText(list.get(i).getTime() + " " + list.get(i).getName());
                linearLayout.addView(textView);
                viewHolder.ll_main.addView(linearLayout);
            }

        }

    }

    /**
     * Requests ddbUrl's express/query endpoint with the tracking number and type=auto. The JSON
     * node handed to doReady is turned back into text and mapped by Gson onto LogisticsBean.
     */
    private void getPlan(String postNo, final LinearLayout linearLayout, final ViewHolder viewHolder){
        // Captured now, so that doReady can tell whether the holder has been rebuilt since this
        // request went out.
        final Object build = viewHolder.build;
        HttpHelper.Get(HttpHelper.ddbUrl + "express/query?number=" + postNo + "&type=auto", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jn) {
                // A reply to an earlier build of this row is dropped; the rebuild asked again.
                if (build != viewHolder.build)
                    return;
                LogisticsBean logisticsBean = new LogisticsBean();
                logisticsBean = new Gson().fromJson(jn.toString(), LogisticsBean.class);

                Log.i("",logisticsBean.toString());

                // An empty event list adds no rows.
                if(logisticsBean.getResult().getList().size() > 0) {
                    // Reverses the bean's own list in place, so events are shown in the opposite
                    // order to the reply.
                    Collections.reverse(logisticsBean.getResult().getList());
                    createItemPosNo(logisticsBean.getResult().getList(), linearLayout, viewHolder);
                }
            }
        });
    }

    /**
     * Builds one icon plus "time+status" row per event, with no separator between time and status.
     * Rows go into the container of the holder captured when the request started, only while that
     * holder still shows the same position.
     */
    private void createItemPosNo(List<LogisticsBean.ResultBean.ListBean> list, LinearLayout linearLayout, final ViewHolder viewHolder){
        // Both tags are boxed positions compared with equals. The linearLayout passed in is used
        // only for this tag; event rows go straight into ll_main.
        if (!linearLayout.getTag().equals(viewHolder.ll_main.getTag()))
            return;

        for (int i = 0; i < list.size(); i++) {

            final LinearLayout linearLayout1 = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
            layoutParams.setMargins(0, 10, 0, 0);
            linearLayout1.setLayoutParams(layoutParams);


             ImageView imageView = new ImageView(context);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(R.mipmap.reserve_order_right);
                linearLayout1.addView(imageView);


            TextView textView = new TextView(context);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.setMargins(10, 0, 0, 0);
            textView.setLayoutParams(layoutParams1);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(14);


                textView.setText(list.get(i).getTime() + list.get(i).getStatus());
                linearLayout1.addView(textView);
                viewHolder.ll_main.addView(linearLayout1);



        }

    }

    class ViewHolder {

        private TextView tv_title;
        private TextView tv_content;
        private LinearLayout ll_main;
        private ImageView iv;
        /**
         * Identity token, replaced on each container rebuild and only ever compared by reference.
         */
        private Object build;


    }




}

/*
 * Shows one swipeable card per baby with the baby's name, age, sex icon and vaccination site, and
 * wires the card's taps to a call dialog or to a site-selection flow. Each page's CardView is kept
 * in mViews at its position: instantiateItem stores it and destroyItem clears it, so mViews needs
 * one slot per entry in listBabies, which the constructor and setData fill with nulls. Tapping the
 * site area either posts an event ("Vaccination.Address" or "Act.Pca") or fetches the station list
 * over HTTP, shows a picker, saves the choice and passes the result to the active ActVaccin
 * through notice. getItemPosition returns POSITION_NONE, so a data-set change rebuilds every page.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActVaccin;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.FacilityBean;
import com.lorbedex.ddb.bean.VaccineCommunityBean;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.EventSubscriber;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomDialog;
import com.lorbedex.ddb.widget.CustomToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

public class VaccinCardPagerAdapter extends PagerAdapter implements VaccinCardAdapter{

    /**
     * CardView for each page position, or null while that page is not instantiated, so
     * getCardViewAt can return null.
     */
    private List<CardView> mViews;
    /**
     * Taken from the first card inflated and 0 until then; every later card uses this same base.
     */
    private float mBaseElevation;
    private List<JsonHelper.JsonNode> listBabies;
    private Context context;
    /**
     * Set by the station-save response: false when the save succeeded, true when the default
     * handler reported a problem.
     */
    private boolean shouldFinish;

    public VaccinCardPagerAdapter(List<JsonHelper.JsonNode> listBabies, Context context){
        mViews = new ArrayList<>();
        this.context = context;
        this.listBabies = listBabies;
        mViews = new ArrayList<>();

        // Pre-fill with nulls so that mViews.set(position, ...) in instantiateItem has a slot and
        // does not throw IndexOutOfBoundsException.
        for (int i = 0; i<listBabies.size();i++){
            mViews.add(null);
        }
    }

    /**
     * Replaces the data and discards all tracked card views; the list is sized again with nulls so
     * later set calls fit the new count.
     */
    public void setData(List<JsonHelper.JsonNode> listBabies){
        this.listBabies = listBabies;

        mViews = new ArrayList<>();

        for (int i = 0; i<listBabies.size();i++){
            mViews.add(null);
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return listBabies.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_vaccin_card, container, false);

        container.addView(view);
        bind(position, view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        // The base is read only once, from whichever card is inflated first.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // Reserves room for the elevation to be raised up to 8 times the base later; e.g. a base
        // of 2 gives a maximum of 16.
        cardView.setMaxCardElevation(mBaseElevation * 8);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Guards against a list that setData has shrunk while pages from the older, longer list
        // are still being destroyed.
        if (position < mViews.size()) {
            mViews.set(position, null);
        }
    }

    /**
     * Fills one card from listBabies.get(position) and attaches the phone and site click handlers
     * for that position.
     */
    private void bind(final int position, View v){
        TextView babyName = (TextView) v.findViewById(R.id.tvBabyName);
        TextView babyAge = (TextView) v.findViewById(R.id.tvBabyAge);
        LinearLayout llSelectAddr = (LinearLayout) v.findViewById(R.id.llSelectAddr);
        TextView tvAddr = (TextView) v.findViewById(R.id.tvAddr);
        ImageView ivCall = (ImageView) v.findViewById(R.id.ivCall);
        ImageView ivBabyImg = (ImageView) v.findViewById(R.id.ivBabyImg);

        // A missing sex field, or one holding the text "null", is shown as an unborn baby; the age
        // view becomes INVISIBLE, so it still takes up its space.
        if(listBabies.get(position).toString("sex","null").equals("null")){
            babyName.setText("期待宝宝的出生");
            babyAge.setVisibility(View.INVISIBLE);
        }else{
            babyName.setText(listBabies.get(position).toString("name", ""));
            babyAge.setText(listBabies.get(position).toString("age_of_month", ""));
        }

        // The listener reads listBabies when tapped, not when bound, so after setData it uses
        // whatever baby now sits at this position.
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception while reading the community node is caught here and only
                    // printed, so the tap then does nothing.
                    call(listBabies.get(position).byPath("community",false).toString("linkphone",""),listBabies.get(position).byPath("community",false).toString("address",""));
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });

        try {
            //判断儿童是否已分配接种地
            if (!listBabies.get(position).byPath("community",false).toString("community_id","null").equals("null")) {
                //如果已分配，显示接种地点，添加跳转点击事件
                ivCall.setVisibility(View.VISIBLE);
                // Type 0 means a site is already assigned; types 1 and 2 below mean none is
                // assigned, split by carehandcode being missing or the literal 99999999 (type 1)
                // versus any other value (type 2).
                setTrackClickListener(llSelectAddr, 0,position);
                tvAddr.setText(listBabies.get(position).byPath("community",false).toString("dname", ""));
            }else {
                ivCall.setVisibility(View.GONE);
                if (listBabies.get(position).toString("carehandcode","null").equals("null")||listBabies.get(position).toString("carehandcode","").equals("99999999")) {
                    //如果儿童没有社区属性，且持卡状态表示未持卡或未激活
                    setTrackClickListener(llSelectAddr, 1, position);
                } else {
                    //如果儿童已持卡，则直接弹出选择接种地弹框
                    setTrackClickListener(llSelectAddr, 2, position);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // A sex of 0, or a missing sex field, gets the boy image; any other value gets the girl
        // image.
        if(listBabies.get(position).toInt("sex",0) == 0)
            ivBabyImg.setImageResource(R.mipmap.boy);
        else
            ivBabyImg.setImageResource(R.mipmap.girl);
    }

    /**
     * 根据传入的值显示对应宝宝的年龄
     *
     * @return String
     */
    private String getBabyAge(String birthday) {
        // Parses the birthday as "yyyy-MM-dd HH:mm:ss", then loads the elapsed milliseconds into a
        // Time as if they were a date after the epoch. The years past 1970, the month field and
        // monthDay then become the text parts, and each part that is zero is omitted; e.g. fields
        // year 1971, month 2, monthDay 5 give "1岁2个月5天".
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        try {
            d1 = fmt.parse(birthday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date d2 = new Date();
        long diff = d2.getTime() - d1.getTime();
        Time t = new Time();
        t.set(diff);
        String year = t.year == 1970 ? "" : t.year - 1970 + "岁";
        String month = t.month == 0 ? "" : t.month + "个月";
        String day = t.monthDay == 0 ? "" : t.monthDay + "天";
        return year + month + day;
    }

    /**
     * Type 0 posts the assigned site's details, type 1 posts only the baby id, and type 2 loads
     * the station list for a picker; any other type does nothing.
     */
    private void setTrackClickListener(View v, final int type,final int position){
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (type == 0){
                        // Missing community fields are passed on as the text "null", and the
                        // baby's baby_id is passed under the key "id".
                        JsonHelper.JsonNode jn = new JsonHelper.JsonNode();
                        String dname = listBabies.get(position).byPath("community",false).toString("dname", "null");
                        String point = listBabies.get(position).byPath("community",false).toString("point", "null");
                        String time = listBabies.get(position).byPath("community",false).toString("opentime", "null");
                        String linkphone = listBabies.get(position).byPath("community",false).toString("linkphone", "null");
                        String address = listBabies.get(position).byPath("community",false).toString("address", "null");
                        String id = listBabies.get(position).toString("baby_id", "null");
                        jn.add("dname", dname);
                        jn.add("point",point);
                        jn.add("opentime",time);
                        jn.add("linkphone",linkphone);
                        jn.add("address",address);
                        jn.add("id",id);
                        EventSubscriber.Post("Vaccination.Address", jn);
                    }else if (type == 1){
                        JsonHelper.JsonNode jn = new JsonHelper.JsonNode();
                        jn.add("id",listBabies.get(position).toString("baby_id",""));
                        EventSubscriber.Post("Act.Pca", jn);
                    }else if (type == 2)
                        loadFacilityList(position);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }


    //获取接种地数据
    private void loadFacilityList(final int babyPosition)throws Exception{
        // The progress dialog is shown on the top activity and dismissed in both branches of
        // doReady.
        DlgAndProHelper.showProgressDialog(SoftApplication.getTopActivity());
        // The session id comes from shared preferences and is an empty string if none is stored.
        HttpHelper.Get(HttpHelper.ddbUrl + String.format("newimm/get_station_info.php?sid=%1$s",
                SharedPreferenceHelper.getString(context,"sid","")), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, final JsonHelper.JsonNode jn) {
                // Only a false result from the default handler counts as success and continues
                // with the list.
                if (!HttpHelper.DefaultRestHandler2(jn,SoftApplication.getTopActivity(),true)) {
                    DlgAndProHelper.dismissProgressDialog();
                    final List<FacilityBean> facilityBeanList = new ArrayList<>();
                    try {
                        JsonHelper.JsonNode jsonNode = jn.byPath("result", false);
                        // Each element of "result" becomes a FacilityBean; one failed mapping
                        // aborts the loop, so no dialog is shown.
                        for (int i = 0; i < jsonNode.getCount(); i++) {
                            FacilityBean facilityBean = (FacilityBean) JsonHelper.objectFromJson(jsonNode.get(i), FacilityBean.class);
                            facilityBeanList.add(facilityBean);
                        }
                        showSetStationDialog(facilityBeanList, babyPosition);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DlgAndProHelper.dismissProgressDialog();
                }
            }
        });
    }

    //弹出选择接种地弹框
    private void showSetStationDialog(final List<FacilityBean> facilityBeanList, final int babyPosition)throws Exception{
        View view = View.inflate(SoftApplication.getTopActivity(), R.layout.position_list, null);
        ListView lv_position = (ListView) view.findViewById(R.id.lv_position);
        lv_position.setAdapter(new BabySetVacPosition(SoftApplication.getTopActivity(),facilityBeanList));
        final CustomDialog alertDialog = new CustomDialog(SoftApplication.getTopActivity(), R.style.dialog);
        // A tap saves the chosen station at once; the dialog closes only when the save succeeds,
        // so after a failure the user stays in the picker.
        lv_position.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final String station_id = facilityBeanList.get(position).id;
                final String station_name = facilityBeanList.get(position).name;
                // edit=0, the session id, the chosen station id and this baby's baby_id go in the
                // query string.
                String url = HttpHelper.ddbUrl + String.format("newimm/savestationid.php?edit=0&sid=%1$s&station_id=%2$s&bid=%3$s",
                        SharedPreferenceHelper.getString(context,"sid",""), station_id, listBabies.get(babyPosition).toString("baby_id",""));
                Log.e("zm","saveStationId="+station_id);
                HttpHelper.Get(url, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, final JsonHelper.JsonNode jn) {
                        if (!HttpHelper.DefaultRestHandler(jn)){
                            CustomToast.makeText(SoftApplication.getTopActivity(), "接种地设置成功!", 2000)
                                    .show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
                            // Stays null if mapping the result fails, and notice then receives
                            // null.
                            VaccineCommunityBean bean = null;
                            try {
                                bean = (VaccineCommunityBean) JsonHelper.objectFromJson(jn.byPath("result", false),
                                        VaccineCommunityBean.class);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            ((ActVaccin) SoftApplication.getActiveActivity(ActVaccin.class)).notice(bean);
                            alertDialog.dismiss();
                            shouldFinish = false;
                        }else {
                            shouldFinish = true;
                        }
                    }
                });
            }
        });

        alertDialog.setContentView(view);
        // Touching outside does not close the picker, but the back key does.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    private void call(final String phone, String address){

        // Only a phone equal to the text "null" shows the no-contact toast; any other value,
        // including an empty one, opens the confirmation dialog.
        if (phone.equals("null")){
            CustomToast.makeText(SoftApplication.getTopActivity(), "该接种地暂无联系方式!", 2000)
                    .show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
        }else {
            final CustomDialog alertDialog2 = new CustomDialog(SoftApplication.getTopActivity(),R.style.dialog);
            View view = View.inflate(SoftApplication.getTopActivity(), R.layout.vaccine_location_dialog, null);
            Button btn_sure= (Button) view.findViewById(R.id.btn_sure);
            Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
            TextView iv_location = (TextView) view.findViewById(R.id.iv_location);
            TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);

            iv_location.setText(address);
            tv_phone.setText(phone);

            // 取消按钮的点击事件
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog2.dismiss();
                }

            });
            // 确定按钮的点击事件
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent=new Intent(Intent.ACTION_DIAL, Uri
                            .parse("tel:" + phone));
                    // Needed when an activity is started from a context that may not belong to an
                    // existing task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    SoftApplication.getTopActivity().startActivity(intent);
                    alertDialog2.dismiss();
                }

            });
            alertDialog2.setContentView(view);
            alertDialog2.show();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes the pager destroy and recreate all pages on
        // notifyDataSetChanged, so the cards reflect the new list.
        return POSITION_NONE;
    }
}

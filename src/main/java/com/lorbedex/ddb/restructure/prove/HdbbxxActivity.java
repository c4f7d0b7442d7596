/*
 * Shows a read-only confirmation screen of the mother's, father's and babies' records and lets the
 * user approve them. HdbbxxPresenterImp loads the record and calls back onSuccess(HdbbxxBean),
 * which fills the views and resolves country, nation and region codes to names through the local
 * database in Globals.dbHelper. The loaded bean is kept in hdbbxxBean so that the confirm dialog
 * can build a HdbbxxSavaBean from its ids. Saving reports back through onSuccess(String) or
 * onFail, and a successful save stores a preference flag and closes the screen.
 */
package com.lorbedex.ddb.restructure.prove;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.restructure.prove.adapter.BabyXxHdAdapter;
import com.lorbedex.ddb.restructure.prove.entity.HdbbxxBean;
import com.lorbedex.ddb.restructure.prove.entity.HdbbxxSavaBean;
import com.lorbedex.ddb.restructure.prove.presenter.HdbbxxPresenter;
import com.lorbedex.ddb.restructure.prove.presenter.imp.HdbbxxPresenterImp;
import com.lorbedex.ddb.restructure.prove.sync.HdbbxxSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the HdbbxxSync callback for its own presenter, so results of both getData and savaData
 * land in the onSuccess overloads or onFail below.
 */
public class HdbbxxActivity extends BaseActivity implements HdbbxxSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;

    private TextView back;
    private TextView ok;
    /**
     * ytgLl and wtgLl are mutually exclusive: every branch of onSuccess leaves exactly one
     * visible, chosen by the father's is_father value.
     */
    private LinearLayout ytgLl;

    private LinearLayout wtgLl;
    private RecyclerView babyLv;
    private LinearLayout mqxxLl;
    private TextView name;
    private LinearLayout mzLl;
    private View mzView;
    private TextView phone;
    private TextView mqgjTv;
    private TextView mzTv;
    private TextView zjTypeTv;
    private TextView zjhEt;
    private LinearLayout sfzdzAll;
    private LinearLayout zjdzLl;
    private TextView zjdzTv;
    private TextView sfzxxdzEt;
    private TextView jzdTv;
    private TextView jzdEt;
    private TextView rzrqTv;
    private TextView xydzTv;
    private TextView xydzEt;

    /**
     * Fields with the F suffix mirror the mother's views for the father and are only filled when
     * is_father is 1; otherwise they keep whatever the layout defines.
     */
    private TextView nameF;
    private TextView phoneF;
    private TextView fqgjTv;
    private TextView mzTvF;
    private LinearLayout mzLlF;
    private View mzViewF;
    private TextView zjTypeTvF;
    private TextView zjhEtF;
    private LinearLayout sfzdzAllF;
    private TextView zjdzTvF;
    private TextView sfzxxdzEtF;

    /**
     * These two images act as a yes/no pair: onSuccess swaps the same two mipmaps between them, so
     * one always carries jzxz_j and the other wxz_dd.
     */
    private ImageView yesImgF;
    private ImageView noImgF;

    /**
     * Hidden when the mother's is_check is 1 and shown otherwise, after each load.
     */
    private LinearLayout czLl;

    private BabyXxHdAdapter adapter;
    /**
     * The same list instance is handed to BabyXxHdAdapter, so it must be refilled in place (clear
     * and addAll) rather than reassigned, or the adapter would keep showing the old list.
     */
    private List<HdbbxxBean.BabiesInfoBean> listData;
    private HdbbxxPresenter presenter;
    /**
     * Null until the first successful load; the confirm dialog checks this before building the
     * save request.
     */
    private HdbbxxBean hdbbxxBean;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_hdbbxx);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);

        back = (TextView) findViewById(R.id.back);
        ok = (TextView) findViewById(R.id.ok);
        ytgLl = (LinearLayout) findViewById(R.id.ytg_ll);
        wtgLl = (LinearLayout) findViewById(R.id.wtg_ll);
        babyLv = (RecyclerView) findViewById(R.id.baby_lv);
        mqxxLl = (LinearLayout) findViewById(R.id.mqxx_ll);
        name = (TextView) findViewById(R.id.name);
        mzLl = (LinearLayout) findViewById(R.id.mz_ll);
        mzView = (View) findViewById(R.id.mz_view);
        phone = (TextView) findViewById(R.id.phone);
        mqgjTv = (TextView) findViewById(R.id.mqgj_tv);
        mzTv = (TextView) findViewById(R.id.mz_tv);
        zjTypeTv = (TextView) findViewById(R.id.zj_type_tv);
        zjhEt = (TextView) findViewById(R.id.zjh_et);
        sfzdzAll = (LinearLayout) findViewById(R.id.sfzdz_all);
        zjdzLl = (LinearLayout) findViewById(R.id.zjdz_ll);
        zjdzTv = (TextView) findViewById(R.id.zjdz_tv);
        sfzxxdzEt = (TextView) findViewById(R.id.sfzxxdz_et);
        jzdTv = (TextView) findViewById(R.id.jzd_tv);
        jzdEt = (TextView) findViewById(R.id.jzd_et);
        rzrqTv = (TextView) findViewById(R.id.rzrq_tv);
        xydzTv = (TextView) findViewById(R.id.xydz_tv);
        xydzEt = (TextView) findViewById(R.id.xydz_et);
        ytgLl = (LinearLayout) findViewById(R.id.ytg_ll);
        nameF = (TextView) findViewById(R.id.name_f);
        phoneF = (TextView) findViewById(R.id.phone_f);
        fqgjTv = (TextView) findViewById(R.id.fqgj_tv);
        mzTvF = (TextView) findViewById(R.id.mz_tv_f);
        mzLlF = (LinearLayout) findViewById(R.id.mz_ll_f);
        mzViewF = (View) findViewById(R.id.mz_view_f);
        zjTypeTvF = (TextView) findViewById(R.id.zj_type_tv_f);
        zjhEtF = (TextView) findViewById(R.id.zjh_et_f);
        sfzdzAllF = (LinearLayout) findViewById(R.id.sfzdz_all_f);
        zjdzTvF = (TextView) findViewById(R.id.zjdz_tv_f);
        sfzxxdzEtF = (TextView) findViewById(R.id.sfzxxdz_et_f);
        wtgLl = (LinearLayout) findViewById(R.id.wtg_ll);
        yesImgF = (ImageView) findViewById(R.id.yes_img_f);
        noImgF = (ImageView) findViewById(R.id.no_img_f);
        babyLv = (RecyclerView) findViewById(R.id.baby_lv);
        czLl = (LinearLayout) findViewById(R.id.cz_ll);
        back = (TextView) findViewById(R.id.back);
        ok = (TextView) findViewById(R.id.ok);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * Dereferences the views bound in initView, so it can only work after initView has run.
     */
    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("信息确认");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setText("联系客服");
        // The contact button gets a label and listener but stays hidden; its listener only fires
        // if something later makes it visible.
        titleRightTv.setVisibility(View.GONE);
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(HdbbxxActivity.this, MyLxkfActivity.class);
                // The contact screen receives the string extra "type" with value "3"; what it does
                // with it is decided in MyLxkfActivity.
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The bottom ok button does not save directly; it opens a confirmation dialog, and only
        // that dialog's own ok triggers the save.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip();
            }
        });
        // Created before the adapter so the adapter and onSuccess share this one list.
        listData = new ArrayList<>();
        // Vertical scrolling is turned off for the list, so the RecyclerView does not consume
        // scroll gestures and lays out its rows without scrolling them itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        babyLv.setLayoutManager(linearLayoutManager);
        // Tells RecyclerView that adapter content changes do not change its own size, which lets
        // notifyDataSetChanged skip a relayout of the parent.
        babyLv.setHasFixedSize(true);
        adapter = new BabyXxHdAdapter(this, listData);
        babyLv.setAdapter(adapter);

        // The activity is passed as both context and callback; getData's result arrives later
        // through onSuccess(HdbbxxBean) or onFail.
        presenter = new HdbbxxPresenterImp(this, this);
        presenter.getData();
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Builds a one-off confirmation dialog from the gfgadafasdfas layout each time it is called,
     * with close and ok buttons.
     */
    private void showTip() {
        View view = View.inflate(this, R.layout.gfgadafasdfas, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        // This local ok belongs to the dialog's layout and shadows the activity's ok field inside
        // this method.
        TextView ok = (TextView) view.findViewById(R.id.ok);

        TextView close = (TextView) view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // If no record has loaded yet (or loading failed), pressing ok only dismisses the
                // dialog and nothing is sent.
                if (hdbbxxBean != null) {
                    HdbbxxSavaBean bean = new HdbbxxSavaBean();
                    bean.setParents_id(hdbbxxBean.getMother_info().getId() + "");
                    // Joins all baby ids with commas: ids 7, 12 and 30 give "7", then "7,12", then
                    // "7,12,30". With an empty baby list the loop never runs and babies_id is
                    // never set.
                    for (int i = 0; i < hdbbxxBean.getBabies_info().size(); i++) {
                        if (i != 0) {
                            bean.setBabies_id(bean.getBabies_id() + "," + hdbbxxBean.getBabies_info().get(i).getId());
                        } else {
                            bean.setBabies_id(hdbbxxBean.getBabies_info().get(i).getId() + "");
                        }
                    }
                    // The save outcome comes back through onSuccess(String) or onFail.
                    presenter.savaData(bean);
                }
            }
        });
        // Back key and outside touches cannot dismiss the dialog, so it only closes through close
        // or ok.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Fills the whole screen from the loaded record and keeps the bean for the later save. Getters
     * on mother and father info are called without null checks, so the presenter must supply both
     * objects.
     */
    @Override
    public void onSuccess(HdbbxxBean bean) {
        hdbbxxBean = bean;
        name.setText(bean.getMother_info().getM_name());//姓名
        if (bean.getMother_info().getM_phone() != null) {
            phone.setText(bean.getMother_info().getM_phone());//联系电话
        }
        // The country code is concatenated into the SQL as a number; if several rows match, the
        // loop leaves the last name in the view, and none leaves the previous text.
        Cursor countryCursor = Globals.dbHelper.select("select name from country where code =" + bean.getMother_info().getM_country(), null);
        if (countryCursor != null) {
            try {
                while (countryCursor.moveToNext()) {
                    mqgjTv.setText(countryCursor.getString(countryCursor.getColumnIndex("name")));
                }
            } finally {
                countryCursor.close();
            }
        }
        // Country codes 142 and 0 take the layout with the nation row, the ID-card address block
        // and the mainland ID label; every other code hides those rows and picks a label from the
        // card type instead.
        if (bean.getMother_info().getM_country() == 142 || bean.getMother_info().getM_country() == 0) {
            mzLl.setVisibility(View.VISIBLE);
            mzView.setVisibility(View.VISIBLE);
            sfzdzAll.setVisibility(View.VISIBLE);
            zjTypeTv.setText("大陆居民二代身份证");
            // Nation code resolved the same way as the country: last matching row wins and no
            // match keeps the old text.
            Cursor cur = Globals.dbHelper.select("select name from nation  where code =" + bean.getMother_info().getM_nation(), null);
            if (cur != null) {
                while (cur.moveToNext()) {
                    mzTv.setText(cur.getString(cur.getColumnIndex("name")));
                }
                cur.close();
            }
            // Builds a space-separated region name from an 8-character code by looking up its
            // province, city and district prefixes. For "44030500": province "44000000", then city
            // "44030000" because characters 2 to 4 are "03", then district "44030500" because
            // characters 4 to 6 are "05". A code shorter than six characters makes substring
            // throw.
            if (bean.getMother_info().getM_home() != null) {
                Cursor cursor = Globals.dbHelper.select("select name from dict_cities where code  = ?", new String[]{bean.getMother_info().getM_home().substring(0, 2) + "000000"});
                String address = "";
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        address = cursor.getString(cursor.getColumnIndex("name"));
                    }
                    cursor.close();
                }

                // A "00" city part means the code stops at province level, so no city lookup is
                // made.
                if (!bean.getMother_info().getM_home().substring(2, 4).equals("00")) {
                    Cursor cc = Globals.dbHelper.select("select name from dict_cities where code  = ?", new String[]{bean.getMother_info().getM_home().substring(0, 4) + "0000"});
                    if (cc != null) {
                        while (cc.moveToNext()) {
                            address = address + " " + cc.getString(cc.getColumnIndex("name"));
                        }
                        cc.close();
                    }
                }
                if (!bean.getMother_info().getM_home().substring(4, 6).equals("00")) {
                    Cursor cb = Globals.dbHelper.select("select name from dict_cities where code  = ?", new String[]{bean.getMother_info().getM_home().substring(0, 6) + "00"});
                    if (cb != null) {
                        while (cb.moveToNext()) {
                            address = address + " " + cb.getString(cb.getColumnIndex("name"));
                        }
                        cb.close();
                    }
                }
                // trim removes the leading space left when the province lookup found nothing but a
                // city or district did.
                zjdzTv.setText(address.trim());
            }
        } else {
            // In the non-ID-card branch the label depends only on the card type (10 Taiwan, 9
            // Hong Kong or Macao, as MqxxActivity saves it); any other type shows the passport label.
            if (bean.getMother_info().getM_ctype() == 10) {
                mzLl.setVisibility(View.GONE);
                mzView.setVisibility(View.GONE);
                sfzdzAll.setVisibility(View.GONE);
                zjTypeTv.setText("台湾居民来往内地通行证");
                mzTv.setText("其他");
            } else if (bean.getMother_info().getM_ctype() == 9) {
                mzLl.setVisibility(View.GONE);
                mzView.setVisibility(View.GONE);
                sfzdzAll.setVisibility(View.GONE);
                zjTypeTv.setText("港澳居民来往内地通行证");
                mzTv.setText("其他");
            } else if (bean.getMother_info().getM_ctype() == 705) {
                mzLl.setVisibility(View.GONE);
                mzView.setVisibility(View.GONE);
                sfzdzAll.setVisibility(View.GONE);
                zjTypeTv.setText("港澳居民来往内地通行证");
                mzTv.setText("其他");
            } else {
                mzLl.setVisibility(View.GONE);
                mzView.setVisibility(View.GONE);
                sfzdzAll.setVisibility(View.GONE);
                zjTypeTv.setText("护照");
                mzTv.setText("其他");
            }
        }
        // A null address leaves the view's current text instead of clearing it; the card number
        // below is set unconditionally.
        if (bean.getMother_info().getM_homeaddr() != null) {
            sfzxxdzEt.setText(bean.getMother_info().getM_homeaddr());//证件地址
        }
        zjhEt.setText(bean.getMother_info().getM_cardno());
        // Same province, city and district composition as above, applied to the residence code; it
        // runs for every country, not only the ID-card branch.
        if (bean.getMother_info().getHomecode() != null) {
            Cursor cursor = Globals.dbHelper.select("select name from dict_cities where code  = ?", new String[]{bean.getMother_info().getHomecode().substring(0, 2) + "000000"});
            String address = "";
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    address = cursor.getString(cursor.getColumnIndex("name"));
                }
                cursor.close();
            }

            if (!bean.getMother_info().getHomecode().substring(2, 4).equals("00")) {
                Cursor c = Globals.dbHelper.select("select name from dict_cities where code  = ?", new String[]{bean.getMother_info().getHomecode().substring(0, 4) + "0000"});
                if (c != null) {
                    while (c.moveToNext()) {
                        address = address + " " + c.getString(c.getColumnIndex("name"));
                    }
                    c.close();
                }
            }
            if (!bean.getMother_info().getHomecode().substring(4, 6).equals("00")) {
                Cursor districtCursor = Globals.dbHelper.select("select name from dict_cities where code  = ?", new String[]{bean.getMother_info().getHomecode().substring(0, 6) + "00"});
                if (districtCursor != null) {
                    while (districtCursor.moveToNext()) {
                        address = address + " " + districtCursor.getString(districtCursor.getColumnIndex("name"));
                    }
                    districtCursor.close();
                }
            }
            jzdTv.setText(address.trim());
        }
        jzdEt.setText(bean.getMother_info().getHomeaddr());//居住地地址
        rzrqTv.setText(bean.getMother_info().getCurrenttime());//入住日期
        // Same three-level lookup again for the recreation region code, filling xydzTv, while
        // xydzEt gets the free-text address.
        if (bean.getMother_info().getM_recreation() != null) {
            Cursor cursor = Globals.dbHelper.select("select name from dict_cities where code  = ?", new String[]{bean.getMother_info().getM_recreation().substring(0, 2) + "000000"});
            String address = "";
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    address = cursor.getString(cursor.getColumnIndex("name"));
                }
                cursor.close();
            }

            if (!bean.getMother_info().getM_recreation().substring(2, 4).equals("00")) {
                Cursor c = Globals.dbHelper.select("select name from dict_cities where code  = ?", new String[]{bean.getMother_info().getM_recreation().substring(0, 4) + "0000"});
                if (c != null) {
                    while (c.moveToNext()) {
                        address = address + " " + c.getString(c.getColumnIndex("name"));
                    }
                    c.close();
                }
            }
            if (!bean.getMother_info().getM_recreation().substring(4, 6).equals("00")) {
                Cursor districtCursor = Globals.dbHelper.select("select name from dict_cities where code  = ?", new String[]{bean.getMother_info().getM_recreation().substring(0, 6) + "00"});
                if (districtCursor != null) {
                    while (districtCursor.moveToNext()) {
                        address = address + " " + districtCursor.getString(districtCursor.getColumnIndex("name"));
                    }
                    districtCursor.close();
                }
            }
            xydzTv.setText(address.trim());
        }
        xydzEt.setText(bean.getMother_info().getM_recreationaddr());
        // is_father 1 fills the father section and shows ytgLl; 2 shows wtgLl instead; any other
        // value shows ytgLl with the same image state as 1 but leaves the father fields unfilled.
        if (bean.getFather_info().getIs_father() == 1) {
            if (bean.getFather_info().getF_name() != null) {
                nameF.setText(bean.getFather_info().getF_name());
            }
            if (bean.getFather_info().getF_phone() != null) {
                phoneF.setText(bean.getFather_info().getF_phone());
            }
            Cursor fatherCountryCursor = Globals.dbHelper.select("select name from country where code =" + bean.getFather_info().getF_country(), null);
            if (fatherCountryCursor != null) {
                try {
                    while (fatherCountryCursor.moveToNext()) {
                        fqgjTv.setText(fatherCountryCursor.getString(fatherCountryCursor.getColumnIndex("name")));
                    }
                } finally {
                    fatherCountryCursor.close();
                }
            }

            // Same country-code rule as the mother's: 142 or 0 selects the ID-card layout for the
            // father's views.
            if (bean.getFather_info().getF_country() == 142 || bean.getFather_info().getF_country() == 0) {
                mzLlF.setVisibility(View.VISIBLE);
                mzViewF.setVisibility(View.VISIBLE);
                sfzdzAllF.setVisibility(View.VISIBLE);
                zjTypeTvF.setText("大陆居民二代身份证");
                Cursor cur = Globals.dbHelper.select("select name from nation  where code =" + bean.getFather_info().getF_nation(), null);
                if (cur != null) {
                    while (cur.moveToNext()) {
                        mzTvF.setText(cur.getString(cur.getColumnIndex("name")));
                    }
                    cur.close();
                }
                if (bean.getFather_info().getF_home() != null) {
                    Cursor cursor = Globals.dbHelper.select("select name from dict_cities where code  = ?", new String[]{bean.getFather_info().getF_home().substring(0, 2) + "000000"});
                    String address = "";
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            address = cursor.getString(cursor.getColumnIndex("name"));
                        }
                        cursor.close();
                    }

                    if (!bean.getFather_info().getF_home().substring(2, 4).equals("00")) {
                        Cursor c = Globals.dbHelper.select("select name from dict_cities where code  = ?", new String[]{bean.getFather_info().getF_home().substring(0, 4) + "0000"});
                        if (c != null) {
                            while (c.moveToNext()) {
                                address = address + " " + c.getString(c.getColumnIndex("name"));
                            }
                            c.close();
                        }
                    }
                    if (!bean.getFather_info().getF_home().substring(4, 6).equals("00")) {
                        Cursor districtCursor = Globals.dbHelper.select("select name from dict_cities where code  = ?", new String[]{bean.getFather_info().getF_home().substring(0, 6) + "00"});
                        if (districtCursor != null) {
                            while (districtCursor.moveToNext()) {
                                address = address + " " + districtCursor.getString(districtCursor.getColumnIndex("name"));
                            }
                            districtCursor.close();
                        }
                    }
                    zjdzTvF.setText(address.trim());
                }
            } else {
                // Same card-type labels as for the mother (as FqxxActivity saves them), and
                // unlisted types show the passport label.
                if (bean.getFather_info().getF_ctype() == 10) {
                    mzLlF.setVisibility(View.GONE);
                    mzViewF.setVisibility(View.GONE);
                    sfzdzAllF.setVisibility(View.GONE);
                    zjTypeTvF.setText("台湾居民来往内地通行证");
                    mzTvF.setText("其他");
                } else if (bean.getFather_info().getF_ctype() == 9) {
                    mzLlF.setVisibility(View.GONE);
                    mzViewF.setVisibility(View.GONE);
                    sfzdzAllF.setVisibility(View.GONE);
                    zjTypeTvF.setText("港澳居民来往内地通行证");
                    mzTvF.setText("其他");
                } else if (bean.getFather_info().getF_ctype() == 705) {
                    mzLlF.setVisibility(View.GONE);
                    mzViewF.setVisibility(View.GONE);
                    sfzdzAllF.setVisibility(View.GONE);
                    zjTypeTvF.setText("港澳居民来往内地通行证");
                    mzTvF.setText("其他");
                } else {
                    mzLlF.setVisibility(View.GONE);
                    mzViewF.setVisibility(View.GONE);
                    sfzdzAllF.setVisibility(View.GONE);
                    zjTypeTvF.setText("护照");
                    mzTvF.setText("其他");
                }
            }
            if (bean.getFather_info().getF_homeaddr() != null) {
                sfzxxdzEtF.setText(bean.getFather_info().getF_homeaddr());//证件地址
            }
            zjhEtF.setText(bean.getFather_info().getF_cardno());
            // jzxz_j goes on the yes image and wxz_dd on the no image; the is_father 2 branch
            // reverses them.
            yesImgF.setImageResource(R.mipmap.jzxz_j);
            noImgF.setImageResource(R.mipmap.wxz_dd);
            ytgLl.setVisibility(View.VISIBLE);
            wtgLl.setVisibility(View.GONE);
        } else {
            // Shows wtgLl in place of ytgLl and moves jzxz_j onto the no image.
            if (bean.getFather_info().getIs_father() == 2) {
                noImgF.setImageResource(R.mipmap.jzxz_j);
                yesImgF.setImageResource(R.mipmap.wxz_dd);
                ytgLl.setVisibility(View.GONE);
                wtgLl.setVisibility(View.VISIBLE);
            } else {
                yesImgF.setImageResource(R.mipmap.jzxz_j);
                noImgF.setImageResource(R.mipmap.wxz_dd);
                ytgLl.setVisibility(View.VISIBLE);
                wtgLl.setVisibility(View.GONE);
            }
        }
        // Refills the shared list in place, then notifies the adapter so every baby row is rebuilt
        // from the new data.
        listData.clear();
        listData.addAll(bean.getBabies_info());
        adapter.notifyDataSetChanged();
        // An is_check of 1 hides czLl; any other value, including 0, shows it.
        if (bean.getMother_info().getIs_check() == 1) {
            czLl.setVisibility(View.GONE);
        } else {
            czLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Save succeeded: the message from the presenter is ignored and a fixed toast is shown
     * instead.
     */
    @Override
    public void onSuccess(String mess) {
        Toast.makeText(this, "核对完成", Toast.LENGTH_SHORT).show();
        // Stores 1 under "hd_state_is" before finishing, so other screens can read that the check
        // was completed.
        SharedPreferenceHelper.saveInt(this, "hd_state_is", 1);
        finish();
    }

    /**
     * Shows the presenter's message for a failed load or a failed save alike; the screen stays
     * open in both cases.
     */
    @Override
    public void onFail(String mess) {
        Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Shows a checklist of factors for the stage given by the "type" extra, loaded from the server,
 * and submits the ticked ones. getList fills FactorList beans into a FactorAdapter. Tapping a row
 * flips its isFlag between "0" and "1" and adds or removes its factorid in the static sendList.
 * onClickEvent turns sendList into repeated factor[] query parameters for savefactor, and a "0"
 * reply opens ActFactorBuy with the same type and itemId extras. sendList is shared between the
 * activity and the static adapter, recreated on each non-empty load and set to null in onDestroy.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.FactorList;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActFactor extends BaseActivity {

    private ListView lv;
    private TextView tvSend, tvTop;
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private StringBuilder strSql;
    private List<FactorList> factorList;
    /**
     * Static so the static FactorAdapter, which holds no activity reference, can update it. It
     * holds factorids in tap order and is null until a load returns at least one row.
     */
    private static List<String> sendList;
    private View view;
    private String type, id;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.gms_factor);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // type sets the title text in initView and is sent to the server and to ActFactorBuy; id
        // is only forwarded to ActFactorBuy.
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("itemId");
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        tvTop = (TextView) findViewById(R.id.tvTop);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        view= findViewById(R.id.view);
        view.setVisibility(View.VISIBLE);
        // Only "1", "2" and "3" set texts; any other value leaves the layout's own text.
        switch (type) {
            case "1":
                titleCenterTv.setText("产前因素");
                tvTop.setText("目前处于产前阶段,是否有以下情况?");
                break;
            case "2":
                titleCenterTv.setText("产时因素");
                tvTop.setText("目前处于产时阶段,是否有以下情况?");
                break;
            case "3":
                titleCenterTv.setText("产后因素");
                tvTop.setText("目前处于产后阶段,是否有以下情况?");
                break;
        }


        tvSend = (TextView) findViewById(R.id.tvSend);
        lv = (ListView) findViewById(R.id.lv);


    }

    @Override
    public void dealLogicAfterInitView() {

        tvSend.setOnClickListener(this);

        // Runs after initView, so lv already exists when the response callback sets the adapter.
        getList(type);


    }

    private void getList(String type) {
        DlgAndProHelper.showProgressDialog(this);

        HttpHelper.Get(HttpHelper.ddbUrl + "gms/getfactorlist.php?sid="
                + SharedPreferenceHelper.getString(this,"sid","")+"&type="+type, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                DlgAndProHelper.dismissProgressDialog();
                if (HttpHelper.DefaultRestHandler(node)) {
                    return;
                }
                try {
                    JsonHelper.JsonNode result = node.byPath("result", true);
                    // An empty result returns before sendList is created, so on a first load it
                    // stays null and submitting shows the prompt dialog.
                    if (result.getCount() == 0) {
                        return;
                    }
                    // Both lists are replaced together, and every row starts unticked ("0"), which
                    // matches the empty sendList.
                    factorList = new ArrayList<>();
                    sendList = new ArrayList<>();
                    for (int i = 0; i < result.getCount(); i++) {
                        FactorList bean = new FactorList();
                        bean.setFactorid(result.get(i).toString("factorid", ""));
                        bean.setFactorname(result.get(i).toString("factorname", ""));
                        bean.setIsFlag("0");
                        factorList.add(bean);
                    }

                    FactorAdapter adapter = new FactorAdapter(ActFactor.this, factorList);
                    lv.setAdapter(adapter);


                } catch (Exception ex) {
                    // A parse failure is only printed; the list keeps whatever it showed before.
                    ex.printStackTrace();
                }


            }


        });

    }

    @Override
    public void onClickEvent(View v) {
        int id=v.getId();
        if(id==R.id.tvSend){
            // Null and empty both mean nothing is ticked.
            if (sendList == null || sendList.size() == 0) {

                DlgAndProHelper.showOneBtnDialog(this, "温馨提示", "请选择以上因素才可以提交！",
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            } else {
                strSql = new StringBuilder();
                // For ticked ids "3" then "7" this builds "&factor[]=3&factor[]=7", which
                // savefactor appends directly after the sid value.
                for (int i = 0; i < sendList.size(); i++) {

                    strSql.append("&" + "factor[]=" + sendList.get(i));

                }
                savefactor(SharedPreferenceHelper.getString(this,"sid",""),strSql.toString());
            }
        }
    }

    private void savefactor(String sid,String str) {

        DlgAndProHelper.showProgressDialog(this);
        // str already begins with "&", so the URL reads "...sid=abc&factor[]=3&factor[]=7".
        HttpHelper.Get(HttpHelper.ddbUrl + "gms/savefactor.php?" + "sid="+sid+str, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                DlgAndProHelper.dismissProgressDialog();
                if (HttpHelper.DefaultRestHandler(node)) {
                    return;
                }
                String code=node.toString("code","");
                // Only code "0" counts as success; anything else, including a missing code
                // (default ""), shows the server's message.
                if(code.equals("0")){
                    Intent intent=new Intent(ActFactor.this, ActFactorBuy.class);
                    intent.putExtra("type",type);
                    intent.putExtra("itemId",id);
                    startActivity(intent);



                }else{
                    DlgAndProHelper.showOneBtnDialog(ActFactor.this,"温馨提示",node.toString("message",""),"确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }

            }

        });


    }

    /**
     * Binds FactorList items to rows. The tick is read from each bean's isFlag, so a recycled row
     * shows its current item's state rather than the previous one's.
     */
    private static class FactorAdapter extends BaseAdapter {
        private Context context;
        private List<FactorList> mFactorLists;

        public FactorAdapter(Context c, List<FactorList> lists) {
            this.context = c;
            mFactorLists = lists;
        }

        @Override
        public int getCount() {

            return mFactorLists.size();
        }

        @Override
        public Object getItem(int i) {

            return mFactorLists.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id; items have no numeric id of their own.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            ViewHolder viewHolder;
            // Inflate and look up child views once per new row; recycled rows reuse the holder
            // stored in the tag.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = View.inflate(context, R.layout.factor_adp, null);
                viewHolder.tvName = (TextView) view.findViewById(R.id.tvName);
                viewHolder.cb = (CheckBox) view.findViewById(R.id.cb);
                viewHolder.llAll = (LinearLayout) view.findViewById(R.id.llAll);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // 获取和赋值
            viewHolder.tvName.setText(mFactorLists.get(i).getFactorname());
            // Any value other than "0" counts as ticked.
            if (mFactorLists.get(i).getIsFlag().equals("0")) {
                viewHolder.cb.setChecked(false);

            } else {
                viewHolder.cb.setChecked(true);
            }
            // Set on every bind, so a recycled row's listener acts on its current position i and
            // holder.
            viewHolder.llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox was just synced from isFlag, so its state reflects the bean.
                    // Each branch updates the checkbox, the bean and sendList together to keep
                    // them in step. remove(Object) drops the first matching id.
                    if (viewHolder.cb.isChecked()) {
                        viewHolder.cb.setChecked(false);
                        mFactorLists.get(i).setIsFlag("0");
                        sendList.remove(mFactorLists.get(i).getFactorid());
                    } else {
                        viewHolder.cb.setChecked(true);
                        mFactorLists.get(i).setIsFlag("1");
                        sendList.add(mFactorLists.get(i).getFactorid());
                    }
                }
            });


            return view;


        }


        static class ViewHolder {
            TextView tvName;
            CheckBox cb;
            LinearLayout llAll;


        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After destroy, the next ActFactor instance recreates the list when its load returns
        // rows.
        sendList =null;
    }
}

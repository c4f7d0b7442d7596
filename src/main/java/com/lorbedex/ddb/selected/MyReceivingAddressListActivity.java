/*
 * Shows the user's saved receiving addresses and lets them add one. When opened with a non-empty
 * "from" extra, it also lets them pick one and hand it back. getData fetches the addresses with
 * one GET, refills the same ArrayList the AddressReceivingAdapter was built with, and then
 * switches between the list and the empty-state layout. Both add buttons, one in the list header
 * and one in the empty state, open MyReceivingAddressActivity under request code 111, and every
 * return from that screen reloads the list.
 */
package com.lorbedex.ddb.selected;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.adapter.AddressReceivingAdapter;
import com.lorbedex.ddb.bean.ReceivingBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MyReceivingAddressListActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private ListView myAddressList;
    private LinearLayout noHaveAddress;
    private ImageView addAddressSel,addAddressSelNo;
    private AddressReceivingAdapter adapter;
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced; a new
     * list object would not reach the adapter.
     */
    private List<ReceivingBean> list;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_receiving_address_list);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn= (Button) findViewById(R.id.title_left_btn);
        titleCenterTv= (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("");
        myAddressList= (ListView) findViewById(R.id.my_address_list);
        noHaveAddress= (LinearLayout) findViewById(R.id.no_have_address);
        addAddressSelNo= (ImageView) findViewById(R.id.add_address_sel_no);
        // addHeaderView runs here, before setAdapter in dealLogicAfterInitView, and the header
        // shifts every item position by one.
        View viewHead= View.inflate(this,R.layout.head_address_page,null);
        addAddressSel= (ImageView) viewHead.findViewById(R.id.add_address_sel);
        myAddressList.addHeaderView(viewHead);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Header add button, reachable while the list has entries.
        addAddressSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(MyReceivingAddressListActivity.this,MyReceivingAddressActivity.class);
                startActivityForResult(intent,111);
            }
        });
        // Empty-state add button, for when the ListView and its header are hidden.
        addAddressSelNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(MyReceivingAddressListActivity.this,MyReceivingAddressActivity.class);
                startActivityForResult(intent,111);
            }
        });
        list=new ArrayList<>();
        adapter=new AddressReceivingAdapter(this,list);
        myAddressList.setAdapter(adapter);
        // Item taps return an address only when the "from" extra is present and non-empty;
        // otherwise the screen just browses.
        myAddressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header view, so list entries start at 1
                if(position>0&&getIntent().getStringExtra("from")!=null&&!getIntent().getStringExtra("from").equals("")){
                  Intent intent=new Intent();
                    // The bean is cast to Serializable for putExtra, so ReceivingBean must
                    // implement it or this cast throws ClassCastException.
                    intent.putExtra("address", (Serializable)list.get(position-1));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        getData();
    }
    private void getData(){
        DlgAndProHelper.showProgressDialog("正在加载...",MyReceivingAddressListActivity.this,false);
        // The request carries only the session id from the "sid" preference, empty if unset.
        HttpHelper.Get(HttpHelper.ddbUrl+"shopping/wellchosen/myaddress/getownaddress.php?sid="+ SharedPreferenceHelper.getString(MyReceivingAddressListActivity.this,"sid",""),null,new HttpHelper.RestResult() {

            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                DlgAndProHelper.dismissProgressDialog();
                // On code "0" the "result" string is parsed by Gson into ReceivingBean objects.
                // Any exception in parsing or refilling is printed and skips the visibility
                // update. Other codes show the server's "message".
                if (data.toString("code", "").equals("0")) {
                   try {
                       List<ReceivingBean> lis=new Gson().fromJson(data.toString("result",""),
                               new TypeToken<List<ReceivingBean>>(){}.getType());
                       list.clear();
                       list.addAll(lis);
                       adapter.notifyDataSetChanged();
                       // An empty result hides the ListView, header included, and shows the
                       // no_have_address layout with its own add button.
                       if(list.size()>0){
                           myAddressList.setVisibility(View.VISIBLE);
                           noHaveAddress.setVisibility(View.GONE);
                       }else{
                           myAddressList.setVisibility(View.GONE);
                           noHaveAddress.setVisibility(View.VISIBLE);
                       }
                   }catch (Exception e){
                       e.printStackTrace();
                   }
                } else {
                    Toast.makeText(MyReceivingAddressListActivity.this, data.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any result code, including a cancel, so the list also refreshes when the user
        // backs out of the form.
        if(requestCode==111){
            getData();
        }
    }
}

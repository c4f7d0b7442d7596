/*
 * Shows one soup product and lets the user go on to pay for it. dealLogicBeforeInitView reads the
 * product id and flags from the starting Intent, initView binds the views, and
 * dealLogicAfterInitView fetches the product detail. Only after that request succeeds does it show
 * the pay button, fill in prices and pictures, and then fetch the first five reviews into
 * ll_middle. The detail JSON is kept in allresult so that onClickEvent can pass its fields on to
 * ActSoupPay.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.SoupCommentAdapter;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.widget.CustomToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActSoupDetail extends BaseActivity {
    private Button bt_back;
    private TextView tv_title;
    /**
     * tid is the product id, sent as pid and as product_id. isnew is only passed on to the detail
     * request. An isShow of "2" blocks paying. realprice holds the computed price text.
     */
    private String tid,realprice,isnew,isShow;
    private TextView tv_what,tv_oldprice,tv_realprice,tv_weight,tv_content;
    private JsonHelper.JsonNode allresult;
    private ImageView iv_header;
    private LinearLayout ll_middle;
    private Button bt_pay;
    /**
     * Base of the detail request: the session sid from SharedPreferenceHelper is appended directly
     * after sid=, followed by pid and isnew.
     */
    private String url= HttpHelper.ddbUrl+"soup/get_soupdetail.php?sid=";
    private SoupCommentAdapter adapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_soup_detail);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The isshow extra must be present, because dealLogicAfterInitView and onClickEvent both
        // call equals on isShow.
        tid=getIntent().getStringExtra("tid");
        isnew=getIntent().getStringExtra("isnew");
        isShow=getIntent().getStringExtra("isshow");
    }

    @Override
    public void initView() {
        tv_title= (TextView) findViewById(R.id.title_center_tv);
        tv_title.setText("汤品详情");
        bt_pay = (Button) findViewById(R.id.bt_pay);
        bt_pay.setOnClickListener(this);
        bt_back = (Button) findViewById(R.id.title_left_btn);
        bt_back.setOnClickListener(this);
        tv_what = (TextView) findViewById(R.id.tv_what);
        tv_oldprice = (TextView) findViewById(R.id.tv_oldprice);
        tv_realprice = (TextView) findViewById(R.id.tv_realprice);
        tv_weight = (TextView) findViewById(R.id.tv_weight);
        tv_content = (TextView) findViewById(R.id.tv_content);
        iv_header = (ImageView) findViewById(R.id.iv_header);
        ll_middle = (LinearLayout) findViewById(R.id.ll_middle);
    }

    @Override
    public void dealLogicAfterInitView() {
        if (isShow.equals("2")) {
            CustomToast.makeText(this,"亲！汤品仅支持配送至医院",3500).show(Gravity.BOTTOM,0, AndroidHelper.getHeight(this));
        }
        // Reviews are requested as page 1 with size 5 for the same session and product, and the
        // request is only sent from inside the detail callback.
        final String commenturl= HttpHelper.ddbUrl+"soup/reviewlist.php?sid="+SharedPreferenceHelper.getString(this,"sid","")+"&product_id="+tid+"&page=1&size=5";
      HttpHelper.Get(url+SharedPreferenceHelper.getString(this,"sid","")+"&pid="+tid+"&isnew="+isnew,new HttpHelper.RestResult(){
          @Override
          public void doReady(Request request, JsonHelper.JsonNode result) {
              // Every view update below runs only when DefaultRestHandler returns false for the
              // detail response.
              if (!HttpHelper.DefaultRestHandler(result)){
                  // Stored before the pay button is made visible, because a pay click reads the
                  // product fields from allresult.
                  allresult=result;
                  bt_pay.setVisibility(View.VISIBLE);
                  Glide.with(ActSoupDetail.this).load(result.toString("result/image","")).into(iv_header);
                  tv_what.setText(result.toString("result/title","汤品"));
                  tv_what.getPaint().setFakeBoldText(true);
                  tv_weight.setText(result.toString("result/weight",""));
                  DecimalFormat df = new DecimalFormat("##0.00");
                  // The shown price is oldprice minus discount, formatted with two decimals:
                  // oldprice "38.00" and discount "5.5" give 32.5, shown as "32.50". A field that
                  // is not a number throws NumberFormatException out of this callback, so pictures
                  // and reviews are then not loaded.
                  realprice=df.format(Float.parseFloat(result.toString("result/oldprice","0.00"))-Float.parseFloat(result.toString("result/discount","0.00")));
                  tv_realprice.setText(realprice+"元");
                  tv_oldprice.setText(result.toString("result/oldprice","")+"元");
                  tv_oldprice.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG );
                  // The old price is hidden only when both texts match exactly. "38.00元" against
                  // "38.00元" hides it, but a raw "38" from the server gives "38元", which stays
                  // visible next to "38.00元".
                  if (tv_oldprice.getText().equals(tv_realprice.getText())){
                      tv_oldprice.setVisibility(View.GONE);
                  }
                  tv_content.setText(result.toString("result/function","功效："));
                  // The try covers only the picture loop. A missing or malformed pics array keeps
                  // any pictures already added, and the review request below still runs.
                  try {
                      for (int i=0;i<result.byPath("result/pics",false).getCount();i++){
                          ImageView imageView=new ImageView(ActSoupDetail.this);
                          Glide.with(ActSoupDetail.this).load(result.byPath("result/pics",false).get(i).toString("image","")).into(imageView);
                          ll_middle.addView(imageView);
                      }
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
                  // Sent after the pictures were added synchronously, so the review block is
                  // appended below them in ll_middle.
                  HttpHelper.Get(commenturl,new HttpHelper.RestResult(){
                      @Override
                      public void doReady(Request request, JsonHelper.JsonNode result) {
                          if (!HttpHelper.DefaultRestHandler(result)){
                              try {
                                  JsonHelper.JsonNode result1=result.byPath("result",false);
                                  List<JsonHelper.JsonNode> comments=new ArrayList<JsonHelper.JsonNode>();
                                  for (int i=0;i<result1.getCount();i++){
                                      comments.add(result1.get(i));
                                  }
                                  adapter=new SoupCommentAdapter(ActSoupDetail.this,comments);
                                  // Inflated without a parent. The list's layout params come from
                                  // its parent inside soup_detail_comments, so the cast below
                                  // needs that parent to be a LinearLayout.
                                  View view= LayoutInflater.from(ActSoupDetail.this).inflate(R.layout.soup_detail_comments,null);
                                  MyListView myListView= (MyListView) view.findViewById(R.id.lv_commnents);
                                  TextView tv_more= (TextView) view.findViewById(R.id.tv_comments);
                                  tv_more.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          Intent intent=new Intent(ActSoupDetail.this,ActSoupComment.class);
                                          intent.putExtra("productId",tid);
                                          startActivity(intent);
                                      }
                                  });
                                  myListView.setAdapter(adapter);
                                  LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) myListView.getLayoutParams();
                                  // The top margin is 40 pixels, not dp, and is set on the params
                                  // object before the view is added.
                                  params.setMargins(0,40,0,0);
                                  // With no reviews the more-link is hidden, but the empty block
                                  // is still appended.
                                  if (comments.size()==0){
                                      tv_more.setVisibility(View.GONE);
                                  }
                                  ll_middle.addView(view);
                              } catch (Exception e) {
                                  e.printStackTrace();
                              }
                          }
                      }
                  });
              }
          }
      });
    }


    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.bt_pay:
                // The delivery restriction is checked again here, so a "2" flag never opens the
                // pay screen.
                if (isShow.equals("2")) {
                    CustomToast.makeText(this,"亲！汤品仅支持配送至医院",3500).show(Gravity.BOTTOM,0, AndroidHelper.getHeight(this));
                } else {
                    Intent intent=new Intent(ActSoupDetail.this,ActSoupPay.class);
                    // ActSoupPay gets the raw oldprice and discount rather than realprice, plus
                    // the product id taken from the Intent.
                    intent.putExtra("image",allresult.toString("result/image",""));
                    intent.putExtra("title",allresult.toString("result/title",""));
                    intent.putExtra("weight",allresult.toString("result/weight",""));
                    intent.putExtra("price",allresult.toString("result/oldprice",""));
                    intent.putExtra("discount",allresult.toString("result/discount",""));
                    intent.putExtra("typ",allresult.toString("result/type",""));
                    intent.putExtra("id",tid);
                    intent.putExtra("service_phone",allresult.toString("result/service_phone",""));
                    startActivity(intent);
                }
                break;
        }
    }
}

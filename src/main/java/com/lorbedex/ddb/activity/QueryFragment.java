/*
 * Looks up a single Chinese character. The fragment inflates its layout, binds its views, and
 * wires the image button so that a one-character entry sends a GET request carrying the stored sid
 * and that character. On a response with code "0" it parses result into a QueryBean, fills the
 * character, font, stroke-count, attribute and analysis views, shows the result panel and hides
 * the rule panel. Any other code shows the server message in a toast. The button stays disabled
 * while a request is in flight and is re-enabled by the response callback.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.QueryBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class QueryFragment extends Fragment{
    /**
     * Root inflated in onCreateView; initView looks up every other view from it, so it must be set
     * before initView runs.
     */
    private View view = null;
    private ImageView ok;
    private LinearLayout ruleLl;
    private LinearLayout resultll;
    private TextView xing;
    private TextView ziti;
    private TextView bihua;
    private TextView shuxing;
    private TextView zong;
    private EditText cx;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.query_fragment, null);
        initView();
        initClick();
        return view;
    }

    private void initClick() {
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts only input of exactly one character: "李" passes, while "" or "李明" gets
                // the toast and sends no request.
                if(cx.getText().toString().equals("")||cx.getText().toString().length() != 1){
                    Toast.makeText(getActivity(),"请输入正确的单字",Toast.LENGTH_SHORT).show();
                }else {
                    // Disabling blocks repeat taps from sending duplicate requests until doReady
                    // re-enables it.
                    ok.setEnabled(false);
                    getData();
                }
            }
        });

    }

    private void getData() {
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/nametool/sreachname.php?sid="+ SharedPreferenceHelper.getString(getActivity(), "sid","")+"&name=" + cx.getText().toString(), null, new HttpHelper.RestResult() {

            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                // Re-enabled before the code is checked, so both success and error responses let
                // the user search again.
                ok.setEnabled(true);
                if (json.toString("code", "").equals("0")) {
                    try {
                        Gson gson = new Gson();
                        QueryBean bean = gson.fromJson(json.toString("result", ""), new TypeToken<QueryBean>() {
                        }.getType());
                        xing.setText(bean.getName().getZi());
                        ziti.setText("康熙字典字体："+"\u201c"+bean.getName().getFantione()+"\u201d");
                        bihua.setText("笔划数：" + "\u201c"+bean.getName().getFtbihua()+"\u201d");
                        shuxing.setText("属性："+ "\u201c"+bean.getName().getWuxing()+"\u201d");
                        zong.setText(bean.getAnalysis());
                        // Visibility switches only after every setText call succeeds; a parse
                        // failure or a null name throws, is caught below, and leaves the rule
                        // panel showing.
                        resultll.setVisibility(View.VISIBLE);
                        ruleLl.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), json.toString("message", ""), Toast.LENGTH_SHORT).show();

                }

            }
        });
    }

    private void initView() {

        ok = (ImageView)view.findViewById(R.id.ok);
        ruleLl = (LinearLayout)view.findViewById(R.id.rule_ll);
        resultll = (LinearLayout)view.findViewById(R.id.result);
        xing = (TextView)view.findViewById(R.id.xing);
        ziti = (TextView)view.findViewById(R.id.ziti);
        bihua = (TextView)view.findViewById(R.id.bihua);
        shuxing = (TextView)view.findViewById(R.id.shuxing);
        zong = (TextView)view.findViewById(R.id.zong);
        cx = (EditText) view.findViewById(R.id.cx);

    }

}

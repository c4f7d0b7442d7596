/*
 * Loads the detail HTML for one entry and shows it in a web view. onCreateView inflates the
 * layout, configures the web view and then calls getData. getData requests the entry named by the
 * host activity's "dSid" intent extra, parses the result into MasterShowBean and loads its content
 * into the web view. When a page finishes, its content height is kept in a field.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MasterShowBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.NoScrollWebView;

import okhttp3.Request;

public class MasterFragment extends Fragment {

    private NoScrollWebView goodsDetailLongWv;
    /**
     * Set from the web view's content height each time a page finishes loading, and 0 before that.
     */
    private int webViewHeight = 0;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.master_fragment, null);
        goodsDetailLongWv = (NoScrollWebView) view.findViewById(R.id.goods_detail_long_wv);

        WebSettings webSettings = goodsDetailLongWv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode makes the page fit the screen width, and
        // SINGLE_COLUMN lays its content out in one column.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                webViewHeight = webView.getContentHeight();
            }
        };
        goodsDetailLongWv.setWebViewClient(webViewClient);
        getData();

        return view;
    }

    private void getData() {

        // The fragment must be attached to an activity whose intent carries "dSid". If the extra
        // is missing, string concatenation writes null into the URL.
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/v2/dsInfo.php?sid=" + SharedPreferenceHelper.getString(getContext(), "sid", "")
                + "&dsid=" + getActivity().getIntent().getStringExtra("dSid"), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Responses taken by the default handler leave the web view unchanged. Any
                // exception while parsing or loading is printed, and the web view keeps its
                // previous content.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {

                        MasterShowBean bean = (new Gson()).fromJson(result.toString("result", ""),
                                new TypeToken<MasterShowBean>() {
                                }.getType());
                        // The HTML is passed as is, with UTF-8 given as its encoding.
                        goodsDetailLongWv.loadDataWithBaseURL(null, bean.getContent(), "text/html", "UTF-8", null);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}

/*
 * Fetches a name-resolution analysis for the host activity's surname and given name, and shows the
 * results in three list views. onCreateView runs initView, initData and initClick in order.
 * initData calls getData, which posts the names and the stored sid with a progress dialog showing.
 * A reply with code 0 goes to analysisData, which decodes it again on a worker thread and gives
 * the same list to three adapters. The next view hands control back to the host activity.
 */
package com.lorbedex.ddb.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.AnalysisNameResultActivity;
import com.lorbedex.ddb.adapter.FormAdapter;
import com.lorbedex.ddb.adapter.SingleWordAdapter;
import com.lorbedex.ddb.bean.FormBean;
import com.lorbedex.ddb.bean.NameResolutionBean;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.detailedanalysis.adapter.NameExplanationAdapter;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.task.AbsTask;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DetailedAnalysisFragment extends Fragment {
    /**
     * These three list views are assigned in initView and get their adapters in analysisData's
     * onSuccess, each built from the same decoded list.
     */
    private MyListView earlyRecordLv, singleWordExplain, lv_name_explanation;
    private List<FormBean> form;
    private TextView next;
    private FormAdapter formAdapter;
    /**
     * Holds the most recently decoded response. getData's callback replaces it on the UI thread,
     * and analysisData's background step replaces it again, so what it holds depends on which of
     * the two has run.
     */
    private Result<List<NameResolutionBean>> listDatas = new Result<>();
    private NameExplanationAdapter nameExplanationAdapter;
    private SingleWordAdapter wordAdapter;

    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must assign the view fields before initData starts the request whose callbacks
        // fill them, and before initClick attaches a listener to next.
        view = inflater.inflate(R.layout.detailed_analysis, null);
        initView();
        initData();
        initClick();
        return view;
    }

    private void initClick() {
        // A click asks the host activity to advance with argument 1. The cast throws
        // ClassCastException if the fragment sits in any other activity type.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AnalysisNameResultActivity) getActivity()).next(1);
            }
        });
    }

    private void initData() {
        form = new ArrayList<>();
        getData();
    }

    private void getData() {
        DlgAndProHelper.showProgressDialog("加载中...", getActivity());
        // If no sid is stored, an empty string is used and still sent in the body.
        String sid = SharedPreferenceHelper.getString(getContext(), "sid", "");
        RequestParams params = new RequestParams(HttpHelper.ddbUrl + "babyname/v2/nameResolution.php");
        // Both names are read straight from fields of the host activity, which must be an
        // AnalysisNameResultActivity.
        params.addParameter("name_x", ((AnalysisNameResultActivity) getActivity()).surname);
        params.addParameter("name_m", ((AnalysisNameResultActivity) getActivity()).name);
        params.addBodyParameter("sid", sid);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                listDatas = new Gson().fromJson(result, new TypeToken<Result<List<NameResolutionBean>>>() {
                }.getType());
                // Only code 0 leads to the lists being filled. Any other code leaves them without
                // adapters, while onFinished still closes the dialog.
                if (listDatas.getCode() == 0) {
                    analysisData(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // The dialog opened in getData is closed here, after success, error or
                // cancellation.
                DlgAndProHelper.dismissProgressDialog();
            }
        });

    }

    private void analysisData(final String resul) {
        // The raw response is parsed again on an xUtils worker thread. onSuccess then runs on the
        // UI thread, where setting adapters is allowed.
        x.task().start(new AbsTask<List<NameResolutionBean>>() {
            @Override
            protected List<NameResolutionBean> doBackground() throws Throwable {
                listDatas = new Gson().fromJson(resul, new TypeToken<Result<List<NameResolutionBean>>>() {
                }.getType());
                return listDatas.getResult();
            }

            @Override
            protected void onSuccess(List<NameResolutionBean> result) {
                // Each of the three adapters receives the same list, once directly and once read
                // back through listDatas.
                formAdapter = new FormAdapter(getContext(), result);
                earlyRecordLv.setAdapter(formAdapter);

                nameExplanationAdapter = new NameExplanationAdapter(getContext(), result);
                lv_name_explanation.setAdapter(nameExplanationAdapter);

                wordAdapter = new SingleWordAdapter(getContext(), listDatas.getResult());
                singleWordExplain.setAdapter(wordAdapter);
            }

            @Override
            protected void onError(Throwable ex, boolean isCallbackError) {

            }
        });
    }

    private void initView() {
        earlyRecordLv = (MyListView) view.findViewById(R.id.early_record_lv);
        singleWordExplain = (MyListView) view.findViewById(R.id.single_word_explain);
        next = (TextView) view.findViewById(R.id.next);
        lv_name_explanation = (MyListView) view.findViewById(R.id.lv_name_explanation);
    }
}

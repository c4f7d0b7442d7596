/*
 * Loads a name-resolution analysis for the surname and name held in the host test activity's bean,
 * and shows it in three list views. onCreateView finds the views, starts the request and wires the
 * next button, in that order. getData posts the names and the stored sid while a progress dialog
 * shows. A reply with code 0 is passed to analysisData, which decodes it on a worker thread and
 * binds the result list to all three adapters.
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
import com.lorbedex.ddb.activity.AnalysisTestNameResultActivity;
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

public class DetailedAnalysisTestFragment extends Fragment {
    /**
     * These three list views are looked up in initView and filled only when analysisData's
     * onSuccess runs.
     */
    private MyListView earlyRecordLv, singleWordExplain, lv_name_explanation;
    private List<FormBean> form;
    private TextView next;
    private FormAdapter formAdapter;
    /**
     * Holds the last decoded response. The HTTP callback first writes it on the UI thread, then
     * analysisData's background step overwrites it with a fresh decode of the same string.
     */
    private Result<List<NameResolutionBean>> listDatas = new Result<>();
    private NameExplanationAdapter nameExplanationAdapter;
    private SingleWordAdapter wordAdapter;

    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be found before initData fires the request and before initClick uses next, or
        // the callbacks and listener would touch null fields.
        view = inflater.inflate(R.layout.detailed_analysis_test, null);
        initView();
        initData();
        initClick();
        return view;
    }

    private void initClick() {
        // Clicking next calls the host activity's next(1). The cast requires the host to be an
        // AnalysisTestNameResultActivity.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AnalysisTestNameResultActivity) getActivity()).next(1);
            }
        });
    }

    private void initData() {
        form = new ArrayList<>();
        getData();
    }

    private void getData() {
        DlgAndProHelper.showProgressDialog("加载中...", getActivity());
        // A missing sid becomes an empty string, which is posted like any other value.
        String sid = SharedPreferenceHelper.getString(getContext(), "sid", "");
        RequestParams params = new RequestParams(HttpHelper.ddbUrl + "babyname/v2/nameResolution.php");
        // Surname and name come from the host activity's bean through its getters rather than from
        // plain fields.
        params.addParameter("name_x", ((AnalysisTestNameResultActivity) getActivity()).bean.getSurname());
        params.addParameter("name_m", ((AnalysisTestNameResultActivity) getActivity()).bean.getName());
        params.addBodyParameter("sid", sid);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                listDatas = new Gson().fromJson(result, new TypeToken<Result<List<NameResolutionBean>>>() {
                }.getType());
                // The reply is decoded once here only to check the code. Only code 0 continues,
                // and other codes leave the lists empty.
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
                // onFinished follows success, error or cancellation, so the progress dialog is
                // closed on every outcome.
                DlgAndProHelper.dismissProgressDialog();
            }
        });

    }

    private void analysisData(final String resul) {
        // xUtils runs doBackground off the UI thread and then delivers its return value to
        // onSuccess on the UI thread.
        x.task().start(new AbsTask<List<NameResolutionBean>>() {
            @Override
            protected List<NameResolutionBean> doBackground() throws Throwable {
                listDatas = new Gson().fromJson(resul, new TypeToken<Result<List<NameResolutionBean>>>() {
                }.getType());
                return listDatas.getResult();
            }

            @Override
            protected void onSuccess(List<NameResolutionBean> result) {
                // The same list feeds the form, name explanation and single-word adapters. The
                // last one reads it back through listDatas.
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

/*
 * Shows the comments for one item, whose id comes from the host activity's "dSid" intent extra,
 * under a header with an approval percentage and a star rating. onCreateView builds the list with
 * its header and starts getData. The callback of getData appends the parsed comments to the
 * adapter's list and fills in the header.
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
import com.lorbedex.ddb.adapter.CommentFragmentAdapter;
import com.lorbedex.ddb.bean.MasterCommentBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.EvaluateStarsView;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CommentFragment extends Fragment {
    private MyListView commentList;
    View view;
    private TextView num;
    private EvaluateStarsView starsZH;
    private List<MasterCommentBean.ResultBean> list;
    private CommentFragmentAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.comment_fragment, null);

        commentList = (MyListView) view.findViewById(R.id.comment_list);

        // The header is inflated separately, so num and starsZH are looked up in headerView, not in
        // view.
        View headerView = inflater.inflate(R.layout.comment_head, null);

        num = (TextView) headerView.findViewById(R.id.num);

        starsZH = (EvaluateStarsView) headerView.findViewById(R.id.stars_z_h);

        list = new ArrayList<>();

        adapter = new CommentFragmentAdapter(getActivity(), list);

        commentList.setAdapter(adapter);

        commentList.addHeaderView(headerView);

        getData();

        return view;
    }

    private void getData() {
        // The dSid extra is read from the host's intent and sent as dsid. This relies on
        // getActivity() being non-null, which holds while onCreateView is running.
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/v2/dsAppraiseNew.php?sid=" + SharedPreferenceHelper.getString(getContext(), "sid", "") + "&dsid=" + getActivity().getIntent().getStringExtra("dSid"), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // The result is parsed only when HttpHelper.DefaultRestHandler returns false.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        MasterCommentBean masterCommentBean = new Gson().fromJson(result.toString("result", ""), new TypeToken<MasterCommentBean>() {
                        }.getType());

                        // Comments are appended to the list the adapter holds rather than
                        // replacing it, so notifyDataSetChanged is needed to show them.
                        list.addAll(masterCommentBean.getResult());
                        adapter.notifyDataSetChanged();

                        // The percentage arrives without a percent sign; a value of 95 is shown as
                        // 95%.
                        num.setText(masterCommentBean.getPercent() + "%");

                        starsZH.setNum(masterCommentBean.getStarnum(), R.mipmap.xing);
                        starsZH.setStars(20);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}

/*
 * Lists short knowledge articles and opens the chosen one in ActWebView. initView creates one list
 * and hands it to KnowAdapter. initClick maps a tapped row to that list's url. initData fetches
 * the articles and refills the same list in place. Because of this, onCreateView must run initView
 * before the other two.
 */
package com.lorbedex.ddb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActWebView;
import com.lorbedex.ddb.adapter.KnowAdapter;
import com.lorbedex.ddb.bean.KnowBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class KnowFragment extends Fragment {
	private View view = null;
	private ListView knowledge;
	private KnowAdapter adapter;
    private List<KnowBean>list;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.know_fragment, null);
		initView();
		initClick();
		initData();
		return view;
	}
    private void initClick() {
	knowledge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(getActivity(), ActWebView.class);
			intent.putExtra("caption", "小知识");
			// The position indexes the same list the adapter shows, so the row and its url match.
			intent.putExtra("url", list.get(position).getUrl());
			startActivity(intent);
		}
	});
    }

    private void initData() {
		HttpHelper.Get(HttpHelper.ddbUrl + "babyname/nametool/copywriting.php?sid="
				+ SharedPreferenceHelper.getString(getActivity(), "sid", ""), null, new HttpHelper.RestResult() {
			@Override
			public void doReady(Request request, JsonHelper.JsonNode jn) {
				// When the code is not "0", the server's "message" is shown in a short toast and
				// the list keeps its current items.
				if (jn.toString("code", "").equals("0")) {
					try {
						Gson gson = new Gson();
						// The "result" text is parsed as a JSON array of KnowBean. If it cannot be
						// parsed, the exception is printed and the list stays unchanged.
						List<KnowBean>  list = gson
								.fromJson(
										jn.toString("result", ""),
										new TypeToken<List<KnowBean>>() {
										}.getType());
						// The local list shadows the field. The field is cleared and refilled
						// rather than replaced because the adapter was given that same list
						// object.
						KnowFragment.this.list.clear();
						KnowFragment.this.list.addAll(list);
					adapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(getActivity(), jn.toString("message", ""),
							Toast.LENGTH_SHORT).show();
				}

			}
		});
	}
	private void initView() {
	    knowledge=(ListView)view.findViewById(R.id.knowledge);
	    list=new ArrayList<>();
	    adapter=new KnowAdapter(getActivity(),list);
	    knowledge.setAdapter(adapter);

	}
}

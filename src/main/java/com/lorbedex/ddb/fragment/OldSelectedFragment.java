/*
 * Shows a product list screen whose title bar has a hidden left button and a right button that
 * opens MyOrderActivity. onCreateView binds views in initView and then, in initData, creates a
 * list shared with Shopping2Adapter before calling setcontent. setcontent fetches the product list
 * and refills that same list in place before notifying the adapter. Item clicks open one of two
 * screens depending on the item's "purchase" field. A private AsyncTask, PostTask, grabs one video
 * frame from mPlayerPath into the bitmap field off the main thread.
 */
package com.lorbedex.ddb.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActGoodsDetail;
import com.lorbedex.ddb.activity.ActReserveMilkPowder;
import com.lorbedex.ddb.activity.MyOrderActivity;
import com.lorbedex.ddb.adapter.Shopping2Adapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

public class OldSelectedFragment extends Fragment{
	private View view;
	private Button titleLeftBtn;
	private TextView titleCenterTv;
	private RelativeLayout relativelayoutBar;
	private Button titleRightBtn;

	private ListView shoppingListView;
	/**
	 * The adapter is built with this same instance, and setcontent clears and refills it rather
	 * than replacing it.
	 */
	private List<JsonHelper.JsonNode> list;
	private Shopping2Adapter adapter;


	private String mPlayerPath = "";
	private int state;
	private final int PLAY = 0;
	private final int PAUSE = 1;
	private final int COMPLETE = 2;
	private Bitmap bitmap;
	private boolean isFirst = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_shopping_old, null);
		initView();
		initData();
		return view;
	}

	private void initView() {
		titleLeftBtn = (Button)view.findViewById(R.id.title_left_btn);
		titleCenterTv = (TextView)view.findViewById(R.id.title_center_tv);
		titleRightBtn = (Button)view.findViewById(R.id.title_right_btn);
		shoppingListView = (ListView) view.findViewById(R.id.shopping_listView);
		titleCenterTv.setText("精 选");
		// Finishes the host activity when pressed. The next statement hides this button.
		titleLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		titleLeftBtn.setVisibility(View.GONE);
		titleRightBtn.setText("订单");
		// The right button opens the order list screen.
		titleRightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MyOrderActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initData() {

		list = new ArrayList<JsonHelper.JsonNode>();
		adapter = new Shopping2Adapter(getActivity(), list);
		shoppingListView.setAdapter(adapter);
		shoppingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent =null;
				// A "purchase" of "0" opens the goods detail with "productid". Any other value,
				// including a missing one read as "", opens the reserve screen with the item's
				// "id" and purchase "1".
				if (list.get(position).toString("purchase","").equals("0")){
					intent = new Intent(getActivity(), ActGoodsDetail.class);
					intent.putExtra("id",list.get(position).toString("productid",""));
				}else {
					intent = new Intent(getActivity(), ActReserveMilkPowder.class);
					intent.putExtra("id",list.get(position).toString("id",""));
					intent.putExtra("purchase","1");
				}
				startActivity(intent);
			}
		});
		// Runs last, so the adapter and click listener exist before any response fills the list.
		setcontent();
	}

	private void setcontent() {
		// The sid comes from shared preferences and falls back to an empty string.
		HttpHelper.Get(HttpHelper.ddbUrl + "shopping/mall/productlist.php?" + "sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", ""), null, new HttpHelper.RestResult() {
			@Override
			public void doReady(Request request, JsonHelper.JsonNode result) {
				// Empties the list before the refill; the adapter is notified only after the loop
				// finishes.
				list.clear();
				try {
					for (int i = 0; i < result.byPath("result", false).getCount(); i++) {
						list.add(result.byPath("result", false).get(i));
					}
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}


	/**
	 * Extracts a frame in the background and stores it in the fragment's bitmap field. It returns
	 * "Successfully posted" even when extraction fails, because the inner catch absorbs that
	 * failure. It returns "" only if an exception escapes, for example from the retriever
	 * constructor.
	 */
	private final class PostTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				try {

					// Opens mPlayerPath with an empty request-header map.
					retriever.setDataSource(mPlayerPath, new HashMap<String, String>());
					// With no time argument, getFrameAtTime picks a representative frame of its
					// own choosing.
					bitmap = retriever.getFrameAtTime();
					retriever.release();
				} catch (Exception ex) {

				} finally {
					// Releases the retriever whether or not extraction succeeded, and ignores any
					// failure from the release.
					try {
						retriever.release();
					} catch (Exception ex) {
						// Ignore failures while cleaning up.
					}
				}
				return "Successfully posted";
			} catch (Exception e) {
				return "";
			}
		}

		private void initEvent() {

		}

		private boolean fileExists() {

			// Scans the activity's private file names for an exact match of "UIStateJsonFile.txt".
			// The loop does not stop at the first match, and any match yields true.
			boolean rbool = false;
			String[] fileList;
			fileList = getActivity().fileList();
			for (String logtext : fileList) {
				if (logtext.equals("UIStateJsonFile.txt")) {
					rbool = true;
				}
			}
			return rbool;
		}
	}

}

/*
 * Shows the history list of selected information articles through a KnowledgeAdapter, and reports
 * when this screen resumes and pauses to Umeng analytics.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.KnowledgeAdapter;
import com.umeng.analytics.MobclickAgent;

/**
 * 精选资讯-历史
 */
public class InfomationHistoryActivity extends BaseActivity
{
	private ListView informationHistoryListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_infomation_history);
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void initView()
	{
		@SuppressWarnings("unused") RelativeLayout relativeLayoutBar = (RelativeLayout)
				findViewById(R.id.relativelayoutBar);
		@SuppressWarnings("unused") Button titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
		@SuppressWarnings("unused") TextView titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
		@SuppressWarnings("unused") Button titleRightBtn = (Button) findViewById(R.id.title_right_btn);

		// This list view is the only view this screen keeps in a field.
		informationHistoryListView = (ListView) findViewById(R.id.information_history_listView);
	}

	@Override
	public void dealLogicAfterInitView()
	{
		// The adapter is created here and not stored; after this line the list view holds the only
		// reference to it.
		KnowledgeAdapter adapter = new KnowledgeAdapter(this, 0);
		informationHistoryListView.setAdapter(adapter);
	}


	@Override
	public void onResume() {
		super.onResume();
		// The matching MobclickAgent calls in onResume and onPause let Umeng analytics measure how
		// long this screen is in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

/*
 * Shows a customer-service page whose title bar fades from white text on orange to black text on
 * white as the page scrolls. initView wires the back button and makes the status bar transparent.
 * dealLogicAfterInitView fills a grid and a non-scrolling list with placeholder entries and
 * installs a scroll listener on the ScrollView. That listener maps the scroll offset to mAlpha in
 * 0..255, and at either end of that range it switches the status-bar icons between light and dark
 * through transportStatusAn and transportStatus. getStatusBarHeight reads the bar height through
 * reflection and yields 0 when that fails.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.ProblemAdapter;
import com.lorbedex.ddb.adapter.QuickAdapter;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.MyGridView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CustomerActivity extends BaseActivity {

	/**
	 * Title opacity last computed by the scroll listener: 0 near the top, 255 once the page has
	 * scrolled past the fade end.
	 */
	int mAlpha = 0;
	private MyGridView gv;
	private LinearLayout replace, ll, allLl;
	private RecyclerView recycler;
	private TextView call;
	private ScrollView scrollview;
	private ImageView  titleLeftBtn;
	private TextView titleCenterTv;
	private RelativeLayout relativeLayoutBar;
	private List<String> gvData;
	private QuickAdapter quickAdapter;
	private List<String> recyclerData;
	private ProblemAdapter problemAdapter;
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_customer);
	}

	@Override
	public void initView() {
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
		titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
		relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);

		titleLeftBtn.setOnClickListener(v-> finish());
		titleCenterTv.setText("全身质量评估");
		// Starts in the light-icon state, which matches the orange title bar shown before any
		// scrolling.
		CustomerActivity.transportStatusAn(this,relativeLayoutBar);

		gv = (MyGridView) findViewById(R.id.gv);
		replace = (LinearLayout) findViewById(R.id.replace);
		recycler = (RecyclerView) findViewById(R.id.recycler);
		call = (TextView) findViewById(R.id.call);
		ll = (LinearLayout) findViewById(R.id.ll);
		allLl = (LinearLayout) findViewById(R.id.all_ll);
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void dealLogicAfterInitView() {
		replace.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(CustomerActivity.this, "换一批", Toast.LENGTH_SHORT).show();
			}
		});
		call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(CustomerActivity.this, "在线客服", Toast.LENGTH_SHORT).show();
			}
		});

		gvData = new ArrayList<>();
		// Four empty strings give the grid four entries with no text of their own; the list below
		// gets seven the same way.
		gvData.add("");gvData.add("");gvData.add("");gvData.add("");
		quickAdapter =new QuickAdapter(this,gvData);
		gv.setAdapter(quickAdapter);


		recyclerData =new ArrayList<>();
		recyclerData.add("");recyclerData.add("");recyclerData.add("");
		recyclerData.add("");recyclerData.add("");recyclerData.add("");
		recyclerData.add("");
		// Vertical scrolling is turned off so a drag over the list goes to the enclosing
		// ScrollView.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false){
			@Override
			public boolean canScrollVertically() {
				//禁止网格或线性控件滑动
				return false;
			}
		};
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recycler.setLayoutManager(linearLayoutManager);
		recycler.setHasFixedSize(true);
		// This decoration only defers to the default onDraw, so it adds no drawing of its own.
		recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
				super.onDraw(c, parent, state);
			}
		});
		problemAdapter = new ProblemAdapter(this,recyclerData);
		recycler.setAdapter(problemAdapter);
		scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {

				/*根据顶部高度设置透明度值*/
				int mBuyLayout2Height = ll.getMeasuredHeight()+ScyUtil.dip2px(CustomerActivity.this,5);
				// The fade ends at the height of ll plus 5 dp; 500 is used only when that sum
				// comes out as 0.
				if (mBuyLayout2Height == 0) {
					mBuyLayout2Height = 500;
				}
				// Example with a fade end of 250: scrollY 150 gives (150 - 50) * 255 / 200 = 127,
				// so the text turns grey rgb(128,128,128) and the orange backdrop gets alpha 128.
				// The middle branch is reached only when 50 < scrollY <= fade end, so its divisor
				// is always positive.
				if (scrollview.getScrollY() <= 50) {
					mAlpha = 0;
				} else if (scrollview.getScrollY() > mBuyLayout2Height) {
					mAlpha = 255;
				} else {
					mAlpha = (scrollview.getScrollY() - 50) * 255 / (mBuyLayout2Height - 50);
				}

				// Only the two end branches reset the status-bar mode; in the middle range the
				// icons keep whichever mode the last end branch set. #FC820B is the same orange
				// the middle branch fades, at full opacity.
				if (mAlpha<=0){
					titleCenterTv.setTextColor(ContextCompat.getColor(CustomerActivity.this,R.color.white));
					titleLeftBtn.setImageResource(R.mipmap.arrow_w);
					CustomerActivity.transportStatusAn(CustomerActivity.this,relativeLayoutBar);
					allLl.setBackgroundColor(Color.parseColor("#FC820B"));
				}else if (mAlpha>= 255){
					titleCenterTv.setTextColor(Color.rgb(0,0,0));
					CustomerActivity.transportStatus(CustomerActivity.this,relativeLayoutBar);
					allLl.setBackgroundColor(ContextCompat.getColor(CustomerActivity.this,R.color.white));
					titleLeftBtn.setImageResource(R.mipmap.arrow);
				}else {
					titleCenterTv.setTextColor(Color.rgb(255 - mAlpha, 255 - mAlpha, 255 - mAlpha));
					titleLeftBtn.setImageResource(R.mipmap.arrow);
					allLl.setBackgroundColor(Color.argb(255 - mAlpha,252,130,11));
				}
			}
		});
	}


	@Override
	public void onClickEvent(View v) {

	}
	/**
	 * 实现状态栏透明，并实现状态栏白色字体效果
	 */
	public static void transportStatusAn(Activity activity,View ll) {
		// Lets content extend under a transparent status bar. Without LIGHT_STATUS_BAR the bar
		// icons stay light. The top margin is set rather than added, so repeated calls from the
		// scroll listener do not push ll further down. The cast needs ll's parent to be a
		// LinearLayout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
			if (ll!=null){
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
				layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(activity),0,0);
				ll.setLayoutParams(layoutParams);
			}
		}

	}

	/**
	 * 实现状态栏透明，并实现状态栏黑色字体效果
	 */
	public static void transportStatus(Activity activity,View ll) {
		// SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark bar icons, but it only takes effect from API
		// 23; on API 21 and 22 this call just makes the bar transparent. Unlike transportStatusAn,
		// this flag set leaves out LAYOUT_STABLE.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
			if (ll!=null){
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
				layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(activity),0,0);
				ll.setLayoutParams(layoutParams);
			}
		}
	}

	public static int getStatusBarHeight(Context context) {
		int result = 0;
		try {
			// Looks up the platform's internal status_bar_height dimension id through reflection
			// and converts it to pixels; any failure, such as the class or field being absent, is
			// printed and leaves the result at 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(o).toString());
			result = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}

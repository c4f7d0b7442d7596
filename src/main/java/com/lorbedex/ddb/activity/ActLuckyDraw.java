/*
 * Runs a lucky-draw wheel screen. Each resume loads from the server the remaining draw count, an
 * open flag, the winners list and the user's own prizes, then fills the count label and two lists.
 * Tapping the start label requests a draw when the flag is true and the count is nonzero, maps the
 * returned prize id to a wheel slot and spins the wheel image; when the spin ends it reloads the
 * data and shows a win or lose dialog. The first entry of the user's prize list is kept in fields
 * that the claim button reads to pick a claim dialog, and the shipping form posts its values back
 * and reloads on success.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.LuckyDoubleTextAdapter;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Shared state links the three async paths (load, draw, spin end): count and the start label's tag
 * and clickable flag gate drawing, and whichs carries the drawn id from the draw response to the
 * end of the spin.
 */
public class ActLuckyDraw extends BaseActivity {
	private LinearLayout ll_choose, ll_buy;
	private RelativeLayout re_circle;
	private TextView tv_start;
	private MyListView lv_luckyMen, lv_myGift;
	private ImageView iv_circle;
	private ImageView iv_top, iv_one, iv_two, iv_three, iv_iphone;
	private TextView tv_1, tv_2, tv_3, tv_4;
	private ScrollView scroll_all;
	private Button bt_visible;
	private TextView tv_count;
	/**
	 * Remaining draws from the most recent count load; when it is 0 a tap on the start label
	 * returns without sending a draw request.
	 */
	private int count = 0;

	@Override
	public void setContentLayout() {

		setContentView(R.layout.activity_lucky_draw);
		// On Lollipop and later the layout flags let content extend under the status and
		// navigation bars, and both bars are made transparent so the top image shows through them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.setNavigationBarColor(Color.TRANSPARENT);
			window.setStatusBarColor(Color.TRANSPARENT);
		}
		getSupportActionBar().hide();
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		bt_visible = (Button) findViewById(R.id.bt_visible);
		bt_visible.setOnClickListener(this);
		scroll_all = (ScrollView) findViewById(R.id.scroll_all);
		re_circle = (RelativeLayout) findViewById(R.id.re_circle);
		// 转盘参数
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AndroidHelper.getWidth(ActLuckyDraw.this) - AndroidHelper.dip2px(ActLuckyDraw.this, 50), AndroidHelper.getWidth(ActLuckyDraw.this) - AndroidHelper.dip2px(ActLuckyDraw.this, 50));
		// The wheel container is a square whose side is the screen width minus dip2px(50), centred
		// below ll_choose. For example, if getWidth gives 1080 and dip2px gives 150, each side is
		// 930 px.
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.BELOW, R.id.ll_choose);
		params.topMargin = AndroidHelper.dip2px(ActLuckyDraw.this, 30);
		re_circle.setLayoutParams(params);
		iv_circle = (ImageView) findViewById(R.id.iv_circle);
		tv_start = (TextView) findViewById(R.id.tv_start);
		// The start label has no tag until the first count load succeeds, so taps before then
		// return early in onClickEvent.
		tv_start.setOnClickListener(this);
		ll_choose = (LinearLayout) findViewById(R.id.ll_choose);
		ll_buy = (LinearLayout) findViewById(R.id.ll_buy);
		lv_luckyMen = (MyListView) findViewById(R.id.lv_luckmen);
		lv_myGift = (MyListView) findViewById(R.id.lv_mygift);
		tv_count = (TextView) findViewById(R.id.tv_count);

		tv_1 = (TextView) findViewById(R.id.tv_1);
		tv_2 = (TextView) findViewById(R.id.tv_2);
		tv_3 = (TextView) findViewById(R.id.tv_3);
		tv_4 = (TextView) findViewById(R.id.tv_4);
		iv_one = (ImageView) findViewById(R.id.iv_one);
		iv_two = (ImageView) findViewById(R.id.iv_two);
		iv_three = (ImageView) findViewById(R.id.iv_three);
		iv_iphone = (ImageView) findViewById(R.id.iv_iphone);
		iv_top = (ImageView) findViewById(R.id.iv_top);

		tv_1.setOnClickListener(this);
		tv_2.setOnClickListener(this);
		tv_3.setOnClickListener(this);
		tv_4.setOnClickListener(this);
		iv_one.setOnClickListener(this);
		iv_two.setOnClickListener(this);
		iv_three.setOnClickListener(this);

		// button的参数
		for (int i = 0; i < ll_choose.getChildCount(); i++) {
			// Each child of ll_choose is sized to a square a quarter of the screen width, e.g.
			// 1080 / 4 = 270 px per side, so four children would span the row.
			ll_choose.getChildAt(i).getLayoutParams().width = AndroidHelper.getWidth(ActLuckyDraw.this) / 4;
			ll_choose.getChildAt(i).getLayoutParams().height = AndroidHelper.getWidth(ActLuckyDraw.this) / 4;
		}

	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume and is also called directly after a spin ends and after an address
		// save succeeds, so the count, the open flag and both lists always come from the latest
		// server response. The sid comes from shared preferences, defaulting to an empty string.
		HttpHelper.Get("service/promotion/luckydrawcountlist.php?sid=" + SharedPreferenceHelper.getString(ActLuckyDraw.this, "sid", ""), new HttpHelper.RestResult() {
			@Override
			public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
				// When the default handler reports true, the method stops and nothing on screen
				// changes.
				if (HttpHelper.DefaultRestHandler(jsonNode)) return;
				List<Map<String, String>> lv1 = new ArrayList<>();
				List<Map<String, String>> lv2 = new ArrayList<>();
				try {
					// 设置剩余次数
					tv_count.setText("剩余" + jsonNode.toString("result/luckynum", "0") + "次");
					// The open flag is stored as a Boolean tag and defaults to true when missing.
					// onClickEvent casts it back to boolean to decide whether the event has ended.
					tv_start.setTag(jsonNode.toBoolean("result/open", true));
					// 声明抽奖次数
					count = (int) jsonNode.toInt("result/luckynum", 0);
					if (count == 0) {
						tv_start.setClickable(false);
					} else {
						tv_start.setClickable(true);
					}
					// 获奖名单！
					JsonHelper.JsonNode lucky = jsonNode.byPath("result/luckywinnerlist", false);
					for (int i = 0; i < lucky.getCount(); i++) {
						Map<String, String> map = new ArrayMap<>();
						// Each winner row puts the phone value on the left and the prize on the
						// right for LuckyDoubleTextAdapter.
						map.put("left", lucky.get(i).toString("phone", ""));
						map.put("right", lucky.get(i).toString("prize", ""));
						lv1.add(map);
					}
					// 我的奖品!
					JsonHelper.JsonNode mylucky = jsonNode.byPath("result/myluckylist", false);
					// Only the first entry of the user's prize list fills the claim fields; a
					// missing id becomes 11. Ids 10, 11 and 12 hide the claim button and any other
					// id shows it. With an empty list the fields keep their earlier values and the
					// button keeps its last visibility.
					if (mylucky.getCount() > 0) {
						name = jsonNode.byPath("result/myluckylist", false).get(0).toString("name", "");
						phone = jsonNode.byPath("result/myluckylist", false).get(0).toString("phone", "");
						address = jsonNode.byPath("result/myluckylist", false).get(0).toString("addr", "");
						luckynumber = (int) jsonNode.byPath("result/myluckylist", false).get(0).toInt("id", 11);
						if (luckynumber == 10 || luckynumber == 11 || luckynumber == 12) {
							bt_visible.setVisibility(View.GONE);
						} else {
							bt_visible.setVisibility(View.VISIBLE);
						}
					}
					for (int i = 0; i < mylucky.getCount(); i++) {
						Map<String, String> map = new ArrayMap<>();
						// Rows of the user's own prizes show createtime on the left and prize on
						// the right.
						map.put("left", mylucky.get(i).toString("createtime", ""));
						map.put("right", mylucky.get(i).toString("prize", ""));
						lv2.add(map);
					}
					lv_luckyMen.setAdapter(new LuckyDoubleTextAdapter(ActLuckyDraw.this, lv1));
					// A blank row is always appended, so the user's list has at least one row even
					// when there are no prizes.
					Map<String, String> mm = new ArrayMap<>();
					mm.put("left", "");
					mm.put("right", "");
					lv2.add(mm);
					lv_myGift.setAdapter(new LuckyDoubleTextAdapter(ActLuckyDraw.this, lv2));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The default 11 is one of the ids for which showInformationDialog does nothing, so the claim
	 * button does nothing until a load supplies a real id.
	 */
	private int luckynumber = 11;
	private String address;
	private String phone;
	private String name;
	/**
	 * Prize id from the last draw response. It is read in onAnimationEnd to choose the result
	 * dialog, after the six-second spin.
	 */
	private int whichs;

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.bt_visible:// 查看或填写领奖信息
				// A non-empty phone from the loaded prize entry counts as shipping details already
				// submitted, which selects the read-only view. Only ids 4 and 8 look at this flag.
				if (!Miscs.isNullOrEmpty(phone)) {
					showInformationDialog(true, luckynumber);
				} else {
					showInformationDialog(false, luckynumber);
				}
				break;
			case R.id.tv_start:
				// The label is disabled before any check so repeated taps cannot start a second
				// draw. It is re-enabled at the end of the spin. On the early-return paths it
				// stays unclickable until a later count load makes it clickable again.
				tv_start.setClickable(false);
				// A null tag means no count response has been applied yet.
				if (v.getTag() == null) {
					return;
				}
				if (!(boolean) v.getTag()) {
					Toast.makeText(this, "活动已经结束啦！", Toast.LENGTH_SHORT).show();
					return;
				}
				if (count == 0) {
					return;
				} else {
					HttpHelper.Get("service/promotion/luckydraw.php?sid=" + SharedPreferenceHelper.getString(ActLuckyDraw.this, "sid", ""), new HttpHelper.RestResult() {
						@Override
						public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
							if (HttpHelper.DefaultRestHandler(jsonNode)) return;
							int luckydrawid = (int) jsonNode.toInt("result/luckydrawid", 0);
							// The remaining-count label is updated from the draw response itself,
							// before the spin starts. If the count is now 0, the label stays
							// disabled.
							tv_count.setText("剩余" + jsonNode.toString("result/luckynum", "0") + "次");
							if (jsonNode.toInt("result/luckynum", 0) == 0) {
								tv_start.setClickable(false);
							}
							// Maps the drawn prize id to one of eight wheel slots, each 45 degrees
							// wide. Ids 1 to 5 and 11 share slot 2, and 6→1, 7→4, 8→6, 9→0, 10→7,
							// 12→5, 13→3. Any other id, including 0 when the key is missing, keeps
							// the default slot 2.
							int which1 = 2;
							whichs = (int) jsonNode.toInt("result/luckydrawid", 0);
							Log.e("ssssssssss", whichs + "");
							switch (whichs) {
								case 1:
									which1 = 2;
									break;
								case 2:
									which1 = 2;
									break;
								case 3:
									which1 = 2;
									break;
								case 4:
									which1 = 2;
									break;
								case 5:
									which1 = 2;
									break;
								case 6:
									which1 = 1;
									break;
								case 7:
									which1 = 4;
									break;
								case 8:
									which1 = 6;
									break;
								case 9:
									which1 = 0;
									break;
								case 10:
									which1 = 7;
									break;
								case 11:
									which1 = 2;
									break;
								case 12:
									which1 = 5;
									break;
								case 13:
									which1 = 3;
									break;
							}
							// The spin starts now, but the result dialog waits for the animation
							// to finish.
							startRotate(which1, iv_circle);
							tv_count.setText("剩余" + jsonNode.toString("result/luckynum", "0") + "次");
						}
					});
				}
				break;
			case R.id.tv_1:
				ruleDialog();
				break;
			case R.id.tv_2:
				// Scrolls to the winners list by adding the measured heights of the blocks above
				// it to a fixed dip2px(215) offset. getHeight gives the laid-out height, which is
				// available by the time a tap can happen.
				scroll_all.scrollTo(0, iv_top.getHeight() + ll_choose.getHeight() + re_circle.getHeight() + iv_iphone.getHeight() + AndroidHelper.dip2px(this, 215));
				break;
			case R.id.tv_3:
				// Scrolls further by also adding the winners list height, with a dip2px(235)
				// offset, to reach the user's prize list.
				scroll_all.scrollTo(0, iv_top.getHeight() + ll_choose.getHeight() + re_circle.getHeight() + iv_iphone.getHeight() + lv_luckyMen.getHeight() + AndroidHelper.dip2px(this, 235));
				break;
			case R.id.tv_4:
				// Uses the heights of iv_top, the wheel, iv_iphone and both lists plus dip2px(345)
				// as the target scroll position.
				scroll_all.scrollTo(0, iv_top.getHeight() + re_circle.getHeight() + iv_iphone.getHeight() + lv_luckyMen.getHeight() + lv_myGift.getHeight() + AndroidHelper.dip2px(this, 345));
				break;
			case R.id.iv_back:
				this.finish();
				break;
			case R.id.iv_one:
				// The three images open other screens of the app and leave this one on the back
				// stack.
				startActivity(new Intent(ActLuckyDraw.this, ActBabyGrowLine.class));
				break;
			case R.id.iv_two:
				startActivity(new Intent(ActLuckyDraw.this, ActVaccin.class));
				break;
			case R.id.iv_three:
				startActivity(new Intent(ActLuckyDraw.this, ActEqaulsName.class));
				break;
		}
	}

	// 转盘的动画
	private void startRotate(int which1, View view) {
		// Turns the wheel so it stops on the given slot, then shows the result once the spin
		// finishes.
		RotateAnimation rotateAnimation = null;
		// The end angle is ten full turns plus 45 degrees per slot, pivoting on the view's centre.
		// For example, slot 4 gives 4 × 45 + 3600 = 3780 degrees, which stops 180 degrees from the
		// start.
		rotateAnimation = new RotateAnimation(0f, which1 * 45 + 360f * 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		// A six-second spin with a decelerate interpolator slows to a stop. fillAfter keeps the
		// final angle so the wheel stays on the slot. Each new spin starts again from 0 degrees.
		rotateAnimation.setDuration(6000);
		rotateAnimation.setInterpolator(new DecelerateInterpolator());
		rotateAnimation.setRepeatCount(0);
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Re-enabling happens first, then the refresh. The count load started by onResume
				// disables the label again if the new count is 0.
				tv_start.setClickable(true);
				onResume();
				// Ids 6 to 10 and 13 show the win dialog with a prize name, and 11 and 12 show the
				// fail dialog. Ids 1 to 5 and any other value show no dialog.
				switch (whichs) {
					case 6:
						winDialog("iPhoneX");
						break;
					case 7:
						winDialog("手机单反镜头");
						break;
					case 8:
						winDialog("花青素一盒");
						break;
					case 9:
						winDialog("一元现金红包");
						break;
					case 10:
						winDialog("再来一次");
						break;
					case 11:
						failDialog();
						break;
					case 12:
						failDialog();
						break;
					case 13:
						winDialog("一元现金红包");
						break;
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.startAnimation(rotateAnimation);
	}

	private ImageView winClose;
	private TextView winContent;

	/**
	 * 中奖显示框
	 */
	private void winDialog(String wonAward) {
		// Builds a fresh dialog on each call. The decor padding is removed and the width set to
		// match the parent so the layout spans the screen width, and the text is the prefix 获得
		// followed by the prize name.
		View wons = View.inflate(ActLuckyDraw.this, R.layout.activity_win_dialog, null);
		final Dialog dialog = new Dialog(ActLuckyDraw.this, R.style.DialogTheme);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		View decorView = window.getDecorView();
		decorView.setPadding(0, 0, 0, 0);
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 设置宽为全屏
		window.setAttributes(lp);
		// These fields are overwritten on each call, so they always refer to the most recently
		// built win dialog.
		winContent = (TextView) wons.findViewById(R.id.about_win_content);
		winClose = (ImageView) wons.findViewById(R.id.about_win_close);
		winContent.setText("获得 " + wonAward);
		winClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(wons);
		dialog.show();
	}

	private ImageView failClose;
	private LinearLayout winLl, failLl;

	/**
	 * 未中奖显示框
	 */
	private void failDialog() {
		// Uses the same full-width window setup as winDialog, with fixed content and a close icon
		// that dismisses it.
		View wons = View.inflate(ActLuckyDraw.this, R.layout.activity_fail_dialog, null);
		final Dialog dialog = new Dialog(ActLuckyDraw.this, R.style.DialogTheme);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		View decorView = window.getDecorView();
		decorView.setPadding(0, 0, 0, 0);
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 设置宽为全屏
		window.setAttributes(lp);
		failClose = (ImageView) wons.findViewById(R.id.about_fail_close);
		failClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(wons);
		dialog.show();
	}

	/**
	 * 活动规则显示框
	 */
	private void ruleDialog() {
		// No close listener is attached, so this dialog closes only through the dialog's default
		// cancel handling, such as the Back key.
		View view = View.inflate(ActLuckyDraw.this, R.layout.activity_rule_dialog, null);
		final Dialog dialog = new Dialog(ActLuckyDraw.this, R.style.DialogTheme);
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * 根据奖品编号显示领奖方式：1，2，3，6，7 拨打客服电话；4，8 填写或查看收货信息；5，9，13 加客服微信领红包；10 再来一次
	 */
	private void showInformationDialog(boolean isWriteInformationBefore, int id) {
		// Every prompt case inflates the same prompt layout, sets its message, allows closing by
		// touching outside, and makes the ok label dismiss the dialog. Ids 11, 12 and any id
		// outside 1 to 13 show nothing.
		switch (id) {
			case 1:
				Dialog promptDialog = new Dialog(this, R.style.myDialogTheme);
				View promptDialogView = View.inflate(this, R.layout.prompt_dialog_layout, null);
				TextView okthisPromptDialog = (TextView) promptDialogView.findViewById(R.id.ok);
				TextView what = (TextView) promptDialogView.findViewById(R.id.prompt_written_words);
				what.setText("请拨打客服电话：13000000000，并且到指定地点领取。");
				promptDialog.setCanceledOnTouchOutside(true);
				promptDialog.setContentView(promptDialogView);
				promptDialog.show();
				// The listener is attached right after show(), on the same thread, before any tap
				// on the dialog can be handled.
				okthisPromptDialog.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						promptDialog.dismiss();
					}
				});
				break;
			case 2:
				Dialog promptDialog1 = new Dialog(this, R.style.myDialogTheme);
				View promptDialogView1 = View.inflate(this, R.layout.prompt_dialog_layout, null);
				TextView okthisPromptDialog1 = (TextView) promptDialogView1.findViewById(R.id.ok);
				TextView what1 = (TextView) promptDialogView1.findViewById(R.id.prompt_written_words);
				what1.setText("请拨打客服电话：13000000000，并且到指定地点领取。");
				promptDialog1.setCanceledOnTouchOutside(true);
				promptDialog1.setContentView(promptDialogView1);
				promptDialog1.show();
				okthisPromptDialog1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						promptDialog1.dismiss();
					}
				});
				break;
			case 3:
				Dialog promptDialog6 = new Dialog(this, R.style.myDialogTheme);
				View promptDialogView6 = View.inflate(this, R.layout.prompt_dialog_layout, null);
				TextView okthisPromptDialog6 = (TextView) promptDialogView6.findViewById(R.id.ok);
				TextView what6 = (TextView) promptDialogView6.findViewById(R.id.prompt_written_words);
				what6.setText("请拨打客服电话：13000000000，并且到指定地点领取。");
				promptDialog6.setCanceledOnTouchOutside(true);
				promptDialog6.setContentView(promptDialogView6);
				promptDialog6.show();
				okthisPromptDialog6.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						promptDialog6.dismiss();
					}
				});
				break;
			case 4:
				// setKeyListener(null) stops the EditTexts from accepting typed input while they
				// still display the name, phone and address loaded from the first prize entry.
				if (isWriteInformationBefore) {
					Dialog showInformationDialog = new Dialog(this, R.style.myDialogTheme);
					View showInformationView = View.inflate(this, R.layout.show_award_data_dialog_layout, null);
					EditText showConsigneeName = (EditText) showInformationView.findViewById(R.id.show_consignee_name_ed);
					EditText showConsigneeTelephoneNumber = (EditText) showInformationView.findViewById(R.id.show_consignee_telephone_number_ed);
					EditText showConsigneeAddress = (EditText) showInformationView.findViewById(R.id.show_consignee_address_ed);
					showConsigneeName.setKeyListener(null);
					showConsigneeTelephoneNumber.setKeyListener(null);
					showConsigneeAddress.setKeyListener(null);
					showConsigneeName.setText(name);
					showConsigneeTelephoneNumber.setText(phone);
					showConsigneeAddress.setText(address);
					showInformationDialog.setCanceledOnTouchOutside(true);
					showInformationDialog.setContentView(showInformationView);
					showInformationDialog.show();
				} else {
					// The entry form checks the name, then the mobile number, then a non-empty
					// address. The first check that fails shows a toast, focuses that field and
					// keeps the dialog open. When all pass, the values are posted and the dialog
					// closes without waiting for the server reply.
					final Dialog awardDataDialog = new Dialog(this, R.style.myDialogTheme);
					View awardDataDialogView = View.inflate(this, R.layout.award_data_dialog_layout, null);
					awardDataDialog.setContentView(awardDataDialogView);
					final EditText consigneeNameEd = (EditText) awardDataDialogView.findViewById(R.id.consignee_name_ed);
					final EditText consigneeTelephoneNumberEd = (EditText) awardDataDialogView.findViewById(R.id.consignee_telephone_number_ed);
					final EditText consigneeAddressEd = (EditText) awardDataDialogView.findViewById(R.id.consignee_address_ed);
					final TextView ok = (TextView) awardDataDialogView.findViewById(R.id.ok);
					ok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!PublicUtil.isName(consigneeNameEd.getText().toString(), true)) {
								Toast.makeText(ActLuckyDraw.this, "姓名不符合规则，请重新输入", Toast.LENGTH_SHORT).show();
								consigneeNameEd.requestFocus();
							} else if (!PublicUtil.isMobileNO(consigneeTelephoneNumberEd.getText().toString())) {
								Toast.makeText(ActLuckyDraw.this, "请填写正确联系电话", Toast.LENGTH_SHORT).show();
								consigneeTelephoneNumberEd.requestFocus();
							} else if (consigneeAddressEd.getText().toString().equals("")) {
								Toast.makeText(ActLuckyDraw.this, "请输入详细地址", Toast.LENGTH_SHORT).show();
								consigneeAddressEd.requestFocus();
							} else {
								saveInformation(consigneeNameEd.getText().toString(),
										consigneeTelephoneNumberEd.getText().toString(),
										consigneeAddressEd.getText().toString());
								awardDataDialog.dismiss();
							}
						}
					});
					awardDataDialog.show();
				}
				break;
			case 5:
				Dialog promptDialog7 = new Dialog(this, R.style.myDialogTheme);
				View promptDialogView7 = View.inflate(this, R.layout.prompt_dialog_layout, null);
				TextView okthisPromptDialog7 = (TextView) promptDialogView7.findViewById(R.id.ok);
				TextView what7 = (TextView) promptDialogView7.findViewById(R.id.prompt_written_words);
				what7.setText("请加官方客服微信：13000000000，领取1元红包。");
				promptDialog7.setCanceledOnTouchOutside(true);
				promptDialog7.setContentView(promptDialogView7);
				promptDialog7.show();
				okthisPromptDialog7.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						promptDialog7.dismiss();
					}
				});
				break;
			case 6:
				Dialog promptDialog2 = new Dialog(this, R.style.myDialogTheme);
				View promptDialogView2 = View.inflate(this, R.layout.prompt_dialog_layout, null);
				TextView okthisPromptDialog2 = (TextView) promptDialogView2.findViewById(R.id.ok);
				TextView what2 = (TextView) promptDialogView2.findViewById(R.id.prompt_written_words);
				what2.setText("请拨打客服电话：13000000000，并且到指定地点领取。");
				promptDialog2.setCanceledOnTouchOutside(true);
				promptDialog2.setContentView(promptDialogView2);
				promptDialog2.show();
				okthisPromptDialog2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						promptDialog2.dismiss();
					}
				});
				break;
			case 7:
				Dialog promptDialog3 = new Dialog(this, R.style.myDialogTheme);
				View promptDialogView3 = View.inflate(this, R.layout.prompt_dialog_layout, null);
				TextView okthisPromptDialog3 = (TextView) promptDialogView3.findViewById(R.id.ok);
				TextView what3 = (TextView) promptDialogView3.findViewById(R.id.prompt_written_words);
				what3.setText("请拨打客服电话：13000000000，并且到指定地点领取。");
				promptDialog3.setCanceledOnTouchOutside(true);
				promptDialog3.setContentView(promptDialogView3);
				promptDialog3.show();
				okthisPromptDialog3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						promptDialog3.dismiss();
					}
				});
				break;
			case 8:
				// Id 8 follows the same read-only or entry flow as id 4.
				if (isWriteInformationBefore) {
					Dialog showInformationDialog = new Dialog(this, R.style.myDialogTheme);
					View showInformationView = View.inflate(this, R.layout.show_award_data_dialog_layout, null);
					EditText showConsigneeName = (EditText) showInformationView.findViewById(R.id.show_consignee_name_ed);
					EditText showConsigneeTelephoneNumber = (EditText) showInformationView.findViewById(R.id.show_consignee_telephone_number_ed);
					EditText showConsigneeAddress = (EditText) showInformationView.findViewById(R.id.show_consignee_address_ed);
					showConsigneeName.setKeyListener(null);
					showConsigneeTelephoneNumber.setKeyListener(null);
					showConsigneeAddress.setKeyListener(null);
					showConsigneeName.setText(name);
					showConsigneeTelephoneNumber.setText(phone);
					showConsigneeAddress.setText(address);
					showInformationDialog.setCanceledOnTouchOutside(true);
					showInformationDialog.setContentView(showInformationView);
					showInformationDialog.show();
				} else {
					final Dialog awardDataDialog = new Dialog(this, R.style.myDialogTheme);
					View awardDataDialogView = View.inflate(this, R.layout.award_data_dialog_layout, null);
					awardDataDialog.setContentView(awardDataDialogView);
					final EditText consigneeNameEd = (EditText) awardDataDialogView.findViewById(R.id.consignee_name_ed);
					final EditText consigneeTelephoneNumberEd = (EditText) awardDataDialogView.findViewById(R.id.consignee_telephone_number_ed);
					final EditText consigneeAddressEd = (EditText) awardDataDialogView.findViewById(R.id.consignee_address_ed);
					final TextView ok = (TextView) awardDataDialogView.findViewById(R.id.ok);
					ok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (!PublicUtil.isName(consigneeNameEd.getText().toString(), true)) {
								Toast.makeText(ActLuckyDraw.this, "姓名不符合规则，请重新输入", Toast.LENGTH_SHORT).show();
								consigneeNameEd.requestFocus();
							} else if (!PublicUtil.isMobileNO(consigneeTelephoneNumberEd.getText().toString())) {
								Toast.makeText(ActLuckyDraw.this, "请填写正确联系电话", Toast.LENGTH_SHORT).show();
								consigneeTelephoneNumberEd.requestFocus();
							} else if (consigneeAddressEd.getText().toString().equals("")) {
								Toast.makeText(ActLuckyDraw.this, "请输入详细地址", Toast.LENGTH_SHORT).show();
								consigneeAddressEd.requestFocus();
							} else {
								saveInformation(consigneeNameEd.getText().toString(),
										consigneeTelephoneNumberEd.getText().toString(),
										consigneeAddressEd.getText().toString());
								awardDataDialog.dismiss();
							}
						}
					});
					awardDataDialog.show();
				}
				break;
			case 9:
				Dialog promptDialog8 = new Dialog(this, R.style.myDialogTheme);
				View promptDialogView8 = View.inflate(this, R.layout.prompt_dialog_layout, null);
				TextView okthisPromptDialog8 = (TextView) promptDialogView8.findViewById(R.id.ok);
				TextView what8 = (TextView) promptDialogView8.findViewById(R.id.prompt_written_words);
				what8.setText("请加官方客服微信：13000000000，领取1元红包。");
				promptDialog8.setCanceledOnTouchOutside(true);
				promptDialog8.setContentView(promptDialogView8);
				promptDialog8.show();
				okthisPromptDialog8.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						promptDialog8.dismiss();
					}
				});
				break;
			case 10:
				Dialog promptDialog4 = new Dialog(this, R.style.myDialogTheme);
				View promptDialogView4 = View.inflate(this, R.layout.prompt_dialog_layout, null);
				TextView okthisPromptDialog4 = (TextView) promptDialogView4.findViewById(R.id.ok);
				TextView what4 = (TextView) promptDialogView4.findViewById(R.id.prompt_written_words);
				what4.setText("您已经领取了再来一次的奖励，快去抽取奖励吧。");
				promptDialog4.setCanceledOnTouchOutside(true);
				promptDialog4.setContentView(promptDialogView4);
				promptDialog4.show();
				okthisPromptDialog4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						promptDialog4.dismiss();
					}
				});
				break;
			// Ids 11 and 12 are the ones whose result uses the fail dialog, and here they show
			// nothing.
			case 11:
				break;
			case 12:
				break;
			case 13:
				Dialog promptDialog5 = new Dialog(this, R.style.myDialogTheme);
				View promptDialogView5 = View.inflate(this, R.layout.prompt_dialog_layout, null);
				TextView okthisPromptDialog5 = (TextView) promptDialogView5.findViewById(R.id.ok);
				TextView what5 = (TextView) promptDialogView5.findViewById(R.id.prompt_written_words);
				what5.setText("请加官方客服微信：13000000000，领取1元红包。");
				promptDialog5.setCanceledOnTouchOutside(true);
				promptDialog5.setContentView(promptDialogView5);
				promptDialog5.show();
				okthisPromptDialog5.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						promptDialog5.dismiss();
					}
				});
				break;
		}
	}

	private void saveInformation(String name, String telephone, String address) {
		// Name and address are URL-encoded with Uri.encode; the phone is appended as entered after
		// passing isMobileNO. Unlike the other requests, this one prefixes HttpHelper.ddbUrl,
		// passes an extra null argument, and checks the code itself instead of using
		// DefaultRestHandler.
		HttpHelper.Get(HttpHelper.ddbUrl + "service/express/saveaddr.php?sid=" + SharedPreferenceHelper.getString(ActLuckyDraw.this, "sid", "") + "&name=" + Uri.encode(name) + "&phone=" + telephone + "&addr=" + Uri.encode(address), null, new HttpHelper.RestResult() {
			@Override
			public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
				// A code of "0" triggers a reload, so phone becomes non-empty and the claim button
				// then opens the read-only view. Any other code shows the server message, which is
				// an empty string when missing.
				if (jsonNode.toString("code", "").equals("0")) {
					onResume();
					Toast.makeText(ActLuckyDraw.this, "保存成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(ActLuckyDraw.this, jsonNode.toString("message", ""), Toast.LENGTH_SHORT).show();
				}

			}
		});
	}
}

/*
 * Collects and checks a maternal health record (name, gestation week, last period, caesarean
 * history, phone, nationality, document type and number, birthday) and posts it as step one before
 * opening ActMessageSubmit. On start it fetches any saved record and fills the form. The
 * nationality code in `code` then sets the document label, `paperCode` and whether the birthday
 * row is shown, both here and after the country picker returns. The ID-card button starts a camera
 * screen and uploads the photo as multipart form data. The text of the reply's OCR block comes
 * back to the main thread through mHandler, which fills name and number when the card reads
 * female. checkNull runs on the next-step button and calls goNext only when every rule passes.
 */
package com.lorbedex.ddb.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.DanganInfo1;
import com.lorbedex.ddb.camera.CameraActivity;
import com.lorbedex.ddb.util.ChineseId;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomDialog;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ActMessageEdit extends BaseActivity {
	private Button titleLeftBtn;
	private TextView titleCenterTv;
	
	private EditText et_1_name;
	private EditText et_2_week;
	private TextView et_3_menses;
	private RadioGroup history_group;
	private RadioButton history_no;
	private RadioButton history_yes;
	private EditText et_5_phone;
	private TextView et_6_country;
	private TextView et_7_paper_model;
	private EditText et_8_paper_number;
	private TextView et_9_birth;
	private Button bt_scan_idcard;
	private Button bt_next_step;
	/**
	 * getInfo and the country picker both overwrite this value; 142 switches checkNull to national
	 * ID rules and hides the birthday row.
	 */
	private int code = 142;//国家码默认中国
	private LinearLayout message_edit_birth;
	
	/**
	 * Document type code kept next to the label: 0, 9, 10 or 7 as set by the nationality branches.
	 * goNext sends the code that getTypeCode derives from the label text instead.
	 */
	private String paperCode="0";
	/**
	 * Built in dealLogicAfterInitView with 1000-minute connect, read and write timeouts, and used
	 * only for the ID photo upload.
	 */
	private OkHttpClient mOkHttpClient;
	
	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_message_edit);
	}

	@Override
	public void dealLogicBeforeInitView() {
		titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
		titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
		
		titleLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				ActMessageEdit.this.finish();
			}
		});
		titleCenterTv.setText("孕产妇健康档案");
	}

	@Override
	public void initView() {
		et_1_name = (EditText) findViewById(R.id.et_1_name);
		et_2_week = (EditText) findViewById(R.id.et_2_week);
		et_3_menses = (TextView) findViewById(R.id.et_3_menses);
		history_group = (RadioGroup) findViewById(R.id.rg_1_all);
		history_yes = (RadioButton) findViewById(R.id.rb_1_yes);
		history_no = (RadioButton) findViewById(R.id.rb_1_no);
		et_5_phone = (EditText) findViewById(R.id.et_5_phone);
		et_6_country = (TextView) findViewById(R.id.et_6_country);
		et_7_paper_model = (TextView) findViewById(R.id.sp_7_paper_model);
		et_8_paper_number = (EditText) findViewById(R.id.et_8_paper_number);
		et_9_birth = (TextView) findViewById(R.id.et_9_birth);
		bt_scan_idcard = (Button) findViewById(R.id.bt_scan_idcard);
		bt_next_step = (Button) findViewById(R.id.bt_next_step);
		message_edit_birth = (LinearLayout) findViewById(R.id.message_edit_birth);
	}

	@Override
	public void dealLogicAfterInitView() {
		mOkHttpClient = new OkHttpClient.Builder()
				.connectTimeout(1000, TimeUnit.MINUTES)
				.readTimeout(1000, TimeUnit.MINUTES)
				.writeTimeout(1000, TimeUnit.MINUTES)
				.build();
		// Prefills the phone with the login number; getInfo may later replace it with the saved
		// record's phone.
		et_5_phone.setText(SharedPreferenceHelper.getString(this, "login_phone", ""));
		getInfo();
		// Today's date, used as the first selection of the birthday picker; checkNull also reads
		// mycalendar's year for the birthday check.
		mycalendar = Calendar.getInstance();
		year = mycalendar.get(Calendar.YEAR);
		month = mycalendar.get(Calendar.MONTH);
		day = mycalendar.get(Calendar.DAY_OF_MONTH);
				
		et_3_menses.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				modifyLastTime();
			}
		});
		et_9_birth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DatePickerDialog(ActMessageEdit.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// The picker's month is zero-based, hence the +1. Months and days are not
						// zero padded here, unlike the last-period field.
						et_9_birth.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
					}
				}, year, month, day).show();
			} 
		});
		bt_next_step.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				checkNull();
			}
		});
		et_6_country.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				
				Intent intent = new Intent();
				intent.setClass(ActMessageEdit.this, CountryActivity.class);
				// Request code 100 is matched in onActivityResult, which reads the chosen name and
				// country code.
				startActivityForResult(intent,100);
			}
		});
		
		bt_scan_idcard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				
				// Asks CameraActivity to save a front ID photo as user.jpg under the app's
				// external idcard folder. Request code 1000 routes the returned path to
				// uploadAndRecognize.
				Intent it = new Intent(ActMessageEdit.this , CameraActivity.class);
				String filesDir = getExternalFilesDir("/idcard/").getAbsolutePath();
				if (!TextUtils.isEmpty(filesDir)) {
                 it.putExtra("path", filesDir);                
				}
				String FileName = "user.jpg";
				if (!TextUtils.isEmpty(FileName)) {
					it.putExtra("name", FileName);                
				}
				String contentType = "idcardFront";
				if (!TextUtils.isEmpty(contentType)) {
					it.putExtra("type", contentType);                
			    }
				startActivityForResult(it,1000);
			}
		});
	}
	/**
	 * Loads the saved step-one record for the session id and copies each present field into the
	 * form. It then sets the document label, paperCode and birthday row from the country code.
	 * Exceptions inside the callback are printed and leave the form filled only up to that point.
	 */
	private void getInfo(){
		HttpHelper.Get(HttpHelper.ddbUrl + "birthcardinfo/maternalhealthone.php?sid="+
						SharedPreferenceHelper.getString(this, "sid", ""),
						new HttpHelper.RestResult() {
					@Override
					public void doReady(Request request,JsonHelper.JsonNode result) {
						try {
							// Only code "0" counts as success; any other reply leaves the form as
							// it is.
							if(result.toString("code","").equals("0")) {
								// Fields whose text is "null" are skipped, so the form keeps its
								// current value, which for the phone is the login number.
								if(!result.byPath("result/name", true).toString().equals("null")){
									et_1_name.setText(result.byPath("result/name", true).toString());
								}
								if(!result.byPath("result/weeks", true).toString().equals("null")){
									et_2_week.setText(result.byPath("result/weeks", true).toString());
								}
								if(!result.byPath("result/lastmenstruation", true).toString().equals("null")){
									et_3_menses.setText(result.byPath("result/lastmenstruation", true).toString());
								}
								if(!result.byPath("result/planingpalace", true).toString().equals("null")){
									// Only the exact text "true" selects yes; any other non-null
									// value selects no.
									if(result.byPath("result/planingpalace", true).toString().equals("true")){
										history_group.check(R.id.rb_1_yes);
									}else{
										history_group.check(R.id.rb_1_no);
									}
								}
								if(!result.byPath("result/phone", true).toString().equals("null")){
									et_5_phone.setText(result.byPath("result/phone", true).toString());
								}
								if(!result.byPath("result/country", true).toString().equals("null")){
									et_6_country.setText(result.byPath("result/country", true).toString());
								}
								if(!result.byPath("result/ctype", true).toString().equals("null")){
									et_7_paper_model.setText(result.byPath("result/ctype", true).toString());
								}
								if(!result.byPath("result/cardno", true).toString().equals("null")){
									et_8_paper_number.setText(result.byPath("result/cardno", true).toString());
								}
								if(!result.byPath("result/birthday", true).toString().equals("null")){
									et_9_birth.setText(result.byPath("result/birthday", true).toString());
								}
								if(!result.byPath("result/countrycode", true).toString().equals("null")){
									// A non-numeric country code throws here, and the catch below
									// ends the fill before the label branch runs.
									code = Integer.parseInt(result.byPath("result/countrycode", true).toString());
								}
								// Mirrors the branch in onActivityResult. 142 hides the birthday
								// row and forces the national ID label; 704 or 705 give paper code
								// 9; 703 gives 10; any other code gives the passport label with 7.
								// This replaces any ctype text set above.
								if(code == 142){
									message_edit_birth.setVisibility(View.GONE);
									paperCode = "0";
									et_7_paper_model.setText("大陆居民二代身份证");
								}else{
									message_edit_birth.setVisibility(View.VISIBLE);
									if(code == 704||code == 705){
										paperCode = "9";
										et_7_paper_model.setText("港澳居民来往内地通行证");
									}else if(code == 703){
										paperCode = "10";
										et_7_paper_model.setText("台湾居民来往内地通行证");
									}else{
										paperCode = "7";
										et_7_paper_model.setText("护照");
									}
								}
							}
  					} catch (Exception e) {e.printStackTrace();}
				}
		});
	}
	/**
	 * Checks run in order, and the first failure shows its toast and ends validation. For code 142
	 * the ID number must pass ChineseId, belong to a woman and give an age from 6 to 69. The
	 * birthday field is then rewritten from the number. Other nationalities get a format check
	 * only for the two permit types. A birthday check follows all of these before goNext.
	 */
	private void checkNull(){
		if(PublicUtil.DelAllTrim(et_1_name.getText().toString()).length()==0){
			Toast.makeText(ActMessageEdit.this, "请填写母亲姓名", Toast.LENGTH_SHORT).show();
		}else if(PublicUtil.DelAllTrim(et_2_week.getText().toString()).length()==0){
			Toast.makeText(ActMessageEdit.this, "请填写孕周", Toast.LENGTH_SHORT).show();
		}else if(Integer.parseInt(PublicUtil.DelAllTrim(et_2_week.getText().toString()))>70
				||Integer.parseInt(PublicUtil.DelAllTrim(et_2_week.getText().toString()))<4){
			Toast.makeText(ActMessageEdit.this, "怀孕周期在4-70范围内", Toast.LENGTH_SHORT).show();
		}else if(PublicUtil.DelAllTrim(et_3_menses.getText().toString()).length()==0){
			Toast.makeText(ActMessageEdit.this, "请填写末次月经", Toast.LENGTH_SHORT).show();
		}else if(history_group.getCheckedRadioButtonId()==-1){
			Toast.makeText(ActMessageEdit.this, "请选择剖宫产史", Toast.LENGTH_SHORT).show();
		}else if(!PublicUtil.isMobileNO(et_5_phone.getText().toString())){
			Toast.makeText(ActMessageEdit.this, "请填写正确联系电话", Toast.LENGTH_SHORT).show();
		}else if(PublicUtil.DelAllTrim(et_6_country.getText().toString()).length()==0){
			Toast.makeText(ActMessageEdit.this, "请填写国籍", Toast.LENGTH_SHORT).show();
		}else if(PublicUtil.DelAllTrim(et_8_paper_number.getText().toString()).length()==0){
			Toast.makeText(ActMessageEdit.this, "请填写证件号码", Toast.LENGTH_SHORT).show();
		}else{
			if(code==142){
				//姓名按二代身份证算
				if(!ChineseId.Validate(et_8_paper_number.getText().toString())){
					Toast.makeText(ActMessageEdit.this, "证件编号输入错误，请重新输入", Toast.LENGTH_SHORT).show();
					return;
				}
				// The 17th character (index 16) is the sex digit. An odd value means male under
				// the national ID standard, so only even values pass.
				int sex = Integer.parseInt(et_8_paper_number.getText().toString().substring(16, 17));
				if(sex%2==1){
					Toast.makeText(ActMessageEdit.this, "证件编号输入错误，请重新输入", Toast.LENGTH_SHORT).show();
					return;
				}
				int age = ChineseId.Decode(et_8_paper_number.getText().toString()).getAge();
				// Ages of 5 and below or 70 and above are rejected.
				if(age<=5||age>=70){
					Toast.makeText(ActMessageEdit.this, "经办人年龄要求小于70周岁", Toast.LENGTH_SHORT).show();
					return;
				}else{
					// Characters at indexes 6 to 9 become the year, 10 to 11 the month and 12 to
					// 13 the day, joined with hyphens into yyyy-MM-dd.
					et_9_birth.setText(et_8_paper_number.getText().toString().substring(6, 10)+"-"+
							et_8_paper_number.getText().toString().substring(10, 12)+"-"+
							et_8_paper_number.getText().toString().substring(12, 14));
				}
				// The true flag selects isName's rule for national ID holders; other nationalities
				// call it with false.
				if(!PublicUtil.isName(et_1_name.getText().toString(),true)){
					Toast.makeText(ActMessageEdit.this, "姓名不符合规则，请重新输入", Toast.LENGTH_SHORT).show();
					return;
				}
			}else{
				if(PublicUtil.DelAllTrim(et_8_paper_number.getText().toString()).length()==0){
					Toast.makeText(ActMessageEdit.this, "请输入证件号码", Toast.LENGTH_SHORT).show();
					return;
				}else{
					// Only the two permit types get a format check through isCorrectCard; for any
					// other code a non-empty number is enough.
					if(code == 704||code == 705){
						if(!PublicUtil.isCorrectCard(2, 1, et_8_paper_number.getText().toString())){
							Toast.makeText(ActMessageEdit.this, "证件编号输入错误，请重新输入", Toast.LENGTH_SHORT).show();
							return;
						}
					}else if(code == 703){
						if(!PublicUtil.isCorrectCard(3, 1, et_8_paper_number.getText().toString())){
							Toast.makeText(ActMessageEdit.this, "证件编号输入错误，请重新输入", Toast.LENGTH_SHORT).show();
							return;
						}
					}
					if(!PublicUtil.isName(et_1_name.getText().toString(),false)){
						Toast.makeText(ActMessageEdit.this, "姓名不符合规则，请重新输入", Toast.LENGTH_SHORT).show();
						return;
					}
				}
			}
			if(PublicUtil.DelAllTrim(et_9_birth.getText().toString()).length()==0){
				Toast.makeText(ActMessageEdit.this, "请选择生日", Toast.LENGTH_SHORT).show();
			}else if(PublicUtil.DelAllTrim(et_9_birth.getText().toString()).length()>4
					&&mycalendar.get(Calendar.YEAR)-Integer.parseInt(et_9_birth.getText().toString().substring(0, 4))<=10){
				Toast.makeText(ActMessageEdit.this, "请选择正确生日", Toast.LENGTH_SHORT).show();
			}else{
				goNext();
			}
		}
	}
	/**
	 * Copies the form into a DanganInfo1, serialises it with Gson and posts it to savestepone with
	 * the session id. Caesarean history is sent as the text "true" or "false".
	 */
	private void goNext(){
		DanganInfo1 info = new DanganInfo1();
		info.setM_name(PublicUtil.DelAllTrim(et_1_name.getText().toString()));
		info.setWeeks(PublicUtil.DelAllTrim(et_2_week.getText().toString()));
		info.setLastmenstruation(PublicUtil.DelAllTrim(et_3_menses.getText().toString()));
		if(history_group.getCheckedRadioButtonId() == R.id.rb_1_yes){
			info.setPlaningpalace("true");
		}else{
			info.setPlaningpalace("false");
		}
		info.setM_phone(PublicUtil.DelAllTrim(et_5_phone.getText().toString()));
		info.setM_country(code+"");
		// The type code comes from the label text through getTypeCode, not from paperCode.
		info.setM_ctype(PublicUtil.getTypeCode(et_7_paper_model.getText().toString()));
		// Upper-cased so any letters in the number, such as a final x, are sent as capitals.
		info.setM_cardno(PublicUtil.DelAllTrim(et_8_paper_number.getText().toString()).toUpperCase());
		info.setM_birthday(PublicUtil.DelAllTrim(et_9_birth.getText().toString()));
		Gson gson = new Gson();
		String json_string=gson.toJson(info);
		HttpHelper.Post(	HttpHelper.ddbUrl+"birthcardinfo/savestepone.php?sid="+
									SharedPreferenceHelper.getString(this, "sid", ""),
									new JsonHelper.JsonNode(json_string),
									new HttpHelper.RestResult() {
			@Override
			public void doReady(Request request,
					com.lorbedex.ddb.util.JsonHelper.JsonNode result) {
				// The next screen opens only when DefaultRestHandler returns false for the reply.
				if (!HttpHelper.DefaultRestHandler(result)) {
					Intent intent = new Intent();
					intent.setClass(ActMessageEdit.this, ActMessageSubmit.class);
					startActivity(intent);
		        }
			}
		});
	}
	
	/**
	 * Maps a type code string back to its label. Codes 0, 7, 8, 9 and 10 have labels; any other
	 * number and empty input give an empty string. Non-numeric text makes Integer.valueOf throw.
	 */
	private String getTypeName(String value){
		String name = "";
		if(!TextUtils.isEmpty(value)){
			int code = Integer.valueOf(value);
			if(code == 0){
				name = "大陆居民二代身份证";
			}else if(code == 7){
				name = "护照";
			}else if(code == 8){
				name = "其他";
			}else if(code == 9){
				name = "港澳居民来往内地通行证";
			}else if(code == 10){
				name = "台湾居民来往内地通行证";
			}
		}
		return name;
	}
	@Override
	public void onClickEvent(View v) {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Country picker result; the code falls back to 142 when the extra is absent.
		if(requestCode == 100 && data != null){
			et_6_country.setText(data.getStringExtra("name"));
			code = data.getIntExtra("code", 142);
			// Same mapping as in getInfo, so the label and paperCode follow the chosen country.
			if(code == 142){
				message_edit_birth.setVisibility(View.GONE);
				paperCode = "0";
				et_7_paper_model.setText("大陆居民二代身份证");
			}else{
				message_edit_birth.setVisibility(View.VISIBLE);
				if(code == 704||code == 705){
					paperCode = "9";
					et_7_paper_model.setText("港澳居民来往内地通行证");
				}else if(code == 703){
					paperCode = "10";
					et_7_paper_model.setText("台湾居民来往内地通行证");
				}else{
					paperCode = "7";
					et_7_paper_model.setText("护照");
				}
			}
		}else if(requestCode == 1000 &&data != null){
			// Camera result: the saved photo path is stored and uploaded. The type extra is read
			// but not kept.
			Bundle extras = data.getExtras();
		    String path = extras.getString("path");
		    extras.getString("type");
			Toast.makeText(getApplicationContext(), "扫描成功正在识别",Toast.LENGTH_LONG).show();
			mPhotoPath = path;
			uploadAndRecognize();
		}
	}
	/**
	 * Path of the last ID photo returned by the camera; uploadAndRecognize does nothing while it
	 * is empty.
	 */
	private String mPhotoPath;
	private void uploadAndRecognize() {
        if (!TextUtils.isEmpty(mPhotoPath)) {
        	File file = new File(mPhotoPath);
        	// Multipart form with callbackurl, action and the JPEG under field img. The progress
        	// wrapper only logs upload progress.
        	RequestBody requestBody = ProgressHelper.withProgress(new MultipartBody.Builder()
					.setType(MultipartBody.FORM)
					.addPart(Headers.of("Content-Disposition", "form-data; name=\"callbackurl\""),
							RequestBody.create(null, "/idcard/"))
					.addPart(Headers.of("Content-Disposition", "form-data; name=\"action\""),
							RequestBody.create(null, "idcard"))
					.addPart(Headers.of("Content-Disposition", "form-data; name=\"img\"; filename=\"idcardFront_user.jpg\""),
							RequestBody.create(MediaType.parse("image/jpeg"), file)).build(), new ProgressUIListener() {
                @Override
                public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                	Log.e("TAG", "numBytes:" + numBytes);
                	Log.e("TAG", "totalBytes" + totalBytes);
                	Log.e("TAG", (100 * percent) + " % done ");
                	Log.e("TAG", "done:" + (percent >= 1.0));
                	Log.e("TAG", "================================");
                }
            });
        	// Sends browser-like Origin, Referer and User-Agent headers with the upload to
        	// UploadImage.action.
        	Request request = new Request.Builder()
        			.header("Origin", HttpHelper.ddbUrl)
        			.header("Referer", HttpHelper.ddbUrl + "idcard/")
        			.header("User-Agent", "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/44.0.2398.0 Safari/537.36")
        			.url(HttpHelper.ddbUrl + "UploadImage.action")
        			.post(requestBody)
        			.build();
        	Call call = mOkHttpClient.newCall(request);
        	// The call runs asynchronously and onResponse runs off the main thread, so results go
        	// through mHandler instead of touching views.
        	call.enqueue(new okhttp3.Callback() {
        		@Override
        		public void onFailure(Call call, IOException e) {}
        		@Override
        		public void onResponse(Call call, Response response)
        				throws IOException {
        				// The reply is HTML. The text of the div with id ocrresult carries the
        				// recognised card text, and it is empty if that div is absent.
        				Document document = Jsoup.parse(response.body().string());
        				Elements select = document.select("div#ocrresult");
        				Log.e("TAG", "select："+select.text());
        				Message msg = Message.obtain();
						msg.what = 1;
						msg.obj = select.text();
						mHandler.sendMessage(msg);
        		}
        	});
            
        }
    }
	/**
	 * Created with the activity, so it posts to the main thread's looper. Message what 1 carries
	 * the OCR text from the upload callback.
	 */
	private Handler mHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		if(msg.what == 1){
    			String result = msg.obj.toString();
    			// Empty text means no OCR block was found, and the user is asked to scan again.
    			if(result.length()>0){
    				showMessage(result);
    			}else{
    				Toast.makeText(ActMessageEdit.this, "未能获取到身份证信息，请重新扫描", Toast.LENGTH_SHORT).show();
    			}
    		}
    	};
	};
	/**
	 * Parses OCR text laid out as labelled pairs such as "姓名: X 性别: Y 民族: ...", where each value
	 * must be one run of letters or digits with no spaces. All five patterns must match, though
	 * only name, sex and ID number are used. The form is filled only when sex reads 女 (female);
	 * otherwise the user is told to scan the mother's card.
	 */
	private void showMessage(String message) {
		
		String name, sex, id;
		Pattern p_name = Pattern.compile("姓名: ([\\w\\p{L}]+) 性别:");
		Pattern p_sex = Pattern.compile("性别: ([\\w\\p{L}]+) 民族:");
		Pattern p_nation = Pattern.compile("民族: ([\\w\\p{L}]+) 出生:");
		Pattern p_address = Pattern.compile("住址: ([\\w\\p{L}]+) 公民身份号码:");
		Pattern p_id = Pattern.compile("公民身份号码: ([\\w\\p{L}]+) 签发机关:");
		Matcher m = p_name.matcher(message);
			Matcher m2 = p_sex.matcher(message);
			Matcher m3 = p_nation.matcher(message);
			Matcher m4 = p_address.matcher(message);
			Matcher m5 = p_id.matcher(message);
			if (m2.find() && m5.find() && m.find() && m3.find() && m4.find()) {
				
				sex = m2.group(1).trim();
				if(sex.equals("女")){
					id = m5.group(1);
					et_8_paper_number.setText(id);
					name = m.group(1);
					et_1_name.setText(name);
				}else{
					Toast.makeText(this, "扫描失败，请扫描妈妈身份证", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "扫描失败，请重新扫描或手动添加", Toast.LENGTH_SHORT).show();
			}
			
	}
	/**
	 * Last date chosen in the last-period dialog, as yyyy-MM-dd. It persists between dialogs, and
	 * picker changes update it even when the dialog is then cancelled.
	 */
	private String time;
	/**
	 * First year, zero-based month and day for the birthday picker, set to today in
	 * dealLogicAfterInitView.
	 */
	private int year, month, day;
	private Calendar mycalendar;
	/**
	 * Shows a custom dialog with a DatePicker for the last period. It opens on time if set,
	 * otherwise on today's date in GMT+8, with the month made zero-based for init. Confirm writes
	 * the chosen date into et_3_menses.
	 */
	private void modifyLastTime(){
		final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
		View view_v = View.inflate(this, R.layout.select_time_dialog2, null);
		TextView sureView = (TextView) view_v.findViewById(R.id.btn_sure);
		TextView cancelView = (TextView) view_v.findViewById(R.id.btn_cancel);
		
		DatePicker datepicker = (DatePicker) view_v.findViewById(R.id.datepicker);
		setDatePickerDividerColor(datepicker);
		
		String a[] = new String[3];
		if (Miscs.isNotNull(time)) {
			// Relies on time being yyyy-MM-dd as written by the listener below.
			a = time.split("-");
		} else {
			Time time2 = new Time("GMT+8");
			time2.setToNow();// 取得系统时间。
			a[0] = time2.year + "";
			a[1] = (time2.month + 1) + "";
			a[2] = time2.monthDay + "";
		}
		datepicker.init(Integer.parseInt(a[0]), Integer.parseInt(a[1]) - 1,
				Integer.parseInt(a[2]), new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						time = year + "-" + formatTwoDigits(monthOfYear + 1) + "-"
								+ formatTwoDigits(dayOfMonth);
					}

				});
		sureView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// time stays null until the picker is moved, so confirming the first date writes
				// today's date formatted in the device's default time zone.
				if (time == null) {
					SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
					String string = sf.format(new Date());
					et_3_menses.setText(string);
				} else {
					et_3_menses.setText(time);
				}
				dialog.dismiss();
			}
		});
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		dialog.setContentView(view_v);
		dialog.show();
	}

	/**
	 * Pads 1 to 9 with a leading zero: 5 gives "05", 12 gives "12".
	 */
	private String formatTwoDigits(int a) {
		if (a < 10) {
			return "0" + a;
		} else {
			return a + "";
		}
	}
	/**
	 * Recolours the selection divider of each spinner in the picker to light grey. It assumes the
	 * picker's first child is a LinearLayout whose first child holds the NumberPicker spinners;
	 * any other layout fails the casts. The private mSelectionDivider field is found by name and
	 * set through reflection. If setting it throws, the error is printed and that spinner keeps
	 * its divider.
	 */
	private void setDatePickerDividerColor(DatePicker datePicker) {
		LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);

		// 获取 mSpinners，其子视图为 NumberPicker
		LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
		for (int i = 0; i < mSpinners.getChildCount(); i++) {
			NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
			Field[] pickerFields = NumberPicker.class.getDeclaredFields();
			for (Field pf : pickerFields) {
				if (pf.getName().equals("mSelectionDivider")) {
					pf.setAccessible(true);
					try {
						pf.set(picker, new ColorDrawable(Color.parseColor("#C4C4C4")));
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
					// Stops scanning fields once the divider field is handled.
					break;
				}
			}
		}
	}
}

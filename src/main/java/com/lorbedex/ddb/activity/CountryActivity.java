/*
 * Shows a country picker: initData loads countries from the local database, skipping codes that
 * end in "00", and sorts them by their spell field. initEvents then binds that list to the
 * ListView and links the letter side bar to it. Touching a letter jumps to that letter's rows, and
 * tapping a row returns the chosen code and name to the caller with result code 100. initData must
 * run before initEvents, because the adapter is built over countryList.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.ContactsAdapter;
import com.lorbedex.ddb.bean.CountryBean;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.view.MyCharView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CountryActivity extends BaseActivity {
	
	private ListView ltv;
	private TextView titleCenterTv;
    private Button titleLeftBtn;
	private MyCharView mMyCharView;
	private ArrayList<CountryBean> countryList;
	private ContactsAdapter mContactsAdapter;
	private TextView tvDialog;


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_country2);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// These lookups need the layout from setContentLayout to be in place already, or the
		// listener call below fails on a null view.
		titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
		titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
		titleLeftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleCenterTv.setText("选择国家");
	}

	@Override
	public void initView() {
		tvDialog = (TextView) findViewById(R.id.tv_dialog);
		ltv = (ListView) findViewById(R.id.ltv);
		mMyCharView = (MyCharView) findViewById(R.id.my_letterview);
	}


	@Override
	public void dealLogicAfterInitView() {

		initData();

		initEvents();

		ltv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(CountryActivity.this,ActMessageEdit.class);
				intent.putExtra("code", mContactsAdapter.getItem(position).getCode());
				intent.putExtra("name", mContactsAdapter.getItem(position).getName());
				// The starting activity has to look for result code 100 and the "code" and "name"
				// extras; setResult returns them to whichever activity started this one for a
				// result.
				setResult(100, intent);
				finish();
			}

		});
	}

	@Override
	public void onClickEvent(View v) {

	}

	/**
	 * Sorts in place and ignores case, so "b…" and "B…" spellings fall together; a null spelling
	 * would throw from compareToIgnoreCase.
	 */
	private static void SortCountryBySpell(ArrayList<CountryBean> countryList){
		Collections.sort(countryList, new Comparator<CountryBean>() {
			@Override
			public int compare(CountryBean country0, CountryBean country1) {
				return country0.getPinyin().compareToIgnoreCase(country1.getPinyin());
			}
		});
	}

	private void initData() {
		// The null check loads the table only once per instance; if the cursor is null the list
		// stays empty and the adapter shows no rows.
		if (countryList == null) {
			countryList = new ArrayList<>();
			Cursor c = Globals.dbHelper.select("select code,name,spellchars from country where code  not like '%00'",null);
			if (c != null) {
				try {
					while (c.moveToNext()) {
						CountryBean cb = new CountryBean();
						cb.setCode(c.getInt(c.getColumnIndex("code")));
						cb.setName(c.getString(c.getColumnIndex("name")));
						cb.setPinyin(c.getString(c.getColumnIndex("spellchars")));
						countryList.add(cb);
					}
					SortCountryBySpell(countryList);
				}finally {
					// Closing in finally releases the cursor even when a column read or the sort
					// throws.
					c.close();
				}
			}
		}
	}

	private void initEvents() {
		mMyCharView.setTextView(tvDialog);
		//为ListView设置Adapter设置显示内容
		mContactsAdapter = new ContactsAdapter(this, countryList);
		ltv.setAdapter(mContactsAdapter);
		//为字母导航设置触摸事件
		mMyCharView.setOnSlidingListener(new MyCharView.OnSlidingListener() {
			@Override
			public void sliding(String letter) {
				// The adapter's index is keyed by lower-case letters, so a touched "B" is looked
				// up as "b"; a letter with no countries leaves the list where it is but is still
				// shown in the dialog.
				Integer position = mContactsAdapter.alphaIndexer.get(letter.toLowerCase());
				if (position!=null) {
					int i = position.intValue();
					ltv.setSelection(i);
				}
				tvDialog.setText(letter);
			}
		});
	}
}

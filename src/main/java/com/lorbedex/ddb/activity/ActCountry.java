/*
 * Lets the user pick a country from lists grouped by continent, and maps country codes to names. A
 * static cache built lazily from the country table holds one list per hundreds block of codes,
 * each sorted by pinyin; the static lookup and the screen share it. SelectCountry passes the start
 * code and a callback through the launch parameters, dealLogicAfterInitView reads them back, and
 * the confirm button hands the chosen country to the callback. The left list picks a continent,
 * the right list shows its countries, and a letters-only search jumps within the current
 * continent.
 */
package com.lorbedex.ddb.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.NationalityAdapter;
import com.lorbedex.ddb.bean.CountryBean;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActCountry extends BaseActivity {
	/**
	 * 选择国籍事件
	 * */
	public interface SelectCountryEvent {
		/**
		 * @param isSelected
		 *            是否有选择
		 * @param code
		 *            选择代码
		 * @param name
		 *            选择名称
		 * */
		void onSelected(boolean isSelected, int code, String name);
	}

	/**
	 * Static cache filled once by initData; each inner list holds the countries whose codes share
	 * one value of code / 100, in query order of that block.
	 */
	private static ArrayList<ArrayList<CountryBean>> CountryList = null;

	private ImageView nationalityTittleBack;
	private ListView nationalityZhou;
	private ListView nationalityGuojia;
	private EditText nationalitySearch;
	private List<CountryBean> countryBeanList;
	private NationalityAdapter nationalityAdapter;
	private ZhouAdapter zhouAdapter = new ZhouAdapter();
	private Button nationalityEnsure;
	private SelectCountryEvent onSelected;

	/**
	 * Uses code / 100 as the group number and searches the list at that number minus one, so 142
	 * gives 1 and searches list 0. Returns "其它" when the number is not below the group count or no
	 * code in that list matches.
	 */
	public static String NameOfCountry(int code) {
		initData();
		int idx = code / 100;
		if (idx < CountryList.size()) {
			ArrayList<CountryBean> list = CountryList.get(idx - 1);
			for (int i = 0; i < list.size(); i++) {
				CountryBean cb = list.get(i);
				if (cb.getCode() == code)
					return cb.getName();
			}
		}
		return "其它";
	}

	/**
	 * The callback rides as the tag of the launch parameters, so it can reach the new activity
	 * without being serialised; any failure while starting is only printed.
	 */
	public static void SelectCountry(int code, SelectCountryEvent onSelected) {
		JsonHelper.JsonNode cfg = new JsonHelper.JsonNode();
		try {
			cfg.add("code", code);
			cfg.setTag(onSelected);
			Miscs.StartActivity(ActCountry.class, cfg);
		} catch (Exception er) {
			er.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_country);
	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void initView() {
		nationalityTittleBack = (ImageView) findViewById(R.id.nationality_tittle_back);
		nationalityZhou = (ListView) findViewById(R.id.nationality_zhou);
		nationalityGuojia = (ListView) findViewById(R.id.nationality_guojia);
		nationalitySearch = (EditText) findViewById(R.id.nationality_search);
		nationalityEnsure = (Button) findViewById(R.id.nationality_ensure);
	}

	/**
	 * The order matters: the listeners need the views from initView, and setAdapter walks
	 * CountryList, so initData has to run before it.
	 */
	@Override
	public void dealLogicAfterInitView() {
		initClickEvent();
		onSelected = (SelectCountryEvent) startupParams().getTag();
		initData();
		setAdapter();
		setListener();
	}

	private static void SortCountryBySpell(final ArrayList<CountryBean> list) {
		Collections.sort(list, new Comparator<CountryBean>() {
			@Override
			public int compare(CountryBean lhs, CountryBean rhs) {
				return lhs.getPinyin().compareToIgnoreCase(rhs.getPinyin());
			}
		});
	}

	/**
	 * Rows are ordered by code, so a new group starts each time code / 100 changes. For example,
	 * codes 100, 142 and 201 give a list holding 142 for block 1 and a new list for block 2. A
	 * finished list is re-sorted by pinyin before the next one starts, and the last list after the
	 * loop.
	 */
	private static void initData() {
		if (CountryList == null) {
			CountryList = new ArrayList<>();

			String sql = "select code,name,spellchars from country order by code,spellchars";
			Cursor dr = Globals.dbHelper.select(sql, null);
			if (dr != null) {
				int oldCode = 0;
				try {
					ArrayList<CountryBean> list = null;
					// Column indexes are looked up once, outside the loop.
					int codeIdx = dr.getColumnIndex("code");
					int nameIdx = dr.getColumnIndex("name");
					int spellIdx = dr.getColumnIndex("spellchars");
					while (dr.moveToNext()) {
						int code = dr.getInt(codeIdx);
						if (oldCode / 100 != code / 100) {
							if (list != null)
								SortCountryBySpell(list);
							list = new ArrayList<>();
							CountryList.add(list);
							oldCode = code;
							// a code ending in 00 only marks the start of a continent
							if (code % 100 == 0)
								continue;
						}
						// Pinyin is stored in upper case so the search can compare it against an
						// upper-cased query.
						list.add(new CountryBean(dr.getInt(codeIdx), dr
								.getString(nameIdx), dr.getString(spellIdx)
								.toUpperCase()));
					}
					if (list != null)
						SortCountryBySpell(list);
				} finally {
					dr.close();
				}
			}
		}
	}

	/**
	 * Relies on the cached lists being in the same order as the continent names in ZhouAdapter,
	 * because the clicked position indexes CountryList directly.
	 */
	private void InitCountries(int idx) {
		nationalityAdapter.setCountryBeanList(CountryList.get(idx));
		nationalityAdapter.setSelected(0);
		nationalityGuojia.setSelection(0);
	}

	private void initClickEvent() {
		nationalityTittleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActCountry.this.finish();
			}
		});
		nationalityEnsure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The adapter's selected item is passed on with isSelected true. The screen closes
				// whether or not a callback was registered.
				if (onSelected != null) {
					CountryBean cb = nationalityAdapter.getSelectedData();
					onSelected.onSelected(true, cb.getCode(), cb.getName());
				}
				finish();
			}
		});
	}

	private void setAdapter() {
		nationalityZhou.setAdapter(zhouAdapter);

		nationalityAdapter = new NationalityAdapter(this);
		nationalityGuojia.setAdapter(nationalityAdapter);
		// Falls back to 142 when no code was passed; its block 1 picks the group whose first code
		// divides by 100 to 1.
		int code = (int) startupParams().toInt("code", 142L);
		for (int i = 0; i < CountryList.size(); i++) {
			ArrayList<CountryBean> list = CountryList.get(i);
			if (list.size() > 0) {
				// Every entry in a group shares the same code / 100, so the first entry identifies
				// the block even after sorting by pinyin.
				int zoneCode = list.get(0).getCode();
				if (zoneCode / 100 == code / 100) {
					zhouAdapter.setSelected(i);
					nationalityAdapter.setCountryBeanList(list);
					for (int j = 0; j < list.size(); j++) {
						CountryBean cb = list.get(j);
						if (cb.getCode() == code) {
							nationalityAdapter.setSelected(j);
							nationalityGuojia.setSelection(j);
							break;
						}
					}
					// Stops at the first matching continent. If the code itself is not found, that
					// continent is still shown with the adapter's default selection.
					break;
				}
			}
		}
	}

	private void setListener() {
		nationalityZhou.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				InitCountries(position);
				zhouAdapter.setSelected(position);
			}
		});

		nationalityGuojia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				nationalityAdapter.setSelected(position);
				nationalityAdapter.notifyDataSetChanged();
			}
		});

		nationalitySearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty box fails the pattern because "+" needs at least one letter, so
				// clearing the search also shows the toast.
				if (isAZ(s.toString())) {
					// Only the continent highlighted in zhouAdapter is searched, and the first
					// country whose pinyin contains the query wins. For example, "ZH" matches the
					// first pinyin containing "ZH".
					ArrayList<CountryBean> list = CountryList
							.get(zhouAdapter.selected);
					for (int i = 0; i < list.size(); i++) {
						CountryBean cb = list.get(i);
						if (cb.getPinyin().contains(s.toString().toUpperCase())) {
							nationalityAdapter.setSelected(i);
							nationalityGuojia.setSelection(i);
							break;
						}
					}
				} else {
					CustomToast.makeText(ActCountry.this, "仅支持拼音搜索", 2000)
							.show();
				}
			}
		});
	}

	/**
	 * Accepts only a non-empty run of ASCII letters; the pattern is compiled again on each call.
	 */
	private boolean isAZ(String value) {
		Pattern pat = Pattern.compile("^[A-Za-z]+$");
		Matcher mch = pat.matcher(value);
		return mch.matches();
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Shows seven fixed continent names. Its selected index is shared state that the search and
	 * the highlight both read.
	 */
	private class ZhouAdapter extends BaseAdapter {
		private int selected = 0;
		private List<String> zhou = new ArrayList<String>();

		public ZhouAdapter() {
			zhou.add("亚洲");
			zhou.add("非洲");
			zhou.add("欧洲");
			zhou.add("拉丁美洲");
			zhou.add("北美洲");
			zhou.add("大洋洲");
			zhou.add("其他");
		}

		/**
		 * Redraws only when the index actually changes, avoiding needless list refreshes.
		 */
		public void setSelected(int selected) {
			if (selected != this.selected) {
				this.selected = selected;
				notifyDataSetChanged();
			}
		}

		@Override
		public int getCount() {
			return zhou.size();
		}

		@Override
		public Object getItem(int position) {
			return zhou.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Builds the view holder only for a newly inflated row; recycled rows reuse the holder
			// stored in their tag.
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(
						ActCountry.this.getApplicationContext(),
						R.layout.nationality_adapter_item, null);
				holder.text = (TextView) convertView
						.findViewById(R.id.zhou_item_tv);
				convertView.setTag(holder);
			}
			holder = (ViewHolder) convertView.getTag();
			// Shades the selected continent light grey and leaves the others white.
			if (position == selected)
				holder.text.setBackgroundColor(0xffe6e6e6);
			else
				holder.text.setBackgroundColor(0xffffffff);
			holder.text.setText(zhou.get(position));
			return convertView;
		}

		class ViewHolder {
			TextView text;
		}
	}
}

/*
 * Binds an array of baby records to list rows, one row per array element. Each row has a title bar
 * that expands or collapses a detail block. getView inflates the row once, keeps its child views
 * in a ViewHolder stored as the view's tag, and on every call refills each field from the element
 * at the row's position. Coded values (sex, settlement type, settled flag) become fixed labels and
 * numeric fields get a unit suffix. The settlement area code is shown raw until a lookup through
 * ActDictCity supplies its name.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActDictCity;
import com.lorbedex.ddb.bean.BabyInfoBean;
import com.lorbedex.ddb.util.Miscs;

public class AdpBabyInfo extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Must be non-null before the list asks for its size, since getCount reads its length
	 * directly.
	 */
	private BabyInfoBean.BabyInfo[] arryBabies = null;


	public AdpBabyInfo(Context context,	BabyInfoBean.BabyInfo[] arryBabies) {
		mInflater = LayoutInflater.from(context);
		this.arryBabies = arryBabies;
	}

	@Override
	public int getCount() {
		return arryBabies.length;
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself, boxed, not the array element; getItemId likewise uses the
		// position as the id.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	// 创建View方法
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		Miscs.log("test", "getView", 4);
		// The layout is inflated and its children looked up only for a new view; a reused view
		// gets its holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			// 获得容器
			convertView = mInflater.inflate(R.layout.item_baby_info, null);
			// 初始化组件
			holder.rlBabyTitle	 = (RelativeLayout) convertView.findViewById(R.id.rlBabyTitle);
			holder.tvBabyNum 	 = (TextView) convertView.findViewById(R.id.tvBabyNum);
			holder.lldata 			 = (LinearLayout) convertView.findViewById(R.id.lldata);
			holder.tvName  			 = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvSex  			 = (TextView)convertView.findViewById(R.id.tvSex);
			holder.tvBirthday  			 = (TextView)convertView.findViewById(R.id.tvBirthday);
			holder.tvHeight  			 = (TextView)convertView.findViewById(R.id.tvHeight);
			holder.tvWeight  			 = (TextView) convertView.findViewById(R.id.tvWeight);
			holder.tvAScore  			 = (TextView) convertView.findViewById(R.id.tvAScore);
			holder.tvGesWeek  			 = (TextView) convertView.findViewById(R.id.tvGesWeek);
			holder.tvSettleWay  			 = (TextView) convertView.findViewById(R.id.tvSettleWay);
			holder.tvSettleAdd  			 = (TextView) convertView.findViewById(R.id.tvSettleAdd);
			holder.tvAddDetail  			 = (TextView) convertView.findViewById(R.id.tvAddDetail);
			holder.tvSettleStatus  			 = (TextView) convertView.findViewById(R.id.tvSettleStatus);
			holder.tvBabyCardId = (TextView) convertView.findViewById(R.id.tvBabyCardId);
			holder.tvCardLine = (TextView) convertView.findViewById(R.id.tvCardLine);
			holder.llCard = (LinearLayout) convertView.findViewById(R.id.llCard);
			// 把ViewHolder这个内部类实例对象保存到当前的convertView里面。
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();

		}
		// A new listener is attached on every bind, replacing the one from the view's earlier use.
		// The clicked view is the title bar: the arrow icon is looked up inside it, while the
		// detail block is found through its parent, which must be a LinearLayout. The toggle only
		// reads and flips the block's current visibility, and getView never sets it, so a reused
		// row keeps whatever expanded state its view last had.
		holder.rlBabyTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			    ImageView ivLookOver = (ImageView) view.findViewById(R.id.ivLookOver);
                LinearLayout lldata =(LinearLayout) ((LinearLayout)view.getParent()).findViewById(R.id.lldata);
				if (View.GONE == lldata.getVisibility()){
                    ivLookOver.setBackgroundResource(R.mipmap.img06);
                    lldata.setVisibility(View.VISIBLE);
                }else {
                    ivLookOver.setBackgroundResource(R.mipmap.img05);
                    lldata.setVisibility(View.GONE);
                }
			}
		});
        // Positions start at 0, so the first row is labelled with 1.
        holder.tvBabyNum.setText("宝宝"+ (position+1));
		holder.tvName.setText(arryBabies[position].getName());
        // A sex code of 0 selects the first label; every other value selects the second.
        holder.tvSex.setText(arryBabies[position].getSex() == 0 ? "男" : "女");
        holder.tvBirthday.setText(arryBabies[position].getBirthtime());
        // The card block and its divider are set in both branches, so a reused row that showed a
        // card hides it when this record has none.
        if (Miscs.isNotNull(arryBabies[position].getCardid())) {
            holder.tvCardLine.setVisibility(View.VISIBLE);
            holder.llCard.setVisibility(View.VISIBLE);
            holder.tvBabyCardId.setText(arryBabies[position].getCardid());
        }else {
            holder.tvCardLine.setVisibility(View.GONE);
            holder.llCard.setVisibility(View.GONE);
        }
        holder.tvWeight.setText(arryBabies[position].getWeight()+"克");
        holder.tvHeight.setText(arryBabies[position].getHeight()+ "厘米");
        holder.tvAScore.setText(arryBabies[position].getScale()+ "分");
        holder.tvGesWeek.setText(arryBabies[position].getGestweeks()+ "周");
        // Codes 0 and 1 have their own labels; any other value, negatives included, falls to the
        // default label.
        int settleWay = arryBabies[position].getHometype();
        switch (settleWay){
            case 0:
                holder.tvSettleWay.setText("随父");
                break;
            case 1:
                holder.tvSettleWay.setText("随母");
                break;
            default:
                holder.tvSettleWay.setText("其它");
                break;
        }
        // The raw home value is shown first. When it is non-null it is replaced by the area name
        // that the lookup passes to the callback, which writes to the TextView captured here
        // rather than reading the holder again.
        holder.tvSettleAdd.setText(arryBabies[position].getHome());
        final TextView tvHome =  holder.tvSettleAdd;
        if (arryBabies[position].getHome()!=null){
            ActDictCity.areaNameOther(arryBabies[position].getHome(), new ActDictCity.SelectAreaEvent() {
                @Override
                public void doSelected(ActDictCity.AreaItem pCurrent, boolean pSelected, Object pTag) {
                    tvHome.setText(pCurrent.name);
                }
            }, null);
        }
        holder.tvAddDetail.setText(arryBabies[position].getHomeaddr());
        if (arryBabies[position].getSettled()) {
            holder.tvSettleStatus.setText("已落户");
        }else {
            holder.tvSettleStatus.setText("未落户");
        }
		return convertView;
	}
	private class ViewHolder {
		private RelativeLayout rlBabyTitle;
		private LinearLayout lldata;
		private TextView tvBabyNum;
		private TextView tvSettleStatus;
		private TextView tvAddDetail;
		private TextView tvSettleAdd;
		private TextView tvSettleWay;
		private TextView tvGesWeek;
		private TextView tvAScore;
		private TextView tvWeight;
		private TextView tvHeight;
		private TextView tvName;
		private TextView tvSex;
		private TextView tvBirthday;
		private TextView tvBabyCardId;
		private TextView tvCardLine;
		private LinearLayout llCard;


	}
}

/*
 * Lists a product's specification attributes, one row per attribute, with each attribute's options
 * shown as tags, and records the user's choice per attribute in the host
 * ShoppingGoodsDetailsActivity. A tag click makes that option the only selected one in its row and
 * sets the activity's bPayNow background to text_gray. It then replaces or adds the PayGoodsBean
 * for that attribute in the activity's payGoodsBeanList and calls judgeAllChoice. The constructor
 * casts its context, so that activity must be the host.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ShoppingGoodsDetailsActivity;
import com.lorbedex.ddb.bean.GoodsDetailsBean;
import com.lorbedex.ddb.bean.PayGoodsBean;
import com.lorbedex.ddb.view.TagCloudView;

import java.util.HashMap;
import java.util.List;

public class SpecificationsAdapter extends BaseAdapter {

    private ShoppingGoodsDetailsActivity context;
    private List<GoodsDetailsBean.AttrBean> typeY ;
    private int numType = 0;
    private boolean isFirst = true;
    /**
     * Selection flags by tag index, shared by every row and rebuilt on each click, so they
     * describe only the last clicked row.
     */
    private HashMap<Integer,Boolean> map;

    public SpecificationsAdapter(Context context, List<GoodsDetailsBean.AttrBean> typeY) {
        super();
        this.context = (ShoppingGoodsDetailsActivity) context;
        this.typeY = typeY;
        map = new HashMap<>(0);
    }
    @Override
    public int getCount() {
        return typeY.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is never reused.
        convertView = View.inflate(context,R.layout.specifications_item,null);
        TextView specificationsName = convertView.findViewById(R.id.specifications_name);
        final TagCloudView flowerVarieties = convertView.findViewById(R.id.flower_varieties);

        specificationsName.setText(typeY.get(position).getAttribute_name());
        flowerVarieties.setTags(typeY.get(position).getAttribute_text());

        // position1 is the clicked tag's index within this row; position is the row, which is the
        // attribute.
        flowerVarieties.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(final int position1) {
                map.clear();
                context.bPayNow.setBackgroundColor(ContextCompat.getColor(context, R.color.text_gray));
                // For a row with three options, clicking index 1 builds the map {0:false, 1:true,
                // 2:false}. Child 1 then gets the bg_grow_add_red_5 drawable and the others get
                // white.
                for (int i = 0; i <  typeY.get(position).getAttribute_text().size(); i++) {
                    map.put(i,false);
                }
                map.put(position1,true);

                flowerVarieties.setTagsByPosition(map,typeY.get(position).getAttribute_text());
                for (int j = 0; j < typeY.get(position).getAttribute_text().size(); j++) {
                    if (j == position1) {
                        flowerVarieties.getChildAt(j).setBackgroundResource(R.drawable.bg_grow_add_red_5);
                    }else {
                        flowerVarieties.getChildAt(j).setBackgroundResource(R.color.white);
                    }
                }

                // Entries are matched by attribute id with equals. A match has its text replaced
                // by the clicked option; otherwise a new PayGoodsBean is appended, and the
                // empty-list branch appends the same way. The list keeps one entry per attribute
                // as long as only this code adds to it.
                if (context.payGoodsBeanList.size() > 0){
                    boolean isNew = true;
                    for (int i = 0; i < context.payGoodsBeanList.size(); i++) {
                        if (context.payGoodsBeanList.get(i).getAttribute_id().equals(typeY.get(position).getAttribute_id())){
                            context.payGoodsBeanList.get(i).setAttribute_id(typeY.get(position).getAttribute_id());
                            context.payGoodsBeanList.get(i).setAttribute_text(typeY.get(position).getAttribute_text().get(position1));

                            isNew = false;
                        }
                    }
                    if (isNew){
                        PayGoodsBean payGoodsBean = new PayGoodsBean();
                        payGoodsBean.setAttribute_id(typeY.get(position).getAttribute_id());
                        payGoodsBean.setAttribute_text(typeY.get(position).getAttribute_text().get(position1));
                        context.payGoodsBeanList.add(payGoodsBean);
                    }
                }else {
                    PayGoodsBean payGoodsBean = new PayGoodsBean();
                    payGoodsBean.setAttribute_id(typeY.get(position).getAttribute_id());
                    payGoodsBean.setAttribute_text(typeY.get(position).getAttribute_text().get(position1));
                    context.payGoodsBeanList.add(payGoodsBean);
                }
                // Called after every click, once the list already holds the new choice.
                context.judgeAllChoice();
            }
        });

        return convertView;
    }


}

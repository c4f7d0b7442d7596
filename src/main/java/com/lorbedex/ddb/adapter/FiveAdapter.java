/*
 * Shows one row per combination in a list of ConlistBean. Each row gets its 1-based number and
 * five groups of four text views. These are filled from the getZongge, getWaige, getTinage,
 * getDige and getRenge parts of the bean at that position. For each part, num, z_shuxing, jx and
 * yy go into its four views in order, and z_shuxing also picks one of five background drawables.
 * The list is held as given, so rows reflect its contents whenever the view next asks.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.FiveBean;

import java.util.List;

/*
*第五个界面五格显示适配器
* */
public class FiveAdapter extends BaseAdapter {
    private Context context;
    /**
     * Not copied; a null list counts as empty.
     */
    private List<FiveBean.ConlistBean> list;
    public FiveAdapter(Context context, List<FiveBean.ConlistBean> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so no row is ever requested from it.
        return list!=null? list.size():0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder hold;
        // Inflates five_item only when no recycled view is offered, looking up all 21 views once
        // and keeping them in the holder stored as the tag.
        if (convertView==null){
            hold=new ViewHolder();
            convertView=LayoutInflater.from(context).inflate(R.layout.five_item,null);
            hold.num=convertView.findViewById(R.id.num);
            hold.zongFen=convertView.findViewById(R.id.zong_fen);
            hold.zongWu=convertView.findViewById(R.id.zong_wu);
            hold.zongJx=convertView.findViewById(R.id.zong_jx);
            hold.zongJie=convertView.findViewById(R.id.zong_jie);
            hold.waiFen=convertView.findViewById(R.id.wai_fen);
            hold.waiWx=convertView.findViewById(R.id.wai_wx);
            hold.waiJx=convertView.findViewById(R.id.wai_jx);
            hold.waiJie=convertView.findViewById(R.id.wai_jie);
            hold.tianFen=convertView.findViewById(R.id.tian_fen);
            hold.tianWx=convertView.findViewById(R.id.tian_wx);
            hold.tianJx=convertView.findViewById(R.id.tian_jx);
            hold.tianJie=convertView.findViewById(R.id.tian_jie);
            hold.diFen=convertView.findViewById(R.id.di_fen);
            hold.diWx=convertView.findViewById(R.id.di_wx);
            hold.diJx=convertView.findViewById(R.id.di_jx);
            hold.diJie=convertView.findViewById(R.id.di_jie);
            hold.renFen=convertView.findViewById(R.id.ren_fen);
            hold.renWx=convertView.findViewById(R.id.ren_wx);
            hold.renJx=convertView.findViewById(R.id.ren_jx);
            hold.renJie=convertView.findViewById(R.id.ren_jie);
            convertView.setTag(hold);
        }else {
            hold= (ViewHolder) convertView.getTag();
        }
        // Positions are shown from 1: position 0 gets the label with 1, position 4 the label with
        // 5.
        hold.num.setText("组合 "+(i+1)+" ");
        // Every part and its z_shuxing must be non-null, since a switch on a null String throws
        // NullPointerException.
        hold.zongFen.setText(list.get(i).getZongge().getNum());
        // A value matching none of the five cases leaves the background unchanged, which on a
        // recycled view is whatever an earlier row set.
        switch (list.get(i).getZongge().getZ_shuxing()){
            case "土":
                hold.zongWu.setBackgroundResource(R.drawable.bg_t);
                break;
            case "火":
                hold.zongWu.setBackgroundResource(R.drawable.bg_h);
                break;
            case "木":
                hold.zongWu.setBackgroundResource(R.drawable.bg_m);
                break;
            case "水":
                hold.zongWu.setBackgroundResource(R.drawable.bg_s);
                break;
            case "金":
                hold.zongWu.setBackgroundResource(R.drawable.bg_j);
                break;
        }
        hold.zongWu.setText(list.get(i).getZongge().getZ_shuxing());
        hold.zongJx.setText(list.get(i).getZongge().getJx());
        hold.zongJie.setText(list.get(i).getZongge().getYy());

        // Same four-step pattern for getWaige, filling the wai views, where the second view is
        // waiWx rather than a ...Wu name.
        hold.waiFen.setText(list.get(i).getWaige().getNum());
        switch (list.get(i).getWaige().getZ_shuxing()){
            case "土":
                hold.waiWx.setBackgroundResource(R.drawable.bg_t);
                break;
            case "火":
                hold.waiWx.setBackgroundResource(R.drawable.bg_h);
                break;
            case "木":
                hold.waiWx.setBackgroundResource(R.drawable.bg_m);
                break;
            case "水":
                hold.waiWx.setBackgroundResource(R.drawable.bg_s);
                break;
            case "金":
                hold.waiWx.setBackgroundResource(R.drawable.bg_j);
                break;
        }
        hold.waiWx.setText(list.get(i).getWaige().getZ_shuxing());
        hold.waiJx.setText(list.get(i).getWaige().getJx());
        hold.waiJie.setText(list.get(i).getWaige().getYy());

        // getTinage feeds the tian views.
        hold.tianFen.setText(list.get(i).getTinage().getNum());
        switch (list.get(i).getTinage().getZ_shuxing()){
            case "土":
                hold.tianWx.setBackgroundResource(R.drawable.bg_t);
                break;
            case "火":
                hold.tianWx.setBackgroundResource(R.drawable.bg_h);
                break;
            case "木":
                hold.tianWx.setBackgroundResource(R.drawable.bg_m);
                break;
            case "水":
                hold.tianWx.setBackgroundResource(R.drawable.bg_s);
                break;
            case "金":
                hold.tianWx.setBackgroundResource(R.drawable.bg_j);
                break;
        }
        hold.tianWx.setText(list.get(i).getTinage().getZ_shuxing());
        hold.tianJx.setText(list.get(i).getTinage().getJx());
        hold.tianJie.setText(list.get(i).getTinage().getYy());

        // getDige feeds the di views.
        hold.diFen.setText(list.get(i).getDige().getNum());
        switch (list.get(i).getDige().getZ_shuxing()){
            case "土":
                hold.diWx.setBackgroundResource(R.drawable.bg_t);
                break;
            case "火":
                hold.diWx.setBackgroundResource(R.drawable.bg_h);
                break;
            case "木":
                hold.diWx.setBackgroundResource(R.drawable.bg_m);
                break;
            case "水":
                hold.diWx.setBackgroundResource(R.drawable.bg_s);
                break;
            case "金":
                hold.diWx.setBackgroundResource(R.drawable.bg_j);
                break;
        }
        hold.diWx.setText(list.get(i).getDige().getZ_shuxing());
        hold.diJx.setText(list.get(i).getDige().getJx());
        hold.diJie.setText(list.get(i).getDige().getYy());

        // getRenge feeds the ren views, the last of the five groups.
        hold.renFen.setText(list.get(i).getRenge().getNum());
        switch (list.get(i).getRenge().getZ_shuxing()){
            case "土":
                hold.renWx.setBackgroundResource(R.drawable.bg_t);
                break;
            case "火":
                hold.renWx.setBackgroundResource(R.drawable.bg_h);
                break;
            case "木":
                hold.renWx.setBackgroundResource(R.drawable.bg_m);
                break;
            case "水":
                hold.renWx.setBackgroundResource(R.drawable.bg_s);
                break;
            case "金":
                hold.renWx.setBackgroundResource(R.drawable.bg_j);
                break;
        }
        hold.renWx.setText(list.get(i).getRenge().getZ_shuxing());
        hold.renJx.setText(list.get(i).getRenge().getJx());
        hold.renJie.setText(list.get(i).getRenge().getYy());

        return convertView;
    }
    /**
     * Lets a recycled row be refilled without searching the layout again; the fields are grouped
     * four per part, in the order getView fills them.
     */
    class ViewHolder{
        TextView num;
        //总格
        TextView zongFen;
        TextView zongWu;
        TextView zongJx;
        TextView zongJie;
        //外格
        TextView waiFen;
        TextView waiWx;
        TextView waiJx;
        TextView waiJie;
        //天格
        TextView tianFen;
        TextView tianWx;
        TextView tianJx;
        TextView tianJie;
        //地格
        TextView diFen;
        TextView diWx;
        TextView diJx;
        TextView diJie;
        //人格
        TextView renFen;
        TextView renWx;
        TextView renJx;
        TextView renJie;
    }
}

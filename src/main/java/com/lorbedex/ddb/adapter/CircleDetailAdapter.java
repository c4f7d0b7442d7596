/*
 * Fills a list of circle posts from two parallel lists: result_content holds one map of text
 * fields per post, and result_pics holds the picture maps for the post at the same index.
 * dataChange must supply both lists before any row appears; until then getCount reports zero. Each
 * getView call reuses the row's cached ViewHolder and fills author, title, time and reply count.
 * It then rebuilds the picture strip, which shows the post text when there are no pictures and
 * otherwise up to four square Glide thumbnails.
 */
package com.lorbedex.ddb.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.AndroidHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CircleDetailAdapter extends BaseAdapter {
    private int id;
    private Activity context;
    /**
     * Row i reads its text from element i here and its pictures from element i of result_pics, so
     * result_pics needs at least as many entries as this list.
     */
    private List<Map<String,String>>result_content;
    private List<List<Map<String,String>>>result_pics;
    public CircleDetailAdapter(Activity context) {
        this.context = context;
    }
    /**
     * Both lists are replaced by reference and the list is asked to redraw; passing null for
     * result_content leaves zero rows.
     */
    public void dataChange(List<Map<String, String>> result_content,List<List<Map<String,String>>> result_pics) {
        this.result_content=result_content;
        this.result_pics=result_pics;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        // result_content is null until the first dataChange, so the list shows no rows before
        // then.
        if (result_content != null) {
            count = result_content.size();
        }
        return count;
    }
    @Override
    public Object getItem(int i) {
        return result_content.get(i);
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row inflates the layout once and stores its child views in the tag; a recycled row
        // takes the same holder back from the tag instead of searching again.
        if (view == null) {
            holder=new ViewHolder();
            view=LayoutInflater.from(context).inflate(R.layout.circle_detail_list_content,null);
            holder.iv_who=(ImageView)view.findViewById(R.id.iv_who);
            holder.tv_who=(TextView)view.findViewById(R.id.tv_who);
            holder.tv_babymonth=(TextView)view.findViewById(R.id.tv_babymonth);
            holder.tv_title=(TextView)view.findViewById(R.id.tv_title);
            holder.ll_imagesortext=(LinearLayout) view.findViewById(R.id.ll_imagesortext);
            holder.tv_time=(TextView)view.findViewById(R.id.tv_time);
            holder.tv_count=(TextView)view.findViewById(R.id.tv_count);
            view.setTag(holder);

        }else {
            holder=(ViewHolder)view.getTag();
        }
        // Any exception while filling, for example a createtime that does not fit the pattern, is
        // printed, and the row is returned with whatever was set before the failure.
        try {
            Glide.with(context).load(result_content.get(i).get("uphoto")).into(holder.iv_who);
            holder.tv_who.setText(result_content.get(i).get("name"));
            holder.tv_babymonth.setText(result_content.get(i).get("baby_birth"));
            holder.tv_title.setText(result_content.get(i).get("title"));
            String date = result_content.get(i).get("createtime");
            // createtime must read year-month-day hour:minute:second; the parsed Date goes to
            // AndroidHelper.format, which produces the text shown.
            SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date3=format.parse(date);
            String time=AndroidHelper.format(date3);
            holder.tv_time.setText(time);
            holder.tv_count.setText(result_content.get(i).get("post_count"));
            // A recycled row still holds the previous post's children, so the strip is cleared
            // before the text or thumbnails are added.
            holder.ll_imagesortext.removeAllViews();
            if(result_pics.get(i).size()==0){

                TextView textView=new TextView(context);
                textView.setText(result_content.get(i).get("content"));
                holder.ll_imagesortext.addView(textView);

            }else {
                int size=result_pics.get(i).size();
                // Caps the thumbnails at four: a post with 7 pictures shows its first 4, and one
                // with 2 shows both.
                if(!(size<=4)){
                    size=4;
                }

                for(int m=0;m<size;m++){
                    ImageView imageView=new ImageView(context);
                    // Each thumbnail is a square one fifth of the width that
                    // AndroidHelper.getWidth reports, with a 20 pixel left margin, and Glide is
                    // asked to resize and center-crop to that same square.
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(AndroidHelper.getWidth(context)/5,AndroidHelper.getWidth(context)/5);
                    layoutParams.setMargins(20,0,0,0);
                    Glide.with(context).load(result_pics.get(i).get(m).get("pic")).apply(new RequestOptions().override(AndroidHelper.getWidth(context)/5,AndroidHelper.getWidth(context)/5).centerCrop()).into(imageView);
                    imageView.setLayoutParams(layoutParams);
                    holder.ll_imagesortext.addView(imageView);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
    /**
     * Child views of one row, kept in the row's tag so recycling skips the lookups.
     */
    class ViewHolder{
        ImageView iv_who;
        TextView tv_who;
        TextView tv_babymonth;
        TextView tv_title;
        LinearLayout ll_imagesortext;
        TextView tv_time;
        TextView tv_count;
    }

}

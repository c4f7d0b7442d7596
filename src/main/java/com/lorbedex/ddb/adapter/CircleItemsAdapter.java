/*
 * Lists the replies of one circle topic from a JsonHelper.JsonNode, labelling each row by its
 * position and nesting that reply's child answers in an inner list run by CircleItemAnswerAdapter.
 * dataChange stores topic_id, which both click handlers pass to ActCircleAddPost, so it should be
 * called before rows are tapped; otherwise that extra is null. Tapping a row's answer area opens
 * ActCircleAddPost with which set to 1 and the reply's id as both parents and floor. Tapping a
 * nested answer sends that answer's id as parents and the outer reply's id as floor. Images of
 * replies and answers are laid out as fixed-size thumbnails.
 */
package com.lorbedex.ddb.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActCircleAddPost;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.view.MyListView;

public class CircleItemsAdapter extends BaseAdapter {
    private String topic_id;
    private Activity context;
    private JsonHelper.JsonNode result;


    public CircleItemsAdapter(JsonHelper.JsonNode result, Activity context) {
        this.result = result;
        this.context = context;
    }
    /**
     * topic_id is always stored, but an empty result is dropped so the previous rows stay; a
     * reload that returns zero items leaves the old list on screen.
     */
    public void dataChange(JsonHelper.JsonNode result, String topic_id) {
        this.topic_id = topic_id;// 获取topic_id

        if (result.getCount() > 0) {
            this.result = result;
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return result.getCount();
    }
    @Override
    public Object getItem(int i) {
        try {
            return result.get(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Views are looked up once per inflated row and cached in the tag; recycled rows reuse the
        // holder.
        if (view == null) {
            holder=new ViewHolder();
            view=LayoutInflater.from(context).inflate(R.layout.circle_items_content,null);
            //查id
            holder.iv_who=(ImageView)view.findViewById(R.id.iv_who);
            holder.tv_who=(TextView)view.findViewById(R.id.tv_who);
            holder.tv_babyaddress=(TextView)view.findViewById(R.id.tv_babyaddress);
            holder.tv_floor=(TextView) view .findViewById(R.id.tv_floor);
            holder.tv_time=(TextView)view.findViewById(R.id.tv_time);
            holder.tv_content=(TextView)view.findViewById(R.id.tv_content);
            holder.ll_images=(LinearLayout)view.findViewById(R.id.ll_images);
            holder.re_answer=(RelativeLayout)view.findViewById(R.id.re_answer);
            holder.lv_answer=(MyListView)view.findViewById(R.id.lv_answer);
            view.setTag(holder);

        }else {
            holder=(ViewHolder)view.getTag();
        }
        try {
            // Fields missing from the reply show as empty text.
            holder.tv_who.setText(result.get(i).toString("name",""));
            Glide.with(context).load(result.get(i).toString("uphoto","")).into(holder.iv_who);
            holder.tv_babyaddress.setText(result.get(i).toString("baby_birth",""));
            holder.tv_time.setText(result.get(i).toString("createtime",""));
            holder.tv_content.setText(result.get(i).toString("content",""));
            //list和点击事件
            //获取父id
            final String parent=result.get(i).toString("id","");
            // The listener is set again on every bind, so a recycled row always opens the form for
            // the reply it currently shows.
            holder.re_answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent =new Intent(context, ActCircleAddPost.class);
                    intent.putExtra("which",1);
                    intent.putExtra("topic_id",topic_id);
                    intent.putExtra("parents",parent);
                    intent.putExtra("floor",parent);
                    context.startActivity(intent);
                }
            });
            // A new inner adapter is built on each bind from the reply's child node; the reply id,
            // with 0 as its default, lets the inner adapter tell direct answers from answers to
            // other answers.
            CircleItemAnswerAdapter answerAdapter=new CircleItemAnswerAdapter(result.get(i).byPath("child",false),result.get(i).toString("id","0"));
            holder.lv_answer.setAdapter(answerAdapter);
            holder.lv_answer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int k, long l) {
                    Intent intent =new Intent(context, ActCircleAddPost.class);
                    intent.putExtra("which",1);
                    intent.putExtra("topic_id",topic_id);
                    try {
                        // k indexes the same child node the inner adapter displays, so the tapped
                        // answer's id becomes parents; if the lookup throws, that extra is left
                        // out and the activity still starts.
                        intent.putExtra("parents",result.get(i).byPath("child",false).get(k).toString("id",""));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("floor",parent);
                    context.startActivity(intent);
                }
            });
            // The first three rows get fixed labels; from index 3 on, the label is the index
            // followed by 楼, so row 5 reads 5楼.
            switch (i){
                case 0:
                    holder.tv_floor.setText("沙发");
                    break;
                case 1:
                    holder.tv_floor.setText("板凳");
                    break;
                case 2:
                    holder.tv_floor.setText("地板");
                    break;
                default:
                    holder.tv_floor.setText(i+"楼");
                    break;
            }
            //addImage
            holder.ll_images.removeAllViews();

            // The strip was cleared just above because recycled rows keep old thumbnails; when
            // post_images is absent, only a log line is written and the strip stays empty.
            if(result.get(i).byPath("post_images",false)!=null){
                // There is no cap here: every image becomes a square one fifth of
                // AndroidHelper.getWidth wide, with a 20 pixel left margin, center-cropped to that
                // size.
                for(int m=0;m<result.get(i).byPath("post_images",false).getCount();m++){
                    ImageView imageView=new ImageView(context);
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(AndroidHelper.getWidth(context)/5,AndroidHelper.getWidth(context)/5);
                    layoutParams.setMargins(20,0,0,0);
                    Glide.with(context).load(result.get(i).byPath("post_images",false).get(m).toString("images","")).apply(new RequestOptions().override(AndroidHelper.getWidth(context)/5,AndroidHelper.getWidth(context)/5).centerCrop()).into(imageView);
                    imageView.setLayoutParams(layoutParams);
                    holder.ll_images.addView(imageView);
                }
            }else{
                Log.e("post_images","null   null");
            }



        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
    /**
     * Child views of one reply row, stored in the row's tag.
     */
    class ViewHolder{
        ImageView iv_who;
        TextView tv_who;
        TextView tv_babyaddress;
        TextView tv_floor;
        TextView tv_time;
        TextView tv_content;
        LinearLayout ll_images;
        RelativeLayout re_answer;
        MyListView lv_answer;
    }


        /**
         * Being an inner class, it uses the outer adapter's context for inflating and image
         * loading. It renders one reply's child answers, and getCount treats a null node as an
         * empty list.
         */
        public class CircleItemAnswerAdapter extends BaseAdapter {
        private JsonHelper.JsonNode jsonNode;
        private String parent_id;

        public CircleItemAnswerAdapter(JsonHelper.JsonNode jsonNode, String parent_id) {
            this.jsonNode = jsonNode;
            this.parent_id = parent_id;
        }
        @Override
        public int getCount() {
            return jsonNode == null ? 0 : jsonNode.getCount();
        }
        @Override
        public Object getItem(int i) {
            try {
                return jsonNode.get(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder=new ViewHolder();
                view=LayoutInflater.from(context).inflate(R.layout.circleitems_answer_list_item,null);
                holder.tv_list_answer=(TextView)view.findViewById(R.id.tv_list_answer);
                holder.ll_list_answer=(LinearLayout)view.findViewById(R.id.ll_list_answer);
                view.setTag(holder);
            }else{
                holder=(ViewHolder)view.getTag();
            }
            try {
                // An answer whose parents equals the outer reply id is a direct answer and shows
                // name:content; otherwise it answers another child, so the text becomes the name,
                // the reply word, that child's name, then the content.
                if(jsonNode.get(i).toString("parents","").equals(parent_id)){
                    holder.tv_list_answer.setText(jsonNode.get(i).toString("name","")+":"+jsonNode.get(i).toString("content",""));
                }else {
                    String parent=jsonNode.get(i).toString("parents","");
                    String replayname="";
                    // Scans the whole child list for the id named in parents; if several match,
                    // the last wins, and if none match the name stays empty. An item without an id
                    // gets the default 000, so it cannot match an empty parents value.
                    for(int m=0;m<jsonNode.getCount();m++){
                        if(jsonNode.get(m).toString("id","000").equals(parent)){
                            replayname=jsonNode.get(m).toString("name","");
                        }
                    }
                    holder.tv_list_answer.setText(jsonNode.get(i).toString("name","")+"回复"+replayname+":"+jsonNode.get(i).toString("content",""));
                }
                // Cleared first because the recycled row may hold another answer's images; each
                // answer image is a fixed 200 by 200 pixel center-cropped square.
                holder.ll_list_answer.removeAllViews();
                if(jsonNode.get(i).byPath("post_images",false)!=null){
                    for(int k=0;k<jsonNode.get(i).byPath("post_images",false).getCount();k++){
                        ImageView imageView=new ImageView(context);
                        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(200,200);
                        layoutParams.setMargins(20,0,0,0);
                        Glide.with(context).load(jsonNode.get(i).byPath("post_images",false).get(k).toString("images","")).apply(new RequestOptions().override(200,200).centerCrop()).into(imageView);
                        imageView.setLayoutParams(layoutParams);
                        holder.ll_list_answer.addView(imageView);
                    }

                }else {
                    Log.e("EEEEEE","NULL   NULL");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
        /**
         * Views of one answer row, cached in its tag.
         */
        class ViewHolder{
            TextView tv_list_answer;
            LinearLayout ll_list_answer;
        }
    }

}

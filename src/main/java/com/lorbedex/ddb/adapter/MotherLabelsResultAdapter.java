/*
 * Binds a list of MotherResultList entries into list rows using one of two layouts, fixed at
 * construction. With type 1 each row shows a question (avatar, user, baby age, ask time, answer
 * count, text); with any other type it shows a knowledge entry (title and text). getView reuses
 * inflated rows through ViewHolder tags, resets both layouts and both image strips, fills the one
 * for the current type, and passes the image URLs to showPic to reveal one to three thumbnails.
 * Every bind re-attaches click listeners, and these read the list again at tap time to open the
 * question detail screen, the knowledge screen or a MotherDialog with the tapped picture.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActMotherExperAskDetailOne;
import com.lorbedex.ddb.activity.ActMotherExperKnowledge;
import com.lorbedex.ddb.bean.MotherResultList;
import com.lorbedex.ddb.util.DisplayUtil;
import com.lorbedex.ddb.util.MotherDialog;
import com.lorbedex.ddb.view.CircleImageView;

import java.util.List;

public class MotherLabelsResultAdapter extends BaseAdapter {
    /**
     * Used for the knowledge-screen intent, every image dialog and the Glide loads in showPic;
     * question-screen intents use the parent's context instead.
     */
    private Context context;
    /**
     * The caller's list is stored as given, so later edits to it are seen by getCount, getView and
     * by the click handlers, which index it only when tapped.
     */
    private List<MotherResultList> mMotherResultLists;
    /**
     * Set once in the constructor: 1 selects the question layout and click target, any other value
     * the knowledge ones.
     */
    private int type;
    /**
     * Replaced with a fresh builder on every image tap, so it only ever holds the builder of the
     * most recent dialog.
     */
    private MotherDialog.Builder builder;

    public MotherLabelsResultAdapter(Context context, List<MotherResultList> messages,int type) {
        this.context = context;
        this.mMotherResultLists = messages;
        this.type = type;
    }

    @Override
    public int getCount() {
        // The list must be non-null; unlike the other adapters there is no fallback to zero here.
        return mMotherResultLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mMotherResultLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow list order rather than the entries
        // themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated only when the list has no recycled view to offer; the holder is
        // stored as the view's tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root the layout root's layout_width and layout_height attributes are not
            // applied from a parent.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mother_labels_result_adp, null);
            holder.tvName = convertView.findViewById(R.id.tvName);
            holder.tvAge = convertView.findViewById(R.id.tvAge);
            holder.tvTime = convertView.findViewById(R.id.tvTime);
            holder.tvContent = convertView.findViewById(R.id.tvContent);
            holder.tvNumber = convertView.findViewById(R.id.tvNumber);
            holder.tvAsk = convertView.findViewById(R.id.tvAsk);
            holder.civ =  convertView.findViewById(R.id.civ);
            holder.tvKnowledge = convertView.findViewById(R.id.tvKnowledge);
            holder.tvKnowledgeContent = convertView.findViewById(R.id.tvKnowledgeContent);

            holder.llOne = convertView.findViewById(R.id.llOne);
            holder.llTwo =  convertView.findViewById(R.id.llTwo);

            holder.llImages = convertView.findViewById(R.id.llImages);
            holder.llKnowledgeImages =  convertView.findViewById(R.id.llKnowledgeImages);

            holder.ivOne = convertView.findViewById(R.id.ivOne);
            holder.ivTwo = convertView.findViewById(R.id.ivTwo);
            holder.ivThree = convertView.findViewById(R.id.ivThree);

            holder.ivKnowledgeOne = convertView.findViewById(R.id.ivKnowledgeOne);
            holder.ivKnowledgeTwo =  convertView.findViewById(R.id.ivKnowledgeTwo);
            holder.ivKnowledgeThree =  convertView.findViewById(R.id.ivKnowledgeThree);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Any exception while binding, such as a null field in the entry, is caught and printed;
        // the row keeps whatever it already showed, and the click listeners below are still set.
        try {
            if(type == 1){
                // A recycled row may last have been bound for either type, so both layout
                // visibilities are set explicitly before filling.
                holder.llOne.setVisibility(View.VISIBLE);
                holder.llTwo.setVisibility(View.GONE);

                // Both strips start hidden and are shown again only when this entry has images, so
                // a recycled row never keeps a previous entry's thumbnails on screen.
                holder.llImages.setVisibility(View.GONE);
                holder.llKnowledgeImages.setVisibility(View.GONE);

                Glide.with(parent.getContext()).load(mMotherResultLists.get(position).getPhoto()).dontAnimate().into(holder.civ);
                holder.tvName.setText(mMotherResultLists.get(position).getUser());
                // The exact text "未出生" gets its own fixed label; any other age is wrapped, e.g.
                // "3月" becomes "宝宝3月龄".
                if(mMotherResultLists.get(position).getAge().equals("未出生")){
                    holder.tvAge.setText("宝宝未出生");
                }else {
                    holder.tvAge.setText("宝宝"+mMotherResultLists.get(position).getAge()+"龄");
                }
                holder.tvTime.setText(mMotherResultLists.get(position).getAsktime());
                // The count is compared as text, so only the exact string "0" shows the no-answers
                // label; "5" becomes "回答人数  5人" with two spaces.
                if(mMotherResultLists.get(position).getNumber().equals("0")){
                    holder.tvNumber.setText("暂无回答");
                }else {
                    holder.tvNumber.setText("回答人数"+"  "+mMotherResultLists.get(position).getNumber()+"人");
                }
                holder.tvContent.setText(mMotherResultLists.get(position).getContent());

                // An empty image list leaves the strip hidden; a null list throws and is caught by
                // the handler above.
                if(mMotherResultLists.get(position).getImgs().size() > 0){
                    holder.llImages.setVisibility(View.VISIBLE);
                    // Type 1 makes showPic fill the question thumbnails ivOne to ivThree.
                    showPic(1,mMotherResultLists.get(position).getImgs(),holder);
                }
            }else {
                // Knowledge rows use only the title and content; avatar, name, age and counts stay
                // in the hidden llOne.
                holder.llTwo.setVisibility(View.VISIBLE);
                holder.llOne.setVisibility(View.GONE);

                holder.llImages.setVisibility(View.GONE);
                holder.llKnowledgeImages.setVisibility(View.GONE);

                holder.tvKnowledge.setText(mMotherResultLists.get(position).getTitle());
                holder.tvKnowledgeContent.setText(mMotherResultLists.get(position).getContent());


                if(mMotherResultLists.get(position).getImgs().size() > 0){
                    holder.llKnowledgeImages.setVisibility(View.VISIBLE);
                    // Type 2 targets the separate knowledge thumbnails inside llKnowledgeImages.
                    showPic(2,mMotherResultLists.get(position).getImgs(),holder);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set whatever the adapter type, so this view always opens the question detail screen with
        // the entry's question id.
        holder.tvAsk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(parent.getContext(), ActMotherExperAskDetailOne.class);
                intent.putExtra("questionId",mMotherResultLists.get(position).getQuestion_id());
                parent.getContext().startActivity(intent);
            }
        });

        // Listeners are set anew on each bind because a recycled view may now stand for another
        // position; the captured final position decides which entry is opened.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Question rows pass questionId; knowledge rows pass aid and title to the
                // knowledge screen, started through the stored context.
                if(type == 1){
                    Intent intent = new Intent(parent.getContext(), ActMotherExperAskDetailOne.class);
                    intent.putExtra("questionId",mMotherResultLists.get(position).getQuestion_id());
                    parent.getContext().startActivity(intent);
                }else {
                    Intent intent = new Intent(context, ActMotherExperKnowledge.class);
                    intent.putExtra("aid", mMotherResultLists.get(position).getAid());
                    intent.putExtra("title",mMotherResultLists.get(position).getTitle());
                    context.startActivity(intent);
                }

            }
        });

        // Each thumbnail maps to a fixed index of getImgs(). showPic makes slots beyond the image
        // count INVISIBLE, and invisible views receive no taps, so the index read here exists for
        // the list as it was when the row was bound.
        holder.ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder = new MotherDialog.Builder(context);
                builder.setImagePath(mMotherResultLists.get(position).getImgs().get(0));
                builder.create().show();
            }
        });
        holder.ivTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder = new MotherDialog.Builder(context);
                builder.setImagePath(mMotherResultLists.get(position).getImgs().get(1));
                builder.create().show();
            }
        });
        holder.ivThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder = new MotherDialog.Builder(context);
                builder.setImagePath(mMotherResultLists.get(position).getImgs().get(2));
                builder.create().show();
            }
        });


        // Same mapping for the knowledge thumbnails, which read indices 0 to 2 of the same image
        // list.
        holder.ivKnowledgeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder = new MotherDialog.Builder(context);
                builder.setImagePath(mMotherResultLists.get(position).getImgs().get(0));
                builder.create().show();
            }
        });
        holder.ivKnowledgeTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder = new MotherDialog.Builder(context);
                builder.setImagePath(mMotherResultLists.get(position).getImgs().get(1));
                builder.create().show();
            }
        });
        holder.ivKnowledgeThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder = new MotherDialog.Builder(context);
                builder.setImagePath(mMotherResultLists.get(position).getImgs().get(2));
                builder.create().show();
            }
        });
        return convertView;
    }

    /**
     * Picks the question or knowledge thumbnail set by the type argument, which shadows the field,
     * then branches on image count. For example, with 2 images the first two slots become visible
     * and the third INVISIBLE, so it keeps its space and the row does not shift. Only counts 1, 2
     * and 3 match a case; any other count changes no slot.
     */
    private void showPic(int type, List<String> pic, ViewHolder holder) {
        switch (type){
            case 1:
                switch (pic.size()) {
                    case 1:
                        holder.ivOne.setVisibility(View.VISIBLE);
                        holder.ivTwo.setVisibility(View.INVISIBLE);
                        holder.ivThree.setVisibility(View.INVISIBLE);
                        // Each load applies DisplayUtil.GlideRoundTransform with 20 for all
                        // corners, turns off Glide's transition animation and uses the adapter's
                        // stored context.
                        Glide.with(context).load(pic.get(0)).transform(new DisplayUtil.GlideRoundTransform(context, 20, DisplayUtil.CornerType.ALL)).dontAnimate().into(holder.ivOne);
                        break;
                    case 2:
                        holder.ivOne.setVisibility(View.VISIBLE);
                        holder.ivTwo.setVisibility(View.VISIBLE);
                        holder.ivThree.setVisibility(View.INVISIBLE);
                        Glide.with(context).load(pic.get(0)).transform(new DisplayUtil.GlideRoundTransform(context, 20, DisplayUtil.CornerType.ALL)).dontAnimate().into(holder.ivOne);
                        Glide.with(context).load(pic.get(1)).transform(new DisplayUtil.GlideRoundTransform(context, 20, DisplayUtil.CornerType.ALL)).dontAnimate().into(holder.ivTwo);
                        break;
                    case 3:
                        holder.ivOne.setVisibility(View.VISIBLE);
                        holder.ivTwo.setVisibility(View.VISIBLE);
                        holder.ivThree.setVisibility(View.VISIBLE);
                        Glide.with(context).load(pic.get(0)).transform(new DisplayUtil.GlideRoundTransform(context, 20, DisplayUtil.CornerType.ALL)).dontAnimate().into(holder.ivOne);
                        Glide.with(context).load(pic.get(1)).transform(new DisplayUtil.GlideRoundTransform(context, 20, DisplayUtil.CornerType.ALL)).dontAnimate().into(holder.ivTwo);
                        Glide.with(context).load(pic.get(2)).transform(new DisplayUtil.GlideRoundTransform(context, 20, DisplayUtil.CornerType.ALL)).dontAnimate().into(holder.ivThree);
                        break;
                }
                break;
            case 2:
                switch (pic.size()) {
                    case 1:
                        holder.ivKnowledgeOne.setVisibility(View.VISIBLE);
                        holder.ivKnowledgeTwo.setVisibility(View.INVISIBLE);
                        holder.ivKnowledgeThree.setVisibility(View.INVISIBLE);
                        Glide.with(context).load(pic.get(0)).transform(new DisplayUtil.GlideRoundTransform(context, 20, DisplayUtil.CornerType.ALL)).dontAnimate().into(holder.ivKnowledgeOne);
                        break;
                    case 2:
                        holder.ivKnowledgeOne.setVisibility(View.VISIBLE);
                        holder.ivKnowledgeTwo.setVisibility(View.VISIBLE);
                        holder.ivKnowledgeThree.setVisibility(View.INVISIBLE);
                        Glide.with(context).load(pic.get(0)).transform(new DisplayUtil.GlideRoundTransform(context, 20, DisplayUtil.CornerType.ALL)).dontAnimate().into(holder.ivKnowledgeOne);
                        Glide.with(context).load(pic.get(1)).transform(new DisplayUtil.GlideRoundTransform(context, 20, DisplayUtil.CornerType.ALL)).dontAnimate().into(holder.ivKnowledgeTwo);
                        break;
                    case 3:
                        holder.ivKnowledgeOne.setVisibility(View.VISIBLE);
                        holder.ivKnowledgeTwo.setVisibility(View.VISIBLE);
                        holder.ivKnowledgeThree.setVisibility(View.VISIBLE);
                        Glide.with(context).load(pic.get(0)).transform(new DisplayUtil.GlideRoundTransform(context, 20, DisplayUtil.CornerType.ALL)).dontAnimate().into(holder.ivKnowledgeOne);
                        Glide.with(context).load(pic.get(1)).transform(new DisplayUtil.GlideRoundTransform(context, 20, DisplayUtil.CornerType.ALL)).dontAnimate().into(holder.ivKnowledgeTwo);
                        Glide.with(context).load(pic.get(2)).transform(new DisplayUtil.GlideRoundTransform(context, 20, DisplayUtil.CornerType.ALL)).dontAnimate().into(holder.ivKnowledgeThree);
                        break;
                }
                break;
        }

    }

    /**
     * Caches the row's child views so a recycled row is rebound without new lookups; llOne and
     * llTwo hold the two layouts, and llImages and llKnowledgeImages hold their thumbnail strips.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvAge;
        TextView tvTime;
        TextView tvContent;
        TextView tvNumber;
        TextView tvAsk;
        CircleImageView civ;
        TextView tvKnowledge;
        TextView tvKnowledgeContent;

        LinearLayout llOne;
        LinearLayout llTwo;

        LinearLayout llImages;
        LinearLayout llKnowledgeImages;

        ImageView ivOne;
        ImageView ivTwo;
        ImageView ivThree;
        ImageView ivKnowledgeOne;
        ImageView ivKnowledgeTwo;
        ImageView ivKnowledgeThree;
    }
}

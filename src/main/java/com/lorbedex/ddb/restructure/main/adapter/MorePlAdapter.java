/*
 * Shows a recycler list of replies on a comment page, each row inflated from
 * item_more_comment_layout and filled from one MoreCommentBean. Rows read shared state: parent_id
 * set through setParentId, the presenter passed in the constructor, and the hosting
 * MoreCommentActivity, which the context is cast to. Tapping a reply's text opens that activity's
 * edit dialog and writes parent_id and the reply id back into the activity. Tapping the like area
 * flips the bean's like state and count locally, refreshes the row, then asks the presenter to
 * send the like.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.MoreCommentActivity;
import com.lorbedex.ddb.restructure.main.entity.MoreCommentResBean;
import com.lorbedex.ddb.restructure.main.presenter.MoreCommentPresenter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MorePlAdapter extends RecyclerView.Adapter<MorePlAdapter.BaseViewHolder> {
    private Context context;
    private List<MoreCommentResBean.MoreCommentBean> list;
    private MoreCommentPresenter presenter;
    /**
     * Defaults to "0" until setParentId is called. The value is copied into the activity when a
     * reply is tapped, so the latest setParentId applies to every row.
     */
    private String parent_id = "0";
    public MorePlAdapter(Context context, List<MoreCommentResBean.MoreCommentBean> list, MoreCommentPresenter presenter) {
        this.context = context;
        this.list = list;
        this.presenter = presenter;
    }

    public void setParentId(String id){
        parent_id = id;
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new OneViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_more_comment_layout, parent ,false));
    }


    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.setData(list.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
        void setData(MoreCommentResBean.MoreCommentBean data){}
    }
    private class OneViewHolder extends BaseViewHolder {
        private RoundedImageView imgChild;
        private TextView nameChird;
        private TextView birthChird;
        private TextView timeChird;
        private TextView dzNumChird;
        private TextView contextChrid;
        private LinearLayout dzLl;
        private ImageView dzImg;

        public OneViewHolder(View view) {
            super(view);

            imgChild = (RoundedImageView) view.findViewById(R.id.img_child);
            nameChird = (TextView) view.findViewById(R.id.name_chird);
            birthChird = (TextView) view.findViewById(R.id.birth_chird);
            timeChird = (TextView) view.findViewById(R.id.time_chird);
            dzNumChird = (TextView) view.findViewById(R.id.dz_num_chird);
            contextChrid = (TextView) view.findViewById(R.id.context_chrid);
            dzLl = (LinearLayout) view.findViewById(R.id.dz_ll);
            dzImg = (ImageView) view.findViewById(R.id.dz_img);

        }

        @Override
        void setData(final MoreCommentResBean.MoreCommentBean data) {
            if (data != null){
                // If the head image fails to load, Glide shows default_new_icon instead.
                Glide.with(context).load(data.getHeadimg())
                        .apply(new RequestOptions().error(R.mipmap.default_new_icon))
                        .into(imgChild);

                nameChird.setText(data.getName());
                // Fixed literal text is shown here rather than a field of the bean.
                birthChird.setText("没时间");
                timeChird.setText(data.getAddtime());
                dzNumChird.setText(data.getLike_num());
                // An is_reply of 1 shows the content alone; any other value builds a quoted reply
                // string with a coloured mention.
                if (data.getIs_reply() == 1){
                    contextChrid.setText(data.getContent());
                }else {
                    String Aname = data.getB_name();
                    String Bname = data.getContent();
                    String Bcontext = data.getY_content();
                    // The text reads content, then //@ and b_name, then y_content. For example,
                    // content "ok", b_name "Ann" and y_content ": hi" give "ok//@Ann: hi", and the
                    // spans below cover indexes 2 up to 8, the "//@Ann" part.
                    String All = Bname + "//@"+Aname+Bcontext;
                    SpannableString spanString = new SpannableString(All);
                    //处理（//@  A名字 ：  B昵称）
                    ClickableSpan textClick0 = new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false); //设置文件无下划线
                        }
                        @Override
                        public void onClick(View widget) {

                        }
                    };
                    spanString.setSpan(textClick0,Bname.length(),Bname.length()+("//@"+Aname).length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF84BB"));
                    spanString.setSpan(foregroundColorSpan , Bname.length() ,Bname.length()+("//@"+Aname).length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // LinkMovementMethod is needed for the ClickableSpan to receive touches.
                    contextChrid.setMovementMethod(LinkMovementMethod.getInstance());
                    contextChrid.setText(spanString);
                }

                // The cast requires the adapter to have been built with a MoreCommentActivity
                // context. The dialog is opened first, then parent_id and this reply's id are
                // stored on the activity.
                contextChrid.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MoreCommentActivity)context).editDialog.showEditDialog(((MoreCommentActivity)context),"",((MoreCommentActivity)context).listener);
                        ((MoreCommentActivity)context).parent_id = parent_id;
                        ((MoreCommentActivity)context).y_id = data.getId();
                    }
                });

                // An is_dz of 0 shows dzs_icon and any other value shows dz_wdz; the click handler
                // below uses the same mapping when it flips the state.
                if (data.getIs_dz() == 0){
                    dzImg.setImageResource(R.mipmap.dzs_icon);
                }else {
                    dzImg.setImageResource(R.mipmap.dz_wdz);
                }

                dzLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The toggle updates the bean and the visible count before the request.
                        // For example, like_num "5" with is_dz 0 becomes "6" with is_dz 1, and a
                        // second tap returns it to "5". like_num must parse as an int, or
                        // Integer.valueOf throws.
                        if (data.getIs_dz() == 0){
                            data.setIs_dz(1);
                            data.setLike_num((Integer.valueOf(data.getLike_num()) + 1) +  "");
                            dzNumChird.setText(data.getLike_num());
                            dzImg.setImageResource(R.mipmap.dz_wdz);

                        }else {
                            data.setIs_dz(0);
                            data.setLike_num((Integer.valueOf(data.getLike_num()) - 1) +  "");
                            dzNumChird.setText(data.getLike_num());
                            dzImg.setImageResource(R.mipmap.dzs_icon);
                        }
                        // The same presenter call with the reply id is made for both like and
                        // unlike.
                        presenter.sendDz(data.getId());
                    }
                });


            }
        }
    }


    public interface OnItemClickListener{
        void OnItemClick(View view , int post);
    }
}

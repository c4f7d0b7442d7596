/*
 * Binds NewsPlBean comment entries into RecyclerView cards inflated from item_card_pl. Each card
 * shows the top-level entry and, when its author_comment list is non-empty, the first element of
 * that list. Tapping either text opens the host activity's edit dialog and sets that activity's
 * parent_id and y_id fields. Tapping zHfNum opens MoreCommentActivity for the entry. Tapping a dz
 * area flips is_dz and like_num on the bound bean in place, redraws every row and passes the id to
 * NewsDetailsPresenter.sendDz. Several handlers cast context to NewsDetailsNewActivity, so the
 * adapter must be built with that activity as its context.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import com.lorbedex.ddb.restructure.main.NewsDetailsNewActivity;
import com.lorbedex.ddb.restructure.main.entity.NewsPlBean;
import com.lorbedex.ddb.restructure.main.presenter.NewsDetailsPresenter;
import com.lorbedex.ddb.util.Miscs;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PlAdapter extends RecyclerView.Adapter<PlAdapter.BaseViewHolder> {

    private Context context;
    /**
     * The same list object passed to the constructor. The dz click handlers change its beans
     * directly, and a null list is counted as empty.
     */
    private List<NewsPlBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Gets a sendDz call after every local dz toggle, for the top-level entry and for the first
     * author comment alike.
     */
    private NewsDetailsPresenter presenter;
    /**
     * Used only as the news_id extra when MoreCommentActivity is opened.
     */
    private String news_id;

    /**
     * A click handler is attached only when a row is bound while a listener is set. Rows bound
     * before this call get no handler until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PlAdapter(Context context, List<NewsPlBean> list, String news_id, NewsDetailsPresenter presenter) {
        this.context = context;
        this.list = list;
        this.news_id = news_id;
        this.presenter = presenter;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is a OneViewHolder.
        return new PlAdapter.OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_pl, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // The click handler is attached again on every bind because holders are recycled across
        // positions.
        holder.setData(list.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it matches the row's current place in the layout.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the RecyclerView shows nothing rather than throwing.
        return list != null ? list.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing by default; OneViewHolder overrides it to fill the views.
         */
        void setData(NewsPlBean data) {

        }
    }

    private class OneViewHolder extends BaseViewHolder {
        private RoundedImageView imgHead;
        private TextView nameHead;
        private TextView birthHead;
        private TextView timeHead;
        private TextView dzNumHead;
        private TextView contextHead;
        private RoundedImageView imgChild;
        private TextView nameChird;
        private TextView birthChird;
        private TextView timeChird;
        private TextView dzNumChird;
        private TextView contextChrid;
        private TextView zHfNum;
        private LinearLayout erJiLl;
        private LinearLayout hfLl;
        private LinearLayout glyLl;
        private RoundedImageView ycImg;
        private LinearLayout dzLl;
        private ImageView dzImg;
        private LinearLayout dzEjLl;
        private ImageView dzEjImg;

        /**
         * Looks each view up once per holder, so later binds only set values on these fields.
         */
        public OneViewHolder(View itemView) {
            super(itemView);
            imgHead = itemView.findViewById(R.id.img_head);
            nameHead = itemView.findViewById(R.id.name_head);
            birthHead = itemView.findViewById(R.id.birth_head);
            timeHead = itemView.findViewById(R.id.time_head);
            dzNumHead = itemView.findViewById(R.id.dz_num_head);
            contextHead = itemView.findViewById(R.id.context_head);

            imgChild = itemView.findViewById(R.id.img_child);
            nameChird = itemView.findViewById(R.id.name_chird);
            birthChird = itemView.findViewById(R.id.birth_chird);
            timeChird = itemView.findViewById(R.id.time_chird);
            dzNumChird = itemView.findViewById(R.id.dz_num_chird);
            contextChrid = itemView.findViewById(R.id.context_chrid);
            zHfNum = itemView.findViewById(R.id.z_hf_num);
            erJiLl = itemView.findViewById(R.id.er_ji_ll);
            hfLl = itemView.findViewById(R.id.hf_ll);
            glyLl = itemView.findViewById(R.id.gly_ll);
            ycImg = itemView.findViewById(R.id.yc_img);

            dzLl = itemView.findViewById(R.id.dz_ll);
            dzImg = itemView.findViewById(R.id.dz_img);
            dzEjLl = itemView.findViewById(R.id.dz_ej_ll);
            dzEjImg = itemView.findViewById(R.id.dz_ej_img);
        }

        @Override
        void setData(final NewsPlBean data) {
            // For a null bean nothing is set, so the recycled row keeps the values from its
            // previous binding.
            if (data != null) {
                // If the head image fails to load, default_new_icon is shown instead.
                Glide.with(context)
                        .load(data.getHeadimg())
                        .apply(new RequestOptions()
                                .error(R.mipmap.default_new_icon))
                        .into(imgHead);

                nameHead.setText(data.getName());
                // A fixed literal that does not come from the bean.
                birthHead.setText("没时间");
                timeHead.setText(data.getAddtime());
                dzNumHead.setText(data.getLike_num());
                contextHead.setText(data.getContent());

                contextHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((NewsDetailsNewActivity) context).editDialog.showEditDialog((NewsDetailsNewActivity) context, "", ((NewsDetailsNewActivity) context).listener);
                        ((NewsDetailsNewActivity) context).parent_id = data.getId();
                        ((NewsDetailsNewActivity) context).y_id = "0";
                    }
                });
                zHfNum.setText(data.getReply_num() + "回复");
                // reply_num is a string parsed here, and a non-numeric value throws
                // NumberFormatException. For example, "0" hides hfLl and "3" shows it.
                if (Integer.valueOf(data.getReply_num()) > 0) {
                    hfLl.setVisibility(View.VISIBLE);
                } else {
                    hfLl.setVisibility(View.GONE);
                }

                // Only element 0 of author_comment is ever shown or toggled. Any further elements
                // are ignored.
                if (data.getAuthor_comment() != null && data.getAuthor_comment().size() > 0) {
                    //二级评论
                    Glide.with(context)
                            .load(data.getAuthor_comment().get(0).getHeadimg())
                            .apply(new RequestOptions()
                                    .error(R.mipmap.default_new_icon))
                            .into(imgChild);

                    nameChird.setText(data.getAuthor_comment().get(0).getName());
                    birthChird.setText("没时间");
                    timeChird.setText(data.getAuthor_comment().get(0).getAddtime());
                    dzNumChird.setText(data.getAuthor_comment().get(0).getLike_num());
                    contextChrid.setText(data.getAuthor_comment().get(0).getContent());
                    contextChrid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((NewsDetailsNewActivity) context).editDialog.showEditDialog((NewsDetailsNewActivity) context, "", ((NewsDetailsNewActivity) context).listener);
                            ((NewsDetailsNewActivity) context).parent_id = data.getId();
                            ((NewsDetailsNewActivity) context).y_id = data.getAuthor_comment().get(0).getId();
                        }
                    });
                    glyLl.setVisibility(View.VISIBLE);

                    ycImg.setVisibility(View.VISIBLE);
                    // Overrides the earlier reply_num check. With reply_num "1" and one author
                    // comment, the first check shows hfLl and this one hides it again. With "2",
                    // hfLl stays visible.
                    if (Integer.valueOf(data.getReply_num()) > 1) {
                        hfLl.setVisibility(View.VISIBLE);
                    } else {
                        hfLl.setVisibility(View.GONE);
                    }
                    // is_dz 0 shows dz_heis and any other value shows dz_wdz. The top-level icon
                    // below follows the same mapping.
                    if (data.getAuthor_comment().get(0).getIs_dz() == 0) {
                        dzEjImg.setImageResource(R.mipmap.dz_heis);
                    } else {
                        dzEjImg.setImageResource(R.mipmap.dz_wdz);
                    }
                } else {
                    glyLl.setVisibility(View.GONE);
                    ycImg.setVisibility(View.GONE);
                }
                // The activity is started from the host activity with request code 22222, so its
                // result arrives in that activity and not here.
                zHfNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, MoreCommentActivity.class);
                        intent.putExtra("comment_id", data.getId());
                        intent.putExtra("news_id", news_id);
                        ((NewsDetailsNewActivity) context).startActivityForResult(intent, 22222);

                    }
                });
                if (data.getIs_dz() == 0) {
                    dzImg.setImageResource(R.mipmap.dz_heis);
                } else {
                    dzImg.setImageResource(R.mipmap.dz_wdz);
                }
                dzLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Miscs.log("Http Get completeUrl:", data.getId(), 4);
                        // Toggle example: is_dz 0 with like_num "5" becomes is_dz 1, like_num "6"
                        // and icon dz_wdz. A second tap returns it to 0, "5" and dz_heis.
                        if (data.getIs_dz() == 0) {
                            data.setIs_dz(1);
                            data.setLike_num("" + (Integer.valueOf(data.getLike_num()) + 1));
                            dzImg.setImageResource(R.mipmap.dz_wdz);
                        } else {
                            data.setIs_dz(0);
                            data.setLike_num("" + (Integer.valueOf(data.getLike_num()) - 1));
                            dzImg.setImageResource(R.mipmap.dz_heis);
                        }
                        // The icon was already changed directly. This rebind is what makes
                        // dzNumHead show the new like_num, because the count text is only set in
                        // setData.
                        notifyDataSetChanged();
                        presenter.sendDz("" + data.getId());
                    }
                });
                dzEjLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same toggle rules as the top-level entry, applied to element 0
                        // of author_comment.
                        if (data.getAuthor_comment().get(0).getIs_dz() == 0) {
                            data.getAuthor_comment().get(0).setIs_dz(1);
                            data.getAuthor_comment().get(0).setLike_num("" + (Integer.valueOf(data.getAuthor_comment().get(0).getLike_num()) + 1));
                            dzEjImg.setImageResource(R.mipmap.dz_wdz);
                        } else {
                            data.getAuthor_comment().get(0).setIs_dz(0);
                            data.getAuthor_comment().get(0).setLike_num("" + (Integer.valueOf(data.getAuthor_comment().get(0).getLike_num()) - 1));
                            dzEjImg.setImageResource(R.mipmap.dz_heis);
                        }
                        notifyDataSetChanged();
                        presenter.sendDz("" + data.getAuthor_comment().get(0).getId());
                    }
                });
            }


        }
    }

    /**
     * The callback receives the clicked row view and its layout position at click time.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}

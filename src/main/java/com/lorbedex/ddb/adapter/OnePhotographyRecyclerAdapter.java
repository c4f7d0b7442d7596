/*
 * Supplies a RecyclerView with the same eleven-image rows as the ListView adapter, one
 * OnePhotographyBean per row. onCreateViewHolder always builds a OneViewHolder, and
 * onBindViewHolder hands it the bean through the BaseViewHolder.setData hook. That method loads
 * the images as Glide thumbnails and wires per-image clicks that open LookImgActivity with a
 * shared-element transition. A separate whole-row listener, if set, receives the row view and its
 * current layout position. m2 is a standalone two-decimal number formatter.
 */
package com.lorbedex.ddb.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.LookImgActivity;
import com.lorbedex.ddb.bean.OnePhotographyBean;

import java.text.DecimalFormat;
import java.util.List;

public class OnePhotographyRecyclerAdapter extends RecyclerView.Adapter<OnePhotographyRecyclerAdapter.BaseViewHolder> {

    /**
     * Must be an Activity: Glide uses it, and the image clicks cast it for the scene transition.
     */
    private Context context;
    private List<OnePhotographyBean> list;

    public OnePhotographyRecyclerAdapter(Context context, List<OnePhotographyBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The listener is read only inside onBindViewHolder, so rows bound before this call get no row
     * click until they are bound again, for example after notifyDataSetChanged.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Null until set; while null, onBindViewHolder attaches no row listener.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Callback for a tap on a whole row; view is the row's itemView and position is its layout
     * position at the moment of the tap.
     */
    public interface OnItemClickListener {
        public void OnItemClick(View view, int position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses one layout; it is inflated against parent
        // with attachToRoot false, so the RecyclerView adds it itself and the layout params are
        // resolved for the parent's type.
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.one_photography_fragment_item, parent, false));

    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // Dispatches through the BaseViewHolder hook, which OneViewHolder overrides; a plain
        // BaseViewHolder would bind nothing.
        holder.setData(list.get(position));

        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read when the tap happens rather than captured at
                    // bind time, so a row that has moved since binding reports where it sits now.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.OnItemClick(holder.itemView, pos);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Binds one bean into eleven ImageViews that are found once in the constructor; as an inner
     * class it reaches the adapter's context directly.
     */
    private class OneViewHolder extends BaseViewHolder {
        private ImageView img1; private ImageView img2; private ImageView img3;
        private ImageView img4; private ImageView img5; private ImageView img6;
        private ImageView img7; private ImageView img8; private ImageView img9;
        private ImageView img10; private ImageView img11;

        public OneViewHolder(View itemView) {
            super(itemView);
            img1 = (ImageView) itemView.findViewById(R.id.img_1);
            img2 = (ImageView) itemView.findViewById(R.id.img_2);
            img3 = (ImageView) itemView.findViewById(R.id.img_3);
            img4 = (ImageView) itemView.findViewById(R.id.img_4);
            img5 = (ImageView) itemView.findViewById(R.id.img_5);
            img6 = (ImageView) itemView.findViewById(R.id.img_6);
            img7 = (ImageView) itemView.findViewById(R.id.img_7);
            img8 = (ImageView) itemView.findViewById(R.id.img_8);
            img9 = (ImageView) itemView.findViewById(R.id.img_9);
            img10 = (ImageView) itemView.findViewById(R.id.img_10);
            img11 = (ImageView) itemView.findViewById(R.id.img_11);
        }

        @Override
        void setData(final OnePhotographyBean data) {
            // A null bean returns before any load or listener, so the holder keeps whatever it
            // showed from its last bind.
            if (null == data) return;
            // thumbnail(0.1f) makes Glide first show a copy at a tenth of the target size while
            // the full image loads.
            Glide.with(context).load(data.getGraimg_1()).thumbnail(0.1f).into(img1);
            Glide.with(context).load(data.getGraimg_2()).thumbnail(0.1f).into(img2);
            Glide.with(context).load(data.getGraimg_3()).thumbnail(0.1f).into(img3);
            // As in the ListView adapter, img5 gets the fourth URL and img4 the fifth, and the
            // click handlers below repeat this pairing.
            Glide.with(context).load(data.getGraimg_4()).thumbnail(0.1f).into(img5);
            Glide.with(context).load(data.getGraimg_5()).thumbnail(0.1f).into(img4);
            Glide.with(context).load(data.getGraimg_6()).thumbnail(0.1f).into(img6);
            Glide.with(context).load(data.getGraimg_7()).thumbnail(0.1f).into(img7);
            Glide.with(context).load(data.getGraimg_8()).thumbnail(0.1f).into(img8);
            Glide.with(context).load(data.getGraimg_9()).thumbnail(0.1f).into(img9);
            Glide.with(context).load(data.getGraimg_10()).thumbnail(0.1f).into(img10);
            Glide.with(context).load(data.getGraimg_11()).thumbnail(0.1f).into(img11);

            // Each listener captures the final data parameter, so it opens the URL from the bean
            // of this bind; rebinding installs new listeners over the old ones.
            img1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "img" extra carries the URL to LookImgActivity, and the tapped ImageView
                    // is shared under the name "sharedView"; the (Activity) cast throws if context
                    // is not an Activity.
                    context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img", data.getGraimg_1()),
                            ActivityOptions.makeSceneTransitionAnimation((Activity) context, img1, "sharedView").toBundle());
                }
            });
            img2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img", data.getGraimg_2()),
                            ActivityOptions.makeSceneTransitionAnimation((Activity) context, img2, "sharedView").toBundle());
                }
            });
            img3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img", data.getGraimg_3()),
                            ActivityOptions.makeSceneTransitionAnimation((Activity) context, img3, "sharedView").toBundle());
                }
            });
            // img4 sends the fifth URL, matching what was loaded into it.
            img4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img", data.getGraimg_5()),
                            ActivityOptions.makeSceneTransitionAnimation((Activity) context, img4, "sharedView").toBundle());
                }
            });
            img5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img", data.getGraimg_4()),
                            ActivityOptions.makeSceneTransitionAnimation((Activity) context, img5, "sharedView").toBundle());
                }
            });
            img6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img", data.getGraimg_6()),
                            ActivityOptions.makeSceneTransitionAnimation((Activity) context, img6, "sharedView").toBundle());
                }
            });
            img7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img", data.getGraimg_7()),
                            ActivityOptions.makeSceneTransitionAnimation((Activity) context, img7, "sharedView").toBundle());
                }
            });
            img8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img", data.getGraimg_8()),
                            ActivityOptions.makeSceneTransitionAnimation((Activity) context, img8, "sharedView").toBundle());
                }
            });
            img9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img", data.getGraimg_9()),
                            ActivityOptions.makeSceneTransitionAnimation((Activity) context, img9, "sharedView").toBundle());
                }
            });
            img10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img", data.getGraimg_10()),
                            ActivityOptions.makeSceneTransitionAnimation((Activity) context, img10, "sharedView").toBundle());
                }
            });
            img11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img", data.getGraimg_11()),
                            ActivityOptions.makeSceneTransitionAnimation((Activity) context, img11, "sharedView").toBundle());
                }
            });

        }
    }

    /**
     * Base type the adapter is declared over; setData does nothing here and is package-private, so
     * only subclasses in this package, such as OneViewHolder, can override it with a body.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);

        }

        void setData(OnePhotographyBean data) {
        }

    }

    /**
     * Formats d with at least one integer digit and exactly two decimals, using DecimalFormat's
     * default half-even rounding: 2.5 gives "2.50", 0.125 gives "0.12" and 3.14159 gives "3.14",
     * with the default locale's decimal separator.
     */
    public String m2(double d) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(d);

    }
}

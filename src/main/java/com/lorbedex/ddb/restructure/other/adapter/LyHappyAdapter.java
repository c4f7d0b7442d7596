/*
 * Shows a list of goods as cards in a RecyclerView. Each card has an optional image carousel, an
 * image counter kept in step with the carousel, a formatted price and a pay button that opens
 * HappySixOnePayActivity with the item's id. The adapter has a single view type:
 * onCreateViewHolder always builds a OneViewHolder, and onBindViewHolder hands each bean to that
 * holder's setData. The image base path is shared adapter state, set through setUrl and prefixed
 * to every image name, so it should be set before rows are bound. Row clicks go to an optional
 * OnItemClickListener, and two static helpers format prices and round view corners.
 */
package com.lorbedex.ddb.restructure.other.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.other.HappySixOnePayActivity;
import com.lorbedex.ddb.restructure.other.entity.HappySixOneBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.EvaluateNumPhotoDetailsLy;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LyHappyAdapter extends RecyclerView.Adapter<LyHappyAdapter.BaseViewHolder> {
    private Context context;
    /**
     * Backing list, held by reference rather than copied; a null list yields zero rows.
     */
    private List<HappySixOneBean.GoodsBean>list;
    private OnItemClickListener onItemClickListener;
    /**
     * Prefix joined to each image name in setData; it stays null until setUrl is called.
     */
    private String url;
    public LyHappyAdapter(Context context, List<HappySixOneBean.GoodsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public LyHappyAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_lytc, parent, false);
        return new OneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LyHappyAdapter.BaseViewHolder holder, int position) {
        holder.setData(list.get(position));
        // The listener is read at bind time, so a listener set later only reaches rows bound after
        // that.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time instead of capturing position, so
                    // the reported index still matches the row after items move.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Base holder whose setData does nothing; OneViewHolder is the only subclass here, and it
     * fills the views.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(HappySixOneBean.GoodsBean bean) {
        }
    }

    private class OneViewHolder extends LyHappyAdapter.BaseViewHolder {
        private Banner banner;
        private EvaluateNumPhotoDetailsLy numSm;
        private LinearLayout up;
        private ImageView pay;
        private TextView price;
        private RelativeLayout rl;
        /**
         * Height of rl as declared in the layout, kept so that a row without images can return to
         * it after a row with images raised it to 354dp.
         */
        private int rlHeight;

        public OneViewHolder(View itemView) {
            super(itemView);
            up = itemView.findViewById(R.id.up);
            banner = itemView.findViewById(R.id.banner);
            numSm = itemView.findViewById(R.id.num_sm);
            pay = itemView.findViewById(R.id.pay);
            price = itemView.findViewById(R.id.price);
            rl = itemView.findViewById(R.id.rl);
            rlHeight = rl.getLayoutParams().height;
        }

        @Override
        void setData(HappySixOneBean.GoodsBean data) {
            // A null bean returns without touching any view.
            if (data != null) {
                // getImage() must not be null. An empty list hides the banner and counter and
                // restores the original height.
                if (data.getImage().size()>0) {
                    banner.setVisibility(View.VISIBLE);
                    numSm.setVisibility(View.VISIBLE);
                    // 3000 ms between automatic page changes.
                    banner.setDelayTime(3000);
                    // Full image paths: for example, url "img/" and name "a.jpg" give "img/a.jpg".
                    // This local list shadows the adapter's list field.
                    List<String> list = new ArrayList<>();
                    for (int i=0;i<data.getImage().size();i++){
                        list.add(url+data.getImage().get(i).getName());
                    }
                    numSm.setNum(list);
                    // The counter starts on the first image, and onPageSelected below moves it.
                    numSm.setSelectNum(0);
                    // dip2px converts 354dp to pixels for the screen's density before it is stored
                    // in the layout params.
                    rl.getLayoutParams().height = ScyUtil.dip2px(context, 354);
                    banner.setBannerStyle(0);
                    banner.setIndicatorGravity(5);
                    banner.setImages(list).setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // FIT_XY stretches each image to fill the slide and ignores its aspect
                            // ratio.
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            Glide.with(context).load(path).into(imageView);
                        }
                    }).start();
                    banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Keeps the counter on the page the carousel is showing.
                            numSm.setSelectNum(i);
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                } else {
                    // Stops any carousel that an earlier binding of this recycled holder started,
                    // then hides it.
                    banner.stopAutoPlay();
                    banner.setVisibility(View.GONE);
                    numSm.setVisibility(View.GONE);
                    // Puts back the layout height saved in the constructor.
                    rl.getLayoutParams().height = rlHeight;
                }
                // Rounds the corners of up with a 10dp radius on every bind.
                setClipViewCornerRadius(up, ScyUtil.dip2px(context, 10));
                price.setText(m2(data.getPrice()));
                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, HappySixOnePayActivity.class);
                        // The id is sent as a String extra under the key "id"; concatenating it
                        // with "" converts it.
                        intent.putExtra("id",""+data.getId());
                        // Started from the context passed to the adapter's constructor.
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Formats with one or two decimal places and at least one integer digit. For example, 12 gives
     * "12.0", 0.5 gives "0.5" and 19.99 gives "19.99". The separator follows the default locale.
     */
    public static String m2(double price) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.0#");
        return decimalFormat.format(price);
    }

    /**
     * Callback for whole-row clicks that receives the row view and its layout position.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * A new url only affects rows bound afterwards; rows already on screen keep their paths.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Gives a view rounded corners by clipping it to a rounded-rectangle outline.
     */
    public static void setClipViewCornerRadius(final View view, final int radius) {
        // Below 5.0 is not supported
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        // A null view, or a radius of zero or less, leaves the view unchanged.
        if (view == null) {
            return;
        }

        if (radius <= 0) {
            return;
        }

        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is rebuilt from the view's current width and height each time it is
                // queried, so the rounding follows size changes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });

        // Without clipToOutline the outline would only shape shadows; this call also clips the
        // view's content to the rounded shape.
        view.setClipToOutline(true);
    }
}

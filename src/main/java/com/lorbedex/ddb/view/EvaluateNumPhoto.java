/*
 * Shows a horizontal row of thumbnails, one per entry of imgList, loading each entry's small image
 * with Glide and reporting taps to a BabyPhotographyFragmentSync. setNum stores the context,
 * entries and callback, clears the row and has setStars inflate R.layout.evluate_layout per entry.
 * setSelectNum then has setStars resize the existing entries: the selected one's R.id.rl becomes
 * 40x40 dp and its R.id.line is shown, while the others shrink to 28x28 dp with the line gone. A
 * tap does not move the highlight itself; it only calls sync.onRefresh with the entry's index, and
 * the highlight moves when setSelectNum is called.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.entity.BabyPhotographyBean;
import com.lorbedex.ddb.restructure.main.sync.BabyPhotographyFragmentSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄影套餐图片
 */
public class EvaluateNumPhoto extends LinearLayout {
    private List<View> list;
    private int numS = 0;
    private List<BabyPhotographyBean.TaoBean.TaoInfoBean> imgList;
    private BabyPhotographyFragmentSync sync;
    /**
     * Used for inflation, for Glide and for dp conversion, so setNum must be called before
     * setSelectNum.
     */
    private Context context;

    public EvaluateNumPhoto(Context context) {
        super(context);
        inIt();
    }

    public EvaluateNumPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
        inIt();
    }

    public EvaluateNumPhoto(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inIt();
    }

    private void inIt() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        list = new ArrayList<>();
    }

    public void setNum(Context context, List<BabyPhotographyBean.TaoBean.TaoInfoBean> imgList, BabyPhotographyFragmentSync sync) {
        this.context = context;
        this.imgList = imgList;
        this.sync = sync;
        removeAllViews();
        list.clear();
        setStars();
    }

    public void setSelectNum(int numS) {
        this.numS = numS;
        setStars();
    }

    public void setStars() {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                if (i == numS) {
                    View view = list.get(i);
                    View rl = view.findViewById(R.id.rl);
                    // The cast holds only while R.id.rl sits directly inside a LinearLayout in the
                    // inflated layout.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl.getLayoutParams();
                    params.width = ScyUtil.dip2px(context, 40);
                    params.height = ScyUtil.dip2px(context, 40);
                    // setLayoutParams requests a new layout pass; changing the params object alone
                    // would not resize the view.
                    view.findViewById(R.id.rl).setLayoutParams(params);
                    view.findViewById(R.id.line).setVisibility(VISIBLE);
                } else {
                    View view = list.get(i);
                    View rl = view.findViewById(R.id.rl);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl.getLayoutParams();
                    params.width = ScyUtil.dip2px(context, 28);
                    params.height = ScyUtil.dip2px(context, 28);
                    view.findViewById(R.id.rl).setLayoutParams(params);
                    view.findViewById(R.id.line).setVisibility(GONE);
                }
            }
        } else {
            for (int i = 0; i < imgList.size(); i++) {
                // Inflated with a null root, so rootView gets default params when it is added to
                // this row.
                View rootView = LinearLayout.inflate(context, R.layout.evluate_layout, null);
                ImageView imageView = (ImageView) rootView.findViewById(R.id.img);
                RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.rl);
                View view = (View) rootView.findViewById(R.id.line);
                // Loads each entry's getTao_img_small() into R.id.img through a
                // GlideRoundTransformTwo transform.
                Glide.with(context).load(imgList.get(i).getTao_img_small()).apply(new RequestOptions().transform(new GlideRoundTransformTwo(context)))
                        .into(imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                list.add(rootView);
                addView(rootView);
                // E.g. with four entries and numS 1, entry 1 is 40 dp wide and shows its line,
                // while entries 0, 2 and 3 are 28 dp wide.
                if (i == numS) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl.getLayoutParams();
                    params.width = ScyUtil.dip2px(context, 40);
                    params.height = ScyUtil.dip2px(context, 40);
                    rl.setLayoutParams(params);
                    view.setVisibility(VISIBLE);
                } else {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl.getLayoutParams();
                    params.width = ScyUtil.dip2px(context, 28);
                    params.height = ScyUtil.dip2px(context, 28);
                    rl.setLayoutParams(params);
                    view.setVisibility(GONE);
                }
                // The anonymous listener needs an effectively final copy of i, so each entry
                // reports its own index; e.g. the third entry calls onRefresh(2).
                int finalI = i;
                rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sync.onRefresh(finalI);
                    }
                });
            }
        }
    }

    /**
     * Converts dp to pixels by display density, truncating.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dipValue, context.getResources().getDisplayMetrics());
    }
}

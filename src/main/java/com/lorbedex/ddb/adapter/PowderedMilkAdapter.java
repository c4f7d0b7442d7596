/*
 * RecyclerView adapter built on BaseQuickAdapter that shows PowderedMilkBean items as cards from
 * one layout, with CardAdapterHelper hooked into both view creation and binding.
 * onCreateViewHolder inflates the layout itself so it can tag the view with its view type, run the
 * card helper, and size the holder; binding runs the base class first and then lets the card
 * helper adjust the card for its position. Callers register a child click callback and a bounce
 * callback through setters.
 */
package com.lorbedex.ddb.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.PowderedMilkBean;
import com.lorbedex.ddb.view.CardAdapterHelper;
import com.lorbedex.ddb.view.ConvertUtils;

public class PowderedMilkAdapter extends BaseQuickAdapter<PowderedMilkBean, PowderedMilkAdapter.ViewPagerViewHolder> {
    private CardAdapterHelper mCardAdapterHelper = new CardAdapterHelper();
    private OnChildItemClick onChildItemClick;
    public OnItemBounceChanged onItemBounceChanged;
    private Activity mActivity;
    private int mLayoutResId;

    /**
     * The layout id goes to the base class and is also kept for inflating rows in
     * onCreateViewHolder.
     */
    public PowderedMilkAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        mLayoutResId = layoutResId;
        mActivity = activity;
    }

    public void setOnChildItemClick(final OnChildItemClick onChildItemClick) {
        this.onChildItemClick = onChildItemClick;
    }

    public void setOnItemBounceChanged(OnItemBounceChanged onItemBounceChanged) {
        this.onItemBounceChanged = onItemBounceChanged;
    }

    @Override
    public ViewPagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false makes the inflater create RecyclerView layout params from the parent
        // without adding the view to it, which the cast below relies on.
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        view.setTag(viewType);
        mCardAdapterHelper.onCreateViewHolder(parent, view);

        // Both sizes are reduced by 18 dp converted to pixels for the activity's density; height
        // follows the parent's current height.
        int height = parent.getHeight() - ConvertUtils.dp2px(mActivity, 18);
        int width = ((RecyclerView.LayoutParams) view.getLayoutParams()).width - ConvertUtils.dp2px(mActivity, 18);
        ViewPagerViewHolder oneScrollViewHolder = new ViewPagerViewHolder(view, mActivity, height, width);
        return oneScrollViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewPagerViewHolder holder, int position) {
        // super binds the item and calls convert; the card helper then gets the position and the
        // total count.
        super.onBindViewHolder(holder, position);
        mCardAdapterHelper.onBindViewHolder(holder.itemView, position, getItemCount());
    }

    @Override
    protected void convert(ViewPagerViewHolder oneScrollViewHolder, PowderedMilkBean item) {
        oneScrollViewHolder.refreshData(item);
    }

    /**
     * Wires a click on the given view to the registered OnChildItemClick, passing this adapter,
     * the view, the item and its holder; clicks are ignored while no callback is set.
     */
    private void addOnChildClickListener(final View view, final PowderedMilkBean item, final ViewPagerViewHolder helper) {
        final PowderedMilkAdapter adapter = this;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildItemClick != null) {
                    onChildItemClick.onChildItemClick(adapter, view, item, helper);
                }
            }
        });
    }

    public interface OnChildItemClick {
        void onChildItemClick(PowderedMilkAdapter adapter, View view, PowderedMilkBean item, ViewPagerViewHolder holder);
    }

    public interface OnItemBounceChanged {
        void onItemBounceChanged(boolean onScroll, int position, View view, PowderedMilkBean item, ViewPagerViewHolder holder);
    }

    public class ViewPagerViewHolder extends BaseViewHolder {
        private ImageView bgImg;

        public ViewPagerViewHolder(View view, Activity activity, int height, int width) {
            super(view);
            bgImg = view.findViewById(R.id.bg_img);

        }

        private void refreshData(PowderedMilkBean item) {

        }
    }

    public class OneScrollViewHolder {

        public OneScrollViewHolder(Activity activity, View view) {
            // ButterKnife.bind fills annotated view fields of this object from the given view.
            ButterKnife.bind(this, view);
        }

        private void refreshData(PowderedMilkBean item) {

        }
    }
}

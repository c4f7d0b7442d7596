/*
 * Meant to be called from a RecyclerView adapter. onCreateViewHolder sets each card's width once.
 * onBindViewHolder sets the card's horizontal margins by position every time it is bound, because
 * a recycled view can move between the ends of the list and the middle.
 */
package com.lorbedex.ddb.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes and spaces the cards of a horizontal card gallery (with ElectronicCardScaleHelper): each
 * card is as wide as the list less room on both sides for the neighbouring cards to peek in, and
 * the first and last cards get extra outer margin so that they too can sit in the centre.
 */
public class CardAdapterHelper {
    /** dp of each neighbouring card left visible beside the centred one. */
    static final int SHOW_LEFT_CARD_WIDTH_DP = 15;
    /** dp of gap between two cards. */
    static final int PAGE_PADDING_DP = 15;

    public void onCreateViewHolder(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Example: at density 3, 2 × (15 + 15) dp = 60 dp = 180 px, so a 1080 px list gives 900 px
        // cards.
        int side = ConvertUtils.dp2px(itemView.getContext(), 2 * (PAGE_PADDING_DP + SHOW_LEFT_CARD_WIDTH_DP));
        // Before the list has been laid out its width is 0, so the screen width is used instead.
        int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        lp.width = width - side;
        itemView.setLayoutParams(lp);
    }

    public void onBindViewHolder(View itemView, int position, int itemCount) {
        int padding = ConvertUtils.dp2px(itemView.getContext(), PAGE_PADDING_DP);
        int outer = ConvertUtils.dp2px(itemView.getContext(), PAGE_PADDING_DP + SHOW_LEFT_CARD_WIDTH_DP);
        // Inner cards get half the gap on each side, so two neighbours end up a full gap apart.
        // The 30 dp outer margin on the two end cards lets the first and last card sit in the
        // centre.
        int left = position == 0 ? outer : padding / 2;
        int right = position == itemCount - 1 ? outer : padding / 2;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Skips setLayoutParams, and the layout pass it triggers, when the margins are already
        // correct.
        if (lp.leftMargin != left || lp.rightMargin != right) {
            lp.setMargins(left, 0, right, 0);
            itemView.setLayoutParams(lp);
        }
    }
}

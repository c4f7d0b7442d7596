/*
 * Builds the ViewPager's pages, one card per TITLES entry, and keeps the live CardView of each
 * page in cards so getCardViewAt can hand it out. instantiateItem inflates a page, records its
 * card and wires the click to move pager to that page, while destroyItem removes the page and
 * clears its slot. The first card's elevation becomes baseElevation, which is shared by later
 * cards.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The two cards of the growth curve screen, height and weight. A tap on the card beside the
 * current one brings it to the front of pager.
 */
public class RecordCurveAdapter extends PagerAdapter implements VaccinCardAdapter {
    private static final String[] TITLES = {"身高曲线", "体重曲线"};

    private Context context;
    private ViewPager pager;
    /**
     * The constructor pre-fills one null per title, since set() on an index past the size would
     * throw. A slot stays null while its page is not instantiated.
     */
    private List<CardView> cards = new ArrayList<>();
    private float baseElevation;

    public RecordCurveAdapter(Context context, ViewPager pager) {
        this.context = context;
        this.pager = pager;
        for (int i = 0; i < TITLES.length; i++) {
            cards.add(null);
        }
    }

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return cards.get(position);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_record_curve, container, false);
        container.addView(view);
        TextView title = (TextView) view.findViewById(R.id.record_curve_title);
        title.setText(TITLES[position]);
        CardView cardView = (CardView) view.findViewById(R.id.record_curve_card);
        // Only the first card sets the base, and later cards reuse it. For example, a card
        // elevation of 2 gives every card a maximum of 16.
        if (baseElevation == 0) {
            baseElevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(baseElevation * 8);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the page already shown does nothing; otherwise pager moves to this
                // card's page.
                if (pager.getCurrentItem() != position) {
                    pager.setCurrentItem(position);
                }
            }
        });
        cards.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        cards.set(position, null);
    }
}

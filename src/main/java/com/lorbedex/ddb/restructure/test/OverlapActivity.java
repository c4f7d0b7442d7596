/*
 * Shows one shared list of titles in two RecyclerViews and swaps between them. Each button builds
 * a fresh StackLayoutManager for its side, shows one list and hides the other. Both adapters read
 * the same titles list, which onCreate fills once from the launching Intent. ButterKnife binds the
 * views before any handler runs, and onCreate ends with resetDefault, so a layout manager is
 * attached from the start.
 */
package com.lorbedex.ddb.restructure.test;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbedex.ddb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Try-out screen for StackLayoutManager: the titles passed in EXTRA_TITLES as cards, in a
 * horizontal list (piled left by default, or right) and a vertical one (piled at the top).
 */
public class OverlapActivity extends AppCompatActivity {
    /**
     * Key of the String ArrayList extra read in onCreate. Without it the lists stay empty, but
     * every button still works.
     */
    public static final String EXTRA_TITLES = "titles";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recyclerview1)
    RecyclerView hrRecyclerView;
    @BindView(R.id.button)
    Button button;

    /**
     * Both adapters share this list. It is filled before the adapters are set, so no change
     * notification is needed.
     */
    private final List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlap);
        // Must run before the views are used, because the @BindView fields stay null until it
        // does.
        ButterKnife.bind(this);
        ArrayList<String> given = getIntent().getStringArrayListExtra(EXTRA_TITLES);
        if (given != null) {
            titles.addAll(given);
        }
        // Each RecyclerView gets its own TitleAdapter over the same titles list.
        hrRecyclerView.setAdapter(new TitleAdapter(titles));
        recyclerview.setAdapter(new TitleAdapter(titles));
        // Only hrRecyclerView gets a layout manager here. recyclerview gets none until
        // viewVertical runs, and it stays GONE until then.
        resetDefault();
    }

    /**
     * Every side gets the same settings except align. Config fields not set here keep their
     * defaults.
     */
    private Config config(Align align) {
        Config config = new Config();
        config.align = align;
        config.secondaryScale = 0.8f;
        config.scaleRatio = 0.4f;
        // Pixel size of the fab_margin dimension, used as the shift between pile levels.
        config.space = getResources().getDimensionPixelSize(R.dimen.fab_margin);
        return config;
    }

    /** Horizontal list piled on the left; the vertical list is hidden. */
    @OnClick(R.id.button)
    void resetDefault() {
        // A new manager is built on every tap, so offset and the front card restart from
        // config.initialStackCount. The null sync means front changes are reported to nothing.
        hrRecyclerView.setLayoutManager(new StackLayoutManager(config(Align.LEFT), null, 0));
        hrRecyclerView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        // The first button's label always names the side now shown, whichever button was tapped.
        button.setText(Align.LEFT.name());
    }

    /** Horizontal list piled on the right. */
    @OnClick(R.id.button1)
    void resetRight() {
        hrRecyclerView.setLayoutManager(new StackLayoutManager(config(Align.RIGHT), null, 0));
        hrRecyclerView.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.GONE);
        button.setText(Align.RIGHT.name());
    }

    /** Vertical list piled at the top; the horizontal list is hidden. */
    @OnClick(R.id.button2)
    void viewVertical() {
        recyclerview.setLayoutManager(new StackLayoutManager(config(Align.TOP), null, 0));
        recyclerview.setVisibility(View.VISIBLE);
        hrRecyclerView.setVisibility(View.GONE);
        button.setText(Align.TOP.name());
    }

    /** Scrolls the list in view to its last card. */
    @OnClick(R.id.scroll_to_specific_item)
    void onScrollToItem() {
        // An empty list has no last index; size() - 1 would be -1.
        if (titles.isEmpty()) {
            return;
        }
        // Every handler leaves exactly one list VISIBLE, so if recyclerview is hidden,
        // hrRecyclerView is the one on screen.
        RecyclerView shown = recyclerview.getVisibility() == View.VISIBLE ? recyclerview : hrRecyclerView;
        // StackLayoutManager turns this into a smoothScrollBy over the remaining distance divided
        // by config.parallex.
        shown.smoothScrollToPosition(titles.size() - 1);
    }

    private static class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.Holder> {
        private final List<String> titles;

        TitleAdapter(List<String> titles) {
            this.titles = titles;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the view itself; parent only
            // supplies the layout params.
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stack_card, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.name.setText(titles.get(position));
            // Shows the 1-based position, so the first title gets 1.
            holder.price.setText(String.valueOf(position + 1));
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView price;

            Holder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.stack_card_name);
                price = itemView.findViewById(R.id.stack_card_price);
            }
        }
    }
}

/*
 * Draws the instruction sections of the vaccine details into a vertical container, one inflated
 * item per VaccineDetailBean.ShuomingBean. setData and onCreateView can come in either order.
 * setData always stores the list in pending and draws at once only when the container exists, and
 * onCreateView draws whatever is pending. Each redraw starts from an empty container, so later
 * data replaces earlier data.
 */
package com.lorbedex.ddb.restructure.vaccine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineDetailBean;

import java.util.List;

/**
 * The instructions page of the vaccine details screen: one block per section, its title and then
 * each of its paragraphs. Filled by the host through setData once the details have loaded.
 */
public class VaccineSmFragment extends Fragment {
    private LinearLayout contentLl;
    /** Kept when setData comes before the view exists, and drawn in onCreateView. */
    private List<VaccineDetailBean.ShuomingBean> pending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vaccine_sm_fragment, null);
        contentLl = view.findViewById(R.id.content_ll);
        if (pending != null) {
            show(pending);
        }
        return view;
    }

    public void setData(List<VaccineDetailBean.ShuomingBean> shuoming) {
        // Stored even when it is drawn at once, so a view created again later shows the same
        // sections.
        pending = shuoming;
        if (contentLl != null) {
            show(shuoming);
        }
    }

    private void show(List<VaccineDetailBean.ShuomingBean> shuoming) {
        // Cleared first, so a second setData replaces the old items instead of adding to them; a
        // null list leaves the container empty.
        contentLl.removeAllViews();
        if (shuoming == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(contentLl.getContext());
        for (VaccineDetailBean.ShuomingBean section : shuoming) {
            // Inflated against contentLl without attaching, so the item gets layout parameters
            // from that parent; it is added after it is filled.
            View item = inflater.inflate(R.layout.item_vaccine_sm, contentLl, false);
            TextView title = item.findViewById(R.id.vaccine_sm_title);
            TextView content = item.findViewById(R.id.vaccine_sm_content);
            title.setText(section.getTitle());
            StringBuilder text = new StringBuilder();
            if (section.getTitle_content() != null) {
                // Paragraphs get a newline between them and none after the last, so ["a","b"]
                // gives a, line break, b. No title_content gives an empty text.
                for (String line : section.getTitle_content()) {
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(line);
                }
            }
            content.setText(text.toString());
            contentLl.addView(item);
        }
    }
}

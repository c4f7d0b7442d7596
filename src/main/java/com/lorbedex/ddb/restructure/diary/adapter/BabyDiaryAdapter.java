/*
 * Builds one card per daily diary entry in a list view. A null entry shows the empty placeholder
 * layout. A non-null entry shows a shadowed card with a grid of that day's media, and
 * BabyDiaryImgAdapter fills the grid. Tapping a grid cell opens the image or the video viewer
 * screen and passes it the file bean and the base URL. Call setUrl before rows are bound, because
 * the grid adapter and the viewer intents both read baseUrl.
 */
package com.lorbedex.ddb.restructure.diary.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diary.SeeImgActivity;
import com.lorbedex.ddb.restructure.diary.SeeVideoActivity;
import com.lorbedex.ddb.restructure.diary.entity.BabyDiaryGetDataBean;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.ShadowLayout;

import java.io.Serializable;
import java.util.List;

public class BabyDiaryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Entries may be null, and a null entry draws the placeholder row instead of a card.
     */
    private List<BabyDiaryGetDataBean.DailyBean> list;
    private boolean todayAdd;
    /**
     * Both values are set only through setUrl; baseUrl is put in front of each file path by the
     * grid adapter and is also handed to the viewer screens.
     */
    private String baseUrl, todayTitle;

    public BabyDiaryAdapter(Context context, List<BabyDiaryGetDataBean.DailyBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view stays empty instead of throwing.
        return (list != null) ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is built once per inflated row and stored as the tag, so a recycled row skips
        // the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_card_diary_main, null);
            holder.noLl = (LinearLayout) convertView.findViewById(R.id.no_ll);
            holder.yesLl = (ShadowLayout) convertView.findViewById(R.id.yes_ll);
            holder.mgv = (MyGridView) convertView.findViewById(R.id.mgv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both visibilities are set on every bind because a recycled row may still show the other
        // state from an earlier position.
        if (list.get(position) == null) {
            holder.noLl.setVisibility(View.VISIBLE);
            holder.yesLl.setVisibility(View.GONE);
        } else {
            holder.noLl.setVisibility(View.GONE);
            holder.yesLl.setVisibility(View.VISIBLE);
            // Each bind makes a fresh grid adapter from the baseUrl current at that moment, so a
            // later setUrl only affects rows bound after it.
            BabyDiaryImgAdapter adapter = new BabyDiaryImgAdapter(context, list.get(position).getFiles(), baseUrl);
            holder.mgv.setAdapter(adapter);
            // The listener replaces any earlier one and captures this row's position, so a tap on
            // cell 0 of row 2 resolves to list.get(2).getFiles().get(0).
            holder.mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                    // Only the media strings "image" and "video" open a screen, and any other
                    // value is ignored; the cast requires the file bean to implement Serializable.
                    if (list.get(position).getFiles().get(itemPosition).getMedia().equals("image")) {
                        Intent intent = new Intent(context, SeeImgActivity.class);
                        intent.putExtra("ImgBean", (Serializable) list.get(position).getFiles().get(itemPosition));
                        intent.putExtra("base_url", baseUrl);
                        context.startActivity(intent);
                    } else if (list.get(position).getFiles().get(itemPosition).getMedia().equals("video")) {
                        Intent intent = new Intent(context, SeeVideoActivity.class);
                        intent.putExtra("ImgBean", (Serializable) list.get(position).getFiles().get(itemPosition));
                        intent.putExtra("base_url", baseUrl);
                        context.startActivity(intent);
                    }
                }
            });
        }
        return convertView;

    }

    private static class ViewHolder {
        ShadowLayout yesLl;
        LinearLayout noLl;
        MyGridView mgv;
    }

    /**
     * The fields are read at bind time and at tap time, so taps on rows drawn earlier also see the
     * new baseUrl.
     */
    public void setUrl(String baseUrl, String todayTitle) {
        this.baseUrl = baseUrl;
        this.todayTitle = todayTitle;
    }
}

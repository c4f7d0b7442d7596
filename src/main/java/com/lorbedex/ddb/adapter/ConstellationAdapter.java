/*
 * Renders one bar-chart row per zodiac entry taken from the node at index 3 of the supplied JSON
 * list. Each entry supplies a "name", a "per" percentage string, a hex "color" and a "count". The
 * name is replaced by a string resource, the bar is tinted with the colour, and the bar is sized
 * as a share of the screen width left after a fixed margin. The context must be an Activity,
 * because the constructor casts it and getView asks its window manager for the display size. Any
 * exception while filling a row is caught and printed, leaving the row as far as it got.
 */
package com.lorbedex.ddb.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;

import java.util.List;

public class ConstellationAdapter extends BaseAdapter {
    private List<JsonHelper.JsonNode> list;
    private Activity context;

    public ConstellationAdapter(Context context, List<JsonHelper.JsonNode> list) {
        // The cast throws ClassCastException at construction if a non-Activity context is passed.
        this.context = (Activity) context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The row count is the child count of node 3, so the list must hold at least four nodes.
        return list.get(3).getCount();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.constellation_item, null);
            viewHolder.constellationAll = (LinearLayout) convertView.findViewById(R.id.constellation_all);
            viewHolder.constellationName = (TextView) convertView.findViewById(R.id.constellation_name);
            viewHolder.constellationProportion = convertView.findViewById(R.id.constellation_proportion);
            viewHolder.constellationProportionNum = (TextView) convertView.findViewById(R.id.constellation_proportion_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Forced visible on every bind, since a reused row's container could otherwise keep an
        // earlier visibility.
        viewHolder.constellationAll.setVisibility(View.VISIBLE);
        // The display size is read on each bind; getSize fills the point with the width and height
        // in pixels.
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int mScreenWidth = size.x;
        try {
            // The raw name is shown first. The switch below replaces it only for the twelve listed
            // names, and any other name stays as received.
            viewHolder.constellationName.setText(list.get(3).get(position).toString("name", ""));
            switch (list.get(3).get(position).toString("name", "")) {
                case "白羊座":
                    viewHolder.constellationName.setText(context.getString(R.string.Ari));
                    break;
                case "金牛座":
                    viewHolder.constellationName.setText(context.getString(R.string.Tau));
                    break;
                case "双子座":
                    viewHolder.constellationName.setText(context.getString(R.string.Gem));
                    break;
                case "巨蟹座":
                    viewHolder.constellationName.setText(context.getString(R.string.Cnc));
                    break;
                case "狮子座":
                    viewHolder.constellationName.setText(context.getString(R.string.Leo));
                    break;
                case "处女座":
                    viewHolder.constellationName.setText(context.getString(R.string.Vir));
                    break;
                case "天秤座":
                    viewHolder.constellationName.setText(context.getString(R.string.Lib));
                    break;
                case "天蝎座":
                    viewHolder.constellationName.setText(context.getString(R.string.Sco));
                    break;
                case "射手座":
                    viewHolder.constellationName.setText(context.getString(R.string.Sgr));
                    break;
                case "摩羯座":
                    viewHolder.constellationName.setText(context.getString(R.string.Cap));
                    break;
                case "水瓶座":
                    viewHolder.constellationName.setText(context.getString(R.string.Agr));
                    break;
                case "双鱼座":
                    viewHolder.constellationName.setText(context.getString(R.string.Psc));
                    break;
                default:

                    break;
            }
            String barPer = list.get(3).get(position).toString("per", "");
            // "per" is expected as a whole number followed by '%'; for example, "35%" splits to
            // "35". A non-numeric prefix makes parseInt throw, and the catch below absorbs it
            // before the bar's colour and size are updated.
            String[] strArr = barPer.split("%");
            int per = Integer.parseInt(strArr[0]);
            // Tints the bar's own GradientDrawable background, so the layout must give
            // constellation_proportion a shape background or this cast throws.
            GradientDrawable myGrad = (GradientDrawable) viewHolder.constellationProportion.getBackground();
            // The colour value arrives without '#', so it is prefixed here; for example, "FF8800"
            // becomes "#FF8800".
            myGrad.setColor(Color.parseColor("#" + list.get(3).get(position).toString("color", "")));
            // Bar width is (screen width - 210dp in px) × per / 100, multiplied before dividing so
            // that integer division does not drop small shares to zero. For example, a 1080 px
            // screen, dip2px(210) returning 630 and 35% give 450 × 35 / 100 = 157 px. Height is a
            // fixed 20dp.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams
                    ((mScreenWidth - AndroidHelper.dip2px(context, 210)) * per / 100, AndroidHelper.dip2px(context, 20));
            viewHolder.constellationProportion.setLayoutParams(linearParams);
            // The label is the raw percentage followed by the count in full-width parentheses, for
            // example "35%（12人）".
            viewHolder.constellationProportionNum.setText(list.get(3).get(position).toString("per", "") +
                    "（" + list.get(3).get(position).toString("count", "") + "人）");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    private class ViewHolder {
        LinearLayout constellationAll;
        TextView constellationName;
        View constellationProportion;
        TextView constellationProportionNum;
    }
}

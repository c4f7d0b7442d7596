/*
 * Feeds a ListView where every row is an eleven-image grid built from one OnePhotographyBean.
 * getView inflates a row once and keeps its eleven ImageViews in a ViewHolder tag. On every call
 * it has Glide load the bean's eleven image URLs into them and attaches one click listener per
 * image. A click starts LookImgActivity with that image's URL in the "img" extra and a
 * shared-element scene transition from the tapped view, so the adapter's context has to be an
 * Activity.
 */
package com.lorbedex.ddb.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.LookImgActivity;
import com.lorbedex.ddb.bean.OnePhotographyBean;

import java.util.List;

public class OnePhotographyAdapter extends BaseAdapter {

    /**
     * Used for inflating and for Glide loads, and cast to Activity when starting the viewer with a
     * transition; a context that is not an Activity makes every image click throw
     * ClassCastException.
     */
    private Context context;
    private List<OnePhotographyBean> list;

    public OnePhotographyAdapter(Context context,List<OnePhotographyBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the adapter can be created before data arrives; with
        // a count of zero the ListView asks for no rows.
        if(list!=null){
            return list.size();
        }else{
            return 0;
        }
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The layout must contain img_1 through img_11; a missing id leaves a null field, and
            // the later Glide call or setOnClickListener on it fails.
            convertView = View.inflate(context, R.layout.one_photography_fragment_item, null);
            viewHolder.img1 = (ImageView) convertView.findViewById(R.id.img_1);
            viewHolder.img2 = (ImageView) convertView.findViewById(R.id.img_2);
            viewHolder.img3 = (ImageView) convertView.findViewById(R.id.img_3);
            viewHolder.img4 = (ImageView) convertView.findViewById(R.id.img_4);
            viewHolder.img5 = (ImageView) convertView.findViewById(R.id.img_5);
            viewHolder.img6 = (ImageView) convertView.findViewById(R.id.img_6);
            viewHolder.img7 = (ImageView) convertView.findViewById(R.id.img_7);
            viewHolder.img8 = (ImageView) convertView.findViewById(R.id.img_8);
            viewHolder.img9 = (ImageView) convertView.findViewById(R.id.img_9);
            viewHolder.img10 = (ImageView) convertView.findViewById(R.id.img_10);
            viewHolder.img11 = (ImageView) convertView.findViewById(R.id.img_11);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every call reloads all eleven images, so a recycled row gets new Glide requests into the
        // same ImageViews in place of the old ones.
        Glide.with(context).load(list.get(position).getGraimg_1()).into(viewHolder.img1);
        Glide.with(context).load(list.get(position).getGraimg_2()).into(viewHolder.img2);
        Glide.with(context).load(list.get(position).getGraimg_3()).into(viewHolder.img3);
        // img5 shows the fourth URL and img4 the fifth; the listeners below use the same pairing,
        // so each view opens the image it shows, and a change here must be made in both places.
        Glide.with(context).load(list.get(position).getGraimg_4()).into(viewHolder.img5);
        Glide.with(context).load(list.get(position).getGraimg_5()).into(viewHolder.img4);
        Glide.with(context).load(list.get(position).getGraimg_6()).into(viewHolder.img6);
        Glide.with(context).load(list.get(position).getGraimg_7()).into(viewHolder.img7);
        Glide.with(context).load(list.get(position).getGraimg_8()).into(viewHolder.img8);
        Glide.with(context).load(list.get(position).getGraimg_9()).into(viewHolder.img9);
        Glide.with(context).load(list.get(position).getGraimg_10()).into(viewHolder.img10);
        Glide.with(context).load(list.get(position).getGraimg_11()).into(viewHolder.img11);

        // Each listener calls list.get(position) when tapped, not at bind time, so it reads
        // whatever entry the list holds at that position then; the shared-element name
        // "sharedView" must match the transition name used on the receiving screen for the
        // animation to connect.
        viewHolder.img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ActivityOptions.makeSceneTransitionAnimation exists from API level 21, so this
                // click path needs a device at that level or above.
                context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img",list.get(position).getGraimg_1()),
                        ActivityOptions.makeSceneTransitionAnimation((Activity)context,viewHolder.img1,"sharedView").toBundle());
            }
        });
        viewHolder.img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img",list.get(position).getGraimg_2()),
                        ActivityOptions.makeSceneTransitionAnimation((Activity)context,viewHolder.img2,"sharedView").toBundle());
            }
        });
        viewHolder.img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img",list.get(position).getGraimg_3()),
                        ActivityOptions.makeSceneTransitionAnimation((Activity)context,viewHolder.img3,"sharedView").toBundle());
            }
        });
        // img4 opens getGraimg_5, matching the image loaded into it above.
        viewHolder.img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img",list.get(position).getGraimg_5()),
                        ActivityOptions.makeSceneTransitionAnimation((Activity)context,viewHolder.img4,"sharedView").toBundle());
            }
        });
        // img5 opens getGraimg_4, mirroring its load above.
        viewHolder.img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img",list.get(position).getGraimg_4()),
                        ActivityOptions.makeSceneTransitionAnimation((Activity)context,viewHolder.img5,"sharedView").toBundle());
            }
        });
        viewHolder.img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img",list.get(position).getGraimg_6()),
                        ActivityOptions.makeSceneTransitionAnimation((Activity)context,viewHolder.img6,"sharedView").toBundle());
            }
        });
        viewHolder.img7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img",list.get(position).getGraimg_7()),
                        ActivityOptions.makeSceneTransitionAnimation((Activity)context,viewHolder.img7,"sharedView").toBundle());
            }
        });
        viewHolder.img8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img",list.get(position).getGraimg_8()),
                        ActivityOptions.makeSceneTransitionAnimation((Activity)context,viewHolder.img8,"sharedView").toBundle());
            }
        });
        viewHolder.img9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img",list.get(position).getGraimg_9()),
                        ActivityOptions.makeSceneTransitionAnimation((Activity)context,viewHolder.img9,"sharedView").toBundle());
            }
        });
        viewHolder.img10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img",list.get(position).getGraimg_10()),
                        ActivityOptions.makeSceneTransitionAnimation((Activity)context,viewHolder.img10,"sharedView").toBundle());
            }
        });
        viewHolder.img11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LookImgActivity.class).putExtra("img",list.get(position).getGraimg_11()),
                        ActivityOptions.makeSceneTransitionAnimation((Activity)context,viewHolder.img11,"sharedView").toBundle());
            }
        });


        // The same view, fresh or recycled, goes back to the ListView with its holder still in the
        // tag.
        return convertView;
    }

    /**
     * Holds the eleven lookups so findViewById runs once per inflated row rather than on every
     * bind; field numbers follow the layout ids, not the URL getters, for img4 and img5.
     */
    private class ViewHolder {
        ImageView img1; ImageView img2; ImageView img3;
        ImageView img4; ImageView img5;
        ImageView img6;ImageView img7;
        ImageView img8;

        ImageView img9; ImageView img10; ImageView img11;
    }
}

/*
 * Feeds a list with items read from a JSON node, each shown as an icon, a caption and an extra
 * image that plays a repeating pulse-and-shake animation. setData swaps in a new node and asks the
 * view to redraw. getView then reads the icon, caption and background fields of the element at its
 * position, and on click reads the entry and url fields. Captions equal to one of a fixed set of
 * labels are replaced by string resources. The static tada methods build the one-second animator
 * that getView first starts 2 seconds after binding and restarts every 5 seconds while its image
 * stays attached to a window.
 */
package com.lorbedex.ddb.adapter;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;

/*
* 第一个界面数据适配器
* */
public class FirstListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty node so getCount can answer before setData is called; setData replaces it
     * as a whole by reference.
     */
    private JsonHelper.JsonNode jsonNode;

    public FirstListAdapter(Context context) {
        this.context = context;
        jsonNode = new JsonHelper.JsonNode();
    }

    @Override
    public int getCount() {
        return jsonNode.getCount();
    }

    @Override
    public Object getItem(int i) {
        // Any exception from the node's get is printed and turns into a null item.
        try {
            return jsonNode.get(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift whenever setData brings items in another
        // order.
        return i;
    }

    /**
     * Replaces the whole data set and triggers a rebind of the visible rows.
     */
    public void setData(JsonHelper.JsonNode jsonNode) {
        this.jsonNode = jsonNode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means a fresh row: inflate the item layout and cache its three child views
        // in a holder stored as the tag; otherwise reuse the holder from the recycled view.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.first_fragment_item_layout, null);
            viewHolder.img = view.findViewById(R.id.baby_item_icon_iv);
            viewHolder.tv = view.findViewById(R.id.baby_item_name_tv);
            viewHolder.tjImg = view.findViewById(R.id.tj_img);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The flag lives in the holder, so a recycled view whose loop is still running does not
        // start a second one; only a new holder, or one whose loop has stopped, schedules a first
        // run 2000 ms later.
        if (!viewHolder.animating) {
        viewHolder.animating = true;
        // The no-argument Handler binds to the calling thread's Looper, the UI thread that calls
        // getView, so the animator is started and restarted there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final ObjectAnimator animator = tada(viewHolder.tjImg);
                animator.start();
                // Added just after start, but both run on the UI thread, so the first run cannot
                // end before the listener is in place; it stays attached, so each restart of the
                // same animator fires it again and keeps the loop going.
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {


                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Each cycle is 1000 ms of animation, then a 5000 ms pause, so the image
                        // moves once every 6 seconds.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A null window token means the image is detached; the loop then
                                // stops and clears the flag so a later bind of this holder starts
                                // a new one.
                                if (viewHolder.tjImg.getWindowToken() != null) animator.start();
                                else viewHolder.animating = false;
                            }
                        }, 5000);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        }, 2000);
        }
        // Any exception in this block skips its remaining steps, so the row may keep the icon,
        // text or colour of the position it showed before.
        try {
            Glide.with(context).load(jsonNode.get(i).toString("icon", "")).into(viewHolder.img);
            // The raw caption is shown first and is overwritten only when it equals one of the
            // labels below; two different labels both map to R.string.growth.
            viewHolder.tv.setText(jsonNode.get(i).toString("caption", ""));
            switch (jsonNode.get(i).toString("caption", "")) {
                case "宝宝发育":
                    viewHolder.tv.setText(context.getString(R.string.growth));
                    break;
                case "精选":
                    viewHolder.tv.setText(context.getString(R.string.selected));
                    break;
                case "公益活动":
                    viewHolder.tv.setText(context.getString(R.string.public_welfare));
                    break;
                case "起名工具":
                    viewHolder.tv.setText(context.getString(R.string.naming_tool));
                    break;
                case "新生儿落地险":
                    viewHolder.tv.setText(context.getString(R.string.insurance));
                    break;
                case "国学大师起名":
                    viewHolder.tv.setText(context.getString(R.string.mastername));
                    break;
                case "宝宝起名":
                    viewHolder.tv.setText(context.getString(R.string.babyname));
                    break;
                case "脑部发育检测":
                    viewHolder.tv.setText(context.getString(R.string.braindetection));
                    break;
                case "产前检查":
                    viewHolder.tv.setText(context.getString(R.string.prenatal_care));
                    break;
                case "宝妈交流群":
                    viewHolder.tv.setText(context.getString(R.string.mothergroup));
                    break;
                case "产后食谱":
                    viewHolder.tv.setText(context.getString(R.string.postpartum_recipe));
                    break;
                case "导读":
                    viewHolder.tv.setText(context.getString(R.string.knowledge));
                    break;
                case "母子健康手册":
                    viewHolder.tv.setText(context.getString(R.string.manual));
                    break;
                case "母婴素养调查":
                    viewHolder.tv.setText(context.getString(R.string.questionnaire));
                    break;
                case "孕妇学校":
                    viewHolder.tv.setText(context.getString(R.string.pregnant_school));
                    break;
                case "疫苗接种":
                    viewHolder.tv.setText(context.getString(R.string.vaccine));
                    break;
                case "客服中心":
                    viewHolder.tv.setText(context.getString(R.string.service));
                    break;
                case "成长发育":
                    viewHolder.tv.setText(context.getString(R.string.growth));
                    break;
                default:
                    break;
            }
            // The background field must be a colour string such as #FF8800; an empty or malformed
            // value makes parseColor throw, which the catch absorbs after the caption is already
            // set.
            viewHolder.tv.setTextColor(Color.parseColor(jsonNode.get(i).toString("background", "")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new listener is set on every bind so it captures the current position; entry, url and
        // caption are read at click time from whatever node the adapter holds then.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Globals.startActivity(context, jsonNode.get(i).toString("entry", ""), jsonNode.get(i).toString("url", ""), jsonNode.get(i).toString("caption", ""), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }

    /**
     * The animation flag travels with the recycled view, not with a data position.
     */
    private class ViewHolder {
        ImageView img;
        TextView tv;
        ImageView tjImg;
        boolean animating;
    }

    /**
     * Uses a shake factor of 1, giving rotation swings of 3 degrees each way.
     */
    public static ObjectAnimator tada(View view) {
        return tada(view, 1f);
    }

    /**
     * Keyframe times are fractions of the 1000 ms duration, so 0.1 means 100 ms in.
     */
    public static ObjectAnimator tada(View view, float shakeFactor) {
        // Shrinks to 0.9 from 100 to 200 ms, grows to 1.1 from 300 to 900 ms, and returns to 1 at
        // the end; Y uses the same frames, so proportions are kept.
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f)
        );

        // Holds -3 × shakeFactor degrees from 0.1 to 0.2, then flips sign every tenth and ends at
        // 0; a factor of 2 swings between -6 and 6 degrees.
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -3f * shakeFactor),
                Keyframe.ofFloat(.2f, -3f * shakeFactor),
                Keyframe.ofFloat(.3f, 3f * shakeFactor),
                Keyframe.ofFloat(.4f, -3f * shakeFactor),
                Keyframe.ofFloat(.5f, 3f * shakeFactor),
                Keyframe.ofFloat(.6f, -3f * shakeFactor),
                Keyframe.ofFloat(.7f, 3f * shakeFactor),
                Keyframe.ofFloat(.8f, -3f * shakeFactor),
                Keyframe.ofFloat(.9f, 3f * shakeFactor),
                Keyframe.ofFloat(1f, 0)
        );

        // Returned unstarted; the caller starts it and may restart the same instance.
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotation).setDuration(1000);
    }
}

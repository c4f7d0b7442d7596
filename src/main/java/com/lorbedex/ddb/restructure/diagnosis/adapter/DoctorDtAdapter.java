/*
 * Binds a list of trend posts to card rows in a RecyclerView. Each row shows the poster's avatar,
 * name, time, text, image grid and like state. onCreateViewHolder inflates item_card_dt into a
 * OneViewHolder, and onBindViewHolder hands it the bean at that position. Tapping the like area
 * sends the adapter-wide id, the post's ids and the row position to the presenter, which handles
 * the request. After the plain fields are set, setData passes the post text to
 * limitTextViewString. That method measures the text with a StaticLayout and, when it runs past
 * four lines or 140 characters, swaps in a tappable "更多" / "收起" expand/collapse pair of spans.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.DoctorDetailsNewPresenter;
import com.lorbedex.ddb.view.AvatarImageView;
import com.lorbedex.ddb.view.MyGridView;

import java.util.List;

public class DoctorDtAdapter extends RecyclerView.Adapter<DoctorDtAdapter.BaseViewHolder> {
    private Context context;
    private List<DoctorDetailsNewBean.TrendBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Receives both like calls (dZ and qX); the adapter only forwards data to it and never reads a
     * result back.
     */
    private DoctorDetailsNewPresenter presenter;
    /**
     * Passed unchanged as the first argument to every presenter call made from a row.
     */
    private String id;

    public interface OnItemClickListener {
        void OnItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 适配器构造
     */
    public DoctorDtAdapter(Context context, List<DoctorDetailsNewBean.TrendBean> list, DoctorDetailsNewPresenter presenter, String id) {
        this.context = context;
        this.list = list;
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 加载布局
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_dt, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // The bind-time position is handed on to setData, where the like click captures it; the
        // row click below asks for the holder's position only when tapped.
        holder.setData(list.get(position), position);

        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so the reported index follows the row
                    // if items moved after binding.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are created.
        return list != null ? list.size() : 0;
    }


    /**
     * 基类ViewHolder
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View rootView) {
            super(rootView);
        }

        /**
         * No-op default; OneViewHolder overrides it and is the only holder type onCreateViewHolder
         * creates.
         */
        void setData(DoctorDetailsNewBean.TrendBean homePageBean, final int pos) {

        }
    }

    private class OneViewHolder extends BaseViewHolder {
        private MyGridView imgGv;
        private AvatarImageView img;
        private TextView name;
        private TextView time;
        private TextView contentTv;
        private ImageView dzImg;
        private TextView dzNum;
        private LinearLayout dzLl;

        public OneViewHolder(View rootView) {
            super(rootView);
            // 找到布局
            imgGv = rootView.findViewById(R.id.img_gv);
            img = rootView.findViewById(R.id.img);
            name = rootView.findViewById(R.id.name);
            time = rootView.findViewById(R.id.time);
            contentTv = rootView.findViewById(R.id.content_tv);
            dzImg = rootView.findViewById(R.id.dz_img);
            dzNum = rootView.findViewById(R.id.dz_num);
            dzLl = rootView.findViewById(R.id.dz_ll);
        }

        @Override
        void setData(DoctorDetailsNewBean.TrendBean data, final int pos) {
            if (data != null) {
                // The same default icon is shown while the avatar loads and if the load fails.
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.default_new_icon);
                options.error(R.mipmap.default_new_icon);
                Glide.with(context).
                        load(data.getHead_image())
                        .apply(options)
                        .into(img);

                name.setText(data.getName());

                time.setText(data.getAddtime());

                contentTv.setText(data.getContent());

                // An is_dz value of 2 shows one icon and any other value shows the other; the
                // click handler below branches on the same test.
                if (data.getIs_dz() == 2) {
                    dzImg.setImageResource(R.mipmap.wdz_dt);
                } else {
                    dzImg.setImageResource(R.mipmap.dz_dt);
                }

                // Appending an empty string turns the count into text, so setText does not read
                // the number as a resource id.
                dzNum.setText(data.getDz_num() + "");

                // A fresh ImgAdapter is built on every bind, so a recycled row never keeps the
                // previous post's images.
                ImgAdapter adapter = new ImgAdapter(context, data.getImages());
                imgGv.setAdapter(adapter);

                dzLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // is_dz is read from the bean when the tap happens. With 2, dZ is called
                        // with the trend id; otherwise qX is also given the trend_dz_id. The
                        // captured bind-time pos tells the presenter which row to refresh.
                        if (data.getIs_dz() == 2) {
                            presenter.dZ(id, data.getTrend_id(), pos);
                        } else {
                            presenter.qX(id, data.getTrend_id(), data.getTrend_dz_id(), pos);
                        }
                    }
                });


                // The empty listener is re-attached to the text view after each expand or collapse
                // tap, so a tap on the body outside the spans does nothing.
                limitTextViewString(data.getContent(), 140, contentTv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
            }
        }
    }

    /**
     * Shows str whole if it fits in four lines and in num characters. Otherwise it shows a cut
     * prefix plus a clickable "......更多" that expands to the full text. The full text ends in a
     * clickable "收起" that collapses it again. clickListener is put back on the view after each
     * toggle.
     */
    private void limitTextViewString(String str, int num, final TextView textview, View.OnClickListener clickListener) {
        long startTime = System.currentTimeMillis();
        if (textview == null) {
            return;
        }


        int width = textview.getWidth();
        // A view that has not been laid out yet reports width 0, so 1000 px is used for the
        // measurement instead.
        if (width == 0) {
            width = 1000;
        }  //默认控件宽度
        // Returns the index of the last character on the fourth line, or -1 when the text wraps to
        // four lines or fewer.
        int charNum = getLastCharIndexForLimitTextView(textview, str, width, 4);
        // charNum of -1 with a length of at most num means no truncation is needed, so no spans or
        // movement method are installed.
        if (charNum < 0 && str.length() <= num) {
            textview.setText(str);
            return;
        }
        String string = "";
        final String mString;

        // LinkMovementMethod is what routes taps on the view to the ClickableSpans set below.
        textview.setMovementMethod(LinkMovementMethod.getInstance());
        // The cut point is the smaller of the line-based and character-based limits. Example: 300
        // characters at 40 per line give charNum 159 > 140, so num stays 140. If the text is 200
        // characters on three lines, charNum is -1 and num stays 140.
        num = charNum <= num && charNum >= 0 ? charNum : num;
        // A line break at the cut point is used as the cut as is. Otherwise 12 more characters are
        // dropped to leave room for the suffix on the last line, e.g. num 140 keeps characters 0
        // to 127.
        if (str.charAt(num) == '\n') {
            string = str.substring(0, num);
        } else {
            if (num > 12) {
                string = str.substring(0, num - 12);
            } else {
                string = str;
            }
        }
        final int mNum = string.length();
        // mNum marks where the suffix starts, so the span below covers only "......更多" and not the
        // post text.
        mString = string + "......更多";
        final SpannableString mSpan = new SpannableString(mString);
        // The expanded form is the full string plus "收起", with its span starting at mLenth, the
        // original length.
        final SpannableString mSpanALL = new SpannableString(str + "收起");
        final int mLenth = str.length();
        mSpanALL.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The span text uses the transparent_hiddddnt colour resource with no underline,
                // not the default link style.
                ds.setColor(textview.getResources().getColor(R.color.transparent_hiddddnt));
                ds.setAntiAlias(true);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Collapsing swaps back to the prefix span. The view's own click listener is
                // removed and re-attached 20 ms later via a main-thread Handler, so within that
                // window the tap is seen only by the span.
                textview.setText(mSpan);
                textview.setOnClickListener(null);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickListener != null) {
                            textview.setOnClickListener(clickListener);
                        }
                    }
                }, 20);
            }
        }, mLenth, mSpanALL.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(textview.getResources().getColor(R.color.transparent_hiddddnt));
                ds.setAntiAlias(true);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Expanding mirrors the collapse handler: it shows mSpanALL and detaches and
                // re-attaches clickListener the same way.
                textview.setText(mSpanALL);
                textview.setOnClickListener(null);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickListener != null) {
                            textview.setOnClickListener(clickListener);
                        }
                    }
                }, 20);
            }
        }, mNum, mString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The view starts in the collapsed form; mSpan and mSpanALL each hold a span that switches
        // to the other.
        textview.setText(mSpan);
        long endTime = System.currentTimeMillis();

        Log.i("info", "字符串处理耗时" + (endTime - startTime) + " ms");

    }

    /**
     * Follows the same steps as limitTextViewString, but the line limit passed to the measurement
     * is two instead of four.
     */
    private void limitTextViewStringJs(final int js, String str, int num, final TextView textview, View.OnClickListener clickListener) {
        long startTime = System.currentTimeMillis();
        if (textview == null) {
            return;
        }
        int width = textview.getWidth();
        if (width == 0) {
            width = 1000;
        }  //默认控件宽度
        // With endline 2, charNum is the index of the last character on the second line, or -1
        // when the text has two lines or fewer.
        int charNum = getLastCharIndexForLimitTextView(textview, str, width, 2);
        if (charNum < 0 && str.length() <= num) {
            textview.setText(str);
            return;
        }
        String string = "";
        final String mString;

        textview.setMovementMethod(LinkMovementMethod.getInstance());
        num = charNum <= num && charNum >= 0 ? charNum : num;
        if (str.charAt(num) == '\n') {
            string = str.substring(0, num);
        } else {
            if (num > 12) {
                string = str.substring(0, num - 12);
            } else {
                string = str;
            }
        }
        final int mNum = string.length();
        mString = string + "......更多";
        final SpannableString mSpan = new SpannableString(mString);
        final SpannableString mSpanALL = new SpannableString(str + "收起");
        final int mLenth = str.length();
        mSpanALL.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(textview.getResources().getColor(R.color.transparent_hiddddnt));
                ds.setAntiAlias(true);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                textview.setText(mSpan);
                textview.setOnClickListener(null);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickListener != null) {
                            textview.setOnClickListener(clickListener);
                        }
                    }
                }, 20);
            }
        }, mLenth, mSpanALL.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(textview.getResources().getColor(R.color.transparent_hiddddnt));
                ds.setAntiAlias(true);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                textview.setText(mSpanALL);
                textview.setOnClickListener(null);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickListener != null) {
                            textview.setOnClickListener(clickListener);
                        }
                    }
                }, 20);
            }
        }, mNum, mString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textview.setText(mSpan);
        long endTime = System.currentTimeMillis();

        Log.i("info", "字符串处理耗时" + (endTime - startTime) + " ms");

    }

    /**
     * Lays mtext out at the given width with the view's own paint, no extra line spacing and no
     * font padding, so line breaks match what the view would draw at that width.
     */
    private int getLastCharIndexForLimitTextView(TextView textview, String mtext, int width, int endline) {
        TextPaint textPaint = textview.getPaint();
        StaticLayout staticLayout = new StaticLayout(mtext, textPaint, width,
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        if (staticLayout.getLineCount() > endline) {
            // 返回行最后一个字符的角标
            return staticLayout.getLineStart(endline) - 1;
        } else {
            return -1;
        }
    }
}

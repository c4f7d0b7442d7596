/*
 * Turns long text into a two-line preview with an expand suffix, and switches to the full text
 * with a collapse suffix when tapped. At construction the XML text goes to limitTextViewString,
 * which measures it with a StaticLayout. It cuts the text at the end of line two or at 140
 * characters and trims it. Both the preview and the full string carry an image span over their
 * first two characters. Each also has a click span whose handler shows the other string.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.scy.ScyUtil;

public class MySpannableTextViewSc extends AppCompatTextView {
    private Context context;

    public MySpannableTextViewSc(Context context) {
        super(context, null);
        this.context = context;
    }

    public MySpannableTextViewSc(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // No layout has happened yet, so getWidth is 0 and the width falls back to 1000 px. The
        // empty listener given here is re-attached after every toggle.
        limitTextViewString(this.getText().toString(), 140, this, new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private int getLastCharIndexForLimitTextView(TextView tv, String str, int mWidth, final int limitLine) {
        TextPaint mTextPaint = tv.getPaint();
        // Built with the view's paint, so line breaks follow the view's font and size.
        StaticLayout layout = new StaticLayout(str, mTextPaint, mWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        if (layout.getLineCount() > limitLine) {
            return layout.getLineStart(limitLine) - 1;
        }
        return -1;
    }

    private void limitTextViewString(final String string, final int limitLength, final TextView textView, final OnClickListener clickListener) {
        long startMs = System.currentTimeMillis();
        if (textView == null) {
            return;
        }
        int mWidth = textView.getWidth();
        if (mWidth == 0)
            mWidth = 1000;
        // 取前两行内最后一个字符的位置
        final int lastCharIndex = getLastCharIndexForLimitTextView(textView, string, mWidth, 2);
        // Short text that fits in two lines is set as plain text, and the method returns early.
        if (lastCharIndex < 0 && string.length() <= limitLength) {
            textView.setText(string);
            return;
        }
        String allString;
        // Without LinkMovementMethod, the ClickableSpan handlers below would never receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        final String span1;
        int span1Length = 0;
        int showLength = lastCharIndex;
        // Uses limitLength when line two ends past it, or when lastCharIndex is -1 for text that
        // fits in two lines but is too long. For example, 160 becomes 140, and -1 becomes 140.
        if (showLength > limitLength || showLength < 0) {
            showLength = limitLength;
        }

        // A newline at the cut is a natural break point. Otherwise the cut moves 12 characters
        // back, so 89 leaves 77. A cut at 12 or less keeps the full string.
        span1 = string.charAt(showLength) == '\n' ? string.substring(0, showLength) : (showLength > 12 ? string.substring(0, showLength - 12) : string);
        span1Length = span1.length();
        allString = span1 + "......" + "\u66f4\u591a";

        final SpannableString mSpan = new SpannableString(allString);
        // The image is 40 by 19 dp, and one span instance covers characters 0 to 2 in both
        // strings. Those characters are therefore drawn as the picture.
        DynamicDrawableSpan dynamicDrawableSpan = new DynamicDrawableSpan() {
            @Override
            public Drawable getDrawable() {
                Drawable drawable = getResources().getDrawable(R.mipmap.sc_dfada);
                drawable.setBounds(0, 0, ScyUtil.dip2px(MySpannableTextViewSc.this.context, 40), ScyUtil.dip2px(MySpannableTextViewSc.this.context, 19));
                return drawable;
            }
        };
        mSpan.setSpan(dynamicDrawableSpan, 0, Integer.valueOf(2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The expanded form is the whole text plus dots and its own two-character label. The tap
        // target starts at the original length.
        final String allSpanStr = string + "......" + "\u6536\u8d77";
        int span2Lenght = allSpanStr.length();
        final SpannableString mSpanALL = new SpannableString(allSpanStr);
        mSpanALL.setSpan(dynamicDrawableSpan, 0, Integer.valueOf(2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan spanClickAll = new ClickableSpan() {
            public void updateDrawState(TextPaint paramDrawState) {
                super.updateDrawState(paramDrawState);
                // Uses the colour resource and no underline instead of the default link style.
                paramDrawState.setColor(textView.getResources().getColor(R.color.transparent_hiddddnt));
                paramDrawState.setAntiAlias(true);
                paramDrawState.setUnderlineText(false);
            }

            // Switches back to the collapsed mSpan. The view's listener is cleared and re-set 20
            // ms later by a Handler on this thread's looper, provided clickListener is not null.
            public void onClick(View view) {
                textView.setText(mSpan);
                textView.setOnClickListener(null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickListener != null) {
                            textView.setOnClickListener(clickListener);
                        }
                    }
                }, 20);
            }
        };
        mSpanALL.setSpan(spanClickAll, string.length(), span2Lenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Tapping the preview suffix shows mSpanALL, and spanClickAll then leads back to mSpan, so
        // the two strings alternate.
        ClickableSpan span1Click = new ClickableSpan() {
            public void updateDrawState(TextPaint paramDrawState) {
                super.updateDrawState(paramDrawState);
                paramDrawState.setColor(textView.getResources().getColor(R.color.transparent_hiddddnt));
                paramDrawState.setAntiAlias(true);
                paramDrawState.setUnderlineText(false);
            }

            public void onClick(View view) {
                textView.setText(mSpanALL);
                textView.setOnClickListener(null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickListener != null) {
                            textView.setOnClickListener(clickListener);
                        }
                    }
                }, 20);
            }
        };

        // The tap range is span1Length to the end; with 77 characters kept, it covers 77 to 85.
        mSpan.setSpan(span1Click, span1Length, allString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(mSpan);
        // Writes the processing time in milliseconds to the log with the tag info.
        Log.i("info", "\u5b57\u7b26\u4e32\u5904\u7406\u8017\u65f6" + (System.currentTimeMillis() - startMs) + " ms");
    }

}

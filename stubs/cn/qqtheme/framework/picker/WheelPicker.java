// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry serves.
// Base of the pickers: a dialog at the bottom of the screen with a header (cancel, title,
// confirm), the picker's wheel columns and an optional footer view. Confirm closes it and hands the
// chosen values to the picker's listener; cancel (or a tap outside, when allowed) just closes it.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class WheelPicker {
    protected final Activity activity;
    private Dialog dialog;
    private TextView cancelButton;
    private TextView submitButton;
    private TextView titleView;
    private View footerView;
    private CharSequence titleText = "";
    private boolean canceledOnTouchOutside = true;
    private int topPadding = -1;
    private int topHeightDp = 40;
    private boolean topLineVisible = true;
    private int topLineColor = 0xFFDDDDDD;
    private int topLineHeightDp = 1;
    private int cancelTextColor = Color.BLACK;
    private int cancelTextSize = 0;
    private int submitTextColor = Color.BLACK;
    private int submitTextSize = 0;
    private int contentPaddingLeftRight;
    private int contentPaddingTopBottom;

    int textColor = Color.BLACK;
    int textSize = 16;
    int labelTextColor = Color.BLACK;
    int textPadding;
    boolean cycleDisable = true;
    boolean dividerVisible = true;
    boolean useWeight = true;
    boolean resetWhileWheel = true;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Builds the wheel columns; called by show(). */
    protected abstract View makeCenterView();

    /** Hands the chosen values to the listener; called when confirm is pressed. */
    protected abstract void onSubmit();

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    /** Padding (px) around the header texts. */
    public void setTopPadding(int px) {
        topPadding = px;
    }

    /** Height of the header, in dp. */
    public void setTopHeight(int dp) {
        topHeightDp = dp;
    }

    public void setTopLineVisible(boolean visible) {
        topLineVisible = visible;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    /** Height of the line under the header, in dp. */
    public void setTopLineHeight(int dp) {
        topLineHeightDp = dp;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    /** In sp. */
    public void setCancelTextSize(int sp) {
        cancelTextSize = sp;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    /** In sp. */
    public void setSubmitTextSize(int sp) {
        submitTextSize = sp;
    }

    public void setTitleText(CharSequence title) {
        titleText = title == null ? "" : title;
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    public void setFooterView(View footer) {
        footerView = footer;
    }

    /** Padding (dp) around the wheel columns. */
    public void setContentPadding(int leftRightDp, int topBottomDp) {
        contentPaddingLeftRight = leftRightDp;
        contentPaddingTopBottom = topBottomDp;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** In sp. */
    public void setTextSize(int sp) {
        textSize = sp;
    }

    public void setLabelTextColor(int color) {
        labelTextColor = color;
    }

    /** Space (px) between the columns. */
    public void setTextPadding(int px) {
        textPadding = px;
    }

    /** true: a column stops at its first and last item instead of wrapping round. */
    public void setCycleDisable(boolean disable) {
        cycleDisable = disable;
    }

    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
    }

    /** true: the columns share the width equally. */
    public void setUseWeight(boolean weight) {
        useWeight = weight;
    }

    /** The NumberPicker columns keep their own row spacing. */
    public void setLineSpaceMultiplier(float multiplier) {
    }

    /** The NumberPicker columns always show one row either side of the choice. */
    public void setOffset(int offset) {
    }

    /** true: turning an outer column (e.g. the year) moves the inner ones back to their first item. */
    public void setResetWhileWheel(boolean reset) {
        resetWhileWheel = reset;
    }

    public TextView getCancelButton() {
        if (cancelButton == null) {
            cancelButton = headerText("取消");
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        return cancelButton;
    }

    public TextView getSubmitButton() {
        if (submitButton == null) {
            submitButton = headerText("确定");
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    onSubmit();
                }
            });
        }
        return submitButton;
    }

    private TextView headerText(String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    protected final int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    /** Lays the columns out side by side, equally wide when setUseWeight(true). */
    final LinearLayout row(Wheel... wheels) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        for (Wheel wheel : wheels) {
            wheel.style(this);
            LinearLayout.LayoutParams lp = useWeight
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            row.addView(wheel.view, lp);
        }
        return row;
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int pad = topPadding >= 0 ? topPadding : dp(10);
        header.setPadding(pad, 0, pad, 0);
        TextView cancel = getCancelButton();
        TextView submit = getSubmitButton();
        detach(cancel);
        detach(submit);
        cancel.setTextColor(cancelTextColor);
        submit.setTextColor(submitTextColor);
        if (cancelTextSize > 0) {
            cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelTextSize);
        }
        if (submitTextSize > 0) {
            submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, submitTextSize);
        }
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(titleText);
        header.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        header.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeightDp)));

        if (topLineVisible) {
            View line = new View(activity);
            line.setBackgroundColor(topLineColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp(topLineHeightDp))));
        }

        View center = makeCenterView();
        center.setPadding(dp(contentPaddingLeftRight), dp(contentPaddingTopBottom), dp(contentPaddingLeftRight), dp(contentPaddingTopBottom));
        root.addView(center, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (footerView != null) {
            detach(footerView);
            root.addView(footerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

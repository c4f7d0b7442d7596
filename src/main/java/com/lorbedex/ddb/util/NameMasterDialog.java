/*
 * Detail dialog that shows an icon, a name, a year and a content text supplied through its
 * Builder. create() inflates R.layout.name_master_dialog, looks up the views by id, fills them
 * from the stored values and returns the dialog without showing it. A tap on the rl layout or
 * outside the window closes it. The views are looked up afresh on each create() call, so each call
 * yields an independent dialog.
 */
package com.lorbedex.ddb.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.view.CircleImageView;

/**
 * 取名大师详情弹窗
 */
public class NameMasterDialog extends Dialog {

    public NameMasterDialog(Context context) {
        super(context);
    }

    public NameMasterDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context context;
        private RelativeLayout rl;
        private CircleImageView civIcon;
        private TextView tvName;
        private TextView tvBuy;
        private TextView tvContent;
        private TextView tvYear;
        private String iconUrl;
        private String name;
        private String year;
        private String content;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Setter values are read only inside create(), so they can be called in any order as long
         * as they come before it.
         */
        public Builder setIconUrl(String url) {
            this.iconUrl = url;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setYear(String year) {
            this.year = year;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public NameMasterDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final NameMasterDialog dialog = new NameMasterDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.name_master_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setCanceledOnTouchOutside(true);
            // Every id must exist in the inflated layout; a missing one leaves the field null and
            // the setText or listener calls below throw NullPointerException.
            rl = layout.findViewById(R.id.rl);
            civIcon = layout.findViewById(R.id.civIcon);
            tvBuy = layout.findViewById(R.id.tvBuy);
            tvContent = layout.findViewById(R.id.tvContent);
            tvYear = layout.findViewById(R.id.tvYear);
            tvName = layout.findViewById(R.id.tvName);
            // A tap inside rl that does not land on a clickable child, such as tvBuy with its own
            // listener, reaches this listener and closes the dialog.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭弹窗
                    dialog.dismiss();
                }
            });
            // Null values are passed straight to setText, which leaves the TextView empty.
            tvName.setText(name);
            tvYear.setText(year);
            tvContent.setText(content);
            // dontAnimate turns off Glide's transition, so the icon appears in the round view
            // without a fade.
            Glide.with(context).load(iconUrl).apply(new RequestOptions().dontAnimate()).into(civIcon);
            tvBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //TODO 跳转到购买
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}

/*
 * Lists services, each row showing two images loaded with Glide plus a name and a description.
 * Tapping a row's button image acts on the service type: type 0 asks the owning OneFragment to
 * show its image chooser, and type 2 shows a toast. Type 1 calls notice, which shows a shared
 * loading dialog and sends a GET request with the session id, the VIP id and the service id. The
 * loading dialog closes when the response arrives; on code "0" a second dialog with an image and a
 * close button opens. The VIP id stays empty until setVipid is called.
 */
package com.lorbedex.ddb.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.JurisdictionBean;
import com.lorbedex.ddb.fragment.OneFragment;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import okhttp3.Request;

public class JurisdictionAdapter extends BaseAdapter {
   /**
    * Sent as the xltype parameter. It is empty until setVipid sets it.
    */
   private String vipId="";
    private Context context;
    private List<JurisdictionBean> list;
    private OneFragment fragment;
    /**
     * One loading dialog is reused for every request.
     */
    private ScyDialog dialog;
    public JurisdictionAdapter(Context context, List<JurisdictionBean> list, OneFragment fragment) {
        this.context = context;
        this.list = list;
        this.fragment=fragment;
        dialog=new ScyDialog(context,"加载中...");
    }


    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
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


        ViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.jurisdiction_item, null);

            holder.llll = (LinearLayout) view.findViewById(R.id.llll);
            holder.img = (ImageView) view.findViewById(R.id.img);
            holder.text = (TextView) view.findViewById(R.id.text);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.imgBt = (ImageView) view.findViewById(R.id.img_bt);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // serimg goes to the left image and seryou to the button image.
        Glide.with(context).load(list.get(position).getSerimg()).into(holder.img);
        Glide.with(context).load(list.get(position).getSeryou()).into(holder.imgBt);
        holder.text.setText(list.get(position).getSername());
        holder.title.setText(list.get(position).getSertest());
        holder.imgBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = View.inflate(context, R.layout.fx_layout_ddd, null);
                Dialog dialog = new Dialog(context, R.style.Me_dddDialog);
                ImageView img = (ImageView) view.findViewById(R.id.img);
                ImageView close = (ImageView) view.findViewById(R.id.close);
                // Any type other than 0, 1 or 2 does nothing on tap.
                switch (list.get(position).getSertype()){
                    case "0":
                        fragment.showChooseImgMenu();
                        break;
                    case "1":
                        notice(vipId,list.get(position).getSerid());

                        break;
                    case "2":
                        Toast.makeText(context, "此服务已使用", Toast.LENGTH_SHORT).show();
                        break;
                }


            }
        });
        // Both branches set margins because a recycled view would otherwise keep the other case's
        // bottom margin. The last row gets 55 dp at the bottom and the others get 6 dp. The left,
        // top and right margins are 13, 6 and 13 dp in both cases.
        if (list.size()-1==position){
            // Built from the current params so the row keeps its width and height.
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(holder.llll.getLayoutParams());
            lp1.setMargins(ScyUtil.dip2px(context,13),ScyUtil.dip2px(context,6),ScyUtil.dip2px(context,13),ScyUtil.dip2px(context,55));//4个参数按顺序分别是左上右下
            holder.llll.setLayoutParams(lp1);
        }else {
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(holder.llll.getLayoutParams());
            lp1.setMargins(ScyUtil.dip2px(context,13),ScyUtil.dip2px(context,6),ScyUtil.dip2px(context,13),ScyUtil.dip2px(context,6));//4个参数按顺序分别是左上右下
            holder.llll.setLayoutParams(lp1);
        }


        return view;
    }

    private void notice(String vipId, String serId) {
        dialog.show();

        // sid is read from shared preferences under "sid", with an empty default.
        HttpHelper.Get(HttpHelper.ddbUrl+"user_vip/vipkefu.php" +
                "?sid=" + SharedPreferenceHelper.getString(context, "sid", "") +
                "&xltype=" + vipId+
                "&serid=" + serId

                , null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Only code "0" opens the result dialog; other codes just close the loading dialog
                // below.
                if (result.toString("code", "").equals("0")){
                    View view = View.inflate(context, R.layout.fx_layout_ddd, null);
                    Dialog dialog = new Dialog(context, R.style.Me_dddDialog);
                    ImageView img = (ImageView) view.findViewById(R.id.img);
                    ImageView close = (ImageView) view.findViewById(R.id.close);
                    img.setImageResource(R.mipmap.ddddddddddd);
                    // The dialog closes on an outside touch or through the close image.
                    dialog.setCanceledOnTouchOutside(true);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setContentView(view);
                    dialog.show();
                }


                // Qualified with the class name because the local Dialog named dialog shadows the
                // field. This line runs for every response, whether or not it succeeded.
                JurisdictionAdapter.this.dialog.dismiss();

            }
        });
    }

    /**
     * Call this before any type 1 tap so that notice sends the VIP id.
     */
    public void setVipid(String vipid) {
        this.vipId=vipid;
    }

    private static class ViewHolder {
        LinearLayout llll;
        ImageView img;
        TextView text;
        TextView title;
        ImageView imgBt;

    }
}

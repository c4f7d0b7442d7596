/*
 * Lists the user's order evaluations in a ListView and lets each unevaluated row post a new one. A
 * row whose iscommit is "1" shows the saved star count and text. Any other row shows a button: the
 * first tap opens the input area, and the second tap checks the input and calls saveData. saveData
 * sends the text and star count with the stored session id. When the server answers code "0", it
 * marks the bean committed and refreshes, so the row redraws read-only. Inside getView, the rating
 * listener and the button listener share one per-row star value.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MyEvaBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.EvaluateStarsView;

import java.util.List;

import okhttp3.Request;

public class MyEvaluateAdapter extends BaseAdapter {
    private Context context;
    private List<MyEvaBean> list;

    /**
     * Keeps the caller's list by reference, so the bean updates made in saveData are seen by
     * whoever owns the list.
     */
    public MyEvaluateAdapter(Context context, List<MyEvaBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
        return null != list ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Rows are addressed by position only; this adapter exposes no item objects or stable ids.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The convertView argument is ignored, so each call inflates a new row. Per-row state such
        // as the star value and an opened input area starts over whenever the row is rebuilt.
        View view1 = View.inflate(context, R.layout.my_eva_item, null);
        ImageView userIcon = view1.findViewById(R.id.user_icon);
        TextView name = view1.findViewById(R.id.name);
        TextView time = view1.findViewById(R.id.time);
        EvaluateStarsView starShow = view1.findViewById(R.id.star_show);//评分显示
        TextView evaBt = view1.findViewById(R.id.eva_bt);//评价按钮
        TextView evcHave = view1.findViewById(R.id.evc_have);//评论内容
        LinearLayout evaNo = view1.findViewById(R.id.eva_no);//评价内容
        EditText evaEdit = view1.findViewById(R.id.eva_edit);//评价输入
        RatingBar star = view1.findViewById(R.id.star);//星级
        TextView starResult = view1.findViewById(R.id.star_result);//星级评价
        // Starts at 5. This row's rating listener overwrites it with the latest bar value, and
        // the publish step sends it as the star count.
        final int[] rowStarNum = {5};
        Glide.with(context).load(list.get(position).getHeadimg()).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(userIcon);
        name.setText(list.get(position).getTitle());
        time.setText(list.get(position).getTime());
        // iscommit must be non-null. Only the exact string "1" counts as already evaluated; any
        // other value shows the evaluate button.
        if (list.get(position).getIscommit().equals("1")) {

            evaBt.setVisibility(View.GONE);
            evcHave.setVisibility(View.VISIBLE);
            starShow.setVisibility(View.VISIBLE);
            // starnum is a string and must parse as an integer here, or Integer.valueOf throws
            // NumberFormatException.
            starShow.setNum(Integer.valueOf(list.get(position).getStarnum()), R.mipmap.star_yellow);
            evcHave.setText(list.get(position).getContent());
            starShow.setStars(16);

        } else {
            evaBt.setVisibility(View.VISIBLE);
            evcHave.setVisibility(View.GONE);
            starShow.setVisibility(View.GONE);
        }

        // The input area starts hidden in both branches and is revealed only by the first button
        // tap.
        evaNo.setVisibility(View.GONE);
        star.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The float rating is truncated, so 3.5 stars becomes 3. Values 0 and 1 share one
                // label, 3 and 4 share another, and 2 and 5 each have their own. A value outside 0
                // to 5 leaves the label unchanged.
                rowStarNum[0] = (int) v;
                switch (rowStarNum[0]) {
                    case 0:
                    case 1:
                        starResult.setText("不满意");
                        break;
                    case 2:
                        starResult.setText("一般");
                        break;
                    case 3:
                    case 4:
                        starResult.setText("满意");
                        break;
                    case 5:
                        starResult.setText("非常满意");
                        break;
                }
            }
        });
        evaBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's current label is the row's state. The first label opens the input
                // and relabels the button to the publish label, which is never changed back, so
                // every later tap goes down the publish path.
                switch (evaBt.getText().toString()) {
                    case "评价":
                        evaNo.setVisibility(View.VISIBLE);
                        evaBt.setText("发布");
                        evaBt.setTextColor(ContextCompat.getColor(context, R.color.orange));
                        evaBt.setBackgroundResource(R.drawable.bg_evc_ye);
                        break;
                    case "发布":
                        // Empty text is rejected before the star check. Because the star value
                        // starts at 5, the zero case arises only if the user drags the bar down to
                        // 0.
                        if (evaEdit.getText().toString().equals("")) {
                            Toast.makeText(context, "输入内容后发布", Toast.LENGTH_SHORT).show();
                        } else if (rowStarNum[0] == 0) {
                            Toast.makeText(context, "请选择星级", Toast.LENGTH_SHORT).show();
                        } else {
                            saveData(evaEdit.getText().toString(), rowStarNum[0],list.get(position).getOrderid(),list.get(position).getType(),position);
                        }
                        break;
                }
            }
        });

        return view1;
    }

    /**
     * position is the list position whose bean is updated when the server accepts the evaluation.
     */
    private void saveData(final String content, final int num, String orderId, String type, final int position) {
        // The progress dialog is dismissed in doReady whatever code comes back. The content is
        // URL-encoded with Uri.encode, while orderId and type are appended as they are. The sid
        // comes from shared preferences and defaults to "".
        DlgAndProHelper.showProgressDialog(context);
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/v2/addmyappraise.php?sid="
                        + SharedPreferenceHelper.getString(context, "sid", "") + "&orderid=" + orderId
                        + "&content=" + Uri.encode(content) + "&starnum=" + num + "&type="+type,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request arg0, JsonHelper.JsonNode jsonLoginNode) {
                        DlgAndProHelper.dismissProgressDialog();
                        // Only code "0" updates the row. Any other code just closes the dialog and
                        // leaves the input open, so the user can publish again.
                        if (jsonLoginNode.toString("code", "").equals("0")) {
                            try {
                                Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                                // starnum is stored back as a string, which getView parses again
                                // with Integer.valueOf on the redraw.
                                list.get(position).setStarnum(""+num);
                                list.get(position).setIscommit("1");
                                list.get(position).setContent(content);
                                // The redraw makes getView see iscommit "1", so this row now hides
                                // the button and shows the posted stars and text.
                                MyEvaluateAdapter.this.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}

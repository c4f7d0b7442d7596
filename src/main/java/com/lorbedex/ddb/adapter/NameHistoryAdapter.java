/*
 * Renders a mixed list of history records and lets the user rate and review a record in place. For
 * each row it picks one of two row layouts, a corner label and a colour from the record's numeric
 * type code. getView rebuilds and binds every field on each call. It also wires a rating bar and a
 * two-stage button for each row, and the row's star count sits in a one-element array that both
 * listeners share. When the button's second stage passes validation, saveData sends the review as
 * a GET request. On a zero result code it writes the review back into the shared list and redraws,
 * so the row switches from input mode to showing the posted review.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.haozhang.lib.SlantedTextView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NameHistoryBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.EvaluateStarsView;

import java.util.List;

import okhttp3.Request;

public class NameHistoryAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, resolve colours, show toasts and read the stored session id in
     * saveData.
     */
    private Context context;
    /**
     * Kept by reference, not copied, so the caller's list sees the posted review too. saveData
     * edits these beans in place.
     */
    private List<NameHistoryBean> list;

    public NameHistoryAdapter(Context context, List<NameHistoryBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty adapter. getView is only called for positions below this
        // count, so it can index the list directly.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Every matched case inflates a new row and overwrites this. A passed-in view is therefore
        // returned unchanged only for a type code with no case, such as 9.
        View inflate = view;
        // The type arrives as a string, and a non-numeric or null value makes Integer.valueOf
        // throw NumberFormatException. Codes 0, then 1–2, then 3–6 and 8, then 7 select the four
        // row variants.
        switch (Integer.valueOf(list.get(position).getType())) {
            case 0:
                // A one-element array lets the anonymous listeners below both write and read this
                // row's chosen star count. It starts at 5, so publishing without touching the
                // rating bar sends five stars.
                final int[] starNum = {5};
                inflate = View.inflate(context, R.layout.history_item_one, null);
                SlantedTextView slantedTextView = (SlantedTextView) inflate.findViewById(R.id.label_text_one);
                TextView tv_name = (TextView) inflate.findViewById(R.id.history_name);
                TextView tv_time = (TextView) inflate.findViewById(R.id.history_time);
                final LinearLayout evaNo = (LinearLayout) inflate.findViewById(R.id.eva_no);
                LinearLayout plLl = (LinearLayout) inflate.findViewById(R.id.pl_ll);
                final EditText evaEdit = (EditText) inflate.findViewById(R.id.eva_edit);
                LinearLayout manYi = (LinearLayout) inflate.findViewById(R.id.man_yi);
                RatingBar star = (RatingBar) inflate.findViewById(R.id.star);
                final TextView starResult = (TextView) inflate.findViewById(R.id.star_result);
                final TextView evaBt = (TextView) inflate.findViewById(R.id.eva_bt);
                EvaluateStarsView starShow = (EvaluateStarsView) inflate.findViewById(R.id.star_show);
                TextView time = (TextView) inflate.findViewById(R.id.time);
                TextView text = (TextView) inflate.findViewById(R.id.text);


                //重名分析的布局
                slantedTextView.setText("重名分析");
                slantedTextView.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.chong_ming_cha_xun));
                tv_name.setText(list.get(position).getName());
                // The query time is left blank when it is a null reference or the four-letter text
                // "null".
                tv_time.setText(list.get(position).getQuerytime() != null && !list.get(position).getQuerytime().equals("null") ? list.get(position).getQuerytime() : "");

                // An iscommit of "0" shows the input area and hides the posted-review block. Any
                // other value shows the stored review instead, and a null iscommit throws on
                // equals.
                if (list.get(position).getIscommit().equals("0")) {
                    evaNo.setVisibility(View.VISIBLE);
                    plLl.setVisibility(View.GONE);
                } else {
                    evaNo.setVisibility(View.GONE);
                    plLl.setVisibility(View.VISIBLE);
                    // The stored star count must be an integer string, because parseInt throws on
                    // anything else, such as "4.5" or an empty string.
                    starShow.setNum(Integer.parseInt(list.get(position).getStarnum()), R.mipmap.star_yellow);
                    starShow.setStars(14);
                    time.setText(list.get(position).getCreatetime());
                    text.setText(list.get(position).getContent());
                }
                //重名分析ratingbar
                star.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                        // Casting truncates, so a rating of 3.5 is stored as 3 and given the label
                        // shared by 3 and 4. Ratings of 0 and 1 share the lowest label.
                        starNum[0] = (int) v;
                        switch (starNum[0]) {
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
                //重名分析发布评论
                evaBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The button keeps its stage in its own text. The first tap, on "评价",
                        // reveals the editor and rating row and relabels the button "发布", so later
                        // taps take the publish branch. Any other text does nothing.
                        switch (evaBt.getText().toString()) {
                            case "评价":
                                evaEdit.setVisibility(View.VISIBLE);
                                evaNo.setVisibility(View.VISIBLE);
                                manYi.setVisibility(View.VISIBLE);
                                evaBt.setText("发布");
                                evaBt.setTextColor(ContextCompat.getColor(context, R.color.orange));
                                evaBt.setBackgroundResource(R.drawable.bg_evc_ye);
                                break;
                            case "发布":
                                // The checks run in order: empty text is rejected first, then a
                                // zero rating. The request is sent only when both pass.
                                if (evaEdit.getText().toString().equals("")) {
                                    Toast.makeText(context, "输入内容后发布", Toast.LENGTH_SHORT).show();
                                } else if (starNum[0] == 0) {
                                    Toast.makeText(context, "请选择星级", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Passes the row's order id, type string and position so the
                                    // callback updates this same bean. The text is not trimmed, so
                                    // whitespace-only input passes the empty check.
                                    saveData(evaEdit.getText().toString(), starNum[0], list.get(position).getOrderid(), list.get(position).getType(), position);
                                }
                                break;
                        }
                    }
                });
                break;
            //大师起名
            case 1:
            // Codes 1 and 2 share the second row layout with the variants below but get their own
            // label and colour.
            case 2:
                inflate = View.inflate(context, R.layout.history_item_two, null);
                SlantedTextView slantedTextView2 = (SlantedTextView) inflate.findViewById(R.id.label_text_two);
                slantedTextView2.setText("大师起名");
                TextView tv_name2 = (TextView) inflate.findViewById(R.id.history_surname);
                TextView tv_sex = (TextView) inflate.findViewById(R.id.history_sex);
                TextView tv_birth = (TextView) inflate.findViewById(R.id.history_birth);
                TextView tv_time2 = (TextView) inflate.findViewById(R.id.history_time);

                tv_name2.setText(list.get(position).getFamilyname());
                // Maps "0" and "1" to the two gender labels and shows any other value verbatim. A
                // null sex throws on equals.
                if (list.get(position).getSex().equals("0")) {
                    tv_sex.setText("男");
                } else if (list.get(position).getSex().equals("1")) {
                    tv_sex.setText("女");
                } else {
                    tv_sex.setText(list.get(position).getSex());
                }
                tv_birth.setText(list.get(position).getBirthday() + "   " + list.get(position).getBirthhour());
                // Only a null reference is blanked here, so the text "null" is displayed as it is.
                tv_time2.setText(list.get(position).getQuerytime() != null ? list.get(position).getQuerytime() : "");
                slantedTextView2.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.da_shi_qi_ming));

                // The same per-row star state as case 0, again defaulting to five stars.
                final int[] starNum2 = {5};
                final LinearLayout evaNo2 = (LinearLayout) inflate.findViewById(R.id.eva_no);
                LinearLayout plLl2 = (LinearLayout) inflate.findViewById(R.id.pl_ll);
                final EditText evaEdit2 = (EditText) inflate.findViewById(R.id.eva_edit);
                LinearLayout manYi2 = (LinearLayout) inflate.findViewById(R.id.man_yi);
                RatingBar star2 = (RatingBar) inflate.findViewById(R.id.star);
                final TextView starResult2 = (TextView) inflate.findViewById(R.id.star_result);
                final TextView evaBt2 = (TextView) inflate.findViewById(R.id.eva_bt);
                EvaluateStarsView starShow2 = (EvaluateStarsView) inflate.findViewById(R.id.star_show);
                TextView time2 = (TextView) inflate.findViewById(R.id.time);
                TextView text2 = (TextView) inflate.findViewById(R.id.text);
                // The same input-versus-posted switch as case 0, with the same parseInt
                // requirement on the stored star count.
                if (list.get(position).getIscommit().equals("0")) {
                    evaNo2.setVisibility(View.VISIBLE);
                    plLl2.setVisibility(View.GONE);
                } else {
                    evaNo2.setVisibility(View.GONE);
                    plLl2.setVisibility(View.VISIBLE);
                    starShow2.setNum(Integer.parseInt(list.get(position).getStarnum()), R.mipmap.star_yellow);
                    starShow2.setStars(14);
                    time2.setText(list.get(position).getCreatetime());
                    text2.setText(list.get(position).getContent());
                }
                star2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                        // The same truncating mapping as case 0: 0–1, 2, 3–4 and 5 each get one
                        // label.
                        starNum2[0] = (int) v;
                        switch (starNum2[0]) {
                            case 0:
                            case 1:
                                starResult2.setText("不满意");
                                break;
                            case 2:
                                starResult2.setText("一般");
                                break;
                            case 3:
                            case 4:
                                starResult2.setText("满意");
                                break;
                            case 5:
                                starResult2.setText("非常满意");
                                break;
                        }
                    }
                });
                //大师起名发布评论
                evaBt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same two-stage button as case 0, using this row's own widgets and
                        // star state.
                        switch (evaBt2.getText().toString()) {
                            case "评价":
                                evaEdit2.setVisibility(View.VISIBLE);
                                evaNo2.setVisibility(View.VISIBLE);
                                manYi2.setVisibility(View.VISIBLE);
                                evaBt2.setText("发布");
                                evaBt2.setTextColor(ContextCompat.getColor(context, R.color.orange));
                                evaBt2.setBackgroundResource(R.drawable.bg_evc_ye);
                                break;
                            case "发布":
                                if (evaEdit2.getText().toString().equals("")) {
                                    Toast.makeText(context, "输入内容后发布", Toast.LENGTH_SHORT).show();
                                } else if (starNum2[0] == 0) {
                                    Toast.makeText(context, "请选择星级", Toast.LENGTH_SHORT).show();
                                } else {
                                    saveData(evaEdit2.getText().toString(), starNum2[0], list.get(position).getOrderid(), list.get(position).getType(), position);
                                }
                                break;
                        }
                    }
                });
                break;
            //系统起名
            case 3:
            // Codes 3–6 and 8 share one variant, while 7, which sits between them numerically, is
            // handled separately below.
            case 4:
            case 5:
            case 6:
            case 8:
                inflate = View.inflate(context, R.layout.history_item_two, null);
                SlantedTextView slantedTextView3 = (SlantedTextView) inflate.findViewById(R.id.label_text_two);
                slantedTextView3.setText("系统起名");
                TextView tv_name3 = (TextView) inflate.findViewById(R.id.history_surname);
                TextView tv_sex3 = (TextView) inflate.findViewById(R.id.history_sex);
                TextView tv_birth3 = (TextView) inflate.findViewById(R.id.history_birth);
                TextView tv_time3 = (TextView) inflate.findViewById(R.id.history_time);
                tv_name3.setText(list.get(position).getFamilyname());
                // Any value other than "0", including "1" or an unexpected code, gets the second
                // gender label. A null sex throws.
                if (list.get(position).getSex().equals("0")) {
                    tv_sex3.setText("男");
                } else {
                    tv_sex3.setText("女");
                }
                tv_birth3.setText(list.get(position).getBirthday() + "   " + list.get(position).getBirthhour());
                // Blank for a null reference or the text "null", as in case 0.
                tv_time3.setText(list.get(position).getQuerytime() != null && !list.get(position).getQuerytime().equals("null") ? list.get(position).getQuerytime() : "");
                slantedTextView3.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.xi_tong_qi_ming));

                // Per-row star state for this variant, defaulting to five.
                final int[] starNum3 = {5};
                final LinearLayout evaNo3 = (LinearLayout) inflate.findViewById(R.id.eva_no);
                LinearLayout plLl3 = (LinearLayout) inflate.findViewById(R.id.pl_ll);
                final EditText evaEdit3 = (EditText) inflate.findViewById(R.id.eva_edit);
                LinearLayout manYi3 = (LinearLayout) inflate.findViewById(R.id.man_yi);
                RatingBar star3 = (RatingBar) inflate.findViewById(R.id.star);
                final TextView starResult3 = (TextView) inflate.findViewById(R.id.star_result);
                final TextView evaBt3 = (TextView) inflate.findViewById(R.id.eva_bt);
                EvaluateStarsView starShow3 = (EvaluateStarsView) inflate.findViewById(R.id.star_show);
                TextView time3 = (TextView) inflate.findViewById(R.id.time);
                TextView text3 = (TextView) inflate.findViewById(R.id.text);
                // Chooses the input area or the posted review as in the other variants.
                if (list.get(position).getIscommit().equals("0")) {
                    evaNo3.setVisibility(View.VISIBLE);
                    plLl3.setVisibility(View.GONE);
                } else {
                    evaNo3.setVisibility(View.GONE);
                    plLl3.setVisibility(View.VISIBLE);
                    starShow3.setNum(Integer.parseInt(list.get(position).getStarnum()), R.mipmap.star_yellow);
                    starShow3.setStars(14);
                    time3.setText(list.get(position).getCreatetime());
                    text3.setText(list.get(position).getContent());
                }
                star3.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                        starNum3[0] = (int) v;
                        switch (starNum3[0]) {
                            case 0:
                            case 1:
                                starResult3.setText("不满意");
                                break;
                            case 2:
                                starResult3.setText("一般");
                                break;
                            case 3:
                            case 4:
                                starResult3.setText("满意");
                                break;
                            case 5:
                                starResult3.setText("非常满意");
                                break;
                        }
                    }
                });
                //系统起名发布评论
                evaBt3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same two-stage evaluate/publish flow as case 0.
                        switch (evaBt3.getText().toString()) {
                            case "评价":
                                evaEdit3.setVisibility(View.VISIBLE);
                                evaNo3.setVisibility(View.VISIBLE);
                                manYi3.setVisibility(View.VISIBLE);
                                evaBt3.setText("发布");
                                evaBt3.setTextColor(ContextCompat.getColor(context, R.color.orange));
                                evaBt3.setBackgroundResource(R.drawable.bg_evc_ye);
                                break;
                            case "发布":
                                if (evaEdit3.getText().toString().equals("")) {
                                    Toast.makeText(context, "输入内容后发布", Toast.LENGTH_SHORT).show();
                                } else if (starNum3[0] == 0) {
                                    Toast.makeText(context, "请选择星级", Toast.LENGTH_SHORT).show();
                                } else {
                                    saveData(evaEdit3.getText().toString(), starNum3[0], list.get(position).getOrderid(), list.get(position).getType(), position);
                                }
                                break;
                        }
                    }
                });
                break;
            //系统测名
            case 7:
                // Code 7 uses the second layout with its own label and colour. Its field binding
                // matches codes 3–6 and 8.
                inflate = View.inflate(context, R.layout.history_item_two, null);
                SlantedTextView slantedTextView4 = (SlantedTextView) inflate.findViewById(R.id.label_text_two);
                slantedTextView4.setText("系统测名");
                TextView tv_name4 = (TextView) inflate.findViewById(R.id.history_surname);
                TextView tv_sex4 = (TextView) inflate.findViewById(R.id.history_sex);
                TextView tv_birth4 = (TextView) inflate.findViewById(R.id.history_birth);
                TextView tv_time4 = (TextView) inflate.findViewById(R.id.history_time);
                tv_name4.setText(list.get(position).getFamilyname());
                // The same two-way gender mapping as codes 3–6 and 8.
                if (list.get(position).getSex().equals("0")) {
                    tv_sex4.setText("男");
                } else {
                    tv_sex4.setText("女");
                }
                tv_birth4.setText(list.get(position).getBirthday() + "   " + list.get(position).getBirthhour());
                tv_time4.setText(list.get(position).getQuerytime() != null && !list.get(position).getQuerytime().equals("null") ? list.get(position).getQuerytime() : "");
                slantedTextView4.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.xi_tong_ce_ming));

                // Per-row star state, defaulting to five.
                final int[] starNum4 = {5};
                final LinearLayout evaNo4 = (LinearLayout) inflate.findViewById(R.id.eva_no);
                LinearLayout plLl4 = (LinearLayout) inflate.findViewById(R.id.pl_ll);
                final EditText evaEdit4 = (EditText) inflate.findViewById(R.id.eva_edit);
                LinearLayout manYi4 = (LinearLayout) inflate.findViewById(R.id.man_yi);
                RatingBar star4 = (RatingBar) inflate.findViewById(R.id.star);
                final TextView starResult4 = (TextView) inflate.findViewById(R.id.star_result);
                final TextView evaBt4 = (TextView) inflate.findViewById(R.id.eva_bt);
                EvaluateStarsView starShow4 = (EvaluateStarsView) inflate.findViewById(R.id.star_show);
                TextView time4 = (TextView) inflate.findViewById(R.id.time);
                TextView text4 = (TextView) inflate.findViewById(R.id.text);
                if (list.get(position).getIscommit().equals("0")) {
                    evaNo4.setVisibility(View.VISIBLE);
                    plLl4.setVisibility(View.GONE);
                } else {
                    evaNo4.setVisibility(View.GONE);
                    plLl4.setVisibility(View.VISIBLE);
                    starShow4.setNum(Integer.parseInt(list.get(position).getStarnum()), R.mipmap.star_yellow);
                    starShow4.setStars(14);
                    time4.setText(list.get(position).getCreatetime());
                    text4.setText(list.get(position).getContent());
                }
                star4.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                        // Truncated to an int before the label is chosen, as in the other
                        // variants.
                        starNum4[0] = (int) v;
                        switch (starNum4[0]) {
                            case 0:
                            case 1:
                                starResult4.setText("不满意");
                                break;
                            case 2:
                                starResult4.setText("一般");
                                break;
                            case 3:
                            case 4:
                                starResult4.setText("满意");
                                break;
                            case 5:
                                starResult4.setText("非常满意");
                                break;
                        }
                    }
                });
                //系统测名发布评论
                evaBt4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same two-stage button flow, and the publish branch posts through
                        // saveData for this row's position.
                        switch (evaBt4.getText().toString()) {
                            case "评价":
                                evaEdit4.setVisibility(View.VISIBLE);
                                evaNo4.setVisibility(View.VISIBLE);
                                manYi4.setVisibility(View.VISIBLE);
                                evaBt4.setText("发布");
                                evaBt4.setTextColor(ContextCompat.getColor(context, R.color.orange));
                                evaBt4.setBackgroundResource(R.drawable.bg_evc_ye);
                                break;
                            case "发布":
                                if (evaEdit4.getText().toString().equals("")) {
                                    Toast.makeText(context, "输入内容后发布", Toast.LENGTH_SHORT).show();
                                } else if (starNum4[0] == 0) {
                                    Toast.makeText(context, "请选择星级", Toast.LENGTH_SHORT).show();
                                } else {
                                    saveData(evaEdit4.getText().toString(), starNum4[0], list.get(position).getOrderid(), list.get(position).getType(), position);
                                }
                                break;
                        }
                    }
                });
                break;
        }


        // For a recognised type this is the new row. For any other code it is whatever view the
        // list passed in, which may be null.
        return inflate;
    }

    //发布评论
    private void saveData(final String evaEdit, final int starNum, String orderid, String type, final int p) {
        // The progress dialog is dismissed first thing in the response callback, whatever the
        // result code.
        DlgAndProHelper.showProgressDialog(context);
        // Builds a GET query from the stored session id (empty if none is saved), the order id,
        // the URI-encoded review text, the star count and the type. Only the review text is
        // encoded, so the order id and type go in as given. For example, content "好" with 4 stars
        // gives content=%E5%A5%BD&starnum=4.
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/v2/addmyappraise.php?sid=" + SharedPreferenceHelper.getString(context, "sid", "") + "&orderid=" + orderid + "&content=" + Uri.encode(evaEdit) + "&starnum=" + starNum + "&type=" + type, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                DlgAndProHelper.dismissProgressDialog();
                // A missing code field defaults to an empty string and counts as failure. Any code
                // other than "0" leaves the list untouched and shows no message.
                String code = jsonNode.toString("code", "");
                if (code.equals("0")) {
                    try {
                        Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();
                        // Writes the posted review into the bean at the captured position and
                        // marks it committed. The next getView then shows the posted block instead
                        // of the input area.
                        list.get(p).setStarnum(starNum + "");
                        list.get(p).setIscommit("1");
                        list.get(p).setContent(evaEdit);
                        // Redraws all rows. Because getView rebuilds every row from its bean, the
                        // typed editor text and rating are replaced by the stored review.
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        // Exceptions here are printed and otherwise ignored.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}

/*
 * Shows baby records, each a JSON node, as list rows, or one placeholder row when the list is
 * empty. The owner passes the list to the constructor and must call parentNationality before rows
 * are drawn, because getView reads readonly and the two country codes. getView fills a cached
 * ViewHolder from the node's string fields and lets the name be edited unless read-only. It shows
 * a save button only while the typed name differs from the stored one. On save it checks the name
 * with PublicUtil before sending it through saveBabyName.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;

import java.util.List;

import okhttp3.Request;

public class BabyMessageAdapter extends BaseAdapter {
    private Context context;
    private List<JsonHelper.JsonNode> list;
    /**
     * Set only by parentNationality. readonly must equal exactly "false" for the name to be
     * editable, and the two country codes choose the validation mode used on save.
     */
    private String f_country,m_country,readonly;

    public BabyMessageAdapter(Context context, List<JsonHelper.JsonNode> list){
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        // An empty list still yields one row so the placeholder text can appear; getView tests
        // list.size() itself and reads no item in that case.
        if (list.size()==0){
            return 1;
        }else{
            return list.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the parents' country codes and the read-only flag. Call it before the adapter draws a
     * non-empty list, because getView and the save handler call equals on these fields.
     */
    public void parentNationality(String f_country,String m_country,String readonly){
        this.f_country=f_country;
        this.m_country=m_country;
        this.readonly=readonly;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // holder stored as the view's tag.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=View.inflate(context, R.layout.baby_message_item_layout,null);
            viewHolder.babyMessageTitleIcon=(CircleImageView)convertView.findViewById(R.id.baby_message_title_icon);
            viewHolder.babyMessageTitleName=(TextView) convertView.findViewById(R.id.baby_message_title_name);
            viewHolder.babyMessageNameLl=(LinearLayout)convertView.findViewById(R.id.baby_message_name_ll);
            viewHolder.babyMessageName=(EditText) convertView.findViewById(R.id.baby_message_name);
            viewHolder.babyMessageSex=(TextView) convertView.findViewById(R.id.baby_message_sex);
            viewHolder.babyMessageTime=(TextView)convertView.findViewById(R.id.baby_message_time);
            viewHolder.babyMessageId=(TextView)convertView.findViewById(R.id.baby_message_id);
            viewHolder.babyMessageHeight=(TextView)convertView.findViewById(R.id.baby_message_height);
            viewHolder.babyMessageWeight=(TextView)convertView.findViewById(R.id.baby_message_weight);
            viewHolder.babyMessageScore=(TextView)convertView.findViewById(R.id.baby_message_score);
            viewHolder.babyMessageWeek=(TextView)convertView.findViewById(R.id.baby_message_week);
            viewHolder.babyMessageFollow=(TextView)convertView.findViewById(R.id.baby_message_follow);
            viewHolder.babyMessageAddress=(TextView) convertView.findViewById(R.id.baby_message_address);
            viewHolder.babyMessageDetailedAddress=(TextView)convertView.findViewById(R.id.baby_message_detailed_address);
            viewHolder.babyMessageNameSave=(TextView)convertView.findViewById(R.id.baby_message_name_save);
            viewHolder.cardIdLl=(LinearLayout)convertView.findViewById(R.id.card_id_ll);
            viewHolder.cardIdV=convertView.findViewById(R.id.card_id_v);
            viewHolder.babyInfo=(LinearLayout)convertView.findViewById(R.id.baby_info_layout);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // Placeholder row: the name editor and the detail block are hidden, leaving only the title
        // text.
        if (list.size()==0){
            viewHolder.babyMessageName.setVisibility(View.GONE);
            viewHolder.babyMessageTitleName.setText("期待宝宝的出生");
            viewHolder.babyInfo.setVisibility(View.GONE);
        }else{
            viewHolder.babyMessageName.setVisibility(View.VISIBLE);
            viewHolder.babyInfo.setVisibility(View.VISIBLE);
            // A name counts as present only when the node's name field is non-empty.
            if(!list.get(position).toString("name","").equals("")&&(list.get(position).toString("name","")!=null)&&(list.get(position).toString("name","").length()!=0)) {
                // When setnamenum is "0", the stored name goes into the hint with a tap-to-change
                // suffix and the edit text stays empty; otherwise the name itself is put in the
                // edit text.
                if (list.get(position).toString("setnamenum", "").equals("0")) {
                    viewHolder.babyMessageTitleName.setText(list.get(position).toString("name", "") );
                    viewHolder.babyMessageName.setText("");
                    viewHolder.babyMessageName.setHint(list.get(position).toString("name", "")  + "（点击修改）");
                } else {
                    viewHolder.babyMessageName.setHint("请输入宝宝姓名");
                    viewHolder.babyMessageTitleName.setText(list.get(position).toString("name", ""));
                    viewHolder.babyMessageName.setText(list.get(position).toString("name", ""));
                }
            }else{
                viewHolder.babyMessageName.setHint("请输入宝宝姓名");
                viewHolder.babyMessageName.setText("");
                viewHolder.babyMessageTitleName.setText("宝宝尚未取名");
            }
            // Only the exact string "false" enables editing. Any other value removes the key
            // listener, so no keyboard or cursor appears, and a tap shows a toast instead.
            if (readonly.equals("false")) {
                viewHolder.babyMessageName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Mirrors the typed text into the title, then compares it with the name
                        // stored at this row's position, so the save button is visible only while
                        // the two differ.
                        viewHolder.babyMessageTitleName.setText(viewHolder.babyMessageName.getText());
                        //位置一定要对，value不要传错，不同的宝宝，电脑名字不同。
                        if (viewHolder.babyMessageName.getText().toString().equals(list.get(position).toString("name", ""))) {
                            viewHolder.babyMessageNameSave.setVisibility(View.GONE);
                        }else{
                            viewHolder.babyMessageNameSave.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }else{
                //不可编辑
                //禁用键盘及光标
                viewHolder.babyMessageName.setKeyListener(null);
                viewHolder.babyMessageName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context,"你已核对信息，无法更改，如有疑问请联系客服",Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // Any sex value other than "0" is shown with the female label; the icon is the same in
            // both cases.
            if (list.get(position).toString("sex","").equals("0")){
                viewHolder.babyMessageSex.setText("男");
                viewHolder.babyMessageTitleIcon.setImageResource(R.mipmap.baby_message_title_icon);
            }else{
                viewHolder.babyMessageSex.setText("女");
                viewHolder.babyMessageTitleIcon.setImageResource(R.mipmap.baby_message_title_icon);
            }
            viewHolder.babyMessageTime.setText(list.get(position).toString("birthtime", ""));
            // Only the literal string "null" hides the ID row and its divider; an empty cardid
            // still shows the row with empty text.
            if(!"null".equals(list.get(position).toString("cardid", ""))) {
                viewHolder.babyMessageId.setText(list.get(position).toString("cardid", ""));
                viewHolder.cardIdLl.setVisibility(View.VISIBLE);
                viewHolder.cardIdV.setVisibility(View.VISIBLE);
            }else{
                viewHolder.cardIdLl.setVisibility(View.GONE);
                viewHolder.cardIdV.setVisibility(View.GONE);
            }
            // Units are appended to the raw strings, so an empty height field shows as "cm" alone.
            viewHolder.babyMessageHeight.setText(list.get(position).toString("height", "") + "cm");
            viewHolder.babyMessageWeight.setText(list.get(position).toString("weight", "") + "g");
            viewHolder.babyMessageScore.setText(list.get(position).toString("scale", "") + "分");
            viewHolder.babyMessageWeek.setText(list.get(position).toString("gestweeks", "") + "周");
            // hometype "0" selects the father label; any other value selects the mother label.
            if (list.get(position).toString("hometype","").equals("0")){
                viewHolder.babyMessageFollow.setText("随父");
            }else{
                viewHolder.babyMessageFollow.setText("随母");
            }
            viewHolder.babyMessageAddress.setText(list.get(position).toString("homestr", ""));
            viewHolder.babyMessageDetailedAddress.setText(list.get(position).toString("homeaddr", ""));
            // Sets the save button's initial state for this bind. For example, with setnamenum "0"
            // the edit text was cleared above, so "" differs from the stored name and the button
            // is visible at once.
            if (viewHolder.babyMessageName.getText().toString().equals(list.get(position).toString("name", ""))) {
                viewHolder.babyMessageNameSave.setVisibility(View.GONE);
            }else{
                viewHolder.babyMessageNameSave.setVisibility(View.VISIBLE);
            }
            viewHolder.babyMessageNameSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Length is checked before trimming, so a name made only of spaces passes here
                    // and reaches validation as an empty string.
                    if (viewHolder.babyMessageName.getText().toString().length() > 0) {
                        // When both parent codes equal "142", the validator gets true as its third
                        // argument; any other pair passes false and shows a different failure
                        // message.
                        if ((f_country.equals("142")) && (m_country.equals("142"))) {
                            boolean isValid = PublicUtil.isBabyNameAndExistInLibrary(context, viewHolder.babyMessageName.getText().toString().trim(), true,true);
                            if (isValid) {
                                // The record id is read from this row's node through the captured
                                // position.
                                saveBabyName(list.get(position).toString("id", ""), viewHolder.babyMessageName.getText().toString().trim());
                            } else {
                                Toast.makeText(context,"姓名请使用国家要求的2013版通用规范汉字",Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            boolean isValid = PublicUtil.isBabyNameAndExistInLibrary(context, viewHolder.babyMessageName.getText().toString().trim(), false,true);
                            if (isValid) {
                                saveBabyName(list.get(position).toString("id", ""), viewHolder.babyMessageName.getText().toString().trim());
                            } else {
                                Toast.makeText(context,"姓名请使用中国的规范简体汉字，或英文字母",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else{
                        Toast.makeText(context,"请给宝宝起名后再保存",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return convertView;
    }
    /**
     * Sends the new name with an HTTP GET. The session id from shared preferences goes in sid, and
     * idn joins id and name with an underscore: id "12" and name "Lin" give idn=12_Lin. Only
     * result code "0" gives feedback, a success toast; other codes show nothing.
     */
    private void saveBabyName(String id,String name){
        String url = HttpHelper.ddbUrl +
                "birthcardinfo/setbabyname.php?sid=" +
                SharedPreferenceHelper.getString(context, "sid", "")+
                "&idn="+id+"_"+name;
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                String code=result.toString("code","");
                if (code.equals("0")){
                    Toast.makeText(context,"保存成功",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Caches a row's child views so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder{
        private CircleImageView babyMessageTitleIcon;
        private TextView babyMessageTitleName,babyMessageSex,babyMessageTime,babyMessageId,babyMessageHeight,babyMessageWeight,
                babyMessageScore,babyMessageWeek,babyMessageFollow,babyMessageAddress,babyMessageDetailedAddress,babyMessageNameSave;
        private EditText babyMessageName;
        private LinearLayout babyMessageNameLl;
        private LinearLayout cardIdLl,babyInfo;
        private View cardIdV;
    }
}

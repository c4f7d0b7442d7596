/*
 * Fills a fragment's views from the NameResult and dsid held by its host, which must be a
 * NameReslutActivity. onCreateView inflates and binds the layout, then initView writes the
 * basic-info text and four sections (bazi, wuxing, shengxiao, xingyun), each with an optional
 * voice icon. Each voice icon, and voiceMaster, opens a PlayerTools dialog for its audio URL.
 * onViewClicked, reached through ButterKnife's listeners, shows or hides each section's text using
 * that section's boolean, and opens NameReportActivity with dsid. onDestroyView releases the
 * bindings.
 */
package com.lorbedex.ddb.ui.master.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.master.activity.NameReslutActivity;
import com.lorbedex.ddb.ui.master.enitity.NameResult;
import com.lorbedex.ddb.ui.name.NameReportActivity;
import com.lorbedex.ddb.voice.PlayerTools;
import com.lorbedex.ddb.view.AvatarImageView;

import java.util.Timer;

/**
 * 解析fragment
 */
public class AnalysisFragment extends Fragment {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the annotated
     * view fields below hold views only between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_gongli)
    TextView tvGongli;
    @BindView(R.id.tv_yinli)
    TextView tvYinli;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tv_shengxiao)
    TextView tvShengxiao;
    @BindView(R.id.tv_xiyongshen)
    TextView tvXiyongshen;
    @BindView(R.id.image_voice_bazi)
    ImageView imageVoiceBazi;
    @BindView(R.id.tv_bazi)
    TextView tvBazi;
    @BindView(R.id.linearlaout_bazi)
    LinearLayout linearlaoutBazi;
    @BindView(R.id.image_voice_wuxing)
    ImageView imageVoiceWuxing;
    @BindView(R.id.tv_wuxing)
    TextView tvWuxing;
    @BindView(R.id.linearlaout_wuxing)
    LinearLayout linearlaoutWuxing;
    @BindView(R.id.image_voice_shengxiao)
    ImageView imageVoiceShengxiao;
    @BindView(R.id.tv_shengxiaojihe)
    TextView tvShengxiaojihe;
    @BindView(R.id.linearlaout_shengxiao)
    LinearLayout linearlaoutShengxiao;
    @BindView(R.id.image_voice_xingyun)
    ImageView imageVoiceXingyun;
    @BindView(R.id.tv_xingyun)
    TextView tvXingyun;
    @BindView(R.id.linearlaout_xingyun)
    LinearLayout linearlaoutXingyun;
    @BindView(R.id.btn_pingjia)
    Button btnPingjia;
    @BindView(R.id.image_bazi)
    ImageView imageBazi;
    @BindView(R.id.image_wuxing)
    ImageView imageWuxing;
    @BindView(R.id.image_shengxiao)
    ImageView imageShengxiao;
    @BindView(R.id.image_xingyun)
    ImageView imageXingyun;
    @BindView(R.id.one_zi)
    TextView oneZi;
    @BindView(R.id.two_zi)
    TextView twoZi;
    @BindView(R.id.three_zi)
    TextView threeZi;
    @BindView(R.id.four_zi)
    TextView fourZi;
    @BindView(R.id.linearlaout_bazimingfan)
    LinearLayout linearlaoutBazimingfan;
    @BindView(R.id.voice_master)
    ImageView voiceMaster;
    @BindView(R.id.master_voice)
    LinearLayout masterVoice;
    /**
     * Not annotated, so ButterKnife leaves it alone; onCreateView looks it up by id after binding.
     */
    AvatarImageView imageMaster;


    /**
     * Replaced in initView by the host activity's NameResult before any view reads it.
     */
    NameResult data = new NameResult();
    /**
     * Copied from the host activity in initView and sent under the "dsid" extra when btn_pingjia
     * opens NameReportActivity.
     */
    String dsid;
    private Timer timer;
    private TextView tv_start, tv_end;
    SeekBar seekBar;
    private boolean isSeekBarChanging;
    private int currentPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_ attributes on the layout's root element
        // are not applied.
        View view = View.inflate(getContext(), R.layout.fragment_name_analysis, null);
        // Binding must come before initView, which writes to the bound fields; it also installs
        // the binding class's click listeners, and initView later replaces some of them.
        unbinder = ButterKnife.bind(this, view);

        imageMaster = (AvatarImageView) view.findViewById(R.id.image_master);
        initView();

        return view;
    }

    private void initView() {
        // Resets the four toggles each time the view is rebuilt, so the first tap on any section
        // after recreation takes the show branch of onViewClicked instead of carrying on from the
        // old view's state.
        flag = false;
        flagShengxiao = false;
        flagWuxing = false;
        flagXingyun = false;

        // Both casts require the host to be NameReslutActivity, or a ClassCastException is thrown
        // here; the returned data is dereferenced below without null checks, so it and all its
        // sections must already be filled in.
        data = ((NameReslutActivity) getActivity()).getData();
        dsid = ((NameReslutActivity) getActivity()).getDSID();
        // The cast on the next line needs play_voice to be an animation-list drawable; the Glide
        // load below later replaces this image with the head image from getDsInfo.
        imageMaster.setImageResource(R.drawable.play_voice);
        AnimationDrawable anim = (AnimationDrawable) imageMaster.getDrawable();

        tvGongli.setText(data.getBaseinfo().getBirthday());//公历
        tvYinli.setText(data.getBaseinfo().getLunar_birthday());//农历
        tvSex.setText(data.getBaseinfo().getSex());//性别
        tvShengxiao.setText(data.getBaseinfo().getShengxiao());//属相
        tvXiyongshen.setText(data.getBaseinfo().getYong());//喜用
        // fileurl is compared with equals, so it must be non-null; an empty string hides the
        // section's voice icon and any other value shows it. The wuxing, shengxiao and xingyun
        // sections below follow the same rule.
        if (data.getBzpp().getFileurl().equals("")) {
            imageVoiceBazi.setVisibility(View.GONE);
        } else {
            imageVoiceBazi.setVisibility(View.VISIBLE);
        }
        if (data.getZongjie().getFileurl().equals("")) {
            voiceMaster.setVisibility(View.GONE);
        } else {
            voiceMaster.setVisibility(View.VISIBLE);
        }
        tvBazi.setText(data.getBzpp().getContent());//八字排盘
        // Captured as a final local, so the listener keeps the URL read at setup time, unlike the
        // voiceMaster listener, which reads data again on every click.
        final String voice_bazi = data.getBzpp().getFileurl();//八字排盘语音
        Glide.with(getContext()).load(data.getDsInfo().getHeadimg()).into(imageMaster);//大师头像
        voiceMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty covers both null and empty, so a tap with no audio URL does
                // nothing.
                if (!TextUtils.isEmpty(data.getZongjie().getFileurl())) {
                    // A new PlayerTools is built on each tap; nothing here keeps or stops one
                    // created by an earlier tap.
                    PlayerTools playerTools = new PlayerTools(getActivity(), data.getZongjie().getFileurl());
                    playerTools.showDialog();
                }
            }
        });
        // A View holds one OnClickListener, so this call replaces the DebouncingOnClickListener
        // that the binding class put on this icon; the same holds for the wuxing, shengxiao and
        // xingyun icons below. Taps on the four voice icons therefore open the player and never
        // reach onViewClicked.
        imageVoiceBazi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(voice_bazi)) {
                    PlayerTools playerTools = new PlayerTools(getActivity(), voice_bazi);
                    playerTools.showDialog();
                }
            }
        });
        if (data.getWxwr().getFileurl().equals("")) {//五行喜用
            imageVoiceWuxing.setVisibility(View.GONE);
        } else {
            imageVoiceWuxing.setVisibility(View.VISIBLE);
        }
        tvWuxing.setText(data.getWxwr().getContent());//五行喜用
        final String voice_wuxing = data.getWxwr().getFileurl();//五行喜用语音
        imageVoiceWuxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(voice_wuxing)) {
                    PlayerTools playerTools = new PlayerTools(getActivity(), voice_wuxing);
                    playerTools.showDialog();
                }
            }
        });
        if (data.getSxxj().getFileurl().equals("")) {
            imageVoiceShengxiao.setVisibility(View.GONE);
        } else {
            imageVoiceShengxiao.setVisibility(View.VISIBLE);
        }
        tvShengxiaojihe.setText(data.getSxxj().getContent());//生肖吉合
        final String voice_shengxiao = data.getSxxj().getFileurl();//生肖吉合语音
        imageVoiceShengxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(voice_shengxiao)) {
                    PlayerTools playerTools = new PlayerTools(getActivity(), voice_shengxiao);
                    playerTools.showDialog();
                }
            }
        });
        if (data.getXyzd().getFileurl().equals("")) {
            imageVoiceXingyun.setVisibility(View.GONE);
        } else {
            imageVoiceXingyun.setVisibility(View.VISIBLE);
        }
        tvXingyun.setText(data.getXyzd().getContent());//幸运指点
        final String voice_xingyun = data.getXyzd().getFileurl();//幸运指点语音
        imageVoiceXingyun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(voice_xingyun)) {
                    PlayerTools playerTools = new PlayerTools(getActivity(), voice_xingyun);
                    playerTools.showDialog();
                }
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and their listeners; the binding throws IllegalStateException on
        // a second unbind, so this must stay the only call for each onCreateView.
        unbinder.unbind();
    }

    /**
     * Read and flipped by the bazi case in onViewClicked, and reset to false in initView.
     */
    boolean flag;
    /**
     * Same contract as flag, for the shengxiao, wuxing and xingyun sections: false means the next
     * tap on the header shows the text with the grey arrow, and true means it hides the text and
     * shows the green arrow.
     */
    boolean flagShengxiao;
    boolean flagWuxing;
    boolean flagXingyun;


    /**
     * Called by the listeners that AnalysisFragment_ViewBinding installs. Since initView replaces
     * those on the voice icons, only btn_pingjia and the four section headers arrive here, and
     * each of those ids matches exactly one case.
     */
    @OnClick({R.id.btn_pingjia, R.id.linearlaout_bazi, R.id.linearlaout_shengxiao, R.id.linearlaout_wuxing, R.id.linearlaout_xingyun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pingjia:
                //跳转到大师测评
                Intent intent = new Intent();
                intent.setClass(getContext(), NameReportActivity.class);
                // A null dsid is still put, as a null extra under the same key.
                intent.putExtra("dsid", dsid);
                startActivity(intent);
                break;
            case R.id.linearlaout_bazi:
                // Visibility, arrow and flag change together in both branches, so they stay in
                // step as long as nothing else changes tvBazi or imageBazi; the other three cases
                // follow the same pattern.
                if (!flag) {
                    tvBazi.setVisibility(View.VISIBLE);
                    imageBazi.setImageResource(R.mipmap.name_arrow_grey);
                    flag = true;
                } else {
                    tvBazi.setVisibility(View.GONE);
                    imageBazi.setImageResource(R.mipmap.name_arrow_green);
                    flag = false;
                }
                break;
            case R.id.linearlaout_shengxiao:
                if (!flagShengxiao) {
                    tvShengxiaojihe.setVisibility(View.VISIBLE);
                    imageShengxiao.setImageResource(R.mipmap.name_arrow_grey);
                    flagShengxiao = true;
                } else {
                    tvShengxiaojihe.setVisibility(View.GONE);
                    imageShengxiao.setImageResource(R.mipmap.name_arrow_green);
                    flagShengxiao = false;
                }
                break;
            case R.id.linearlaout_wuxing:
                if (!flagWuxing) {
                    tvWuxing.setVisibility(View.VISIBLE);
                    imageWuxing.setImageResource(R.mipmap.name_arrow_grey);
                    flagWuxing = true;
                } else {
                    tvWuxing.setVisibility(View.GONE);
                    imageWuxing.setImageResource(R.mipmap.name_arrow_green);
                    flagWuxing = false;
                }
                break;
            case R.id.linearlaout_xingyun:
                if (!flagXingyun) {
                    tvXingyun.setVisibility(View.VISIBLE);
                    imageXingyun.setImageResource(R.mipmap.name_arrow_grey);
                    flagXingyun = true;
                } else {
                    tvXingyun.setVisibility(View.GONE);
                    imageXingyun.setImageResource(R.mipmap.name_arrow_green);
                    flagXingyun = false;
                }
                break;

        }
    }

    private boolean isFitstInit = true;


    /**
     * Formats a count of seconds as minutes:seconds, adding a leading zero to either part below
     * 10; minutes are not capped or turned into hours. Examples: 125 gives minute 2 and second 5,
     * so "02:05"; 754 gives "12:34"; 6000 gives "100:00".
     */
    public String calculateTime(int time) {
        if (time >= 60) {
            int minute = time / 60;
            int second = time % 60;
            // In this branch time is at least 60, so minute is at least 1 and only the < 10 test
            // decides the padding.
            if (minute >= 0 && minute < 10) {
                //分钟小于10
                if (second >= 0 && second < 10) {
                    //秒小于10
                    return "0" + minute + ":" + "0" + second;
                } else {
                    //秒大于等于10
                    return "0" + minute + ":" + second;
                }
            } else {
                //分钟大于等于10
                if (second >= 0 && second < 10) {
                    //秒小于10
                    return minute + ":" + "0" + second;
                } else {
                    //秒大于等于10
                    return minute + ":" + second;
                }
            }
        } else if (time < 60) {
            // Under a minute the minutes part is the literal "00": 7 gives "00:07" and 45 gives
            // "00:45".
            if (time >= 0 && time < 10) {
                return "00:0" + time;
            } else {
                return "00:" + time;
            }
        }
        return null;
    }

}

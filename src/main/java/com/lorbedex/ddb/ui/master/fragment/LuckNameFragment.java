/*
 * Fills the 推荐吉名 tab from the NameResult its host activity has already parsed. onCreateView finds
 * the four views and then calls initView, which passes each recommendation to show. show sets the
 * text and shows the voice button only when a recording url exists. The views must be found before
 * initView runs, because show writes to them. Tapping a visible button opens a PlayerTools dialog
 * for that recording.
 */
package com.lorbedex.ddb.ui.master.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.master.activity.NameReslutActivity;
import com.lorbedex.ddb.ui.master.enitity.NameResult;
import com.lorbedex.ddb.voice.PlayerTools;

/**
 * 推荐吉名 tab of NameReslutActivity: the master's recommended lucky names (tjjm) and pet names
 * (tjrm) from the result the host holds, each with its recorded explanation when there is one.
 */
public class LuckNameFragment extends Fragment {
    private TextView tvTjjm;
    private TextView tvTjrm;
    private ImageView imageVoiceTjjm;
    private ImageView imageVoiceTjrm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout params are not applied to the root
        // view.
        View view = View.inflate(getContext(), R.layout.fragment_luck_name, null);
        tvTjjm = view.findViewById(R.id.tv_tjjm);
        tvTjrm = view.findViewById(R.id.tv_tjrm);
        imageVoiceTjjm = view.findViewById(R.id.image_voice_tjjm);
        imageVoiceTjrm = view.findViewById(R.id.image_voice_tjrm);
        initView();
        return view;
    }

    private void initView() {
        // The host must be NameReslutActivity, which parsed the result from its intent.
        NameResult data = ((NameReslutActivity) getActivity()).getData();
        // With no result the views keep their layout defaults, including whatever visibility the
        // layout gives the voice buttons.
        if (data == null) {
            return;
        }
        NameResult.TjjmBean tjjm = data.getTjjm();
        // A missing bean passes null content and a null url. show turns these into empty text and
        // a hidden button.
        show(tvTjjm, imageVoiceTjjm, tjjm == null ? null : tjjm.getContent(), tjjm == null ? null : tjjm.getFileurl());
        NameResult.TjrmBean tjrm = data.getTjrm();
        show(tvTjrm, imageVoiceTjrm, tjrm == null ? null : tjrm.getContent(), tjrm == null ? null : tjrm.getFileurl());
    }

    private void show(TextView text, ImageView voice, String content, final String fileUrl) {
        text.setText(content == null ? "" : content);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the button.
        if (TextUtils.isEmpty(fileUrl)) {
            voice.setVisibility(View.GONE);
            // Clears any listener left from an earlier call, so a hidden button can never start
            // playback.
            voice.setOnClickListener(null);
        } else {
            voice.setVisibility(View.VISIBLE);
            voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // fileUrl is final, so each listener captures its own url. A new player is
                    // created on every tap.
                    PlayerTools playerTools = new PlayerTools(getActivity(), fileUrl);
                    playerTools.showDialog();
                }
            });
        }
    }
}

/*
 * Builds a page that shows one picture and opens the package details on tap. getInstance stores
 * the picture and package id both in fields and in the arguments. onCreateView refills the fields
 * from the arguments when they are empty, loads the picture with Glide and wires the click.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.BabyPhotographyDetailsNewActivity;
import com.lorbedex.ddb.restructure.main.entity.BabyPhotographyBean;

/**
 * One picture of a photography package. A tap opens the package details
 * (BabyPhotographyDetailsNewActivity) for this package ("id") at this picture ("img_id").
 */
public class PhotographyPhotoItemFragment extends Fragment {
    private BabyPhotographyBean.TaoBean.TaoInfoBean.TaoImgarrBean img;
    private String taoId;

    public static PhotographyPhotoItemFragment getInstance(BabyPhotographyBean.TaoBean.TaoInfoBean.TaoImgarrBean img, String taoId) {
        PhotographyPhotoItemFragment fragment = new PhotographyPhotoItemFragment();
        fragment.img = img;
        fragment.taoId = taoId;
        // Kept in the arguments too, for an instance the system recreates.
        Bundle args = new Bundle();
        args.putSerializable("img", img);
        args.putString("taoId", taoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A recreated fragment comes back with null fields, so both are read back from the
        // arguments. A fragment made by getInstance skips this.
        if (img == null && getArguments() != null) {
            img = (BabyPhotographyBean.TaoBean.TaoInfoBean.TaoImgarrBean) getArguments().getSerializable("img");
            taoId = getArguments().getString("taoId");
        }
        View view = inflater.inflate(R.layout.photography_photo_item_fragment_layout, null);
        ImageView imageView = view.findViewById(R.id.img);
        // With no picture the view stays blank, yet the click below still opens the details with a
        // null img_id.
        if (img != null) {
            Glide.with(this).load(img.getImg()).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BabyPhotographyDetailsNewActivity.class);
                intent.putExtra("id", taoId);
                // img is checked again here because the listener runs later. taoId is sent as
                // given, even when null.
                intent.putExtra("img_id", img != null ? img.getImg_id() : null);
                startActivity(intent);
            }
        });
        return view;
    }
}

/*
 * Loads the baby diary index from api/diary_baby_index and shows it in a ViewPager, with one
 * BabyDiaryChildFragment per baby followed by a create page. Each successful response replaces the
 * page list, empties the child fragment manager, installs a new adapter and rebinds the two action
 * rows. The public bean and pos fields are shared with the child pages, which read them when
 * tapped. A page-change listener keeps pos on the selected page. Both action rows open
 * XzbbxbhyqActivity on the last page; on any other page each passes the selected baby's bid to its
 * own screen.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diary.BbqrxxActivity;
import com.lorbedex.ddb.restructure.diary.XzbbxbhyqActivity;
import com.lorbedex.ddb.restructure.diary.YbjcxxAddActivity;
import com.lorbedex.ddb.restructure.diary.entity.BabyDiaryBean;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.util.Miscs;

import java.lang.reflect.Field;
import java.util.ArrayList;

//宝宝日记
public class BabyDiaryFragment extends Fragment implements UnifiedSync {

    private View view;
    private LinearLayout bbjcxxLl;
    private LinearLayout bbjcgxLl;
    private ImageView img;
    private ViewPager vp;

    /**
     * Backing list for MyPagerAdapter, which reads it live in getCount and getItem. After a
     * response has been handled its last entry is the create page; before that it is empty.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Parsed index response, null until the first successful response. Child pages forward it when
     * tapped.
     */
    public BabyDiaryBean bean;
    /**
     * Index of the selected page. It equals mFragments.size()-1 exactly when the create page is
     * selected.
     */
    public int pos=0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.baby_diary_fragment, null);
        bbjcxxLl = view.findViewById(R.id.bbjcxx_ll);
        bbjcgxLl = view.findViewById(R.id.bbjcgx_ll);
        img = view.findViewById(R.id.img);
        vp = view.findViewById(R.id.vp);

        // Posted so it runs after layout, once the image has a measured height; the pager is then
        // made as tall as the image. The cast requires vp's parent to be a RelativeLayout.
        img.post(new Runnable() {
            @Override
            public void run() {
                int height = img.getMeasuredHeight(); //获取图片的高度
                RelativeLayout.LayoutParams attr = (RelativeLayout.LayoutParams) vp.getLayoutParams();
                attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attr.height = height;
                vp.setLayoutParams(attr);
            }
        });

        onRefresh();

        return view;
    }

    /**
     * Passes this fragment as the callback, so the result arrives in onSuccessGet or onFail.
     * Besides being public, it is called once from onCreateView.
     */
    public void onRefresh() {
        ScyRequest.getProgramme(getActivity(), "api/diary_baby_index", null, this, 1);
    }

    @Override
    public void onSuccessGet(String completeUrl_bean, int url_id) {
        Gson gson = new Gson();
        bean = gson.fromJson(completeUrl_bean, new TypeToken<BabyDiaryBean>() {
        }.getType());
        Miscs.log("Http Get completeUrl_bean:", gson.toJson(bean), 4);


        // Pages are rebuilt from scratch on each response and the index returns to the first page,
        // or to the page the pager restored when the screen was recreated.
        // Example: two babies give three pages, indices 0 and 1 for the babies and 2 for the
        // create page.
        mFragments.clear();
        pos=0;
        // Page order follows the response's babies list, so page i shows bean.getBabies().get(i);
        // the click handlers below rely on that match.
        for (int i = 0; i < bean.getBabies().size(); i++) {
            mFragments.add(new BabyDiaryChildFragment().setPos(bean.getBabies().get(i)));
        }
        mFragments.add(new BabyDiaryChildFragment().setPos(null));

        // When a response repeats, an adapter already exists. Reflection then empties the child
        // FragmentManager's private mAdded list and mActive map, so the pages of the earlier
        // response are no longer held there. If either field is missing or has another type, the
        // exception is printed and the adapter is replaced anyway.
        if (vp.getAdapter()!=null) {
            Class clzFragmentManager = getChildFragmentManager().getClass();
            try {
                Field mAddedField = clzFragmentManager.getDeclaredField("mAdded");
                mAddedField.setAccessible(true);
                ((ArrayList) mAddedField.get(getChildFragmentManager())).clear();
                Field mActiveField = clzFragmentManager.getDeclaredField("mActive");
                mActiveField.setAccessible(true);
                ((SparseArray) mActiveField.get(getChildFragmentManager())).clear();

            } catch (Exception e) {

                e.printStackTrace();

            }
        }

        // A new adapter is built over the rebuilt list each time, instead of notifying the old one
        // of the change.
        vp.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        pos=vp.getCurrentItem();

        // A listener is added on every response. Each one only copies the selected index into pos.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                pos=i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        bbjcgxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with two babies: pos 2 equals 3-1 and opens XzbbxbhyqActivity. pos 1
                // sends bean.getBabies().get(1).getBid() to BbqrxxActivity.
                if (mFragments.size()-1==pos) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), XzbbxbhyqActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), BbqrxxActivity.class);
                    intent.putExtra("id", bean.getBabies().get(pos).getBid());
                    startActivity(intent);
                }
            }
        });

        bbjcxxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page test is the same as for the row above; on a baby page the bid goes to
                // YbjcxxAddActivity.
                if (mFragments.size()-1==pos) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), XzbbxbhyqActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), YbjcxxAddActivity.class);
                    intent.putExtra("id", bean.getBabies().get(pos).getBid());
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onSuccessPost(String completeUrl_bean, int url_id) {

    }

    @Override
    public void onFail(int errCode, String errInfo) {
        // Shows the server's error text as a short toast. Existing pages, if any, stay as they
        // were.
        Toast.makeText(getActivity(), errInfo, Toast.LENGTH_SHORT).show();
    }

    /**
     * Inner class so it can read the fragment's mFragments. FragmentPagerAdapter first looks for
     * an existing page in the given manager and calls getItem only when none is found, so what the
     * manager still holds decides whether the new list is used.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }
}

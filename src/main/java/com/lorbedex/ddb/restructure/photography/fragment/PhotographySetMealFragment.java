/*
 * Shows the entries of a SheyingBeanX: a stack of entry cards, plus the selected entry's zs
 * images, name and money. getInstance stores the bean. When that data is present, onCreateView
 * calls resetRight, which builds the stack from a reversed copy of getSheying() and renders entry
 * 0 through initData. The fragment passes itself to StackLayoutManager as the
 * PhotographySetMealFragmentSync, and switchType clears img_ll and renders the requested entry.
 * listZs is wired to a SetMealTjAdapter over a list that starts empty.
 */
package com.lorbedex.ddb.restructure.photography.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.photography.adapter.SetMealTjAdapter;
import com.lorbedex.ddb.restructure.photography.entity.PhotographySetMealBean;
import com.lorbedex.ddb.restructure.photography.sync.PhotographySetMealFragmentSync;
import com.lorbedex.ddb.restructure.test.Align;
import com.lorbedex.ddb.restructure.test.Config;
import com.lorbedex.ddb.restructure.test.StackAdapter;
import com.lorbedex.ddb.restructure.test.StackLayoutManager;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class PhotographySetMealFragment extends Fragment implements PhotographySetMealFragmentSync {
    private View view;
    private RecyclerView recyclerview, listZs;
    private TextView title, price;
    private SetMealTjAdapter setMealZsAdapter;
    private List<PhotographySetMealBean.SheyingBeanX.SheyingBean.ZsBean> listZsData;
    private PhotographySetMealBean.SheyingBeanX dataS;
    private int num;
    private LinearLayout imgLl;
    RelativeLayout.LayoutParams paramsMatch = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
    );


    /**
     * Both values are kept only in fields, so they exist only on instances made here. dataS may be
     * null, in which case onCreateView skips the stack entirely.
     */
    public static PhotographySetMealFragment getInstance(PhotographySetMealBean.SheyingBeanX dataS, int num) {

        PhotographySetMealFragment fragment = new PhotographySetMealFragment();
        fragment.dataS = dataS;
        fragment.num = num;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.set_meal_fragment, null);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        listZs = (RecyclerView) view.findViewById(R.id.list_zs);
        title = (TextView) view.findViewById(R.id.title);
        price = (TextView) view.findViewById(R.id.price);
        imgLl = view.findViewById(R.id.img_ll);
        // resetRight must run after every findViewById above, because initData writes to imgLl,
        // title and price.
        if (dataS != null) {
            resetRight();
        }
        listZsData = new ArrayList<>();
        // Horizontal strip with vertical scrolling turned off.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listZs.setLayoutManager(layoutManager);
        listZs.setHasFixedSize(true);
        setMealZsAdapter = new SetMealTjAdapter(getActivity(), listZsData);
        listZs.setAdapter(setMealZsAdapter);
        return view;
    }

    /**
     * Renders entry num of getSheying() and only appends to imgLl, never clearing it; num must be
     * a valid index. The layout is chosen by the number of zs images. With none, nothing is added.
     * With one or two, the matching fixed layout is used. With more, set_item_three is used.
     */
    private void initData(int num) {
        switch (dataS.getSheying().get(num).getZs().size()) {
            case 0:
                break;
            case 1:
                View view1 = LinearLayout.inflate(getActivity(), R.layout.set_item_one, null);
                ImageView img1 = view1.findViewById(R.id.img_one);
                Glide.with(getActivity()).load(dataS.getSheying().get(num).getZs().get(0).getPic()).into(img1);
                imgLl.addView(view1);
                break;
            case 2:
                View view2 = LinearLayout.inflate(getActivity(), R.layout.set_item_two, null);
                ImageView img21 = view2.findViewById(R.id.img_one);
                ImageView img22 = view2.findViewById(R.id.img_two);
                Glide.with(getActivity()).load(dataS.getSheying().get(num).getZs().get(0).getPic()).into(img21);
                Glide.with(getActivity()).load(dataS.getSheying().get(num).getZs().get(1).getPic()).into(img22);
                imgLl.addView(view2);
                break;
            // For three or more images, index 0 goes to img_one and index 1 to img_two. Each later
            // image gets its own child row in zs_ll.
            default:
                View view3 = LinearLayout.inflate(getActivity(), R.layout.set_item_three, null);
                ImageView img31 = view3.findViewById(R.id.img_two);
                ImageView img32 = view3.findViewById(R.id.img_one);
                LinearLayout zs_ll = view3.findViewById(R.id.zs_ll);
                Glide.with(getActivity()).load(dataS.getSheying().get(num).getZs().get(0).getPic()).into(img32);
                Glide.with(getActivity()).load(dataS.getSheying().get(num).getZs().get(1).getPic()).into(img31);
                List<PhotographySetMealBean.SheyingBeanX.SheyingBean.ZsBean> zsBeans = new ArrayList<>();
                zs_ll.removeAllViews();
                for (int i = 0; i < dataS.getSheying().get(num).getZs().size(); i++) {
                    if (i > 1) {
                        View viewChild = LinearLayout.inflate(getActivity(), R.layout.set_item_three_child, null);
                        ImageView imageView = viewChild.findViewById(R.id.img_child);
                        TextView jia_hao = viewChild.findViewById(R.id.jia_hao);
                        Glide.with(getActivity()).load(dataS.getSheying().get(num).getZs().get(i).getPic()).into(imageView);
                        // jia_hao shows between children and is hidden on the last one. With 4
                        // images, children are made for indexes 2 and 3; index 2 shows jia_hao and
                        // index 3 hides it.
                        if (dataS.getSheying().get(num).getZs().size() - 1 == i) {
                            jia_hao.setVisibility(View.GONE);
                        } else {
                            jia_hao.setVisibility(View.VISIBLE);
                        }
                        zs_ll.addView(viewChild);
                    }
                }
                imgLl.addView(view3);
                break;
        }
        // Name and money are set for every image count, including zero.
        title.setText(dataS.getSheying().get(num).getName());
        price.setText(dataS.getSheying().get(num).getMoney());
    }

    /**
     * Builds the stack from a reversed copy of getSheying(), so dataS's own list keeps its order.
     * With 5 entries, the copy runs from entry 4 down to entry 0, and both initialStackCount and
     * the third StackLayoutManager argument are 4. getSheying() must be non-empty, since
     * initData(0) reads its first entry.
     */
    public void resetRight() {
        List<PhotographySetMealBean.SheyingBeanX.SheyingBean> sMyList = new ArrayList<>();
        sMyList.clear();
        sMyList.addAll(dataS.getSheying());
        Collections.reverse(sMyList);
        Config config = new Config();
        config.secondaryScale = 0.8f;
        config.scaleRatio = 0.4f;
        config.maxStackCount = 4;
        config.initialStackCount = dataS.getSheying().size() - 1;
        // Objects.requireNonNull throws if the fragment has no activity, so this must run while
        // the fragment is attached.
        config.space = ScyUtil.dip2px(Objects.requireNonNull(getActivity()), 15);
        config.align = Align.RIGHT;
        StackLayoutManager stackLayoutManager = new StackLayoutManager(config, this, sMyList.size() - 1);
        recyclerview.setLayoutManager(stackLayoutManager);
        recyclerview.setAdapter(new StackAdapter(sMyList));
        initData(0);
    }

    @Override
    public void switchType(int num1) {
        imgLl.post(new Runnable() {
            @Override
            public void run() {
                imgLl.removeAllViews();
                initData(num1);
            }
        });
    }
}

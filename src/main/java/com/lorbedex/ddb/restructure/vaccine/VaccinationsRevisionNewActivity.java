/*
 * Runs the vaccination home screen for a family's babies. A presenter fetches one
 * VaccineRevisionBean and reports back through the VaccineRevisionSync callbacks, and onSuccess
 * fills the banner, membership state and baby area from it. The displayed baby lives in the
 * one-element list `show`, and the other babies sit in `listBabyData` behind a horizontal
 * RecyclerView; setBaby swaps babies between the two. Menu rows open other vaccine screens and
 * pass the displayed baby's id when the result has babies. Two preference flags control a reload
 * on resume and a one-time guide overlay.
 */
package com.lorbedex.ddb.restructure.vaccine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.restructure.vaccine.adapter.BabyAdapter;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineRevisionBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineRevisionPresenter;
import com.lorbedex.ddb.restructure.vaccine.presenter.imp.VaccineRevisionPresenterImp;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineRevisionSync;
import com.lorbedex.ddb.scy.OnClickListenerNoDouble;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.AvatarImageView;
import com.lorbedex.ddb.view.HintView;
import com.lorbedex.ddb.view.Utility;

import io.vov.vitamio.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class VaccinationsRevisionNewActivity extends BaseActivity implements VaccineRevisionSync {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    private RecyclerView listBaby;

    /**
     * Entry row for the banner's jump target; onSuccess sets its click handler and hides it when
     * the result marks a package order.
     */
    private LinearLayout djjjLl;
    //记录
    private LinearLayout jlLl;
    //接种
    private LinearLayout jhLl;
    private LinearLayout bkLl;
    //服务
    private LinearLayout fwLl;

    private LinearLayout addBabyLl;
    private ImageView addImg;

    //接种点
    private LinearLayout jzdLl;
    private AvatarImageView showImg;
    private LinearLayout showBabyLl;
    private TextView ymjzzTv;
    private TextView nameTv;
    private TextView birthdayTv;

    /**
     * Next-vaccination block, hidden when the result has no babies or when the displayed baby's
     * is_jz is 2.
     */
    private LinearLayout isNextLl;
    //接种情况
    private TextView nextDay;
    private TextView dateYear;
    private TextView dateMonthDay;
    private TextView dateWeek;
    private TextView ymName;
    /**
     * Reset to 0 in each onSuccess, so every load first displays the result's first baby.
     */
    private int babyNum = 0;
    /**
     * Babies not currently displayed; the same list instance is handed to BabyAdapter, so each
     * change here must be followed by notifyDataSetChanged.
     */
    private List<VaccineRevisionBean.VaccineBabyBean> listBabyData;
    private BabyAdapter nameAdapter;
    /**
     * Holds at most one baby, the one shown in the main slot; the click handlers read it with
     * get(0).
     */
    private List<VaccineRevisionBean.VaccineBabyBean> show = new ArrayList<>();
    //头图
    private ImageView img;
    //会员
    private ImageView vipImg;

    private VaccineRevisionPresenter presenter;
    /**
     * Latest result from the presenter, null until the first onSuccess.
     */
    private VaccineRevisionBean bean;

    private ImageView imgMc;
    private ScrollView imgSc;

    /**
     * Guide overlay step: 0 while the first image shows, 1 after the first tap; it is never reset.
     */
    private int num = 0;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccinations_revision_new);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Starts the refresh flag at false, so onResume reloads only if the flag becomes true
        // after this screen opens.
        SharedPreferenceHelper.saveBoolean(this, "VaccinationsRevisionNewIsRefresh", false);
    }

    @Override
    public void initView() {
        RelativeLayout Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatus(this,Bar);
        listBaby = (RecyclerView) findViewById(R.id.list_baby);

        djjjLl = (LinearLayout) findViewById(R.id.djjj_ll);
        jlLl = (LinearLayout) findViewById(R.id.jl_ll);
        jhLl = (LinearLayout) findViewById(R.id.jh_ll);
        bkLl = (LinearLayout) findViewById(R.id.bk_ll);
        fwLl = (LinearLayout) findViewById(R.id.fw_ll);
        addBabyLl = (LinearLayout) findViewById(R.id.add_baby_ll);
        addImg = (ImageView) findViewById(R.id.add_img);
        jzdLl = (LinearLayout) findViewById(R.id.jzd_ll);
        showImg = (AvatarImageView) findViewById(R.id.show_img);
        showBabyLl = (LinearLayout) findViewById(R.id.show_baby_ll);
        ymjzzTv = (TextView) findViewById(R.id.ymjzz_tv);
        nameTv = (TextView) findViewById(R.id.name_tv);
        birthdayTv = (TextView) findViewById(R.id.birthday_tv);

        isNextLl = (LinearLayout) findViewById(R.id.is_next_ll);
        nextDay = (TextView) findViewById(R.id.next_day);
        dateYear = (TextView) findViewById(R.id.date_year);
        dateMonthDay = (TextView) findViewById(R.id.date_month_day);
        dateWeek = (TextView) findViewById(R.id.date_week);
        ymName = (TextView) findViewById(R.id.ym_name);
        img = (ImageView) findViewById(R.id.img);
        vipImg = (ImageView) findViewById(R.id.vip_img);
        imgMc = (ImageView) findViewById(R.id.img_mc);
        imgSc = (ScrollView) findViewById(R.id.img_sc);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before fetching, so one true value causes exactly one reload; the
        // null check covers a resume before dealLogicAfterInitView has created the presenter.
        if (SharedPreferenceHelper.getBoolean(this, "VaccinationsRevisionNewIsRefresh", false)) {
            SharedPreferenceHelper.saveBoolean(this, "VaccinationsRevisionNewIsRefresh", false);
            if (presenter != null) {
                presenter.getData();
            }
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("疫苗接种");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // the overlay swallows all touches while it is shown
        imgSc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        listBabyData = new ArrayList<>();
        // Vertical scrolling is switched off so the baby row only scrolls horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listBaby.setLayoutManager(linearLayoutManager);
        listBaby.setHasFixedSize(true);
        nameAdapter = new BabyAdapter(this, listBabyData);
        listBaby.setAdapter(nameAdapter);
        nameAdapter.setOnItemClickListener(new BabyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // The position indexes listBabyData, the babies not on display, which is what
                // setBaby expects.
                setBaby(position);
            }
        });

        jlLl.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent();
                intent.setClass(VaccinationsRevisionNewActivity.this, VaccineJlActivity.class);
                // This row and the next-vaccination block open the same activity; this row passes
                // "from" 0 and the other two pass 1.
                intent.putExtra("from", 0);
                // When the result's baby list is non-empty, onSuccess has already run setBaby, so
                // `show` holds a baby and get(0) is valid.
                if (bean != null && bean.getVaccine_baby() != null && bean.getVaccine_baby().size() > 0) {
                    intent.putExtra("babyId", show.get(0).getId());
                }
                startActivity(intent);
            }
        });

        jhLl.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent();
                intent.setClass(VaccinationsRevisionNewActivity.this, VaccineJlActivity.class);
                intent.putExtra("from", 1);
                if (bean != null && bean.getVaccine_baby() != null && bean.getVaccine_baby().size() > 0) {
                    intent.putExtra("babyId", show.get(0).getId());
                }
                startActivity(intent);
            }
        });

        bkLl.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent();
                intent.setClass(VaccinationsRevisionNewActivity.this, VaccineBkActivity.class);
                startActivity(intent);
            }
        });
        addBabyLl.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent();
                intent.setClass(VaccinationsRevisionNewActivity.this, VaccineAddBabyActivity.class);
                startActivityForResult(intent, 1234);
            }
        });
        addImg.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent();
                intent.setClass(VaccinationsRevisionNewActivity.this, VaccineAddBabyActivity.class);
                startActivityForResult(intent, 1234);
            }
        });
        // Tapping the displayed avatar opens the add-baby screen with that baby's id, while the
        // add button opens it without one.
        showImg.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent();
                intent.setClass(VaccinationsRevisionNewActivity.this, VaccineAddBabyActivity.class);
                if (bean != null && bean.getVaccine_baby() != null && bean.getVaccine_baby().size() > 0) {
                    intent.putExtra("babyId", show.get(0).getId());
                }
                startActivityForResult(intent, 1234);
            }
        });

        jzdLl.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent();
                intent.setClass(VaccinationsRevisionNewActivity.this, VaccineJzdActivity.class);
                startActivity(intent);
            }
        });

        // Uses a plain listener, so a quick double tap here can start the activity twice, unlike
        // the no-double rows.
        isNextLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(VaccinationsRevisionNewActivity.this, VaccineJlActivity.class);
                intent.putExtra("from", 1);
                if (bean != null && bean.getVaccine_baby() != null && bean.getVaccine_baby().size() > 0) {
                    intent.putExtra("babyId", show.get(0).getId());
                }
                startActivity(intent);
            }
        });

        // The activity serves as both context and callback; getData reports back through onSuccess
        // or onFail.
        presenter = new VaccineRevisionPresenterImp(this, this);
        presenter.getData();
    }

    /**
     * Shows either the baby panel or the add-baby prompt, never both.
     */
    private void setIsShow(boolean isShow) {
        if (isShow) {
            showBabyLl.setVisibility(View.VISIBLE);
            addBabyLl.setVisibility(View.GONE);
        } else {
            showBabyLl.setVisibility(View.GONE);
            addBabyLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Only ever written false, in the second hint's click callback.
     */
    private boolean isShowing;

    @Override
    public void onSuccess(final VaccineRevisionBean result) {
        // Clearing both lists empties `show`, so the later setBaby call takes its initial branch
        // and rebuilds from the new result; the adapter is notified at once so it holds no stale
        // positions.
        babyNum = 0;
        bean = result;
        listBabyData.clear();
        show.clear();
        nameAdapter.notifyDataSetChanged();
        if (bean != null) {
            ymjzzTv.setText(bean.getVaccine_address());
            Glide.with(this).load(result.getBanner().getTool_img()).into(img);
            // The handler captures the `result` parameter, and the `bean` declared inside it is a
            // local JumpBean that shadows the field.
            djjjLl.setOnClickListener(new OnClickListenerNoDouble() {
                @Override
                protected void onNoDoubleClick(View view) {
                    try {
                        Gson gson = new Gson();
                        // The banner's jump data goes through Gson to JSON and back to get a
                        // JumpBean; any exception is swallowed, and the tap then does nothing.
                        String json = gson.toJson(result.getBanner().getAndriod());
                        JumpBean bean = gson.fromJson(json, new TypeToken<JumpBean>() {
                        }.getType());
                        ScyUtil.allJump(VaccinationsRevisionNewActivity.this, bean);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            });

            if (bean.getVaccine_baby().size() > 0) {
                setIsShow(true);
                // With `show` empty, setBaby ignores this position and takes element 0 of the
                // result's baby list.
                setBaby(babyNum);
            } else {
                setIsShow(false);
                isNextLl.setVisibility(View.GONE);
            }

            // A value of 1 shows the VIP badge and hides the banner row, and any other value does
            // the reverse; INVISIBLE keeps the badge's layout space.
            if (result.getIs_taocan_order() == 1) {
                vipImg.setVisibility(View.VISIBLE);
                djjjLl.setVisibility(View.GONE);
            } else {
                vipImg.setVisibility(View.INVISIBLE);
                djjjLl.setVisibility(View.VISIBLE);
            }

            fwLl.setOnClickListener(new OnClickListenerNoDouble() {
                @Override
                protected void onNoDoubleClick(View view) {
                    // Reads the flag from the result captured at this load, so a later load
                    // replaces the handler along with it.
                    if (result.getIs_taocan_order() == 1) {
                        Intent intent = new Intent();
                        intent.setClass(VaccinationsRevisionNewActivity.this, VaccineSwitchActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(VaccinationsRevisionNewActivity.this, VaccinePackagePurchaseActivity.class);
                        startActivity(intent);
                    }
                }
            });
        }

        // first visit: show the two-step guide overlay once
        final boolean isMask = SharedPreferenceHelper.getBoolean(
                this, "VaccinationsRevisionNewMengBanOy", true);
        // The flag defaults to true when absent and is written false before the overlay shows, so
        // the overlay appears on only one load even if the user leaves partway. This runs even
        // when the result is null.
        if (isMask) {
            SharedPreferenceHelper.saveBoolean(this,
                    "VaccinationsRevisionNewMengBanOy", false);
            imgMc.setImageResource(R.mipmap.mc_dierz);
            imgSc.setVisibility(View.VISIBLE);
            imgMc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap swaps in the second image and any later tap hides the overlay.
                    if (num == 0) {
                        num = 1;
                        imgMc.setImageResource(R.mipmap.mc_dizhang);
                    } else {
                        imgSc.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            imgSc.setVisibility(View.GONE);
        }
    }

    /**
     * Anchors a rectangular hint below the add-baby prompt, shifted right by a quarter of its
     * width; a width of 400 px gives an offset of 100 px, and an unmeasured view gives 0. Tapping
     * the guide chains to the second hint.
     */
    private void showMaskHint1() {
        View customView = getLayoutInflater().inflate(
                R.layout.main_mask_hint_1, null, false);
        HintView hintView = HintView.Builder.newInstance(this)
                .setTargetView(addBabyLl).setCustomGuideView(customView)
                .setOffset(addBabyLl.getWidth() / 4, 0)
                .setDirction(HintView.Direction.BOTTOM)
                .setShape(HintView.MyShape.RECTANGULAR)
                .setOutsideShape(HintView.MyShape.RECTANGULAR).setRadius(5)
                .setOnclickListener(new HintView.OnClickCallback() {

                    @Override
                    public void onClickedGuideView() {
                        showMaskHint2();
                    }
                }).build();
        hintView.show();
    }

    /**
     * Anchors the hint to the left of the next-vaccination block, 6 dp left and the block's height
     * plus 5 px down, inside an oval cut-out 10 dp larger with a 13 dp corner radius.
     */
    private void showMaskHint2() {
        View customView = getLayoutInflater().inflate(
                R.layout.main_mask_hint_2, null, false);
        HintView.Builder.newInstance(this)
                .setTargetView(isNextLl)
                .setCustomGuideView(customView)
                .setOffset(-Utility.dp2px(this, 6), isNextLl.getHeight() + 5)
                .setDirction(HintView.Direction.LEFT)
                .setShape(HintView.MyShape.RECTANGULAR)
                .setOutsideShape(HintView.MyShape.OVAL)
                .setOutsideSpace(Utility.dp2px(this, 10)).setDotted(false)
                .setRadius(Utility.dp2px(this, 13))
                .setOnclickListener(new HintView.OnClickCallback() {

                    @Override
                    public void onClickedGuideView() {
                        isShowing = false;
                    }
                }).build().show();
    }

    /**
     * A failed load leaves the views and lists exactly as the last success left them.
     */
    @Override
    public void onFail(String msg) {

    }

    // swaps the tapped baby from the list into the main display slot
    private void setBaby(int position) {
        // Example with babies [A, B, C]. The first call has `show` empty, which gives show=[A] and
        // list=[B, C]. Tapping position 1 (C) appends A to get [B, C, A], sets show=[C], then
        // removes index 1 to leave [B, A].
        if (bean != null && bean.getVaccine_baby().size() > 0) {
            if (show.size() > 0) {
                // Because the current baby is appended at the end, indexes below the size stay
                // valid, so `position` still points at the tapped baby.
                listBabyData.add(show.get(0));
                show.clear();
                show.add(listBabyData.get(position));
                listBabyData.remove(position);
            } else {
                show.add(bean.getVaccine_baby().get(0));
                listBabyData.addAll(bean.getVaccine_baby());
                listBabyData.remove(0);
            }
            nameAdapter.notifyDataSetChanged();

            RequestOptions options = new RequestOptions();
            // The default icon stands in both while the avatar loads and when loading fails.
            options.placeholder(R.mipmap.default_new_icon);
            options.error(R.mipmap.default_new_icon);
            Glide.with(this).load(show.get(0).getHead_img()).
                    apply(options).into(showImg);
            nameTv.setText(show.get(0).getName());
            birthdayTv.setText(show.get(0).getMonth());

            if (show.get(0).getIs_jz() == 2) {
                isNextLl.setVisibility(View.GONE);
            } else {
                isNextLl.setVisibility(View.VISIBLE);
                nextDay.setText(show.get(0).getJz_day());
                if (show.get(0).getJz_time() != null && (!show.get(0).getJz_time().equals(""))) {
                    try {
                        // Splits on "年" and uses the part before it plus "年" as the year and the
                        // rest as month and day. Text with no "年" sets the year to the whole text
                        // plus "年", then index 1 throws; the exception is caught and logged, and
                        // the month-day view keeps its old text.
                        dateYear.setText(show.get(0).getJz_time().split("年")[0] + "年");
                        dateMonthDay.setText(show.get(0).getJz_time().split("年")[1]);
                    } catch (Exception e) {
                        Log.e("RemoteException in MediaScanner.scanFile()", e);
                    }
                }
                // Week and vaccine name are set even when the time text is null or empty, in which
                // case the date views keep their earlier values.
                dateWeek.setText(show.get(0).getJz_week());
                ymName.setText(show.get(0).getJz_vaccine());
            }

        }
    }


}

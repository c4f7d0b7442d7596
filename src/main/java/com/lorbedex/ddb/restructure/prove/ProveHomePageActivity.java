/*
 * Drives the newborn birth-certificate registration home screen: each row opens its own entry
 * screen, and a presenter fetch fills completion flags. onSuccess stores the father, mother, baby
 * and hospitalization flags in SharedPreferences, shows the "entered" markers, records is_check
 * and only then attaches the appointment row's listener. The check row and showTip read those
 * stored flags rather than the last result, so they reflect whatever was last saved. onResume
 * looks at three trigger flags, which dealLogicBeforeInitView clears to -1. If any trigger is 1 it
 * clears them and fetches again; otherwise, once a fetch has succeeded, it repaints the three
 * entry markers from the stored flags.
 */
package com.lorbedex.ddb.restructure.prove;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.restructure.naming.NamingHomepageNewActivity;
import com.lorbedex.ddb.restructure.prove.entity.ProveHomePageBean;
import com.lorbedex.ddb.restructure.prove.presenter.ProveHomePagePresenter;
import com.lorbedex.ddb.restructure.prove.presenter.imp.ProveHomePagePresenterImp;
import com.lorbedex.ddb.restructure.prove.sync.ProveHomePageSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

/**
 * @explain 新生儿出生证明登记的首页
 */
public class ProveHomePageActivity extends BaseActivity implements ProveHomePageSync {
    private LinearLayout titleLeftBtn;
    private TextView titleRightTv;
    private TextView titleCenterTv;
    private ImageView qmImg;
    private LinearLayout blxzSl;//病历下载
    private LinearLayout mqxxLl;//母亲信息
    private LinearLayout fqxxLl;//父亲信息
    private LinearLayout lrbbxmLl;//录入宝宝信息
    private LinearLayout hdbbxxLl;//核对
    private LinearLayout yyblLl;//预约
    private LinearLayout xmgfLl;//出生证姓名规范
    private TextView isLuMu;
    private TextView isLuFu;
    private TextView isLuBb;
    private TextView isHd;
    /**
     * Row that opens ZyxxActivity with the current is_check value; its completion is stored under
     * zyxx_is_wan_shan.
     */
    private LinearLayout zyxxLl;
    /**
     * 0表示还未成功获取过接口数据，之后在onResume中根据本地保存的状态刷新录入标记
     */
    private int firstN = 0;
    /**
     * 专员是否已经核对了机构填写的信息
     */
    private int is_check = 0;
    /**
     * Built with this activity as both context and callback, so getData results come back through
     * onSuccess or onFail below.
     */
    private ProveHomePagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_prove_home_page);
    }

    @Override
    public void dealLogicBeforeInitView() {
        //先都重置为默认值-1
        SharedPreferenceHelper.saveInt(ProveHomePageActivity.this, "ma_is_wan_yyxx", -1);
        // Clearing the triggers that onResume checks means a 1 stored during an earlier visit does
        // not look like a fresh change. YyblqrActivity writes yy_state_is = 1 after a successful
        // booking, which is one way a trigger becomes 1 again.
        SharedPreferenceHelper.saveInt(ProveHomePageActivity.this, "hd_state_is", -1);
        SharedPreferenceHelper.saveInt(ProveHomePageActivity.this, "yy_state_is", -1);
        presenter = new ProveHomePagePresenterImp(ProveHomePageActivity.this, this);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleCenterTv.setVisibility(View.VISIBLE);
        titleCenterTv.setText("新生儿出生医学证明登记");
        titleRightTv = findViewById(R.id.title_right_tv);
        titleRightTv.setText("联系客服");
        titleRightTv.setTextColor(Color.parseColor("#EE7B86"));
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ProveHomePageActivity.this, MyLxkfActivity.class);
                // Same "type" value that YyblqrActivity passes when it opens the customer-service
                // screen.
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);

        qmImg = findViewById(R.id.qm_img);
        blxzSl = findViewById(R.id.blxz_sl);
        mqxxLl = findViewById(R.id.mqxx_ll);
        fqxxLl = findViewById(R.id.fqxx_ll);
        lrbbxmLl = findViewById(R.id.lrbbxm_ll);
        hdbbxxLl = findViewById(R.id.hdbbxx_ll);
        yyblLl = findViewById(R.id.yybl_ll);
        xmgfLl = findViewById(R.id.xmgf_ll);
        isLuMu = findViewById(R.id.is_lu_mu);
        isLuFu = findViewById(R.id.is_lu_fu);
        isLuBb = findViewById(R.id.is_lu_bb);
        isHd = findViewById(R.id.is_hd);
        zyxxLl = findViewById(R.id.zyxx_ll);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProveHomePageActivity.this.finish();
            }
        });
        qmImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(ProveHomePageActivity.this, NamingHomepageNewActivity.class);
                startActivity(it);
            }
        });
        blxzSl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(ProveHomePageActivity.this, BlxzActivity.class);
                startActivity(it);
            }
        });
        mqxxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(ProveHomePageActivity.this, MqxxActivity.class);
                startActivity(it);
            }
        });
        fqxxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(ProveHomePageActivity.this, FqxxActivity.class);
                startActivity(it);
            }
        });
        lrbbxmLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(ProveHomePageActivity.this, LrbbxmActivity.class);
                startActivity(it);
            }
        });
        hdbbxxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four stored flags must equal exactly 1; a key that was never saved reads as
                // -1 and so fails the gate. For example, with mother, father and baby at 1 but
                // zyxx_is_wan_shan at 0, the tip dialog opens instead of the check screen.
                if (SharedPreferenceHelper.getInt(ProveHomePageActivity.this, "ma_is_wan_shan", -1) == 1
                        && SharedPreferenceHelper.getInt(ProveHomePageActivity.this, "fa_is_wan_shan", -1) == 1
                        && SharedPreferenceHelper.getInt(ProveHomePageActivity.this, "bb_is_wan_shan", -1) == 1
                        && SharedPreferenceHelper.getInt(ProveHomePageActivity.this, "zyxx_is_wan_shan", -1) == 1) {
                    // is_check is only changed in onSuccess, so until a fetch succeeds it is 0 and
                    // the check screen opens.
                    if (is_check == 1) {
                        Toast.makeText(ProveHomePageActivity.this, "您已核对父母及宝宝信息", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent it = new Intent();
                        it.setClass(ProveHomePageActivity.this, HdbbxxActivity.class);
                        startActivity(it);
                    }
                } else {
                    // The dialog names only the first missing item, in a fixed order, and can jump
                    // to that screen.
                    showTip();
                }
            }
        });
        xmgfLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(ProveHomePageActivity.this, CkqmgfActivity.class);
                startActivity(it);
            }
        });
        zyxxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                // Carries the value from the latest successful fetch, or 0 if none has succeeded
                // yet.
                it.putExtra("is_check", is_check);
                it.setClass(ProveHomePageActivity.this, ZyxxActivity.class);
                startActivity(it);
            }
        });
        // First fetch; on success the flags are saved and firstN becomes 1, which lets later
        // onResume calls repaint from storage.
        presenter.getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //任一状态标记为1时重置标记并重新请求接口，否则只根据本地保存的状态刷新录入标记
        if (SharedPreferenceHelper.getInt(ProveHomePageActivity.this, "ma_is_wan_yyxx", -1) != 1 && SharedPreferenceHelper.getInt(ProveHomePageActivity.this, "hd_state_is", -1) != 1 && SharedPreferenceHelper.getInt(ProveHomePageActivity.this, "yy_state_is", -1) != 1) {
            // firstN is 0 until onSuccess runs, so before any data has loaded the markers keep
            // their layout state. After that, a stored ma_is_wan_shan of 1 shows isLuMu and any
            // other value hides it, and likewise for the father and baby markers. isHd and
            // is_check are only updated by onSuccess.
            if (firstN != 0) {
                if (SharedPreferenceHelper.getInt(ProveHomePageActivity.this, "ma_is_wan_shan", -1) == 1) {
                    isLuMu.setVisibility(View.VISIBLE);
                } else {
                    isLuMu.setVisibility(View.INVISIBLE);
                }
                if (SharedPreferenceHelper.getInt(ProveHomePageActivity.this, "fa_is_wan_shan", -1) == 1) {
                    isLuFu.setVisibility(View.VISIBLE);
                } else {
                    isLuFu.setVisibility(View.INVISIBLE);
                }
                if (SharedPreferenceHelper.getInt(ProveHomePageActivity.this, "bb_is_wan_shan", -1) == 1) {
                    isLuBb.setVisibility(View.VISIBLE);
                } else {
                    isLuBb.setVisibility(View.INVISIBLE);
                }

            }
        } else {
            // The triggers are cleared before the new request, so later resumes take the repaint
            // branch unless something stores a 1 again. For example, after a booking sets
            // yy_state_is to 1, the next resume resets all three to -1 and calls getData once.
            SharedPreferenceHelper.saveInt(ProveHomePageActivity.this, "hd_state_is", -1);
            SharedPreferenceHelper.saveInt(ProveHomePageActivity.this, "ma_is_wan_yyxx", -1);
            SharedPreferenceHelper.saveInt(ProveHomePageActivity.this, "yy_state_is", -1);
            presenter.getData();
        }
    }

    @Override
    public void onSuccess(final ProveHomePageBean result) {
        // Saved so that onResume, the check row and showTip can read them without a new request;
        // note that the hospitalization flag comes from getIs_hisno.
        SharedPreferenceHelper.saveInt(ProveHomePageActivity.this, "fa_is_wan_shan", result.getIs_father());
        SharedPreferenceHelper.saveInt(ProveHomePageActivity.this, "ma_is_wan_shan", result.getIs_monther());
        SharedPreferenceHelper.saveInt(ProveHomePageActivity.this, "bb_is_wan_shan", result.getIs_babies());
        SharedPreferenceHelper.saveInt(ProveHomePageActivity.this, "zyxx_is_wan_shan", result.getIs_hisno());
        if (result.getIs_monther() == 1) {
            isLuMu.setVisibility(View.VISIBLE);
        } else {
            isLuMu.setVisibility(View.INVISIBLE);
        }
        if (result.getIs_father() == 1) {
            isLuFu.setVisibility(View.VISIBLE);
        } else {
            isLuFu.setVisibility(View.INVISIBLE);
        }
        if (result.getIs_babies() == 1) {
            isLuBb.setVisibility(View.VISIBLE);
        } else {
            isLuBb.setVisibility(View.INVISIBLE);
        }
        // Marks that server data has been loaded at least once; onFail never sets it.
        firstN = 1;

        // Attached here so the handler captures this result; before the first successful fetch the
        // appointment row gets no listener from this code. Each later success replaces it with one
        // bound to the newer result.
        yyblLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads is_check from the captured result, not from the is_check field, although
                // both come from the same response.
                if (result.getIs_check() == 1) {
                    // Trace: reserve state 1 with success flag 1 opens YyblqrwcActivity, and 1
                    // with any other success value opens YyblsActivity. State 2 opens
                    // YyblyActivity, state 3 opens YybleActivity, and any other value does
                    // nothing.
                    switch (result.getIs_reserve_transact()) {
                        case 1:
                            if (result.getIs_reserve_transact_success() == 1) {
                                Intent it = new Intent();
                                it.setClass(ProveHomePageActivity.this, YyblqrwcActivity.class);
                                startActivity(it);
                            } else {
                                Intent it = new Intent();
                                it.setClass(ProveHomePageActivity.this, YyblsActivity.class);
                                startActivity(it);
                            }
                            break;
                        case 2:
                            Intent it = new Intent();
                            it.setClass(ProveHomePageActivity.this, YyblyActivity.class);
                            startActivity(it);
                            break;
                        case 3:
                            Intent it2 = new Intent();
                            it2.setClass(ProveHomePageActivity.this, YybleActivity.class);
                            startActivity(it2);
                            break;
                        default:
                            break;
                    }
                } else {
                    Toast.makeText(ProveHomePageActivity.this, "核对完信息后点击", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Kept in a field because the check row and the hospitalization row read it outside this
        // callback.
        is_check = result.getIs_check();
        if (result.getIs_check() == 1) {
            isHd.setVisibility(View.VISIBLE);
        } else {
            // GONE frees the marker's space, whereas the three entry markers use INVISIBLE and
            // keep theirs.
            isHd.setVisibility(View.GONE);
        }
    }

    /**
     * Errors are shown as a toast. The views keep their previous state and firstN is not changed.
     */
    @Override
    public void onFail(String errorStr) {
        Toast.makeText(ProveHomePageActivity.this, errorStr, Toast.LENGTH_SHORT).show();
        return;
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * 用来提示用户那些地方没有填写全
     */
    private void showTip() {
        View dialogView_qq = View.inflate(this,
                R.layout.dfkasdlfjasldfja, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView okTv = (TextView) dialogView_qq.findViewById(R.id.ok);
        TextView title = (TextView) dialogView_qq.findViewById(R.id.title);
        TextView close = (TextView) dialogView_qq.findViewById(R.id.close);
        // The hospitalization info is checked first, then mother, father and baby. Only the first
        // one not equal to 1 sets the title, so with the hospitalization and mother flags both
        // unset the dialog says hospitalization info is missing. If all four are 1 the title keeps
        // its layout text.
        if (SharedPreferenceHelper.getInt(ProveHomePageActivity.this, "zyxx_is_wan_shan", -1) != 1) {
            title.setText("住院信息尚未录入");
        } else {
            if (SharedPreferenceHelper.getInt(ProveHomePageActivity.this, "ma_is_wan_shan", -1) != 1) {
                title.setText("母亲信息尚未录入");
            } else if (SharedPreferenceHelper.getInt(ProveHomePageActivity.this, "fa_is_wan_shan", -1) != 1) {
                title.setText("父亲信息尚未录入");
            } else if (SharedPreferenceHelper.getInt(ProveHomePageActivity.this, "bb_is_wan_shan", -1) != 1) {
                title.setText("宝宝信息尚未录入");
            }
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the flags again at tap time and opens the screen for the same first
                // missing item that the title names. If none is missing, it only dismisses.
                if (SharedPreferenceHelper.getInt(ProveHomePageActivity.this, "zyxx_is_wan_shan", -1) != 1) {
                    Intent it = new Intent();
                    it.putExtra("is_check", is_check);
                    it.setClass(ProveHomePageActivity.this, ZyxxActivity.class);
                    startActivity(it);
                } else {
                    if (SharedPreferenceHelper.getInt(ProveHomePageActivity.this, "ma_is_wan_shan", -1) != 1) {
                        Intent it = new Intent();
                        it.setClass(ProveHomePageActivity.this, MqxxActivity.class);
                        startActivity(it);
                    } else if (SharedPreferenceHelper.getInt(ProveHomePageActivity.this, "fa_is_wan_shan", -1) != 1) {
                        Intent it = new Intent();
                        it.setClass(ProveHomePageActivity.this, FqxxActivity.class);
                        startActivity(it);
                    } else if (SharedPreferenceHelper.getInt(ProveHomePageActivity.this, "bb_is_wan_shan", -1) != 1) {
                        Intent it = new Intent();
                        it.setClass(ProveHomePageActivity.this, LrbbxmActivity.class);
                        startActivity(it);
                    }
                }
                dialog.dismiss();
            }
        });
        // Back presses and outside taps do not close the dialog; only close or ok dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(dialogView_qq);
        dialog.show();
    }
}

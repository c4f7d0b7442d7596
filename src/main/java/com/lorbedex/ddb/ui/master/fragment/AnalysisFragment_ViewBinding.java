/*
 * Connects AnalysisFragment's annotated fields to the views of an inflated layout and later
 * releases them. The constructor finds each id in the source view, casts it to the field's type
 * and stores it on the fragment. For five clickable views it also keeps the view in a private
 * field and sets a DebouncingOnClickListener that forwards to onViewClicked. unbind clears the
 * fragment's fields and removes those listeners, and it may run only once for each instance.
 */
package com.lorbedex.ddb.ui.master.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;

public class AnalysisFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private AnalysisFragment target;

  /**
   * These private copies let unbind remove the click listeners after the fragment's own fields
   * have been cleared.
   */
  private View imageVoiceBaziView;

  private View linearlaoutBaziView;

  private View imageVoiceWuxingView;

  private View linearlaoutWuxingView;

  private View imageVoiceShengxiaoView;

  private View linearlaoutShengxiaoView;

  private View imageVoiceXingyunView;

  private View linearlaoutXingyunView;

  private View btnPingjiaView;

  /**
   * Must run on the UI thread with a layout that has every id listed here: findRequiredView and
   * findRequiredViewAsType throw IllegalStateException naming the field when an id is missing, and
   * castView throws when a view has the wrong type.
   */
  @UiThread
  public AnalysisFragment_ViewBinding(final AnalysisFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found once, cast into the fragment field, saved in
    // a private field and then given a listener.
    View view;
    target.tvGongli = Utils.findRequiredViewAsType(source, R.id.tv_gongli, "field 'tvGongli'", TextView.class);
    target.tvYinli = Utils.findRequiredViewAsType(source, R.id.tv_yinli, "field 'tvYinli'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvShengxiao = Utils.findRequiredViewAsType(source, R.id.tv_shengxiao, "field 'tvShengxiao'", TextView.class);
    target.tvXiyongshen = Utils.findRequiredViewAsType(source, R.id.tv_xiyongshen, "field 'tvXiyongshen'", TextView.class);
    // The listener set here on each of the four voice icons is later replaced by initView's own,
    // so for those icons these forwarders do not reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.image_voice_bazi, "field 'imageVoiceBazi' and method 'onViewClicked'");
    target.imageVoiceBazi = Utils.castView(view, R.id.image_voice_bazi, "field 'imageVoiceBazi'", ImageView.class);
    imageVoiceBaziView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, then calls doClick
    // with the clicked view so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBazi = Utils.findRequiredViewAsType(source, R.id.tv_bazi, "field 'tvBazi'", TextView.class);
    // Section headers keep this listener, so each tap that gets through the debounce toggles that
    // section once.
    view = Utils.findRequiredView(source, R.id.linearlaout_bazi, "field 'linearlaoutBazi' and method 'onViewClicked'");
    target.linearlaoutBazi = Utils.castView(view, R.id.linearlaout_bazi, "field 'linearlaoutBazi'", LinearLayout.class);
    linearlaoutBaziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_voice_wuxing, "field 'imageVoiceWuxing' and method 'onViewClicked'");
    target.imageVoiceWuxing = Utils.castView(view, R.id.image_voice_wuxing, "field 'imageVoiceWuxing'", ImageView.class);
    imageVoiceWuxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWuxing = Utils.findRequiredViewAsType(source, R.id.tv_wuxing, "field 'tvWuxing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearlaout_wuxing, "field 'linearlaoutWuxing' and method 'onViewClicked'");
    target.linearlaoutWuxing = Utils.castView(view, R.id.linearlaout_wuxing, "field 'linearlaoutWuxing'", LinearLayout.class);
    linearlaoutWuxingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_voice_shengxiao, "field 'imageVoiceShengxiao' and method 'onViewClicked'");
    target.imageVoiceShengxiao = Utils.castView(view, R.id.image_voice_shengxiao, "field 'imageVoiceShengxiao'", ImageView.class);
    imageVoiceShengxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShengxiaojihe = Utils.findRequiredViewAsType(source, R.id.tv_shengxiaojihe, "field 'tvShengxiaojihe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearlaout_shengxiao, "field 'linearlaoutShengxiao' and method 'onViewClicked'");
    target.linearlaoutShengxiao = Utils.castView(view, R.id.linearlaout_shengxiao, "field 'linearlaoutShengxiao'", LinearLayout.class);
    linearlaoutShengxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_voice_xingyun, "field 'imageVoiceXingyun' and method 'onViewClicked'");
    target.imageVoiceXingyun = Utils.castView(view, R.id.image_voice_xingyun, "field 'imageVoiceXingyun'", ImageView.class);
    imageVoiceXingyunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvXingyun = Utils.findRequiredViewAsType(source, R.id.tv_xingyun, "field 'tvXingyun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearlaout_xingyun, "field 'linearlaoutXingyun' and method 'onViewClicked'");
    target.linearlaoutXingyun = Utils.castView(view, R.id.linearlaout_xingyun, "field 'linearlaoutXingyun'", LinearLayout.class);
    linearlaoutXingyunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pingjia, "field 'btnPingjia' and method 'onViewClicked'");
    target.btnPingjia = Utils.castView(view, R.id.btn_pingjia, "field 'btnPingjia'", Button.class);
    btnPingjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only found and stored, with no click handling; the fragment swaps the arrow
    // images itself in onViewClicked.
    target.imageBazi = Utils.findRequiredViewAsType(source, R.id.image_bazi, "field 'imageBazi'", ImageView.class);
    target.imageWuxing = Utils.findRequiredViewAsType(source, R.id.image_wuxing, "field 'imageWuxing'", ImageView.class);
    target.imageShengxiao = Utils.findRequiredViewAsType(source, R.id.image_shengxiao, "field 'imageShengxiao'", ImageView.class);
    target.imageXingyun = Utils.findRequiredViewAsType(source, R.id.image_xingyun, "field 'imageXingyun'", ImageView.class);
    target.oneZi = Utils.findRequiredViewAsType(source, R.id.one_zi, "field 'oneZi'", TextView.class);
    target.twoZi = Utils.findRequiredViewAsType(source, R.id.two_zi, "field 'twoZi'", TextView.class);
    target.threeZi = Utils.findRequiredViewAsType(source, R.id.three_zi, "field 'threeZi'", TextView.class);
    target.fourZi = Utils.findRequiredViewAsType(source, R.id.four_zi, "field 'fourZi'", TextView.class);
    target.linearlaoutBazimingfan = Utils.findRequiredViewAsType(source, R.id.linearlaout_bazimingfan, "field 'linearlaoutBazimingfan'", LinearLayout.class);
    // voiceMaster gets no listener here, and its click handling comes from initView; imageMaster
    // is not bound by this class, so the fragment looks it up itself.
    target.voiceMaster = Utils.findRequiredViewAsType(source, R.id.voice_master, "field 'voiceMaster'", ImageView.class);
    target.masterVoice = Utils.findRequiredViewAsType(source, R.id.master_voice, "field 'masterVoice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and clearing the field first makes a second call fail at once with
    // IllegalStateException instead of clearing the fields again or touching listeners that are
    // already gone.
    AnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so any fragment code that reads them after
    // onDestroyView sees null.
    target.tvGongli = null;
    target.tvYinli = null;
    target.tvSex = null;
    target.tvShengxiao = null;
    target.tvXiyongshen = null;
    target.imageVoiceBazi = null;
    target.tvBazi = null;
    target.linearlaoutBazi = null;
    target.imageVoiceWuxing = null;
    target.tvWuxing = null;
    target.linearlaoutWuxing = null;
    target.imageVoiceShengxiao = null;
    target.tvShengxiaojihe = null;
    target.linearlaoutShengxiao = null;
    target.imageVoiceXingyun = null;
    target.tvXingyun = null;
    target.linearlaoutXingyun = null;
    target.btnPingjia = null;
    target.imageBazi = null;
    target.imageWuxing = null;
    target.imageShengxiao = null;
    target.imageXingyun = null;
    target.oneZi = null;
    target.twoZi = null;
    target.threeZi = null;
    target.fourZi = null;
    target.linearlaoutBazimingfan = null;
    target.voiceMaster = null;
    target.masterVoice = null;

    // The anonymous listeners hold the final target parameter, so removing them stops the old
    // views from keeping the fragment reachable; each saved view reference is then cleared too.
    imageVoiceBaziView.setOnClickListener(null);
    imageVoiceBaziView = null;
    linearlaoutBaziView.setOnClickListener(null);
    linearlaoutBaziView = null;
    imageVoiceWuxingView.setOnClickListener(null);
    imageVoiceWuxingView = null;
    linearlaoutWuxingView.setOnClickListener(null);
    linearlaoutWuxingView = null;
    imageVoiceShengxiaoView.setOnClickListener(null);
    imageVoiceShengxiaoView = null;
    linearlaoutShengxiaoView.setOnClickListener(null);
    linearlaoutShengxiaoView = null;
    imageVoiceXingyunView.setOnClickListener(null);
    imageVoiceXingyunView = null;
    linearlaoutXingyunView.setOnClickListener(null);
    linearlaoutXingyunView = null;
    btnPingjiaView.setOnClickListener(null);
    btnPingjiaView = null;
  }
}

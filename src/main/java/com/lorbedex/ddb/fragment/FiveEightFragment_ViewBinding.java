/*
 * Connects FiveEightFragment's @BindView fields to views in a layout and later releases them. The
 * constructor looks up each of the 35 view IDs under source and assigns the result to the matching
 * fragment field. unbind then sets the same 35 fields to null and forgets the fragment. An
 * instance is single-use: binding happens once at construction, and unbind succeeds only once.
 */
package com.lorbedex.ddb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.view.MyProgressBar;
import com.lorbedex.ddb.widget.radarview.RadarView;

/**
 * ButterKnife.bind returns an instance of this class to the fragment as its Unbinder, which is how
 * onDestroyView reaches unbind.
 */
public class FiveEightFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind knows which fragment to clear; null means the bindings have already been
   * released.
   */
  private FiveEightFragment target;

  /**
   * Marked for the UI thread because it reads the view hierarchy under source.
   */
  @UiThread
  public FiveEightFragment_ViewBinding(FiveEightFragment target, View source) {
    this.target = target;

    // Each lookup searches source for the ID and casts the view to the given class. It throws if
    // the ID is missing or the view has another type, and the quoted description names the failing
    // field, so every ID here must exist in the layout the fragment inflates.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvZodiac = Utils.findRequiredViewAsType(source, R.id.tv_zodiac, "field 'tvZodiac'", TextView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    target.tvGregorianCalendar = Utils.findRequiredViewAsType(source, R.id.tv_Gregorian_calendar, "field 'tvGregorianCalendar'", TextView.class);
    target.tvLunarCalendar = Utils.findRequiredViewAsType(source, R.id.tv_Lunar_calendar, "field 'tvLunarCalendar'", TextView.class);
    target.tvGod = Utils.findRequiredViewAsType(source, R.id.tv_God, "field 'tvGod'", TextView.class);
    target.lvEightchart = Utils.findRequiredViewAsType(source, R.id.lv_eightchart, "field 'lvEightchart'", MyListView.class);
    target.sbGold = Utils.findRequiredViewAsType(source, R.id.sbGold, "field 'sbGold'", MyProgressBar.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tvGold, "field 'tvGold'", TextView.class);
    target.sbWood = Utils.findRequiredViewAsType(source, R.id.sbWood, "field 'sbWood'", MyProgressBar.class);
    target.tvWood = Utils.findRequiredViewAsType(source, R.id.tvWood, "field 'tvWood'", TextView.class);
    target.sbWater = Utils.findRequiredViewAsType(source, R.id.sbWater, "field 'sbWater'", MyProgressBar.class);
    target.tvWater = Utils.findRequiredViewAsType(source, R.id.tvWater, "field 'tvWater'", TextView.class);
    target.sbFire = Utils.findRequiredViewAsType(source, R.id.sbFire, "field 'sbFire'", MyProgressBar.class);
    target.tvFire = Utils.findRequiredViewAsType(source, R.id.tvFire, "field 'tvFire'", TextView.class);
    target.sbSoil = Utils.findRequiredViewAsType(source, R.id.sbSoil, "field 'sbSoil'", MyProgressBar.class);
    target.tvSoil = Utils.findRequiredViewAsType(source, R.id.tvSoil, "field 'tvSoil'", TextView.class);
    target.tvSimilarFive = Utils.findRequiredViewAsType(source, R.id.tv_similar_five, "field 'tvSimilarFive'", TextView.class);
    target.tvDissimilarityFive = Utils.findRequiredViewAsType(source, R.id.tv_dissimilarity_five, "field 'tvDissimilarityFive'", TextView.class);
    target.tvSimilarScore = Utils.findRequiredViewAsType(source, R.id.tv_similar_score, "field 'tvSimilarScore'", TextView.class);
    target.tvDissimilarityScore = Utils.findRequiredViewAsType(source, R.id.tv_dissimilarity_score, "field 'tvDissimilarityScore'", TextView.class);
    target.tvWangshuai = Utils.findRequiredViewAsType(source, R.id.tv_wangshuai, "field 'tvWangshuai'", TextView.class);
    target.zonghefenxi = Utils.findRequiredViewAsType(source, R.id.zonghefenxi, "field 'zonghefenxi'", TextView.class);
    target.imageMasterRemind = Utils.findRequiredViewAsType(source, R.id.image_master_remind, "field 'imageMasterRemind'", ImageView.class);
    target.masterRemind = Utils.findRequiredViewAsType(source, R.id.master_remind, "field 'masterRemind'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
    target.imageWuxing = Utils.findRequiredViewAsType(source, R.id.image_wuxing, "field 'imageWuxing'", ImageView.class);
    // The field name and ID differ here: fiveRadar is filled from five_egiht_radar, exactly as its
    // @BindView annotation gives.
    target.fiveRadar = Utils.findRequiredViewAsType(source, R.id.five_egiht_radar, "field 'fiveRadar'", RadarView.class);
    target.lvZhishi = Utils.findRequiredViewAsType(source, R.id.lv_zhishi, "field 'lvZhishi'", MyListView.class);
    target.masterDetailedExplanation = Utils.findRequiredViewAsType(source, R.id.master_detailed_explanation, "field 'masterDetailedExplanation'", TextView.class);
    target.shengxiaoIcon = Utils.findRequiredViewAsType(source, R.id.shengxiao_icon, "field 'shengxiaoIcon'", ImageView.class);
    target.whatXy = Utils.findRequiredViewAsType(source, R.id.what_xy, "field 'whatXy'", TextView.class);
    target.showVideo = Utils.findRequiredViewAsType(source, R.id.show_video, "field 'showVideo'", ImageView.class);
    target.callIt = Utils.findRequiredViewAsType(source, R.id.call_it, "field 'callIt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiveEightFragment target = this.target;
    // A second call finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that the null check above catches any later call.
    this.target = null;

    // Resets exactly the fields assigned in the constructor, so the fragment no longer holds these
    // views once its view is destroyed.
    target.tvName = null;
    target.tvSex = null;
    target.tvZodiac = null;
    target.tvConstellation = null;
    target.tvGregorianCalendar = null;
    target.tvLunarCalendar = null;
    target.tvGod = null;
    target.lvEightchart = null;
    target.sbGold = null;
    target.tvGold = null;
    target.sbWood = null;
    target.tvWood = null;
    target.sbWater = null;
    target.tvWater = null;
    target.sbFire = null;
    target.tvFire = null;
    target.sbSoil = null;
    target.tvSoil = null;
    target.tvSimilarFive = null;
    target.tvDissimilarityFive = null;
    target.tvSimilarScore = null;
    target.tvDissimilarityScore = null;
    target.tvWangshuai = null;
    target.zonghefenxi = null;
    target.imageMasterRemind = null;
    target.masterRemind = null;
    target.next = null;
    target.imageWuxing = null;
    target.fiveRadar = null;
    target.lvZhishi = null;
    target.masterDetailedExplanation = null;
    target.shengxiaoIcon = null;
    target.whatXy = null;
    target.showVideo = null;
    target.callIt = null;
  }
}

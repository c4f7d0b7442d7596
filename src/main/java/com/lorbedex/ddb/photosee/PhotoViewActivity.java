/*
 * Full-screen pager for pictures that opens on a chosen index and shows an "n/total" counter. bind
 * reads the extras, shows the title and installs a PhotoAdapter whose load method says how one
 * page gets its picture; start then picks the first page and wires the counter. Subclasses
 * override bind alone and reuse showTitle, start and PhotoAdapter.
 */
package com.lorbedex.ddb.photosee;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen picture viewer: pages through the pictures of the ImageListBean extra "dataBean"
 * (addresses or local paths), starting at "curPos", with pinch zoom and an "n/total" counter. A
 * tap on a picture closes it.
 */
public class PhotoViewActivity extends AppCompatActivity {
    protected TextView titleTv;
    protected TextView indicatorTv;
    protected ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_see);
        titleTv = (TextView) findViewById(R.id.photo_see_title);
        indicatorTv = (TextView) findViewById(R.id.photo_see_indicator);
        viewPager = (ViewPager) findViewById(R.id.photo_see_pager);
        bind();
    }

    /** Fills the pager from the intent's extras. */
    protected void bind() {
        // A missing extra gives an empty list, so the pager shows no pages and the counter stays
        // blank.
        ImageListBean bean = (ImageListBean) getIntent().getSerializableExtra("dataBean");
        final List<String> images = bean == null ? new ArrayList<String>() : bean.getImageList();
        showTitle(bean == null ? null : bean.getTitle());
        viewPager.setAdapter(new PhotoAdapter(images.size()) {
            @Override
            protected void load(PhotoView view, int position) {
                // Glide tied to this activity stops loads when the activity is destroyed; each
                // string may be an address or a local path.
                Glide.with(PhotoViewActivity.this).load(images.get(position)).into(view);
            }
        });
        start(images.size());
    }

    protected void showTitle(String title) {
        titleTv.setText(title);
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    /** Opens on "curPos" and keeps the counter up to date. */
    protected void start(final int count) {
        int position = getIntent().getIntExtra("curPos", 0);
        // Clamps the start index into the list: with 3 pictures, curPos 5 becomes 2 and -1 becomes
        // 0; with 0 pictures, min gives -1 and max lifts it to 0.
        position = Math.max(0, Math.min(position, count - 1));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position, count);
            }
        });
        if (count > 0) {
            // Skipped when empty, as there is no page to select.
            viewPager.setCurrentItem(position, false);
        }
        // Set directly because selecting the page the pager is already on (index 0) fires no
        // onPageSelected.
        showIndicator(position, count);
    }

    private void showIndicator(int position, int count) {
        // Shows one-based positions: page 0 of 3 reads "1/3"; an empty list shows nothing.
        indicatorTv.setText(count == 0 ? "" : (position + 1) + "/" + count);
    }

    /** One zoomable picture a page. */
    protected abstract class PhotoAdapter extends PagerAdapter {
        /**
         * Fixed at construction, so the list must not change size while the adapter is in use.
         */
        private final int count;

        protected PhotoAdapter(int count) {
            this.count = count;
        }

        protected abstract void load(PhotoView view, int position);

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own PhotoView, which makes this identity test enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are built fresh each time the pager asks for them; a tap anywhere on the
            // picture closes the viewer.
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            load(photoView, position);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view instantiateItem added, as the key object is that view.
            container.removeView((View) object);
        }
    }
}

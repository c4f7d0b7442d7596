/*
 * Viewer for drawable resources that reuses the parent's layout, title, counter, index clamping
 * and tap-to-close. Only bind is overridden, to read an ImageListLocalBean and load each page from
 * its resource id.
 */
package com.lorbedex.ddb.photosee;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * The picture viewer for bundled pictures: pages through the drawable ids of the
 * ImageListLocalBean extra "dataBean", starting at "curPos".
 */
public class PhotoViewLocalActivity extends PhotoViewActivity {

    @Override
    protected void bind() {
        ImageListLocalBean bean = (ImageListLocalBean) getIntent().getSerializableExtra("dataBean");
        // A missing extra gives an empty list, which start turns into an empty pager with a blank
        // counter.
        final List<Integer> images = bean == null ? new ArrayList<Integer>() : bean.getImageList();
        showTitle(bean == null ? null : bean.getTitle());
        viewPager.setAdapter(new PhotoAdapter(images.size()) {
            @Override
            protected void load(PhotoView view, int position) {
                // The resource is set straight on the view, without Glide.
                view.setImageResource(images.get(position));
            }
        });
        start(images.size());
    }
}

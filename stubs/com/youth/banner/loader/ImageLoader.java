// Stand-in for the Banner library 1.x (com.youth.banner), whose 1.x API no registry serves: the
// caller's way of putting one banner image (a URL, file, resource id, ...) into its ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}

// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves.
// The outcome handed to takeSuccess / takeFail: the photo(s) obtained, if any.
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {
    private final ArrayList<TImage> images = new ArrayList<>();

    private TResult() {
    }

    public static TResult of(TImage image) {
        TResult result = new TResult();
        if (image != null) {
            result.images.add(image);
        }
        return result;
    }

    /** The first photo, or null when there is none. */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}

/*
 * Builds the preview in onCreate, which runs when the dialog is first shown, so setImageUrl must
 * be called before the first show() for the picture to appear. The listener, by contrast, is read
 * at click time and can be set at any point. Glide loads the picture asynchronously into the
 * layout's ImageView. Both buttons follow one pattern: close the dialog, then call the listener if
 * there is one.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;

/**
 * Preview of a picked picture with confirm and cancel buttons (layout image_dialog_preview).
 * The picture is a local path or URL set with setImageUrl; either button closes the dialog after
 * telling the ImageDialogClickListener.
 */
public class ImageDialog extends com.lorbedex.ddb.widget.CustomDialog {

    /**
     * Path or URL handed to Glide; null leaves the image view empty.
     */
    private String imageUrl;
    private ImageDialogClickListener listener;

    public interface ImageDialogClickListener {
        void doEnsure();

        void doCancel();
    }

    public ImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void SetClickListener(ImageDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_dialog_preview);
        ImageView image = (ImageView) findViewById(R.id.image_dialog_image);
        if (imageUrl != null) {
            Glide.with(getContext()).load(imageUrl).into(image);
        }
        findViewById(R.id.image_dialog_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so a listener that opens another dialog or screen
                // does so with this one already closed.
                dismiss();
                if (listener != null) {
                    listener.doEnsure();
                }
            }
        });
        findViewById(R.id.image_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.doCancel();
                }
            }
        });
    }
}

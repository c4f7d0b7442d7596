/*
 * Builds a dialog that plays a video from a URL across the whole window and closes when tapped.
 * The Builder stores a context and source through chained setters. create() then inflates the
 * gms_dialog layout into a GMSDialog with the Dialog style, wires the EasyVideoPlayer callback and
 * source, and attaches a dismiss listener to the root view.
 */
package com.lorbedex.ddb.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.lorbedex.ddb.R;

public class GMSDialog extends Dialog {
	public GMSDialog(Context context) {
		super(context);
	}

	public GMSDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private View contentView;
		private String url;

		private DialogInterface.OnClickListener
				positiveButtonClickListener, negativeButtonClickListener;


		private RelativeLayout rl;
		private TextView tvMessage;
		private EasyVideoPlayer videoplayer;
		private ImageView iv;
		private Button btnSubmit, btnCancel;
		private LinearLayout rlRoot;


		public Builder(Context context) {
			this.context = context;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * Despite the name, this value becomes the video player's source in create(), so it has to
		 * be set before create() is called.
		 */
		public Builder setImagePath(String url) {
			this.url = url;
			return this;
		}

		/**
		 * Each call inflates a fresh layout and dialog and overwrites the view fields stored on
		 * this Builder, so those fields refer to the most recently created dialog.
		 */
		public GMSDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final GMSDialog dialog = new GMSDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.gms_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			// Touching outside the window cancels the dialog, and a tap on rlRoot inside it
			// dismisses it as well.
			dialog.setCanceledOnTouchOutside(true);
			rlRoot = layout.findViewById(R.id.rlRoot);
			videoplayer = layout.findViewById(R.id.videoplayer);
			videoplayer.setCallback(new EasyVideoCallback() {
				@Override
				public void onStarted(EasyVideoPlayer player) {}

				@Override
				public void onPaused(EasyVideoPlayer player) {
					// This is the only callback with behavior: a pause event calls pause on the
					// player, and every other event is ignored.
					player.pause();
				}

				@Override
				public void onPreparing(EasyVideoPlayer player) {}

				@Override
				public void onPrepared(EasyVideoPlayer player) {}

				@Override
				public void onBuffering(int percent) {}

				@Override
				public void onError(EasyVideoPlayer player, Exception e) {}

				@Override
				public void onCompletion(EasyVideoPlayer player) {}

				@Override
				public void onRetry(EasyVideoPlayer player, Uri source) {

				}

				@Override
				public void onSubmit(EasyVideoPlayer player, Uri source) {}
			});
			videoplayer.setSource(Uri.parse(url));
			rlRoot.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			// setContentView replaces the content added above with the same layout view.
			dialog.setContentView(layout);
			return dialog;
		}
	}
}

/*
 * Downloads a URL once into the application's cache directory under a given file name and reports
 * the local path through OnCacheReady, reusing the file on later calls. LoadCache answers a cache
 * hit synchronously; otherwise it fetches through HttpHelper.Get, writes the body and reports
 * success or failure from the Retrofit callback. LoadImage builds on it to decode the cached file
 * into an ImageView.
 */
package com.lorbedex.ddb.util;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Caches {
	public interface OnCacheReady {
		public void onReady(String path, boolean isSuccess);
	}

	/**
	 * A file that already exists counts as a hit whatever its contents, and in that case the
	 * callback runs before this method returns.
	 */
	public static void LoadCache(String url, String fileName, final OnCacheReady onCacheReady) {
		String dir = SoftApplication.softApplication.getCacheDir().getAbsolutePath();
		final File file = new File(dir + "/" + fileName);
		if (file.exists()) {
			if (onCacheReady != null) onCacheReady.onReady(file.getAbsolutePath(), true);
		} else {
			HttpHelper.Get(url, null, new Callback<ResponseBody>() {
				@Override
				public void onResponse(Call<ResponseBody> call,
						Response<ResponseBody> response) {
					// The download is written only when a callback was given; with a null
					// onCacheReady the response is dropped and nothing is cached.
					if (onCacheReady != null) {
                        if (response.code() == 200) {
							try {
								try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
									byte[] buffer = response.body().bytes();
									fileOutputStream.write(buffer, 0, buffer.length);
									fileOutputStream.flush();
								}
								if (onCacheReady != null)
									onCacheReady.onReady(file.getAbsolutePath(),
											file.exists());
							} catch (Exception ex) {
								ex.printStackTrace();
								// The stream above has already created the file, so removing it
								// here keeps the next LoadCache call from treating an empty or
								// partial file as a hit.
								file.delete();
								if (onCacheReady != null)
									onCacheReady.onReady(file.getAbsolutePath(), false);
							}
						} else {
							// Any status other than 200, including other 2xx codes, reports
							// failure and leaves no file behind.
							if (onCacheReady != null)
								onCacheReady.onReady(file.getAbsolutePath(), false);
						}
					}
				}

				@Override
				public void onFailure(Call<ResponseBody> call, Throwable t) {
					if (onCacheReady != null)
						onCacheReady.onReady(file.getAbsolutePath(), false);
				}
			});
		}
	}

	public static void LoadImage(String url, String fileName, final ImageView imageView) {
		LoadCache(url, fileName, new OnCacheReady() {
			@Override
			public void onReady(String path, boolean isSuccess) {
				// On failure the ImageView keeps whatever it showed before.
				if (isSuccess) {
					try (FileInputStream fileInputStream = new FileInputStream(path)) {
						imageView.setImageBitmap(BitmapFactory.decodeStream(fileInputStream));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		});
	}
}

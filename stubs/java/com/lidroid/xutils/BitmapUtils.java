/*
 * Stand-in for the xUtils 2 BitmapUtils (the library is not served by any registry reached here).
 * display() really downloads the image on a worker thread and shows it in the ImageView on the
 * main thread; it keeps no memory or disk cache.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

public class BitmapUtils {

	private final BitmapFactory.Options options = new BitmapFactory.Options();

	public BitmapUtils(Context context) {
	}

	public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
		options.inPreferredConfig = config;
		return this;
	}

	public void display(final ImageView imageView, final String url) {
		HttpUtils.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					byte[] data = HttpUtils.request("GET", url, null, 5000);
					final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
					HttpUtils.MAIN.post(new Runnable() {
						@Override
						public void run() {
							imageView.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
					Log.w("BitmapUtils", "load failed: " + url, e);
				}
			}
		});
	}
}

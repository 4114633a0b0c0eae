package com.ralrolor.mobihelp.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.ralrolor.mobihelp.util.Utils;

public final class ImageLoader {

	private ImageLoader() {
	}

	/** Edge length of an attachment thumbnail, in pixels. */
	public static int getImageSize(Context context) {
		return Utils.dpToPx(context, 160);
	}

	/** Shows the image file scaled down to about the given size, through the cache. */
	public static void loadImage(Context context, ImageCache cache, ImageView view, String path, int size) {
		Bitmap bitmap = cache != null ? cache.get(path) : null;
		if (bitmap == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / Math.max(size, 1));
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(path, options);
			if (bitmap == null) {
				return;
			}
			if (cache != null) {
				cache.put(path, bitmap);
			}
		}
		view.setImageBitmap(bitmap);
	}
}

/*
 * Holds bitmaps in a least-recently-used cache whose limit counts bytes rather than entries.
 */
package com.ralrolor.mobihelp.util.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Decoded attachment thumbnails, by file path. */
public class ImageCache extends LruCache<String, Bitmap> {

	public ImageCache() {
		// The limit is 4 MiB in bytes; a 160x160 ARGB_8888 bitmap takes 102,400 bytes, so 40 such
		// bitmaps fit before the least recently used is evicted.
		super(4 * 1024 * 1024);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		// Reports bytes so each entry's size uses the same unit as the limit.
		return value.getByteCount();
	}
}

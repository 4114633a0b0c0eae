/*
 * Shows a magnified square crop of an image around a point, with a cover image drawn over it on a
 * dark background. setPreviewImage must run first to store a copy scaled to the caller's size.
 * moveTo then crops a mPreviewSizePx square centred on the given point from that copy, clipped to
 * its edges. setAlign pins the crop inside the frame on the side away from the named corner, and
 * destroy recycles both bitmaps.
 */
package com.torbedor.idsmart.ui.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torbedor.idsmart.R;

class DragPreview extends FrameLayout {

   public static final int TOP_LEFT_CORNER = 0;
   public static final int TOP_CENTER = 1;
   public static final int TOP_RIGHT_CORNER = 2;

   public static final int LEFT_CENTER = 10;
   public static final int CENTER = 11;
   public static final int RIGHT_CENTER = 12;

   public static final int BOTTOM_LEFT_CORNER = 20;
   public static final int BOTTOM_CENTER = 21;
   public static final int BOTTOM_RIGHT_CORNER = 22;


   /**
    * The log tag
    */
   static final String TAG = DragPreview.class.getSimpleName();

   private ImageView mainImage = null;
   private ImageView cover = null;

   private Bitmap orginalImage = null;
   private Bitmap cropedImage = null;

   /**
    * Side of the square crop, in pixels of the stored copy.
    */
   int mPreviewSizePx = 150;

   public DragPreview(Context context) {
      super(context);

      this.initialize(context);
   }

   public DragPreview(Context context, AttributeSet attrs) {
      super(context, attrs);

      this.initialize(context);
   }

   private void initialize(Context context) {
      this.setBackgroundColor(Color.rgb(36, 36, 36));

      // The cover is added after the image, so it is drawn over the crop and fills the frame.
      cover = new ImageView(context);
      cover.setImageResource(R.drawable.emr_preview_cover);

      mainImage = new ImageView(context);
      mainImage.setScaleType(ImageView.ScaleType.CENTER);
      this.addView(mainImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
      this.addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
   }

   public void moveTo(int x, int y) {
      // The previous crop is recycled before a new one replaces it.
      if (cropedImage != null) {
         cropedImage.recycle();
         cropedImage = null;
      }

      // this is the top left point coord of area that we want to take from bigImage
      int left = x - mPreviewSizePx / 2;
      int top = y - mPreviewSizePx / 2;

      // rects here keep the width in bottom and the height in right
      Rect cont = new Rect(0, 0, orginalImage.getHeight(), orginalImage.getWidth());
      Rect innr = new Rect(left, top, mPreviewSizePx, mPreviewSizePx);
      // With size 150 and a point at (30,400), innr starts at (-45,325); AdjustTo moves left to 0,
      // giving width 105, and gives height 150 if the copy is at least 475 tall.
      Rect result = AdjustTo(innr, cont);

      // A crop with zero width or height makes createBitmap throw; the catch logs it and leaves
      // cropedImage null, so the image view is cleared.
      try {
         cropedImage = Bitmap.createBitmap(orginalImage, result.left, result.top, result.bottom, result.right);
      } catch (Exception ex) {
         ex.printStackTrace();
         Log.e("EMRPreview", "error while cropping image.");
      }

      mainImage.setImageBitmap(cropedImage);
   }

   /**
    * Null until setPreviewImage runs and again after destroy; BoundsEditorView checks this to
    * create the copy only once.
    */
   public Bitmap getPreviewImage() {
      return orginalImage;
   }

   public void setPreviewImage(Bitmap image, int width, int height) {
      // The copy is scaled to the given size without filtering, so point coordinates in that size
      // index it directly.
      this.orginalImage = Bitmap.createScaledBitmap(image, width, height, false);

   }

   /**
    * The crop is placed on the side away from the dragged corner, e.g. TOP_LEFT_CORNER aligns it
    * right and bottom. When the crop is clipped at an image edge, the empty space appears on that
    * corner's side.
    */
   public void setAlign(int align) {
      LayoutParams layoutParams = null;

      switch (align) {
         case TOP_LEFT_CORNER:
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
            break;
         case TOP_CENTER:
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            break;
         case TOP_RIGHT_CORNER:
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.BOTTOM);
            break;
         case LEFT_CENTER:
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            break;
         case CENTER:
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            break;
         case RIGHT_CENTER:
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            break;
         case BOTTOM_RIGHT_CORNER:
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);
            break;
         case BOTTOM_CENTER:
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
            break;
         case BOTTOM_LEFT_CORNER:
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
            break;
         default:
            Log.e(DragPreview.TAG, "Error: undefined handler point");
            break;
      }

      mainImage.setLayoutParams(layoutParams);
   }

   /**
    * Intersects innerRect with container using the width-in-bottom, height-in-right layout. The
    * result takes the larger left and top, and its width and height run to the nearer far edge,
    * never below 0.
    */
   private static Rect AdjustTo(Rect innerRect, Rect container) {
      Rect reVal = new Rect();
      reVal.left = Math.max(innerRect.left, container.left);
      reVal.top = Math.max(innerRect.top, container.top);

      int right = Math.max(0, Math.min(innerRect.left + innerRect.bottom, container.left + container.bottom) - reVal.left);
      reVal.bottom = right;
      int bottom = Math.max(0, Math.min(innerRect.top + innerRect.right, container.top + container.right) - reVal.top);
      reVal.right = bottom;

      return reVal;
   }

   /**
    * Recycled bitmaps are also nulled, so a second call does nothing.
    */
   public void destroy() {
      if (orginalImage != null && !orginalImage.isRecycled()) {
         orginalImage.recycle();
         orginalImage = null;
      }

      if (cropedImage != null && !cropedImage.isRecycled()) {
         cropedImage.recycle();
         cropedImage = null;
      }
   }

   public boolean isDestroyed() {
      return orginalImage != null && !orginalImage.isRecycled() &&
            cropedImage != null && !cropedImage.isRecycled();
   }
}

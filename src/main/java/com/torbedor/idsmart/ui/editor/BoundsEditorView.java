/*
 * Shows a bitmap scaled to its container and lets the user drag the four corners of a
 * quadrilateral over it, drawn as a translucent outlined polygon with a dot at each corner.
 * Corners live in view pixels; select and getSelected convert them to and from the original
 * bitmap's pixels using the size saved in setImage. A touch-down picks the nearest corner and
 * records its origin. Each move then offsets that corner from its origin, rejects positions that
 * would fold the shape, and clamps the rest to the view. An optional DragPreview follows the
 * dragged corner and shares the view's rotation, which rotateAndScale applies as a view transform.
 */
package com.torbedor.idsmart.ui.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.torbedor.idsmart.R;

class BoundsEditorView extends ImageView implements BoundsEditor {

   static final String TAG = BoundsEditorView.class.getSimpleName();

   /**
    * Rebuilt from mPoints on every onDraw, so its contents between frames do not matter.
    */
   private Path mPath = new Path();

   private Paint mPathPaint = new Paint();

   private Paint mBackgroundPaint = new Paint();


   private Bitmap mDot;

   private Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

   /**
    * Corners in view coordinates, ordered top-left, top-right, bottom-right, bottom-left as
    * selectAll sets them; the crossing checks depend on this winding.
    */
   private TwoStatePoint[] mPoints = new TwoStatePoint[4];


   /**
    * Touch-down position; moves are measured from it rather than from the previous event.
    */
   private float mStartX;

   private float mStartY;

   private int mActivePointIndex = 0;

   /**
    * Its size bounds the image in setImage and rotateAndScale, so it must be set before either
    * runs.
    */
   private ViewGroup mContainer;

   /**
    * Size of the bitmap given to setImage before scaling, used to convert between view and bitmap
    * pixels.
    */
   private int mBitmapWidth;

   private int mBitmapHeigh;

   private int mRotation = 0;

   private DragPreview mPreview;

   public BoundsEditorView(Context context) {
      super(context);
      init();
   }

   public BoundsEditorView(Context context, AttributeSet attrs) {
      super(context, attrs);
      init();
   }

   public BoundsEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init();
   }

   @Override
   protected void onFinishInflate() {
      super.onFinishInflate();
      // When inflated from a layout, the direct parent becomes the default container; setContainer
      // can replace it.
      final ViewParent parent = getParent();
      if (parent instanceof ViewGroup) {
         mContainer = (ViewGroup) parent;
      }
   }

   private void init() {
      // Lets the view's bounds follow the aspect ratio of the scaled bitmap.
      setAdjustViewBounds(true);
      setWillNotDraw(false);

      mPoints[0] = new TwoStatePoint();
      mPoints[1] = new TwoStatePoint();
      mPoints[2] = new TwoStatePoint();
      mPoints[3] = new TwoStatePoint();
      mPathPaint.setStyle(Paint.Style.STROKE);
      mPathPaint.setAntiAlias(true);
      mPathPaint.setDither(true);
      mPathPaint.setColor(Color.WHITE);
      mPathPaint.setStrokeWidth(4);


      mBackgroundPaint.setAntiAlias(true);
      mBackgroundPaint.setDither(true);
      mBackgroundPaint.setColor(Color.argb(0x55, 0x33, 0xb5, 0xe5));

      mDot = BitmapFactory.decodeResource(getResources(), R.drawable.adjustment_dot);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The polygon is filled with the translucent paint first, then stroked in white on top.
      mPath.reset();
      boolean flag = true;
      for (PointF point : mPoints) {
         if (flag) {
            mPath.moveTo(point.x, point.y);
            flag = false;
         } else {
            mPath.lineTo(point.x, point.y);
         }
      }
      mPath.close();
      canvas.drawPath(mPath, mBackgroundPaint);
      canvas.drawPath(mPath, mPathPaint);
      for (PointF point : mPoints) {
         // Each dot bitmap is centred on its corner, e.g. a 40 px dot at (100,100) is drawn from
         // (80,80).
         float left = point.x - mDot.getWidth() / 2.0f;
         float top = point.y - mDot.getHeight() / 2.0f;
         canvas.drawBitmap(mDot, left, top, mDotPaint);
      }
   }

   @SuppressLint("ClickableViewAccessibility")
   @Override
   public boolean onTouchEvent(MotionEvent event) {
      switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN: {
            mStartX = event.getX();
            mStartY = event.getY();
            // The nearest corner becomes active wherever the touch lands, so the finger need not
            // hit the dot.
            mActivePointIndex = findNearestPointIndex(mStartX, mStartY);
            mPoints[mActivePointIndex].saveOrigin();
            if (mPreview != null) {
               // The preview copy is made only once, from the displayed bitmap scaled to the view
               // size, so view coordinates index it directly; the drawable is expected to be a
               // BitmapDrawable.
               if (mPreview.getPreviewImage() == null) {
                  final BitmapDrawable drawable = (BitmapDrawable) getDrawable();
                  mPreview.setPreviewImage(drawable.getBitmap(), getWidth(), getHeight());
               }
               // Corner order maps to preview alignment: 0 top-left, 1 top-right, 2 bottom-right,
               // 3 bottom-left.
               switch (mActivePointIndex) {
                  case 0:
                     mPreview.setAlign(DragPreview.TOP_LEFT_CORNER);
                     break;
                  case 1:
                     mPreview.setAlign(DragPreview.TOP_RIGHT_CORNER);
                     break;
                  case 2:
                     mPreview.setAlign(DragPreview.BOTTOM_RIGHT_CORNER);
                     break;
                  case 3:
                     mPreview.setAlign(DragPreview.BOTTOM_LEFT_CORNER);
                     break;
               }
            }

         }
         break;
         case MotionEvent.ACTION_UP:
            if (mPreview != null) {
               mPreview.setVisibility(GONE);
            }
            mActivePointIndex = 0;
            break;
         case MotionEvent.ACTION_MOVE: {
            final float x = event.getX();
            final float y = event.getY();
            // The offset from touch-down is added to the saved origin, e.g. origin (95,98), start
            // (100,100) and finger at (130,90) give (125,88).
            final float dx = x - mStartX;
            final float dy = y - mStartY;
            final TwoStatePoint activePoint = mPoints[mActivePointIndex];
            final float oldX = activePoint.x;
            final float oldY = activePoint.y;
            activePoint.x = activePoint.xOrigin + dx;
            activePoint.y = activePoint.yOrigin + dy;
            // A position that would fold the quadrilateral is dropped and the corner stays where
            // the previous move left it; otherwise it is clamped to 0..width and 0..height.
            if (isCrossedBounds(mActivePointIndex)) {
               activePoint.x = oldX;
               activePoint.y = oldY;
            } else {
               if (activePoint.x < 0) {
                  activePoint.x = 0;
               } else if (activePoint.x > getWidth()) {
                  activePoint.x = getWidth();
               }
               if (activePoint.y < 0) {
                  activePoint.y = 0;
               } else if (activePoint.y > getHeight()) {
                  activePoint.y = getHeight();
               }
            }
            if (mPreview != null) {
               mPreview.setVisibility(VISIBLE);
               mPreview.moveTo((int) activePoint.x, (int) activePoint.y);

            }
            postInvalidate();
         }
         break;
      }

      return true;
   }

   /**
    * Sign of the cross product of a→b and a→c, true when positive, e.g. a=(0,0), b=(1,0), c=(0,1)
    * gives 1; with y growing downward, positive means c lies clockwise of the direction a→b.
    */
   public boolean isLeft(PointF a, PointF b, PointF c) {
      return ((b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x)) > 0;
   }


   /**
    * Tests the dragged corner against its diagonal and against the two edges that do not touch it;
    * any true result rejects the move.
    */
   private boolean isCrossedBounds(int i) {
      return isFrontLineCrossed(i) || isLeftLineCrossed(i) || isRightLineCrossed(i);
   }

   /**
    * Compares corner i with the diagonal from its previous to its next neighbour. For a 100 px
    * square and i=0, h=3 is (0,100) and j=1 is (100,0); (0,0) gives -10000 and is not crossed,
    * while (80,80) gives 6000, so the corner has passed the diagonal.
    */
   public boolean isFrontLineCrossed(int i) {
      int h = i - 1;
      if (h < 0) {
         h = mPoints.length - 1;
      }
      int j = i + 1;
      if (j >= mPoints.length) {
         j = 0;
      }
      return isLeft(mPoints[h], mPoints[j], mPoints[i]);
   }

   /**
    * Checks corner i against the edge from i-1 to i-2, with indices wrapping. For i=0 in a 100 px
    * square that edge runs from (0,100) to (100,100); (0,0) gives -10000, while (0,150) gives 5000
    * and counts as crossed.
    */
   public boolean isLeftLineCrossed(int i) {
      int l = i - 1;
      if (l < 0) {
         l = mPoints.length - 1;
      }
      int k = l - 1;
      if (k < 0) {
         k = mPoints.length - 1;
      }
      return isLeft(mPoints[l], mPoints[k], mPoints[i]);
   }

   /**
    * Checks corner i against the edge from i+1 to i+2 with the sign reversed. For i=0 that edge
    * runs from (100,0) to (100,100); (0,0) gives 10000 and is inside, while (150,0) gives -5000
    * and counts as crossed.
    */
   public boolean isRightLineCrossed(int i) {
      int l = i + 1;
      if (l >= mPoints.length) {
         l = 0;
      }
      int k = l + 1;
      if (k >= mPoints.length) {
         k = 0;
      }
      return !isLeft(mPoints[l], mPoints[k], mPoints[i]);
   }

   /**
    * Uses Euclidean distance; the strict comparison keeps the lower index when two corners are
    * equally near.
    */
   private int findNearestPointIndex(float x, float y) {
      double mind = Double.MAX_VALUE;
      int rez = 0;
      for (int i = 0, size = mPoints.length; i < size; i++) {
         final TwoStatePoint point = mPoints[i];
         final float dl1 = x > point.x ? x - point.x : point.x - x;
         final float dl2 = y > point.y ? y - point.y : point.y - y;
         final double r = Math.sqrt(dl1 * dl1 + dl2 * dl2);
         if (r < mind) {
            mind = r;
            rez = i;
         }
      }
      return rez;
   }


   @Override
   public void select(Point[] selectedRect) {
      final Matrix mat = new Matrix();
      final float currentW = getWidth();
      final float currentH = getHeight();
      final float sx = currentW / mBitmapWidth;
      final float sy = currentH / mBitmapHeigh;
      mat.postScale(sx, sy);
      final float[] src = new float[]{
            (float) selectedRect[0].x, (float) selectedRect[0].y,
            (float) selectedRect[1].x, (float) selectedRect[1].y,
            (float) selectedRect[2].x, (float) selectedRect[2].y,
            (float) selectedRect[3].x, (float) selectedRect[3].y
      };
      final float[] dst = new float[mPoints.length * 2];
      mat.mapPoints(dst, src);
      for (int i = 0, j = 0, length = mPoints.length; i < length; i++, j += 2) {
         mPoints[i].x = dst[j];
         mPoints[i].y = dst[j + 1];
      }
      mPath = new Path();
      postInvalidate();
   }

   public void setContainer(ViewGroup container) {
      mContainer = container;
   }

   /**
    * The preview is shown at twice its laid-out size.
    */
   public void setPreviewView(DragPreview preview) {
      mPreview = preview;
      mPreview.setScaleX(2f);
      mPreview.setScaleY(2f);
   }

   @Override
   public void setImage(Bitmap bmp) {
      // The scale fits the bitmap inside the container, and a landscape bitmap is fitted with its
      // sides swapped, as if turned. For example, 4000x3000 in a 1080x1920 container gives
      // min(1080/3000, 1920/4000) = 0.36 and a 1440x1080 copy. The original size is kept for
      // select and getSelected.
      if (bmp != null) {
         mBitmapWidth = bmp.getWidth();
         mBitmapHeigh = bmp.getHeight();
         final float containerWidth = mContainer.getWidth();
         final float containerHeigh = mContainer.getHeight();
         final float scale;
         if (mBitmapWidth > mBitmapHeigh) {
            final float switchedWidth = containerWidth / mBitmapHeigh;
            final float switchedHeight = containerHeigh / mBitmapWidth;
            scale = Math.min(switchedWidth, switchedHeight);
         } else {
            final float normalWidth = containerWidth / mBitmapWidth;
            final float normalHeght = containerHeigh / mBitmapHeigh;
            scale = Math.min(normalWidth, normalHeght);
         }
         final int newW = (int) (mBitmapWidth * scale);
         final int newH = (int) (mBitmapHeigh * scale);
         final Bitmap scaledBimap = Bitmap.createScaledBitmap(bmp, newW, newH, true);
         setImageBitmap(scaledBimap);
      } else {
         setImageBitmap(bmp);
      }
   }

   @Override
   public int getImageRotation() {
      // Java's remainder keeps the sign, so -90 stays -90 and 450 becomes 90.
      return mRotation % 360;
   }

   @Override
   public void rotateRight() {
      // Each turn accumulates in mRotation without wrapping.
      mRotation += 90;
      rotateAndScale(true);
   }

   @Override
   public void rotateLeft() {
      mRotation -= 90;
      rotateAndScale(true);
   }

   @Override
   public void setImageRotation(int rotation) {
      mRotation = rotation;
      rotateAndScale(false);
   }

   /**
    * A scale is computed only at 90 or 270 degrees (either sign, via abs), so the turned view fits
    * its container; at 0 or 180 the scale returns to 1. A portrait bitmap shrinks when the view
    * height exceeds the container width, e.g. 1080/1440 = 0.75. A landscape bitmap grows by the
    * smaller of container height over view width and container width over view height, e.g.
    * 1920/1000 and 1080/600 give 1.8, but only when both exceed 1.
    */
   private void rotateAndScale(boolean smoothScale) {
      final int mod = Math.abs(mRotation);
      float scale = 1.0f;
      if (mod % 180 == 90) {
         if (mBitmapWidth < mBitmapHeigh) {
            final int containerWidth = mContainer.getWidth();
            final int targetHeight = getHeight();
            if (containerWidth < targetHeight) {
               scale = containerWidth / (float) targetHeight;
            }
         } else {
            final float maxScaleY = (mContainer.getHeight() / (float) getWidth());
            final float maxScaleX = (mContainer.getWidth() / (float) getHeight());
            if (maxScaleY > 1 && maxScaleX > 1) {
               scale = Math.min(maxScaleY, maxScaleX);
            }
         }
      }
      // The preview turns by the same angle, so its crop matches the view's on-screen orientation.
      if (mPreview != null) {
         mPreview.setRotation(mRotation);
      }
      // Rotation and scale are view transforms, so the corner points stay in unrotated view
      // coordinates. The animated path serves user turns, and the direct one serves a rotation
      // being set.
      if (smoothScale) {
         this.animate()
               .rotation(mRotation)
               .scaleX(scale)
               .scaleY(scale);
      } else {
         setRotation(mRotation);
         setScaleX(scale);
         setScaleY(scale);
      }
   }

   @Override
   public Point[] getSelected() {
      final Matrix mat = new Matrix();
      final float currentW = getWidth();
      final float currentH = getHeight();
      final float sx = mBitmapWidth / (float) currentW;
      final float sy = mBitmapHeigh / (float) currentH;
      mat.postScale(sx, sy);
      final float[] src = new float[]{
            mPoints[0].x, mPoints[0].y,
            mPoints[1].x, mPoints[1].y,
            mPoints[2].x, mPoints[2].y,
            mPoints[3].x, mPoints[3].y
      };
      final float[] dst = new float[mPoints.length * 2];
      mat.mapPoints(dst, src);
      final Point[] reVal = new Point[mPoints.length];
      reVal[0] = new Point((int) dst[0], (int) dst[1]);
      reVal[1] = new Point((int) dst[2], (int) dst[3]);
      reVal[2] = new Point((int) dst[4], (int) dst[5]);
      reVal[3] = new Point((int) dst[6], (int) dst[7]);
      return reVal;
   }

   @Override
   public void selectAll() {
      mPoints[0].x = 0;
      mPoints[0].y = 0;
      mPoints[1].x = getWidth();
      mPoints[1].y = 0;
      mPoints[2].x = getWidth();
      mPoints[2].y = getHeight();
      mPoints[3].x = 0;
      mPoints[3].y = getHeight();
      postInvalidate();
   }

   @Override
   public void startFreeSelect() {
   }

   @Override
   public void stopFreeSelect() {
   }

   @Override
   public void addLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
      this.getViewTreeObserver().addOnGlobalLayoutListener(listener);
   }

   @SuppressLint("NewApi")
   @SuppressWarnings("deprecation")
   @Override
   public void removeLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
      // API 17 and above use removeOnGlobalLayoutListener; older levels fall back to the
      // deprecated name.
      if (Build.VERSION.SDK_INT >= 17) {
         this.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
      } else {
         this.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
      }
   }

   /**
    * A corner plus its position at touch-down, so a drag is computed as origin plus finger offset.
    */
   private static class TwoStatePoint extends PointF {
      float xOrigin;
      float yOrigin;

      private void saveOrigin() {
         xOrigin = x;
         yOrigin = y;
      }
   }
}

/*
 * Declares what the selection editor offers callers: reading and setting the selection corners,
 * selecting everything, loading the image, turning it left, right or to a given angle, and
 * watching layout.
 */
package com.torbedor.idsmart.ui.editor;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.ViewTreeObserver;

interface BoundsEditor {

   Point[] getSelected();

   void select(Point[] selectedRect);

   void startFreeSelect();

   void stopFreeSelect();

   void selectAll();

   void setImage(Bitmap bmp);

   void rotateRight();

   void rotateLeft();

   void setImageRotation(int rotation);

   int getImageRotation();

   void addLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener);

   void removeLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener);
}

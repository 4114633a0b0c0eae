/*
 * Cross-fades between three stacked images, either as a one-second animation to a chosen index or
 * by setting alpha directly from a scroll offset. setImageVisible picks the pair of views from the
 * stored index and the target, fades them, then stores the target. changeBackgroundImage instead
 * takes both indices as arguments and leaves the stored index alone, so the two paths can disagree
 * if they are mixed.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quaritec.quaritec.R;

public class A1ImageSwitcher extends FrameLayout {

  private View image1;
  private View image2;
  private View image3;
  /**
   * Index 0 to 2 of the image last shown by setImageVisible; changeBackgroundImage never reads or
   * writes it.
   */
  private int currentPosition = 0;

  public A1ImageSwitcher(Context context) {
    this(context, null);
  }

  public A1ImageSwitcher(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(getContext()).inflate(R.layout.a1_image_switcher, this, true);
    image1 = findViewById(R.id.imageView1);
    image2 = findViewById(R.id.imageView2);
    image3 = findViewById(R.id.imageView3);
  }

  /**
   * A target equal to the stored index, or a stored index outside 0 to 2, starts no fade, yet the
   * target is still stored.
   */
  public void setImageVisible(int position) {
    if (currentPosition == 0) {
      if (position == 1) {
        crossFadeImage(image1, image2);
      }
      if (position == 2) {
        crossFadeImage(image1, image3);
      }
    } else if (currentPosition == 1) {
      if (position == 0) {
        crossFadeImage(image2, image1);
      }
      if (position == 2) {
        crossFadeImage(image2, image3);
      }
    } else if (currentPosition == 2) {
      if (position == 0) {
        crossFadeImage(image3, image1);
      }
      if (position == 1) {
        crossFadeImage(image3, image2);
      }
    }
    this.currentPosition = position;
  }

  /**
   * Passing a null listener clears any listener left on each view's shared animator, so an earlier
   * callback does not fire when this fade ends.
   */
  private void crossFadeImage(View from, View to) {
    from.animate()
      .alpha(0.0f)
      .setDuration(1000)
      .setListener(null);
    to.animate()
      .alpha(1.0f)
      .setDuration(1000)
      .setListener(null);
  }

  /**
   * The currentPosition parameter shadows the field. In each matched pair one image gets 1 -
   * positionOffset and the other gets positionOffset, so current 0, new 0 and offset 0.25 put
   * image1 at 0.75 and image2 at 0.25; unmatched pairs change nothing.
   */
  public void changeBackgroundImage(float positionOffset, int newPosition, int currentPosition) {
    if (currentPosition == 0 && newPosition == 0) {
      // old background to new background
      image1.setAlpha(1 - positionOffset);
      image2.setAlpha(positionOffset);
    } else if (currentPosition == 0 && newPosition == 2) {
      // old background to new background
      image1.setAlpha(positionOffset);
      image3.setAlpha(1 - positionOffset);
    } else if (currentPosition == 1 && newPosition == 1) {
      // old background to new background
      image2.setAlpha(1 - positionOffset);
      image3.setAlpha(positionOffset);
    } else if (currentPosition == 1 && newPosition == 0) {
      // old background to new background
      image2.setAlpha(positionOffset);
      image1.setAlpha(1 - positionOffset);
    } else if (currentPosition == 2 && newPosition == 2) {
      // old background to new background
      image3.setAlpha(1 - positionOffset);
      image1.setAlpha(positionOffset);
    } else if (currentPosition == 2 && newPosition == 1) {
      // old background to new background
      image3.setAlpha(positionOffset);
      image2.setAlpha(1 - positionOffset);
    }
  }
}

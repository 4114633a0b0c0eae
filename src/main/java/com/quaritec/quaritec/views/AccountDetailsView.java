/*
 * Card showing an account number and sort code, with a share button whose handler the caller
 * supplies, a help button that opens a fixed deposit help dialog, and an arrow that the caller
 * rotates from a progress value. It also forwards each new size to an optional listener that is
 * set after construction.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.utils.Utils;

public class AccountDetailsView extends FrameLayout {

  private ImageView mShareBtn;
  private TextView mAccountNumber;
  private TextView mSortCode;
  private TextView helpDepositButton;
  private ImageView mArrow;

  private float lastRotation = 0f;

  public interface SizeChangeListener {
    void onSizeChanged(int w, int h);
  }
  /**
   * Package-private and may stay null; onSizeChanged checks it before use.
   */
  SizeChangeListener sizeChangeListener;

  public AccountDetailsView(Context context) {
    this(context, null);
  }

  public AccountDetailsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(getContext()).inflate(R.layout.account_details_layout, this, true);
    mShareBtn = findViewById(R.id.shareButton);
    mAccountNumber = findViewById(R.id.accountNumber);
    mSortCode = findViewById(R.id.sortCode);
    mArrow = findViewById(R.id.accountDetailsArrow);
    helpDepositButton = findViewById(R.id.help_deposit_button);
    helpDepositButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showDepositHelpDialog();
      }
    });
  }

  public void setOnShareButtonClickListener(OnClickListener listener) {
    mShareBtn.setOnClickListener(listener);
  }

  /**
   * Blank values are skipped, so the previous or layout text stays.
   */
  public void setAccountData(String accountNumber, String sortCode) {
    if (!Utils.isBlankStr(accountNumber)) {
      mAccountNumber.setText(accountNumber);
    }
    if (!Utils.isBlankStr(sortCode)) {
      mSortCode.setText(sortCode);
    }
  }

  /**
   * Rotation runs from 0 to 180 degrees on a first sweep and from 180 to 360 on the way back, with
   * lastRotation choosing the range. In the first range, progress 0.5 gives 90; progress 1 stores
   * 180 and switches to the second range, where 180 + 180 * (1 - progress) gives 270 at 0.5 and
   * 360 at 0. A stored 360 makes the next call snap the arrow to 0 and ignore its progress, which
   * restarts the first range.
   */
  public void animateArrow(float progress) {
    if (0f <= lastRotation && lastRotation < 180f) {
      float rotation = 180f * progress;
      mArrow.setRotation(rotation);
      lastRotation = rotation;
    } else if (180f <= lastRotation && lastRotation <= 360f) {
      if (lastRotation == 360f) {
        lastRotation = 0f;
        mArrow.setRotation(0f);
      } else {
        float rotation = 180f + (180f * (1f - progress));
        mArrow.setRotation(rotation);
        lastRotation = rotation;
      }
    }
  }

  /**
   * Only the positive button is shown; both callbacks dismiss the same dialog instance.
   */
  private void showDepositHelpDialog() {
    final MaterialDialog dialog = new MaterialDialog(getContext());
    dialog.setTitle(getResources().getString(R.string.deposit_help_dialog_title));
    dialog.setMessage(getResources().getString(R.string.deposit_help_dialog_body));
    dialog.setPositiveButtonText(getResources().getString(R.string.deposit_help_dialog_button));
    dialog.setNegativeButtonVisible(false);
    dialog.setListener(new MaterialDialog.DialogListener() {
      @Override
      public void onPositiveButtonClicked() {
        dialog.dismiss();
      }

      @Override
      public void onNegativeButtonClicked() {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  public void setSizeChangeListener(SizeChangeListener sizeChangeListener) {
    this.sizeChangeListener = sizeChangeListener;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (sizeChangeListener != null) {
      sizeChangeListener.onSizeChanged(w,h);
    }
  }
}

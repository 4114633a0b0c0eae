/*
 * Amount entry field that wraps an EditText with a title, a currency symbol, an optional account
 * balance and flag, error text and a valid icon. Each text change refreshes the icon, the currency
 * colour and the error visibility through the optional Validator, then notifies at most one
 * external TextWatcher and the value-changed listener. Focus changes swap the container background
 * between the normal and focused drawables. showError replaces that background with the error
 * drawable, which stays until the next focus change or validate call. Layout XML can set the
 * title, the two triangle markers and whether the amount is editable.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.interfaces.ErrorListener;
import com.quaritec.quaritec.interfaces.OnFocusChangedListener;
import com.quaritec.quaritec.interfaces.OnValueChangedListener;
import com.quaritec.quaritec.interfaces.Validator;
import com.quaritec.quaritec.models.Account;
import com.quaritec.quaritec.models.Funds;
import com.quaritec.quaritec.utils.Utils;

import java.math.BigDecimal;

public class AmountField extends LinearLayout {

  private static final String TAG = AmountField.class.getSimpleName();

  private LinearLayout amountContainer;
  private TextView amountFieldTextView;
  private TextView amountCurrencyTextView;
  private EditText amountFieldEditText;
  private TextView errorTextView;
  private ImageView validIcon;

  // Account balance in view
  private TextView youHaveTextView;
  private TextView accountBalanceTextView;
  private ImageView accountCurrencyImageView;
  private TextView accountCurrencyTextView;

  // Field state
  private String title;
  private boolean isTopTriangleVisible = false;
  private boolean isBottomTriangleVisible = false;
  /**
   * Defaults to true; when false, init disables the EditText and greys its text and the currency
   * symbol.
   */
  private boolean isEditable = true;

  // Support classes
  private Validator validator;
  private OnValueChangedListener onValueChangedListener;
  private OnFocusChangedListener onFocusChangeListener;
  private ErrorListener errorListener;
  /**
   * Single slot, so addTextChangedListener replaces any earlier watcher instead of adding another.
   */
  private TextWatcher textChangedListener;

  public AmountField(Context context) {
    super(context);
    init(context, null, 0);
  }

  public AmountField(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public AmountField(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  /**
   * The layout is inflated before any child lookup, and the attribute-driven setup at the end runs
   * only after both listeners are attached.
   */
  private void init(Context context, AttributeSet attrs, int defStyle) {
    LayoutInflater.from(context).inflate(R.layout.view_amount_field, this, true);

    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AmountField, 0, 0);
    try {
      title = a.getString(R.styleable.AmountField_amountTitle);
      isTopTriangleVisible = a.getBoolean(R.styleable.AmountField_topTriangleVisible, false);
      isBottomTriangleVisible = a.getBoolean(R.styleable.AmountField_bottomTriangleVisible, false);
      isEditable = a.getBoolean(R.styleable.AmountField_amountEditable, true);
    } finally {
      a.recycle();
    }
    
    amountContainer = (LinearLayout) findViewById(R.id.amountContainer);
    amountFieldTextView = (TextView) findViewById(R.id.amountFieldText);
    amountCurrencyTextView = (TextView) findViewById(R.id.amountCurrencyTextView);
    amountFieldEditText = (EditText) findViewById(R.id.amountFieldEditText);
    youHaveTextView = (TextView) findViewById(R.id.youHaveTextView);
    accountBalanceTextView = (TextView) findViewById(R.id.accountBalanceTextView);
    accountCurrencyImageView = (ImageView) findViewById(R.id.accountCurrencyImageView);
    accountCurrencyTextView = (TextView) findViewById(R.id.accountCurrencyTextView);
    errorTextView = (TextView) findViewById(R.id.errorTextView);
    validIcon = (ImageView) findViewById(R.id.validIcon);

    // On every focus change the background is refreshed first and the external listener is told
    // afterwards; gaining focus also requests the soft keyboard, as a hint the input method may
    // ignore.
    amountFieldEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        updateState();

        if (onFocusChangeListener != null) {
          onFocusChangeListener.onFocusChanged();
        }

        // If field gained focus - show the soft keyboard
        if (hasFocus) {

          InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.showSoftInput(amountFieldEditText, InputMethodManager.SHOW_IMPLICIT);
        }
      }
    });

    amountFieldEditText.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable s) {
        if (textChangedListener != null) {
          textChangedListener.afterTextChanged(s);
        }
      }

      public void beforeTextChanged(CharSequence s, int start, int count,
                                    int after) {
        if (textChangedListener != null) {
          textChangedListener.beforeTextChanged(s, start, count, after);
        }
      }

      public void onTextChanged(CharSequence s, int start, int before,
                                int count) {
        // Parsed only for the log line below; validity is judged by the Validator on the raw text.
        float insertedAmount = getAmountAsNumber(s.toString());
        Log.w("insertedAmount", insertedAmount + " ");
        // Non-empty text hides any shown error and sets the valid icon from isValid; empty text
        // hides the icon and greys the currency symbol without touching the error.
        if (s.length() > 0) {
          if (isValid()) {
            validIcon.setVisibility(View.VISIBLE);
          } else {
            validIcon.setVisibility(View.INVISIBLE);
          }
          if (isEditable) {
            amountCurrencyTextView.setTextColor(getResources().getColor(R.color.textcolor));
          } else  {
            amountCurrencyTextView.setTextColor(getResources().getColor(R.color.secondarytext));
          }
          errorTextView.setVisibility(View.GONE);
        } else {
          validIcon.setVisibility(View.INVISIBLE);
          amountCurrencyTextView.setTextColor(getResources().getColor(R.color.secondarytext));
        }

        // The external watcher receives the text as a String, and the value-changed listener is
        // notified after it.
        if (textChangedListener != null) {
          textChangedListener.onTextChanged(s.toString(), start, before, count);
        }

        if (onValueChangedListener != null) {
          onValueChangedListener.onFieldValueChanged();
        }

      }

    });

    if (title != null) {
      setTitle(title);
    }
    if (isTopTriangleVisible) {
      showTopTriangle();
    }
    if (isBottomTriangleVisible) {
      showBottomTriangle();
    }
    if (!isEditable) {
      amountFieldEditText.setEnabled(false);
      amountCurrencyTextView.setTextColor(getResources().getColor(R.color.secondarytext));
      amountFieldEditText.setTextColor(getResources().getColor(R.color.secondarytext));
    }

  }

  /**
   * updateState first resets the background to focused or normal, so an earlier error look is
   * cleared when the value is now valid.
   */
  public void validate() {
    updateState();
    if (!isValid()) {
      showError(null);
    }
  }

  /**
   * Having no validator counts as valid.
   */
  public boolean isValid() {
    return validator == null || validator.isValid(amountFieldEditText.getText().toString());
  }

  /**
   * A null message takes its text from the validator for the current amount, so a validator must
   * be set in that case.
   */
  public void showError(String errorMessage) {
    errorTextView.setVisibility(View.VISIBLE);

    if (errorListener != null) {
      errorListener.onErrorShow();
    }

    if (errorMessage == null) {
      errorTextView.setText(validator.getErrorMessage(getAmount()));
    } else {
      errorTextView.setText(errorMessage);
    }
    setTextFieldBackgroundResource(R.drawable.edittext_field_error);
  }

  /**
   * Only hides the text; the error background stays until updateState runs.
   */
  public void hideError() {
    errorTextView.setVisibility(View.GONE);
  }

  public void showValidIcon() {
    validIcon.setVisibility(VISIBLE);
  }

  public void hideValidIcon() {
    validIcon.setVisibility(INVISIBLE);
  }

  public void setInputType(int type) {
    this.amountFieldEditText.setInputType(type);
  }

  public void setValidator(Validator validator) {
    this.validator = validator;
  }

  public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
    this.onValueChangedListener = onValueChangedListener;
  }

  public void setErrorListener(ErrorListener errorListener) {
    this.errorListener = errorListener;
  }

  public void addTextChangedListener(TextWatcher watcher) {
    this.textChangedListener = watcher;
  }

  public void setOnFocusChangedListener(OnFocusChangedListener onFocusChangeListener) {
    this.onFocusChangeListener = onFocusChangeListener;
  }

  /**
   * A null account changes nothing. The balance row appears only when both the newest funds holder
   * and its value are non-null.
   */
  public void setAccount(Account account) {
    if (account != null) {
      setAmountCurrency(account.getCurrencySymbol());
      setCurrency(account.getCurrency());
      if (account.getNewestFunds() != null && account.getNewestFunds().getValue() != null) {
        setAccountBalanceText(account);
      }
    }
  }

  public void setAmountCurrency(String currencySymbol) {
    amountCurrencyTextView.setText(currencySymbol);
  }

  /**
   * The currency symbol and the available balance are joined with no space between them;
   * setAccount has already checked that the newest funds value exists.
   */
  private void setAccountBalanceText(Account account) {
    accountBalanceTextView.setText(account.getCurrencySymbol() + ((Funds) account.getNewestFunds().getValue()).getAvailableBalance());
    accountBalanceTextView.setVisibility(VISIBLE);
    youHaveTextView.setVisibility(VISIBLE);
  }

  /**
   * A null currency changes nothing. When no flag drawable is found, the code is shown and the
   * image view is left as it was.
   */
  public void setCurrency(String currency) {
    if (currency != null) {
      accountCurrencyTextView.setText(currency);
      accountCurrencyTextView.setVisibility(VISIBLE);
      Drawable flag = Utils.getCountryFlagByCurrency(getContext(), currency);
      if (flag != null)  {
        accountCurrencyImageView.setImageDrawable(flag);
        accountCurrencyImageView.setVisibility(VISIBLE);
      }
    }
  }

  public void clearValue() {
    amountFieldEditText.setText("");
  }

  public String getAmount() {
    return amountFieldEditText.getText().toString();
  }

  /**
   * Commas are removed as grouping separators, so "1,234.50" becomes 1234.50; empty or unparseable
   * text yields zero instead of throwing.
   */
  public BigDecimal getAmountValue() {
    BigDecimal amountValue;
    try {
      amountValue = new BigDecimal(getAmount().replace(",", ""));
    } catch (Exception e) {
      amountValue = BigDecimal.ZERO;
    }
    return amountValue;
  }

  public void setAmount(String amount) {
    amountFieldEditText.setText(amount);
  }

  /**
   * Picks the focused or normal background from the EditText's current focus rather than from a
   * passed flag.
   */
  private void updateState() {
    boolean hasFocus = amountFieldEditText.hasFocus();

    if (hasFocus) {
      setTextFieldBackgroundResource(R.drawable.edittext_field_focused);
    } else {
      setTextFieldBackgroundResource(R.drawable.edittext_field_normal);
    }
  }

  /**
   * Padding is saved and restored because setting a background resource can replace the view's
   * padding with the drawable's own.
   */
  private void setTextFieldBackgroundResource(int resid) {
    int bottom = amountContainer.getPaddingBottom();
    int left = amountContainer.getPaddingLeft();
    int right = amountContainer.getPaddingRight();
    int top = amountContainer.getPaddingTop();

    amountContainer.setBackgroundResource(resid);
    amountContainer.setPadding(left, top, right, bottom);
  }

  /**
   * Strips commas and spaces before parsing as a float, so "1 234,5" becomes 12345.0; empty text
   * or a failed parse returns 0, and the failure is logged.
   */
  private float getAmountAsNumber(String s) {
    float number = 0;
    if (s.length() != 0) {
      try {
        number = Float.valueOf(s.replace(",", "").replace(" ", ""));
      } catch (Exception ex) {
        Log.e("Number parsing error", ex.toString());
      }
    }
    return number;
  }

  /**
   * A null title keeps the current text.
   */
  public void setTitle(String title) {
    if (title != null) amountFieldTextView.setText(title);
  }

  /**
   * The triangle views are looked up on each call rather than cached.
   */
  public void showTopTriangle() {
    findViewById(R.id.topTriangle).setVisibility(VISIBLE);
  }

  public void hideTopTriangle() {
    findViewById(R.id.topTriangle).setVisibility(GONE);
  }

  public void showBottomTriangle() {
    findViewById(R.id.bottomTriangle).setVisibility(VISIBLE);
  }

  public void hideBottomTriangle() {
    findViewById(R.id.bottomTriangle).setVisibility(GONE);
  }

  /**
   * The position is passed straight to the EditText, so it must lie within the current text
   * length.
   */
  public void setSelection(int position) {
    amountFieldEditText.setSelection(position);
  }

  public int getSelectionStart() {
    return amountFieldEditText.getSelectionStart();
  }

}

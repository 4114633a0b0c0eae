/*
 * Builds a form field around an EditText, with a warning text, a valid icon, a hide image and a
 * placeholder text view. The field is configured once from XML attributes in init: hint, error
 * text, input type, IME action and the late-check flag. After that, its background drawable
 * follows focus and validation. Validation goes through an optional Validator: validate and
 * showError display a message, while validateWithoutErrorMessage only toggles the icon. Optional
 * listeners are told about focus changes, shown errors and, in late-check mode only, typing.
 * Copying the value into payment models is handed to a BankDetailsValueGetter.
 */
package com.quaritec.quaritec.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.interfaces.BankDetailsValueGetter;
import com.quaritec.quaritec.interfaces.ErrorListener;
import com.quaritec.quaritec.interfaces.OnFocusChangedListener;
import com.quaritec.quaritec.interfaces.OnValueChangedListener;
import com.quaritec.quaritec.interfaces.TextChangedListener;
import com.quaritec.quaritec.interfaces.Validator;
import com.quaritec.quaritec.models.ContactPayment;
import com.quaritec.quaritec.models.newpayment.NewPaymentDetails;
import com.quaritec.quaritec.utils.Utils;

public class EditTextField extends RelativeLayout {

    private static final String TAG = EditTextField.class.getSimpleName();
    EditText textField;
    TextView warningText;
    /**
     * The listener fields stay null until their setters are called, and every use checks for null
     * first.
     */
    OnValueChangedListener onValueChangedListener;
    TextView hiddenTextView;
    ImageView validIcon;
    ImageView hideImageView;
    Validator validator;
    TextChangedListener listener;
    OnFocusChangedListener onFocusChangeListener;
    ErrorListener errorListener;
    BankDetailsValueGetter valueGetter;

    public EditTextField(Context context) {
        super(context);
        init(context, null, 0);
    }

    public EditTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public EditTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Needs the API 21 four-argument superclass constructor. defStyleRes is not passed on, so init
     * reads attributes with a default style resource of 0.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EditTextField(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr){
        // Inflate the views from the layout
        LayoutInflater.from(context).inflate(R.layout.edittext_field, this, true);

        // Grab the edit text view
        textField = (EditText) findViewById(R.id.text_field);

        // Grab the warning text view
        warningText = (TextView) findViewById(R.id.errorTextView);

        // Grab icon view
        validIcon = (ImageView) findViewById(R.id.valid_icon);

        // Grab hide button
        hideImageView = (ImageView) findViewById(R.id.hideImageView);

        // Grab hidden content text view
        hiddenTextView = (TextView) findViewById(R.id.hiddenHintTextView);

        // Defaults to false. Without it no internal TextWatcher is added, so typing never toggles
        // the valid icon or reaches the TextChangedListener and OnValueChangedListener.
        boolean isLateCheck = false;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.EditTextField, defStyleAttr, 0);

            try {
                isLateCheck = a.getBoolean(R.styleable.EditTextField_isLateCheck, false);

                String hint = a.getString(R.styleable.EditTextField_fieldHint);
                // A hint is applied only when the attribute is non-blank by Utils.isBlankStr;
                // otherwise the layout's own hint stays.
                if (!Utils.isBlankStr(hint)) {
                    textField.setHint(hint);
                }

                String errorText = a.getString(R.styleable.EditTextField_fieldErrorText);
                if (!Utils.isBlankStr(errorText)) {
                    warningText.setText(errorText);
                } else {
                    // With no error text attribute, the warning starts hidden (GONE) and so takes
                    // no space.
                    warningText.setVisibility(GONE);
                }

                // Names are matched exactly, and an unknown non-blank name leaves the layout's
                // input type unchanged. For example, "fourNumbers" gives a number keyboard,
                // centered text and a 4-character limit.
                String inputType = a.getString(R.styleable.EditTextField_fieldInputType);
                if (!Utils.isBlankStr(inputType)) {
                    if (inputType.equals("textEmailAddress")) {
                        textField.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS |
                                InputType.TYPE_CLASS_TEXT);
                    } else if (inputType.equals("numberSigned")) {
                        textField.setInputType(InputType.TYPE_CLASS_NUMBER |
                                InputType.TYPE_NUMBER_FLAG_SIGNED);
                    } else if (inputType.equals("textCapSentences")) {
                        textField.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES |
                                InputType.TYPE_CLASS_TEXT);
                    } else if (inputType.equals("textPersonName")) {
                        textField.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME |
                                InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_CLASS_TEXT);
                    } else if (inputType.equals("text")) {
                        textField.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else if (inputType.equals("threeNumbers") || inputType.equals("fourNumbers")) {
                        textField.setInputType(InputType.TYPE_CLASS_NUMBER);
                        textField.setGravity(Gravity.CENTER);
                        textField.setEllipsize(TextUtils.TruncateAt.START);
                        // The one-element array replaces every filter already on the field. Only
                        // "threeNumbers" and "fourNumbers" reach this branch, so element 0 is
                        // always filled.
                        InputFilter[] FilterArray = new InputFilter[1];
                        if (inputType.equals("threeNumbers")) {
                            FilterArray[0] = new InputFilter.LengthFilter(3);
                        }
                        else if (inputType.equals("fourNumbers")) {
                            FilterArray[0] = new InputFilter.LengthFilter(4);
                        }
                        textField.setFilters(FilterArray);
                    }
                }

                String imeOption = a.getString(R.styleable.EditTextField_fieldImeOption);
                // The IME action is applied only when an input type attribute was also given.
                // Values other than actionNext and actionDone are ignored.
                if(!(Utils.isBlankStr(imeOption)) && !(Utils.isBlankStr(inputType))){
                    if (imeOption.equals("actionNext")) {
                        textField.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    }
                    if (imeOption.equals("actionDone")) {
                        textField.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    }
                }
            } catch (Exception e) {
                // An exception stops the remaining attribute reads, but whatever was already
                // applied stays in place.
                Log.e("EditTextField", "There was an error loading attributes.");
            } finally {
                a.recycle();
            }
        }

        // On every focus change the background is refreshed before the listener runs. On gaining
        // focus the soft keyboard is also requested.
        textField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                updateState();

                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChanged();
                }

                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(textField, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
        if (isLateCheck) {
            textField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The icon reflects only whether the field has any text, not whether the
                    // Validator accepts it.
                    if (charSequence.length() > 0) {
                        validIcon.setVisibility(VISIBLE);
                    } else {
                        validIcon.setVisibility(INVISIBLE);
                    }

                    if (listener != null) {
                        listener.onTextChanged(charSequence.toString());
                    }

                    if (onValueChangedListener != null) {
                        onValueChangedListener.onFieldValueChanged();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

        textField.setTypeface(RobotoRegularTextView.getTypeFace(getContext()));
    }

    /**
     * true shows the editable field and hides the placeholder; the valid icon comes back only if
     * there is text. false hides the field, the icon and the warning, and shows the placeholder.
     */
    public void setContentVisibility(boolean visibility) {
        if (visibility) {
            textField.setVisibility(VISIBLE);
            hiddenTextView.setVisibility(GONE);
            if (textField.getText().toString().length() > 0) {
                validIcon.setVisibility(VISIBLE);
            }
        } else {
            textField.setVisibility(GONE);
            hiddenTextView.setVisibility(VISIBLE);
            validIcon.setVisibility(INVISIBLE);
            warningText.setVisibility(GONE);
        }
    }

    /**
     * Updates input field's background state
     */
    private void updateState() {
        boolean isFocused = textField.hasFocus();
        if (isFocused) {
            setTextFieldBackgroundResource(R.drawable.edittext_field_focused);
        } else {
            setTextFieldBackgroundResource(R.drawable.edittext_field_normal);
        }
    }

    /**
     * Setting a background resource can replace the view's padding with the drawable's own
     * padding. The current padding is captured first and restored afterwards so the text does not
     * shift.
     */
    private void setTextFieldBackgroundResource(int backgroundResource) {
        int bottom = textField.getPaddingBottom();
        int left = textField.getPaddingLeft();
        int right = textField.getPaddingRight();
        int top = textField.getPaddingTop();
        textField.setBackgroundResource(backgroundResource);
        textField.setPadding(left, top, right, bottom);
    }

    public boolean isValid() {
        // With no Validator the field is always valid. Otherwise the current text is checked as a
        // String.
        return validator == null || validator.isValid(textField.getText().toString());
    }

    /**
     * Only an invalid result changes the display. A valid result neither hides an earlier warning
     * nor shows the valid icon.
     */
    public void validate() {
        updateState();
        if (!isValid()) {
            showError(null);
        }
    }

    public void validateWithoutErrorMessage() {
        updateState();
        // The validity result is passed as the icon flag. If valid, the icon shows and the warning
        // hides; if invalid, only the icon hides, and the background is the one from updateState.
        setToValidState(isValid());
    }

    /**
     * The ErrorListener is called even when no message ends up being shown. A null errorText falls
     * back to the Validator's message for the current text. If that is also null, the warning is
     * hidden and the background is left as it was.
     */
    public void showError(String errorText) {
        if (errorListener != null) {
            errorListener.onErrorShow();
        }

        if (errorText == null && validator != null) {
            errorText = validator.getErrorMessage(getText());
        }

        if (errorText != null) {
            warningText.setText(errorText);
            warningText.setVisibility(VISIBLE);
            setTextFieldBackgroundResource(R.drawable.edittext_field_error);
        }
        else {
            warningText.setVisibility(GONE);
        }
    }

    public void setOnTextChangedListener(TextChangedListener listener) {
        this.listener = listener;
    }

    public void showValidIcon() {
        validIcon.setVisibility(VISIBLE);
    }

    public void hideValidIcon() {
        validIcon.setVisibility(INVISIBLE);
    }

    public void hideWarning() {
        warningText.setVisibility(GONE);
    }

    public void setValidator(Validator validator) {
        this.validator = validator;
    }

    public boolean isEmpty() {
        // True only for zero-length text; a field holding only spaces counts as non-empty.
        return TextUtils.isEmpty(textField.getText());
    }

    public void setHint(int resID) {
        textField.setHint(resID);
    }

    public EditText getEditTextField() {
        return textField;
    }

    public String getText() {
        return textField.getText().toString();
    }

    public void setOnValueChangedListener(OnValueChangedListener _listener) {
        onValueChangedListener = _listener;
    }

    public void setOnFocusChangedListener(OnFocusChangedListener _listener) {
        onFocusChangeListener = _listener;
    }

    public void setErrorListener(ErrorListener _listener) {
        errorListener = _listener;
    }

    public void setText(String text) {
        textField.setText(text);
    }

    /**
     * The warning is made visible only if it already holds text, for example from the XML
     * attribute or from setErrorText.
     */
    public void setToErrorState() {
        validIcon.setVisibility(INVISIBLE);

        if (!TextUtils.isEmpty(warningText.getText().toString())) {
            warningText.setVisibility(VISIBLE);
        }

        setTextFieldBackgroundResource(R.drawable.edittext_field_error);
    }

    /**
     * The flag controls the valid icon, and the warning is hidden only in the true branch. The
     * background is not touched here.
     */
    public void setToValidState(boolean showMessage) {
        if (showMessage) {
            validIcon.setVisibility(VISIBLE);
            warningText.setVisibility(GONE);
        } else {
            validIcon.setVisibility(INVISIBLE);
        }
    }

    public void setToNormalState() {
        validIcon.setVisibility(INVISIBLE);
        warningText.setVisibility(GONE);
        setTextFieldBackgroundResource(R.drawable.edittext_field_normal);
    }

    public void setErrorText(String errorText) {
        warningText.setText(errorText);
    }

    public void setInputType(int inputType) {
        textField.setInputType(inputType);
    }

    public void setImeOptions(int imeOptions){
        textField.setImeOptions(imeOptions);
    }

    public void setKeyListener(KeyListener digitsKeyListener) {
        textField.setKeyListener(digitsKeyListener);
    }

    public void setFilters(InputFilter[] fArray) {
        textField.setFilters(fArray);
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        textField.addTextChangedListener(textWatcher);
    }

    public int getSelectionStart() {
        return textField.getSelectionStart();
    }

    public void setSelection(int selection) {
        textField.setSelection(selection);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener actionListener) {
        textField.setOnEditorActionListener(actionListener);
    }

    public void removeTextChangedListener(TextWatcher textWatcher) {
        textField.removeTextChangedListener(textWatcher);
    }

    public void setValueGetter(BankDetailsValueGetter valueGetter) {
        this.valueGetter = valueGetter;
    }

    /**
     * Does nothing without a value getter; otherwise the getter fills in the model object passed
     * in.
     */
    public void getValueForNewPaymentDetails(NewPaymentDetails newPaymentDetails) {
        if (valueGetter != null) {
            valueGetter.getValueForNewPaymentDetails(newPaymentDetails);
        }
    }

    public void getValueContactPayment(ContactPayment contactPayment) {
        if (valueGetter != null) {
            valueGetter.getValueForContactPayment(contactPayment);
        }
    }

    /**
     * Only the inner EditText is disabled; this layout's own enabled state is unchanged.
     */
    public void setDisabled() {
        textField.setEnabled(false);
    }
    public void setEnabled() {
        textField.setEnabled(true);
    }
}

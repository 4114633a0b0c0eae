/*
 * Configures the two bank-detail EditTextFields of a payment form for a currency. The first field
 * becomes a sort code or IBAN input, and the second becomes an account number or BIC/SWIFT input.
 * Each configuring method sets the hint, input type, filters and validator. It then attaches a
 * watcher that validates the text (and reformats sort codes) before forwarding each callback to
 * the caller's TextWatcher, installs a value getter that copies the text into a payment model, and
 * loads the initial text. The two last-watcher fields are shared state, so the same helper
 * instance has to be reused whenever a field is reconfigured.
 */
package com.quaritec.quaritec.helpers;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.interfaces.BankDetailsValueGetter;
import com.quaritec.quaritec.models.ContactPayment;
import com.quaritec.quaritec.models.newpayment.NewPaymentDetails;
import com.quaritec.quaritec.validators.PaymentValidator;
import com.quaritec.quaritec.views.EditTextField;

public class PaymentFieldHelper {
    private static String TAG = PaymentFieldHelper.class.getSimpleName();

    /**
     * Watcher most recently attached by getSortCodeField or getIbanField. Either method removes it
     * first, so switching currency does not leave two watchers on the same field.
     */
    private TextWatcher lastBankField1TextWatcher;
    /**
     * Same role for getAccountNumberField and getBicSwiftField on the second field.
     */
    private TextWatcher lastBankField2TextWatcher;

    /**
     * Picks the first field's mode from the currency code: "EUR" gives an IBAN field, while "GBP",
     * any other code and null all give a sort code field. The field passed in is configured in
     * place and returned.
     */
    public EditTextField getBankField1(Context context, ContactPayment contactPayment, String currencyCode, EditTextField bankField1, TextWatcher textWatcher) {
        if (currencyCode != null) {
            switch (currencyCode) {
                case "GBP":
                    getSortCodeField(context, contactPayment, bankField1, textWatcher);
                    break;
                case "EUR":
                    getIbanField(context, contactPayment, bankField1, textWatcher);
                    break;
                default:
                    getSortCodeField(context, contactPayment, bankField1, textWatcher);
                    break;
            }
        } else {
            getSortCodeField(context, contactPayment, bankField1, textWatcher);
        }

        return bankField1;
    }

    /**
     * Counterpart for the second field: "EUR" gives a BIC/SWIFT field, while "GBP", every other
     * code and null give an account number field. Called with the same currency as getBankField1,
     * the pair is either sort code plus account number or IBAN plus BIC/SWIFT.
     */
    public EditTextField getBankField2(Context context, ContactPayment contactPayment, String currencyCode, EditTextField bankField2, TextWatcher textWatcher) {
        if (currencyCode != null) {
            switch (currencyCode) {
                case "GBP":
                    getAccountNumberField(context, contactPayment, bankField2, textWatcher);
                    break;
                case "EUR":
                    getBicSwiftField(context, contactPayment, bankField2, textWatcher);
                    break;
                default:
                    getAccountNumberField(context, contactPayment, bankField2, textWatcher);
                    break;
            }
        } else {
            getAccountNumberField(context, contactPayment, bankField2, textWatcher);
        }

        return bankField2;
    }

    /**
     * Makes the field a sort code input shown as digit pairs separated by dashes, such as
     * 12-34-56. The text is reformatted on each edit and the cursor is kept in place.
     */
    public EditTextField getSortCodeField(Context context, ContactPayment contactPayment, EditTextField sortCodeField, TextWatcher textWatcher) {
        // Detaches the previous field-1 watcher first; otherwise it would keep running alongside
        // the new one and also fire on the setText at the end of this method.
        if (lastBankField1TextWatcher != null) {
            sortCodeField.removeTextChangedListener(lastBankField1TextWatcher);
        }
        sortCodeField.setHint(R.string.sort_code);
        sortCodeField.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
        // Accepts only digits and the dash, so text already in the form 12-34-56 passes the key
        // listener.
        sortCodeField.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
        // Eight characters is exactly six digits plus the two dashes the watcher inserts.
        InputFilter[] sortCodeFilters = {new InputFilter.LengthFilter(8)};
        sortCodeField.setFilters(sortCodeFilters);
        sortCodeField.setValidator(PaymentValidator.getSortCodeValidator(context));
        final TextWatcher sortCodeTextWatcher = new TextWatcher() {
            // Set in beforeTextChanged and read in afterTextChanged of the same edit. It is true
            // when the deletion starts on a dash.
            boolean userIsRemovingDashSuffix = false;
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // A deletion that starts on a dash
                userIsRemovingDashSuffix = (after == 0 && s.length() > 0 && s.charAt(start) == '-');

                textWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                textWatcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strips everything except digits and rebuilds the text from scratch, so typed or
                // pasted dashes in the wrong place never survive; for example "1234-5" becomes
                // "12-34-5".
                String numericalStringInput = s.toString().replaceAll("[^\\d]", "");
                String newInputString = "";

                for (int i = 1; i <= numericalStringInput.length(); i++) {
                    newInputString += numericalStringInput.charAt(i - 1);

                    // A dash follows the 2nd and 4th digits but not the 6th, so "123456" becomes
                    // "12-34-56". The dash after the last digit is skipped when the user has just
                    // deleted a dash. For example, backspacing the dash in "12-" leaves digits
                    // "12"; without this exception the dash would be re-added and could never be
                    // removed.
                    if (i % 2 == 0
                            && i != 6
                            && !(userIsRemovingDashSuffix && i == numericalStringInput.length()))
                    {
                        newInputString += "-";
                    }
                }

                // Leaves the field and its cursor untouched when the text is already in formatted
                // form.
                if (!s.toString().equals(newInputString)) {
                    int selectionStart = sortCodeField.getSelectionStart();
                    // Captured before setText, because replacing the text discards the original
                    // cursor position.
                    boolean selectionWasAtEnd = (selectionStart == s.length());

                    // The watcher detaches itself while writing its own output, so the setText
                    // does not re-enter afterTextChanged or forward an extra round of callbacks to
                    // the caller.
                    sortCodeField.removeTextChangedListener(this);
                    sortCodeField.setText(newInputString);
                    sortCodeField.addTextChangedListener(this);

                    // A cursor that was at the end, or that now lies past the end of the shorter
                    // text, moves to the new end so typing continues after any inserted dash.
                    // Otherwise the old index is restored, and an index of -1 (no selection) is
                    // left alone.
                    if (selectionStart > sortCodeField.getText().length() || selectionWasAtEnd) {
                        sortCodeField.setSelection(sortCodeField.getText().length());
                    } else if(selectionStart >= 0) {
                        sortCodeField.setSelection(selectionStart);
                    }
                }

                // Validation runs silently after formatting, so validity is judged on the dashed
                // text.
                sortCodeField.validateWithoutErrorMessage();

                // The caller's watcher is notified last, after the field already holds the
                // formatted text.
                textWatcher.afterTextChanged(s);
            }
        };
        // Lets form code copy the current sort code into a NewPaymentDetails or a ContactPayment;
        // a null target is ignored.
        sortCodeField.setValueGetter(new BankDetailsValueGetter() {
            @Override
            public void getValueForNewPaymentDetails(NewPaymentDetails newPaymentDetails) {
                if (newPaymentDetails != null) {
                    newPaymentDetails.setSortCode(sortCodeField.getText());
                }
            }

            @Override
            public void getValueForContactPayment(ContactPayment contactPayment) {
                if (contactPayment != null) {
                    contactPayment.setSortCode(sortCodeField.getText());
                }
            }
        });

        // Remembered so the next field-1 configuration can detach it.
        lastBankField1TextWatcher = sortCodeTextWatcher;
        sortCodeField.addTextChangedListener(sortCodeTextWatcher);
        // The initial value is set after the watcher is attached, so a stored sort code gets
        // formatted, validated and reported to the caller's watcher. Without a contact the field
        // is emptied, clearing text left from a previous mode.
        if (contactPayment != null) {
            sortCodeField.setText(contactPayment.getSortCode());
        } else {
            sortCodeField.setText("");
        }

        return sortCodeField;
    }

    /**
     * Sets up the second field as an account number: numeric keyboard, at most eight characters,
     * and a silent validation on each change, with no reformatting of the text.
     */
    public EditTextField getAccountNumberField(Context context, ContactPayment contactPayment, EditTextField accountNumberField, TextWatcher textWatcher) {
        if (lastBankField2TextWatcher != null) {
            accountNumberField.removeTextChangedListener(lastBankField2TextWatcher);
        }
        accountNumberField.setHint(R.string.account_number);
        accountNumberField.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
        InputFilter[] accountNumberFilers = {new InputFilter.LengthFilter(8)};
        accountNumberField.setFilters(accountNumberFilers);
        accountNumberField.setValidator(PaymentValidator.getAccountNumberValidator(context));
        final TextWatcher accountNumberTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                textWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here validation runs in onTextChanged, before the caller's onTextChanged, rather
                // than in afterTextChanged as the sort code watcher does.
                accountNumberField.validateWithoutErrorMessage();

                textWatcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                textWatcher.afterTextChanged(s);
            }
        };
        accountNumberField.setValueGetter(new BankDetailsValueGetter() {
            @Override
            public void getValueForNewPaymentDetails(NewPaymentDetails newPaymentDetails) {
                if (newPaymentDetails != null) {
                    newPaymentDetails.setAccountNumber(accountNumberField.getText());
                }
            }

            @Override
            public void getValueForContactPayment(ContactPayment contactPayment) {
                if (contactPayment != null) {
                    contactPayment.setAccountNumber(accountNumberField.getText());
                }
            }
        });

        lastBankField2TextWatcher = accountNumberTextWatcher;
        accountNumberField.addTextChangedListener(accountNumberTextWatcher);
        // Same order as the sort code field: the watcher is recorded and attached before the
        // initial text is set, so that text is validated and reported too.
        if (contactPayment != null) {
            accountNumberField.setText(contactPayment.getAccountNumber());
        } else {
            accountNumberField.setText("");
        }

        return accountNumberField;
    }

    /**
     * Sets up the first field as an IBAN: a text keyboard without suggestions, no length cap, and
     * a silent validation on each change. The text is passed through to the caller's watcher
     * unchanged.
     */
    public EditTextField getIbanField(Context context, ContactPayment contactPayment, EditTextField ibanField, TextWatcher textWatcher) {
        if (lastBankField1TextWatcher != null) {
            ibanField.removeTextChangedListener(lastBankField1TextWatcher);
        }
        ibanField.setHint(R.string.iban);
        // An empty filter array replaces the eight-character cap that an earlier sort code
        // configuration may have left on this same field.
        InputFilter[] ibanFieldFilters = {};
        ibanField.setFilters(ibanFieldFilters);
        ibanField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT);
        ibanField.setValidator(PaymentValidator.getIBANValidator(context));
        final TextWatcher ibanTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                textWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ibanField.validateWithoutErrorMessage();

                textWatcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                textWatcher.afterTextChanged(s);
            }
        };
        ibanField.setValueGetter(new BankDetailsValueGetter() {
            @Override
            public void getValueForNewPaymentDetails(NewPaymentDetails newPaymentDetails) {
                if (newPaymentDetails != null) {
                    newPaymentDetails.setIban(ibanField.getText());
                }
            }

            @Override
            public void getValueForContactPayment(ContactPayment contactPayment) {
                if (contactPayment != null) {
                    contactPayment.setIban(ibanField.getText());
                }
            }
        });

        lastBankField1TextWatcher = ibanTextWatcher;
        ibanField.addTextChangedListener(ibanTextWatcher);
        if (contactPayment != null) {
            ibanField.setText(contactPayment.getIban());
        } else {
            ibanField.setText("");
        }

        return ibanField;
    }

    /**
     * Sets up the second field as a BIC/SWIFT code: a text keyboard without suggestions, at most
     * 11 characters, and a silent validation on each change.
     */
    public EditTextField getBicSwiftField(Context context, ContactPayment contactPayment, EditTextField bicSwfitField, TextWatcher textWatcher) {
        if (lastBankField2TextWatcher != null) {
            bicSwfitField.removeTextChangedListener(lastBankField2TextWatcher);
        }
        bicSwfitField.setHint(R.string.bic_swift);
        bicSwfitField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT);
        // Replaces the eight-character filter an earlier account number configuration may have
        // set; 11 characters is the longest BIC form.
        InputFilter[] bicSwiftFilters = {new InputFilter.LengthFilter(11)};
        bicSwfitField.setFilters(bicSwiftFilters);
        bicSwfitField.setValidator(PaymentValidator.getBicSwiftValidator(context));
        final TextWatcher bicSwiftTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                textWatcher.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bicSwfitField.validateWithoutErrorMessage();

                textWatcher.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                textWatcher.afterTextChanged(s);
            }
        };
        bicSwfitField.setValueGetter(new BankDetailsValueGetter() {
            @Override
            public void getValueForNewPaymentDetails(NewPaymentDetails newPaymentDetails) {
                if (newPaymentDetails != null) {
                    newPaymentDetails.setBicSwift(bicSwfitField.getText());
                }
            }

            @Override
            public void getValueForContactPayment(ContactPayment contactPayment) {
                if (contactPayment != null) {
                    contactPayment.setBicSwift(bicSwfitField.getText());
                }
            }
        });

        lastBankField2TextWatcher = bicSwiftTextWatcher;
        bicSwfitField.addTextChangedListener(bicSwiftTextWatcher);
        if (contactPayment != null) {
            bicSwfitField.setText(contactPayment.getBicSwift());
        } else {
            bicSwfitField.setText("");
        }

        return bicSwfitField;
    }
}

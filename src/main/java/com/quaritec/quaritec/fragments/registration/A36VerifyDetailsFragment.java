/*
 * Collects only the identity details the register activity asks to verify (first name, last name,
 * ID number, nationality, birth date and gender), shows the latest document photo above them, and
 * passes the entered values to a listener. When the view is created, getFieldsNeeded turns the
 * requested keys into boolean flags. initEditViews then binds the views, wires their listeners and
 * hides the fields that were not requested, and the photo is loaded. Each text change, spinner
 * pick and confirmed date calls validateFields, which enables the save button exactly when
 * areAllFieldsFilled holds. A tap on a button that is not enabled paints warnings instead of
 * submitting. The listener is set from outside and cleared in onDestroyView.
 */
package com.quaritec.quaritec.fragments.registration;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.RegisterActivity;
import com.quaritec.quaritec.adapters.NationalityHintAdapter;
import com.quaritec.quaritec.adapters.StringArrayHintAdapter;
import com.quaritec.quaritec.helpers.DateHelper;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.models.VerifyIdInfo;
import com.quaritec.quaritec.models.citizenships.Citizenship;
import com.quaritec.quaritec.utils.RoundedTransformation;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.EditTextField;
import com.quaritec.quaritec.views.PrimaryButton;
import com.quaritec.quaritec.views.SpinnerWithHint;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Must be hosted by RegisterActivity, because getRegisterActivity casts getActivity() to that type
 * and the cast throws for any other host activity.
 */
public class A36VerifyDetailsFragment extends Fragment {
    public static final String TAG = A36VerifyDetailsFragment.class.getSimpleName();

    /**
     * Null until setA36VerifyDetailsFragmentListener is called and again after onDestroyView;
     * while it is null, an enabled save tap does nothing.
     */
    @Nullable
    private A36VerifyDetailsFragmentListener a36VerifyDetailsFragmentListener;
    /**
     * These flags are only ever switched to true, in getFieldsNeeded, so they decide which views
     * are hidden, which are checked by areAllFieldsFilled and which get warnings.
     */
    private boolean firstNameNeeded = false;
    private boolean lastNameNeeded = false;
    private boolean idNumberNeeded = false;
    private boolean nationalityNeeded = false;
    private boolean birthDateNeeded = false;
    private boolean genderNeeded = false;

    EditTextField firstNameField;
    EditTextField lastNameField;
    EditTextField idNumberField;
    RelativeLayout genderLayout;
    SpinnerWithHint genderSpinner;
    ImageView genderValid;
    TextView genderWarning;
    RelativeLayout nationalityLayout;
    SpinnerWithHint nationalitySpinner;
    ImageView spinnerValid;
    TextView nationalityWarning;
    RelativeLayout datePickerLayout;
    RelativeLayout datePicker;
    TextView dateHint;
    TextView dateText;
    ImageView dateValid;
    TextView dateWarning;
    PrimaryButton saveButton;

    /**
     * Built from the same list the gender adapter shows, so a selected spinner position can index
     * it directly.
     */
    List<String> genderList;

    /**
     * Null until a non-hint gender is picked and never cleared afterwards.
     */
    private String chosenGender;

    /**
     * Kept in a field rather than in a view, so it outlives view recreation;
     * populateCitizenshipsSpinner uses it to restore the spinner selection.
     */
    private Citizenship chosenNationality;
    List<Citizenship> currentSpinnerNationalities;

    /**
     * Formatted text of the last date reported by the picker's change callback; it stays blank
     * until the picker is moved, and setDateText then formats mDate instead.
     */
    private String date;
    //To store the current date set in the date picker
    @SuppressWarnings("WeakerAccess")
    DatePickerDate mDate;

    /**
     * To check whether the listener has been released, which happens when the view is destroyed
     */
    public boolean isListenerNull() {
        // Returns true before a listener is set and after onDestroyView has released it.
        return a36VerifyDetailsFragmentListener == null;
    }

    /**
     * Takes no arguments; the fields to show come from the host activity when the view is created.
     */
    public static A36VerifyDetailsFragment newInstance() {
        A36VerifyDetailsFragment fragment = new A36VerifyDetailsFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_a36_details_manual, container, false);

        // Must run before initEditViews, because removeFieldsNotRequired there reads the flags
        // this sets.
        getFieldsNeeded();
        initEditViews(rootView);
        loadDocumentImage(rootView);
        // Records one analytics event whose properties are "Yes" or "No" for each of the six
        // requested-field flags.
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.Onboarding.VERIFIED_DETAILS,
                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.FIRST_NAME_REQUESTED, firstNameNeeded ? "Yes" : "No"),
                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.LAST_NAME_REQUESTED, lastNameNeeded ? "Yes" : "No"),
                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ID_NUMBER_REQUESTED, idNumberNeeded ? "Yes" : "No"),
                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.NATIONALITY_REQUESTED, nationalityNeeded ? "Yes" : "No"),
                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.DOB_REQUESTED, birthDateNeeded ? "Yes" : "No"),
                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.GENDER_REQUESTED, genderNeeded ? "Yes" : "No"));
        return rootView;
    }

    /**
     * Compares each key exactly against six fixed names; unknown keys are ignored and duplicates
     * just set the same flag again. A missing activity or a null list leaves every flag false.
     */
    private void getFieldsNeeded() {
        RegisterActivity registerActivity = getRegisterActivity();
        if (registerActivity != null) {
            ArrayList<String> fields = registerActivity.getFieldsToVerify();
            if (fields != null) {
                for (int i = 0; i < fields.size(); i++) {
                    if (fields.get(i).equals("first_name")) {
                        firstNameNeeded = true;
                    }
                    if (fields.get(i).equals("last_name")) {
                        lastNameNeeded = true;
                    }
                    if (fields.get(i).equals("id_number")) {
                        idNumberNeeded = true;
                    }
                    if (fields.get(i).equals("nationality")) {
                        nationalityNeeded = true;
                    }
                    if (fields.get(i).equals("dob")) {
                        birthDateNeeded = true;
                    }
                    if (fields.get(i).equals("gender")) {
                        genderNeeded = true;
                    }
                }
            }
        }
    }

    /**
     * Binds every view before any listener can fire, because the listeners and validators
     * dereference these fields.
     */
    private void initEditViews(View rootView) {
        firstNameField = (EditTextField) rootView.findViewById(R.id.firstNameField);
        lastNameField = (EditTextField) rootView.findViewById(R.id.lastNameField);
        idNumberField = (EditTextField) rootView.findViewById(R.id.idNumberField);
        genderLayout = (RelativeLayout) rootView.findViewById(R.id.genderLayout);
        genderSpinner = (SpinnerWithHint) rootView.findViewById(R.id.genderSpinner);
        genderValid = (ImageView) rootView.findViewById(R.id.genderValid);
        genderWarning = (TextView) rootView.findViewById(R.id.warningGender);
        nationalityLayout = (RelativeLayout) rootView.findViewById(R.id.nationalityLayout);
        nationalitySpinner = (SpinnerWithHint) rootView.findViewById(R.id.nationalitySpinner);
        spinnerValid = (ImageView) rootView.findViewById(R.id.spinnerValid);
        nationalityWarning = (TextView) rootView.findViewById(R.id.warningNationality);
        datePickerLayout = (RelativeLayout) rootView.findViewById(R.id.datePickerLayout);
        datePicker = (RelativeLayout) rootView.findViewById(R.id.datePicker);
        dateHint = (TextView) rootView.findViewById(R.id.birthDateHint);
        dateText = (TextView) rootView.findViewById(R.id.birthDate);
        dateValid = (ImageView) rootView.findViewById(R.id.dateValid);
        dateWarning = (TextView) rootView.findViewById(R.id.warningDate);

        // The whole date row acts as a button that opens the picker dialog.
        datePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });

        saveButton = (PrimaryButton) rootView.findViewById(R.id.saveDetailsButton);
        // The button starts disabled; only validateFields enables it, after some input event.
        saveButton.setDisabled();
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the button is not enabled, the tap marks the missing required fields
                // instead of submitting.
                if (!saveButton.isEnabled()) {
                    setWarningsWhereNeeded();
                    return;
                }
                if (a36VerifyDetailsFragmentListener != null) {
                    // Hands over the collected values first, then switches the button to its
                    // loading look.
                    a36VerifyDetailsFragmentListener.onSaveDetailsButtonClicked(gatherInfo());
                    saveButton.showLoading(true);
                }
            }
        });

        // initDate has to run before the picker can open, and removeFieldsNotRequired runs last so
        // it hides views that are already bound and wired.
        initDate();
        setUpFieldListeners();
        populateCitizenshipsSpinner();
        initGenderSpinner();
        removeFieldsNotRequired();

    }

    /**
     * Builds the payload from whatever the views hold. Blank values are skipped, so the matching
     * VerifyIdInfo properties are left unset. Nationality is sent as its ISO3 code, and the date
     * is taken from the displayed text and reformatted with VerifyIdInfo.formatDate.
     */
    private VerifyIdInfo gatherInfo() {
        VerifyIdInfo info = new VerifyIdInfo();
        if (!Utils.isBlankStr(firstNameField.getText())) {
            info.setFirstName(getTrimmedText(firstNameField));
        }
        if (!Utils.isBlankStr(lastNameField.getText())) {
            info.setLastName(getTrimmedText(lastNameField));
        }
        if (!Utils.isBlankStr(idNumberField.getText())) {
            info.setIdNumber(getTrimmedText(idNumberField));
        }
        if (chosenNationality != null) {
            info.setNationality(chosenNationality.getCountryIso3());
        }
        // Reads the label rather than mDate, so a date that was picked but never confirmed is not
        // sent.
        if (!Utils.isBlankStr(dateText.getText().toString())) {
            info.setBirthDate(VerifyIdInfo.formatDate(dateText.getText().toString()));
        }
        if (!Utils.isBlankStr(chosenGender)) {
            info.setGender(chosenGender);
        }
        return info;
    }

    /**
     * Trims away a single leading and a single trailing space character.
     *
     * @param textField EditTextField of which the text is extracted and trimmed
     * @return Trimmed text
     */
    private String getTrimmedText(EditTextField textField) {
        // Strips at most one space from each end, so " Ana  " becomes "Ana " and any inner or
        // extra spaces stay. A one-character text is returned unchanged.
        String text = textField.getText();
        if (!Utils.isBlankStr(text) && text.length() != 1) {
            if (text.charAt(0) == ' ') {
                text = text.substring(1);
            }
            if (text.length() > 0 && text.charAt(text.length() - 1) == ' ') {
                text = text.substring(0, text.length() - 1);
            }
        }
        return text;
    }

    /**
     * GONE rather than INVISIBLE, so hidden fields take no space in the layout.
     */
    private void removeFieldsNotRequired() {
        //hide the fields not required from the fragment
        if (!firstNameNeeded) {
            firstNameField.setVisibility(View.GONE);
        }
        if (!lastNameNeeded) {
            lastNameField.setVisibility(View.GONE);
        }
        if (!idNumberNeeded) {
            idNumberField.setVisibility(View.GONE);
        }
        if (!nationalityNeeded) {
            nationalityLayout.setVisibility(View.GONE);
        }
        if (!birthDateNeeded) {
            datePickerLayout.setVisibility(View.GONE);
        }
        if (!genderNeeded) {
            genderLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Each of the three text fields gets the same watcher; only onTextChanged does work.
     */
    private void setUpFieldListeners() {
        EditText editText = firstNameField.getEditTextField();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text counts as valid here, even text that is only spaces. The save
                // button state is then recomputed for the whole form.
                if (s.length() > 0) {
                    firstNameField.setToValidState(true);
                } else {
                    firstNameField.setToValidState(false);
                }
                validateFields();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        EditText editText2 = lastNameField.getEditTextField();
        editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    lastNameField.setToValidState(true);
                } else {
                    lastNameField.setToValidState(false);
                }
                validateFields();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        EditText editText3 = idNumberField.getEditTextField();
        editText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    idNumberField.setToValidState(true);
                } else {
                    idNumberField.setToValidState(false);
                }
                validateFields();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The picker opens on today's day and month, 18 years back. Calendar.MONTH is zero-based,
     * which matches the month argument DatePicker.init expects.
     */
    private void initDate() {
        mDate = new DatePickerDate();

        Calendar calendar = Calendar.getInstance();
        mDate.day = calendar.get(Calendar.DAY_OF_MONTH);
        mDate.month = calendar.get(Calendar.MONTH);
        mDate.year = calendar.get(Calendar.YEAR) - 18;
    }

    /**
     * Reads the photo path from the activity; when there is no path, or getting it throws, nothing
     * is loaded and the image view keeps its layout state.
     */
    private void loadDocumentImage(View rootView) {

        final ImageView imageView = ((ImageView) rootView.findViewById(R.id.documentImage));

        File saved = null;
        // A failure here is only logged, and saved stays null, so the loading below is skipped.
        try {
            String photoUrl = getDocumentPictureUrl();
            if (photoUrl != null) {
                saved = new File(photoUrl);
            }
        } catch (Exception ex) {
            Log.e("A36 Exception", ex.toString());
        }
        if (saved != null) {
            // Picasso applies the two transformations in order: first the scale to screen width,
            // then the rounded corners. If loading fails, the image view is hidden.
            Picasso.with(getActivity())
                    .load(saved)
                    .transform(new Transformation() {

                        @Override
                        public Bitmap transform(Bitmap source) {
                            // Fits the width to the screen minus 40 dp and keeps the aspect ratio.
                            // For a 1000x500 source on a 1080 px screen at density 3, 40 dp is 120
                            // px, so the width is 960 and the height is 960 × 0.5 = 480.
                            int targetWidth = Utils.getScreenWidth(getActivity()) - (int) Utils.convertDpToPixel(40, getActivity());
                            double aspectRatio = (double) source.getHeight() / (double) source.getWidth();
                            int targetHeight = (int) (targetWidth * aspectRatio);
                            Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
                            // Picasso's Transformation contract requires recycling the source when
                            // a different bitmap is returned; if the two are the same object,
                            // recycling it would destroy the result.
                            if (result != source) {
                                source.recycle();
                            }
                            return result;
                        }

                        @Override
                        public String key() {
                            // Picasso combines this key with the image's key for its memory cache.
                            return "transformation\u00b4width, height";
                        }
                    })
                    .transform(new RoundedTransformation(12, 0))
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            //Picasso sets the image itself
                        }

                        @Override
                        public void onError() {
                            // When the file can't be decoded or found, the image area is hidden
                            // instead of left empty.
                            imageView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    @Nullable
    private String getDocumentPictureUrl() {
        RegisterActivity registerActivity = getRegisterActivity();
        if (registerActivity != null) {
            return registerActivity.getLatestDocumentPhotoPath();
        }
        return null;
    }

    @Nullable
    private RegisterActivity getRegisterActivity() {
        // getActivity() returns null when the fragment is detached, and the cast passes that null
        // through.
        return (RegisterActivity) getActivity();
    }

    private void initGenderSpinner() {

        // Labels come from string resources, so chosenGender holds the displayed text in the
        // current language.
        genderList = Arrays.asList(getString(R.string.male), getString(R.string.female));

        StringArrayHintAdapter genderAdapter = new StringArrayHintAdapter(getActivity(), 0);
        genderAdapter.setSpinnerList(genderList);

        genderSpinner.setHintAdapter(genderAdapter);

        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "GenderSpinner onItemSelected, postion: " + position);
                // Selections made while the hint is showing are ignored. Otherwise the position is
                // used directly as an index into genderList.
                if (!genderSpinner.isShowHint()) {
                    chosenGender = genderList.get(position);
                    genderValid.setVisibility(View.VISIBLE);
                    // Picking a value clears a warning that an earlier save attempt raised.
                    if (genderWarning.getVisibility() == View.VISIBLE) {
                        genderSpinner.setBackgroundResource(R.drawable.edittext_field_normal);
                        genderWarning.setVisibility(View.GONE);
                    }
                    validateFields();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d(TAG, "GenderSpinner: onNothingSelected");
            }
        });

        genderSpinner.setOnSpinnerEventsListener(new SpinnerWithHint.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                genderSpinner.setBackgroundResource(R.drawable.edittext_field_focused);
                // Opening a spinner closes the keyboard left open by a text field.
                getRegisterActivity().hideKeyboard();
            }

            @Override
            public void onSpinnerClosed() {
                // On closing, the background goes back to error or normal depending on whether the
                // warning is still showing.
                if (genderWarning.getVisibility() == View.VISIBLE) {
                    genderSpinner.setBackgroundResource(R.drawable.edittext_field_error);
                } else {
                    genderSpinner.setBackgroundResource(R.drawable.edittext_field_normal);
                }
            }
        });

    }

    private void populateCitizenshipsSpinner() {
        // The citizenship list comes from the application object's manager, so the application
        // context must be a Quaritec instance.
        currentSpinnerNationalities = ((Quaritec) getActivity().getApplicationContext()).citizenshipsManager.getAllCitizenships();
        NationalityHintAdapter hintAdapter = new NationalityHintAdapter(getActivity(), 0);
        hintAdapter.setCitizenships(currentSpinnerNationalities);

        nationalitySpinner.setHintAdapter(hintAdapter);

        nationalitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "GenderSpinner onItemSelected, postion: " + position);
                if (!nationalitySpinner.isShowHint()) {
                    // The position indexes currentSpinnerNationalities directly, the same list
                    // given to the adapter.
                    chosenNationality = currentSpinnerNationalities.get(position);
                    spinnerValid.setVisibility(View.VISIBLE);
                    if (nationalityWarning.getVisibility() == View.VISIBLE) {
                        nationalitySpinner.setBackgroundResource(R.drawable.edittext_field_normal);
                        nationalityWarning.setVisibility(View.GONE);
                    }
                    validateFields();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d(TAG, "NationalitySpinner: onNothingSelected");
            }
        });

        if (chosenNationality != null) {
            // Restores the earlier nationality when the view is recreated. The flow is lookup by
            // id, then list position, then setSelection.
            nationalitySpinner.setSelection(getChoosedNationailitySpinnerPosition(chosenNationality.getId()));
        }

        nationalitySpinner.setOnSpinnerEventsListener(new SpinnerWithHint.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                nationalitySpinner.setBackgroundResource(R.drawable.edittext_field_focused);
                getRegisterActivity().hideKeyboard();
            }

            @Override
            public void onSpinnerClosed() {
                if (nationalityWarning.getVisibility() == View.VISIBLE) {
                    nationalitySpinner.setBackgroundResource(R.drawable.edittext_field_error);
                } else {
                    nationalitySpinner.setBackgroundResource(R.drawable.edittext_field_normal);
                }
            }
        });
    }

    private int getChoosedNationailitySpinnerPosition(int choosedNationalityId) {
        // Falls back to position 0 when no citizenship in the list has the given id.
        int position = 0;
        List<Citizenship> currentNationalities = currentSpinnerNationalities;
        for (int i = 0; i < currentNationalities.size(); i++) {
            if (currentNationalities.get(i).getId() == choosedNationalityId) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * The single place that enables or disables save, called after every field change.
     */
    private void validateFields() {
        if (!areAllFieldsFilled()) {
            setSaveButtonEnabled(false);
        } else {
            setSaveButtonEnabled(true);
        }
    }

    /**
     * Only requested fields are checked. Valid ones are reset to their normal look, so warnings
     * from an earlier tap disappear once the field is fixed.
     */
    private void setWarningsWhereNeeded() {

        if (nationalityNeeded) {
            if (isNationalityValid()) {
                spinnerValid.setVisibility(View.VISIBLE);
                nationalitySpinner.setBackgroundResource(R.drawable.edittext_field_normal);
                nationalityWarning.setVisibility(View.GONE);
            } else {
                spinnerValid.setVisibility(View.INVISIBLE);
                nationalitySpinner.setBackgroundResource(R.drawable.edittext_field_error);
                nationalityWarning.setVisibility(View.VISIBLE);
            }
        }
        if (birthDateNeeded) {
            if (isDateSelected()) {
                dateValid.setVisibility(View.VISIBLE);
                setFieldBackgroundResource(datePicker, R.drawable.edittext_field_normal);
                dateWarning.setVisibility(View.GONE);
            } else {
                dateValid.setVisibility(View.INVISIBLE);
                setFieldBackgroundResource(datePicker, R.drawable.edittext_field_error);
                dateWarning.setVisibility(View.VISIBLE);
            }
        }

        if (firstNameNeeded) {
            // Uses length rather than blankness, the same test as the text watchers and
            // areAllFieldsFilled.
            if (firstNameField.getText().length() != 0) {
                firstNameField.setToValidState(true);
            } else {
                firstNameField.setToErrorState();
            }
        }
        if (lastNameNeeded) {
            if (lastNameField.getText().length() != 0) {
                lastNameField.setToValidState(true);
            } else {
                lastNameField.setToErrorState();
            }
        }
        if (idNumberNeeded) {
            if (idNumberField.getText().length() != 0) {
                idNumberField.setToValidState(true);
            } else {
                idNumberField.setToErrorState();
            }
        }
        if (genderNeeded) {
            if (isGenderValid()) {
                genderValid.setVisibility(View.VISIBLE);
                genderSpinner.setBackgroundResource(R.drawable.edittext_field_normal);
                genderWarning.setVisibility(View.GONE);
            } else {
                genderValid.setVisibility(View.INVISIBLE);
                genderSpinner.setBackgroundResource(R.drawable.edittext_field_error);
                genderWarning.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean isNationalityValid() {
        return chosenNationality != null;
    }

    private boolean isGenderValid() {
        return !Utils.isBlankStr(chosenGender);
    }

    private boolean isDateSelected() {
        return !Utils.isBlankStr(dateText.getText().toString());
    }


    /**
     * A view that is not bound yet counts as filled. Spinners are judged by whether their hint is
     * showing, not by the chosen value. The date counts as filled once its label has text, which
     * happens only after the dialog's positive button.
     */
    private boolean areAllFieldsFilled() {
        boolean allValid = true;
        if (firstNameNeeded && firstNameField != null && firstNameField.getText().length() == 0) {
            allValid = false;
        }
        if (lastNameNeeded && lastNameField != null && lastNameField.getText().length() == 0) {
            allValid = false;
        }
        if (idNumberNeeded && idNumberField != null && idNumberField.getText().length() == 0) {
            allValid = false;
        }
        if (nationalityNeeded && nationalitySpinner != null && nationalitySpinner.isShowHint()) {
            allValid = false;
        }
        if (birthDateNeeded && dateText != null && dateText.getText().length() == 0) {
            allValid = false;
        }
        if (genderNeeded && genderSpinner != null && genderSpinner.isShowHint()) {
            allValid = false;
        }
        return allValid;
    }

    /**
     * Sets only the enabled state; the click listener reads it back to choose between submitting
     * and warning.
     */
    private void setSaveButtonEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    //region DATE PICKER

    private void showDatePickerDialog() {

        // Builds a fresh untitled dialog on every open.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_picker);
        DatePicker picker = (DatePicker) dialog.findViewById(R.id.datePicker);
        // Starts at mDate, so a reopened dialog shows the last picked date. Changes are stored as
        // they happen, so cancelling keeps them in mDate and date; the field label only changes on
        // the positive button.
        picker.init(mDate.year, mDate.month, mDate.day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                setDate(year, monthOfYear, dayOfMonth);
            }
        });

        // Recolours the picker's dividers before the dialog is shown.
        changePickerValueColour(picker);

        dialog.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is written first so that validateFields, which reads it, sees the new
                // date.
                setDateText();
                dialog.dismiss();
                validateFields();
            }
        });
        dialog.show();
    }

    private void changePickerValueColour(DatePicker picker) {
        //colouring the selection dividers of the date picker's number pickers via reflection
        LinearLayout ll_first = (LinearLayout) picker.getChildAt(0);
        // Walks two levels of LinearLayout into the DatePicker and casts every child at that level
        // to NumberPicker; a different picker layout makes these casts throw.
        LinearLayout ll_second = (LinearLayout) ll_first.getChildAt(0);
        for (int j = 0; j < ll_second.getChildCount(); j++) {
            NumberPicker np = (NumberPicker) ll_second.getChildAt(j);

            // The divider drawable is a private field of NumberPicker, so it is found by name
            // through reflection and made accessible before being set.
            Field[] picker_fields = NumberPicker.class.getDeclaredFields();
            for (Field pf : picker_fields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        // A failure to set the field is printed and the divider keeps its default
                        // colour.
                        pf.set(np, new ColorDrawable(getResources().getColor(R.color.secondary)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Stops scanning the fields once the divider field has been handled for this
                    // NumberPicker.
                    break;
                }
            }
        }
    }

    /**
     * Called when the date picker dialog is confirmed, shows the selected date in the field
     */
    private void setDateText() {

        // The date is blank when the user confirms without moving the picker; in that case mDate,
        // still the default 18-years-back date, is formatted.
        if (Utils.isBlankStr(date)) {
            date = DateHelper.getDateAsString(mDate.year, mDate.month, mDate.day);
        }
        //reset the styling in case the warning and error background were shown before
        setFieldBackgroundResource(datePicker, R.drawable.edittext_field_normal);
        // Clears any warning from an earlier save attempt before the date is shown.
        dateWarning.setVisibility(View.GONE);
        //now regular actions
        dateText.setText(date);
        // The hint and the date label share one slot; the hint is made INVISIBLE so the row keeps
        // its height.
        dateHint.setVisibility(View.INVISIBLE);
        dateText.setVisibility(View.VISIBLE);
        dateValid.setVisibility(View.VISIBLE);
    }

    private void setDate(int year, int monthOfYear, int dayOfMonth) {

        // Keeps the zero-based month exactly as the picker reports it, so the next init reopens on
        // the same day.
        mDate.year = year;
        mDate.month = monthOfYear;
        mDate.day = dayOfMonth;

        // Stores only the formatted text; it is shown on screen only after setDateText.
        date = DateHelper.getDateAsString(year, monthOfYear, dayOfMonth);
    }

    //endregion

    public void setA36VerifyDetailsFragmentListener(A36VerifyDetailsFragmentListener a36VerifyDetailsFragmentListener) {
        // Can be called before or after the view exists; a tap reads the field at click time.
        this.a36VerifyDetailsFragmentListener = a36VerifyDetailsFragmentListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the listener together with the view, so a late tap can't reach it and
        // isListenerNull reports true.
        a36VerifyDetailsFragmentListener = null;
    }

    // Changes the background of the view while keeping the view's paddings,
    // since setting a background resource resets them.
    private void setFieldBackgroundResource(View view, int resid) {
        // Reads all four paddings first, because setBackgroundResource replaces them with the new
        // drawable's padding.
        int bottom = view.getPaddingBottom();
        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        int top = view.getPaddingTop();

        view.setBackgroundResource(resid);
        view.setPadding(left, top, right, bottom);
    }

    /**
     * Receives the collected details once, on a tap of the enabled save button.
     */
    public interface A36VerifyDetailsFragmentListener {
        void onSaveDetailsButtonClicked(VerifyIdInfo info);
    }

    /**
     * Holds the date the picker opens on; month is zero-based, as in Calendar and DatePicker.
     */
    private class DatePickerDate {
        int year;
        int month;
        int day;
    }

}

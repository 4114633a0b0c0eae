/*
 * Collects a registration applicant's mobile number and postal address, either to save them or to
 * re-verify an address. The fragment reads and writes the host RegisterActivity's sign-up state:
 * each field edit is written back immediately, and the fields are refilled from that state when
 * the view is rebuilt. An address is found by drilling down through autocomplete suggestions; a
 * chosen address is then looked up and its parts fill editable detail fields. Typing in the search
 * box again wipes those details. The submit button is enabled only while the required fields are
 * filled and the detail fields are visible. Submitting builds a RegisterPhoneAddressData and sends
 * it with a save-or-verify flag; the result either advances registration or is reported through
 * VerificationListener.
 */
package com.quaritec.quaritec.fragments.registration;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.RegisterActivity;
import com.quaritec.quaritec.adapters.CountryCodeSpinnerAdapter;
import com.quaritec.quaritec.adapters.NationalityHintAdapter;
import com.quaritec.quaritec.adapters.PlacesAutoCompleteAdapter;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.helpers.QuaritecToast;
import com.quaritec.quaritec.helpers.MoneyHelper;
import com.quaritec.quaritec.helpers.PostcodeAnywhere;
import com.quaritec.quaritec.interfaces.OnBackPressed;
import com.quaritec.quaritec.interfaces.TextChangedListener;
import com.quaritec.quaritec.managers.DynamicConfigurationManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.managers.PhoneDetailsManager;
import com.quaritec.quaritec.managers.RegisterApiManager;
import com.quaritec.quaritec.models.AccountLimits;
import com.quaritec.quaritec.models.DynamicConfiguration;
import com.quaritec.quaritec.models.UserData;
import com.quaritec.quaritec.models.citizenships.Citizenship;
import com.quaritec.quaritec.models.postcodeanywhere.NewAutocompleteModel;
import com.quaritec.quaritec.models.postcodeanywhere.PlaceDetail;
import com.quaritec.quaritec.models.registration.RegisterPhoneAddressData;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.EditTextField;
import com.quaritec.quaritec.views.MaterialDialog;
import com.quaritec.quaritec.views.QuaritecAutoCompleteTextView;
import com.quaritec.quaritec.views.PrimaryButton;
import com.quaritec.quaritec.views.ScrollViewWithToolbarLayout;
import com.quaritec.quaritec.views.SecondaryButton;
import com.quaritec.quaritec.views.SpinnerWithHint;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Implements OnBackPressed so the host can offer back presses here first; onBackPressed returns
 * true only when this fragment consumed the press.
 */
public class A17ContactDetailsFragment extends Fragment implements OnBackPressed {

    /**
     * Log tag; also used to label the address-verification result in the debug log.
     */
    public final static String TAG = A17ContactDetailsFragment.class.getSimpleName();

    private EditTextField mobileNumberField;
    private QuaritecAutoCompleteTextView autoCompleteTextView;
    private PlacesAutoCompleteAdapter placesAutoCompleteAdapter;
    private EditTextField houseNumberEditText;
    private EditTextField streetEditText;
    private EditTextField cityEditText;
    private EditTextField postCodeEditText;
    private EditTextField countyEditText;
    private TextView warningMobileTextView;
    private TextView postalAddressErrorTextView;
    private TextView cityPostCodeErrorTextView;
    private PrimaryButton saveDetailsButton;
    private SpinnerWithHint areaCodeSpinner;
    private ImageView areaCodeValid;
    private CountryCodeSpinnerAdapter adapter;
    private View container;
    private LinearLayout addressDetailsContainer;
    /**
     * Index into currentAreaCodeSpinnerCitizenships, updated by the area-code spinner listener and
     * read in saveDetails to choose the phone prefix; it is 0 until the spinner reports a
     * selection.
     */
    private int selectedAreaCodeSpinnerPos;
    private TextView countryErrorTextView;
    private SpinnerWithHint countrySpinner;
    private ImageView countrySpinnerValid;
    /**
     * Last autocomplete suggestion the user tapped, or the one restored from sign-up state;
     * getAddressDetails sends its id to the details lookup.
     */
    private NewAutocompleteModel choosedLocation;
    private ScrollViewWithToolbarLayout scrollView;

    /**
     * Backing list for the area-code spinner; spinner positions index straight into it, so the
     * list must not change while that adapter is in use.
     */
    List<Citizenship> currentAreaCodeSpinnerCitizenships;
    /**
     * Backing list for the country spinner; both setCountrySpinnerText methods and the selection
     * listener resolve positions against it.
     */
    List<Citizenship> currentCountrySpinnerCitizenships;
    private SecondaryButton continueButton;
    private TextView debitCardInfoTextView;
    private LinearLayout phoneNrLayout;
    private RelativeLayout addressWarningLayout;
    /**
     * Mode the fragment runs in; it decides whether a phone number is required, which widgets are
     * shown, and which API flag saveDetails sends.
     */
    State state;

    /**
     * Optional callback used only by the verify flow and the unverified-account dialog; a null
     * listener is skipped silently.
     */
    private VerificationListener verificationListener;


    /**
     * SAVE is the normal submit that moves registration on; VERIFY re-checks an address, hides the
     * phone row and offers to continue unverified.
     */
    public enum State {
        VERIFY, SAVE
    }

    /**
     * Bundle key for the mode, read from the arguments and also from a saved-instance bundle when
     * one contains it.
     */
    public final static String ARG_STATE = "state";

    /**
     * Creates the fragment with no arguments, so getArguments is null and loadStateFromBundle
     * falls back to SAVE.
     */
    public static A17ContactDetailsFragment newInstance() {
        A17ContactDetailsFragment fragment = new A17ContactDetailsFragment();
        return fragment;
    }

    /**
     * Puts the mode into the arguments bundle, which the framework keeps across fragment
     * re-creation.
     */
    public static A17ContactDetailsFragment newInstance(State state) {
        A17ContactDetailsFragment fragment = new A17ContactDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_STATE, state);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener is not stored in any bundle, so after the fragment is re-created it is null
     * until the host sets it again.
     */
    public void setVerificationListener(VerificationListener listener) {
        verificationListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.OnboardingStep.CONTACT_DETAILS);
        loadStateFromBundle(savedInstanceState == null || !savedInstanceState.containsKey(ARG_STATE) ? getArguments() : savedInstanceState);
    }

    /**
     * A null bundle, such as the arguments of the no-argument newInstance, yields SAVE; any other
     * bundle supplies the stored State.
     */
    private void loadStateFromBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            state = (State) bundle.getSerializable(ARG_STATE);
        } else {
            state = State.SAVE;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_a17_contact_details, container, false);

        setUpToolbar(view);

        initViews(view);
        setupButton(view);
        setupMobileNumberEditText(view);
        setupAutoCompleteAddress(view);
        setupAddressDetailsViews();

        setFieldBackgrounds();
        seeIfButtonEnabled();
        updateAreaCodesList();
        updateCountriesList();
        final RegisterActivity activity = getRegisterActivity();
        if (activity != null) {
            // A stored location means the user had reached an address before. A country id of -1
            // means no country was picked yet, so the nationality id is tried as the country
            // instead. For example, with country -1 and nationality 12, the spinner selects id 12
            // if the list contains it.
            if (activity.getSignUpState().getNewAutocompleteLocation() != null) {
                choosedLocation = activity.getSignUpState().getNewAutocompleteLocation();
                if (activity.getSignUpState().getCountryId() == -1) {
                    setCountrySpinnerTextById(activity.getSignUpState().getNationalityId());
                } else {
                    setCountrySpinnerTextById(activity.getSignUpState().getCountryId());
                }
            }
            // Setting the text fires the mobile watcher, which marks the field valid and writes
            // the same non-empty number back into sign-up state.
            mobileNumberField.setText(activity.getSignUpState().getMobileNr());
        }
        // Mode widgets are applied before restoreAddressDetails, which then decides whether the
        // detail fields are visible.
        showState(state);
        restoreAddressDetails();
        // Reaching this fragment in VERIFY mode is logged as a failed address check.
        if (state == State.VERIFY) {
            MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.ADDRESS_CHECK_FAILED);
        }
        return view;
    }

    /**
     * Binds most widgets and wires the continue button and the autocomplete back key. The save
     * button and mobile field are bound later, in setupButton and setupMobileNumberEditText.
     */
    private void initViews(View view) {
        warningMobileTextView = (TextView) view.findViewById(R.id.warningMobilePhone);
        areaCodeSpinner = (SpinnerWithHint) view.findViewById(R.id.areaCodeSpinner);
        areaCodeValid = (ImageView) view.findViewById(R.id.spinnerValid);
        container = view.findViewById(R.id.container);
        scrollView = (ScrollViewWithToolbarLayout) view.findViewById(R.id.scrollViewToolbar);
        addressDetailsContainer = (LinearLayout) view.findViewById(R.id.addressDetailsContainer);
        autoCompleteTextView = (QuaritecAutoCompleteTextView) view.findViewById(R.id.autoCompleteTextView);
        houseNumberEditText = (EditTextField) view.findViewById(R.id.houseNumberEditText);
        streetEditText = (EditTextField) view.findViewById(R.id.streetEditText);
        cityEditText = (EditTextField) view.findViewById(R.id.cityEditText);
        postCodeEditText = (EditTextField) view.findViewById(R.id.postCodeEditText);
        countrySpinner = (SpinnerWithHint) view.findViewById(R.id.countrySpinner);
        countryErrorTextView = (TextView) view.findViewById(R.id.countryErrorTextView);
        countrySpinnerValid = (ImageView) view.findViewById(R.id.countrySpinnerValid);
        countyEditText = (EditTextField) view.findViewById(R.id.countyEditText);
        postalAddressErrorTextView = (TextView) view.findViewById(R.id.postalAddressErrorTextView);
        cityPostCodeErrorTextView = (TextView) view.findViewById(R.id.cityPostCodeErrorTextView);
        debitCardInfoTextView = (TextView) view.findViewById(R.id.debitCardInfoTextView);
        phoneNrLayout = (LinearLayout) view.findViewById(R.id.phoneNrLayout);
        addressWarningLayout = (RelativeLayout) view.findViewById(R.id.addressWarningLayout);
        continueButton = (SecondaryButton) view.findViewById(R.id.continueButton);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setFieldsEnabled(false) disables this button while a request is pending, so a
                // click that still arrives is ignored.
                if (continueButton.isEnabled()) {
                    showUnverifiedAccountDialog();
                }
            }
        });

        // The item click handler manages the field's text itself, through
        // setLocationToAutoComplete or emptyFields.
        autoCompleteTextView.setReplaceTextOnItemClick(false);
        // While the autocomplete field has focus, the back key is routed to this fragment's
        // onBackPressed so the drill-down stack can be popped.
        autoCompleteTextView.setOnBackPressedListener(new QuaritecAutoCompleteTextView.OnBackPressedListener() {
            @Override
            public boolean onBackButtonPressed() {
                onBackPressed();
                return false;
            }
        });
        // Runs last because it needs areaCodeSpinner and autoCompleteTextView, both bound above.
        calculateSpinnerWidths();
    }

    /**
     * Runs after setupButton, because it sets the save button label. In VERIFY the phone row is
     * hidden, which matches isAllFieldsFilled only requiring a number in SAVE.
     */
    private void showState(State state) {
        switch (state) {
            case SAVE:
                continueButton.setVisibility(View.GONE);
                saveDetailsButton.setText(getString(R.string.save_details));
                break;
            case VERIFY:
                phoneNrLayout.setVisibility(View.GONE);
                continueButton.setVisibility(View.VISIBLE);
                addressWarningLayout.setVisibility(View.VISIBLE);
                debitCardInfoTextView.setVisibility(View.VISIBLE);
                saveDetailsButton.setText(getString(R.string.verify_details));
                break;
        }
    }

    /**
     * Drop-down width is the screen width minus the side padding on both sides. For example, a
     * 1080 px screen with a 48 px padding gives 1080 - 96 = 984 px.
     */
    private void calculateSpinnerWidths() {
        int screenWidth = Utils.getScreenWidth(getActivity());
        int spinnerWidth = screenWidth - getResources().getDimensionPixelSize(R.dimen.layout_padding_side_full) * 2;

        // Spinner.setDropDownWidth exists only from API 16, so older devices keep the default
        // width; AutoCompleteTextView supports it on every level this code targets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            areaCodeSpinner.setDropDownWidth(spinnerWidth);
        }

        autoCompleteTextView.setDropDownWidth(spinnerWidth);
    }

    /**
     * Binds the primary button. The isLoading guard drops taps while a request is in flight, so
     * one tap sends at most one request.
     */
    private void setupButton(View view) {
        saveDetailsButton = (PrimaryButton) view.findViewById(R.id.saveDetailsButton);
        saveDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (saveDetailsButton.isLoading()) return;
                saveDetailsButtonClicked();
            }
        });

    }

    /**
     * Gives fields that already contain text their non-error look when the view is built; empty
     * fields keep the layout's default.
     */
    private void setFieldBackgrounds() {
        if (mobileNumberField.getText().length() > 0) {
            mobileNumberField.setToValidState(true);
        }
        if (autoCompleteTextView.getText().length() > 0) {
            setTextFieldBackgroundResource(autoCompleteTextView, R.drawable.edittext_field_normal);
        }
    }

    /**
     * Binds the mobile field and watches its text. Non-empty text is copied to sign-up state and
     * marks the field valid. Empty text only marks the field invalid and leaves the stored number
     * as it was.
     */
    private void setupMobileNumberEditText(View view) {
        mobileNumberField = (EditTextField) view.findViewById(R.id.mobileNumberEditText);
        EditText mobileNumber = mobileNumberField.getEditTextField();
        mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final RegisterActivity activity = getRegisterActivity();
                if (activity != null && s.length() > 0) {
                    mobileNumberField.setToValidState(true);
                    activity.getSignUpState().setMobileNr(s.toString());
                } else {
                    mobileNumberField.setToValidState(false);
                }
                // Any edit hides the missing-number warning; showErrorMessages shows it again on
                // the next failed submit.
                warningMobileTextView.setVisibility(View.GONE);
                seeIfButtonEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Fills the field with the device's own number minus its dial code; nothing is set when that
     * number is unavailable.
     */
    private void displayPhoneNr() {
        String phoneNr = getPhoneNumberWithoutAreaCode();
        if (phoneNr != null) {
            mobileNumberField.setText(phoneNr);
        }
    }

    /**
     * Does nothing when detached, which leaves placesAutoCompleteAdapter null. It resets the
     * drill-down stack and seeds the adapter with the stored country ISO code and last suggestion
     * id, so a returning user resumes the same search.
     */
    private void setupAutoCompleteAddress(View view) {
        final RegisterActivity activity = getRegisterActivity();
        if (activity != null) {
            activity.getSignUpState().setChoosedLocationStack(new Stack<String>());
            String countryIso2 = activity.getSignUpState().getCountryIso2();
            String lastAutoCompleteId = activity.getSignUpState().getLastAutoCompledId();
            // The stored address is put back before the text watcher is attached below; otherwise
            // the watcher would fire and wipe the restored detail fields and their state.
            autoCompleteTextView.setText(activity.getSignUpState().getAddress());
            placesAutoCompleteAdapter = new PlacesAutoCompleteAdapter(getActivity(),
                    R.layout.list_item_address_autocomplete, countryIso2, lastAutoCompleteId);
            autoCompleteTextView.setAdapter(placesAutoCompleteAdapter);
            autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    clickedOnAutoCompleteItem(position);
                }
            });
            autoCompleteTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any edit of the search text means the previous pick no longer applies. The
                    // last suggestion id is dropped, and the detail fields are hidden, emptied and
                    // removed from state, so details survive only while this text is untouched.
                    placesAutoCompleteAdapter.setLastId(null);

                    hideAddressDetailsView();
                    clearAddressDetailsFields();
                    removeAddressDetailsFromState();
                    final RegisterActivity activity = getRegisterActivity();
                    if (activity != null) {
                        // Non-empty text becomes the new search term and is stored as the address;
                        // empty text stores an empty address and leaves the adapter's search term
                        // unchanged.
                        if (s.length() > 0) {
                            placesAutoCompleteAdapter.setSearchTerm(s.toString());
                            activity.getSignUpState().setAddress(s.toString());
                            postalAddressErrorTextView.setVisibility(View.GONE);
                        } else {
                            activity.getSignUpState().setAddress(s.toString());
                        }
                    }
                    // Because the detail container was just hidden, this check always disables the
                    // submit button here.
                    seeIfButtonEnabled();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Swaps between the focused and normal backgrounds, keeping padding, and asks for the
            // soft keyboard when the field gains focus.
            autoCompleteTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean focus) {
                    if (focus) {
                        setTextFieldBackgroundResource(autoCompleteTextView, R.drawable.edittext_field_focused);
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(autoCompleteTextView, InputMethodManager.SHOW_IMPLICIT);
                    } else {
                        setTextFieldBackgroundResource(autoCompleteTextView, R.drawable.edittext_field_normal);
                    }
                }
            });
        }
    }

    /**
     * Handles a tapped suggestion. Before drilling down, the current text is pushed onto the
     * sign-up stack so onBackPressed can return to it. When the adapter has no location at that
     * position, the form switches to manual entry with empty detail fields.
     */
    private void clickedOnAutoCompleteItem(int position) {
        final RegisterActivity activity = getRegisterActivity();
        if (activity == null) return;

        choosedLocation = placesAutoCompleteAdapter.getLocation(position);
        if (choosedLocation != null) {
            activity.getSignUpState().getChoosedLocationStack().push(autoCompleteTextView.getText().toString());
            placesAutoCompleteAdapter.setLastId(choosedLocation.getId());
            activity.getSignUpState().setNewAutocompleteLocation(choosedLocation);
            // A suggestion whose next step is "Find" is a grouping entry, so its text becomes a
            // new search. Any other suggestion is a concrete address whose details are fetched.
            if (choosedLocation.getNext().equals("Find")) {
                setLocationToAutoComplete(choosedLocation.getText());
            } else {
                // The lookup reports through a listener. The lines after it empty the search box,
                // which fires the watcher and clears the details, then show the detail container.
                // Details that fillFields writes afterwards therefore end up in visible, emptied
                // fields.
                getAddressDetails();
                removeAddressDetailsFromState();
                emptyFields();
                showAddressDetailsView();
            }
        } else {
            hideWarnings();
            removeAddressDetailsFromState();
            emptyFields();
            showAddressDetailsView();
        }
    }

    /**
     * Changes the adapter's search term rather than the field text, so the text watcher does not
     * fire and the drill-down stack stays intact. The drop-down is reopened 100 ms later through a
     * Handler on the calling thread's looper.
     */
    private void setLocationToAutoComplete(String location) {
        placesAutoCompleteAdapter.setSearchTerm(location);
        autoCompleteTextView.clearListSelection();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                autoCompleteTextView.showDropDown();
            }
        }, 100);
    }

    /**
     * Each detail field writes its text straight into sign-up state and rechecks the submit
     * button. The county field is stored under the state's State property.
     */
    private void setupAddressDetailsViews() {
        houseNumberEditText.setOnTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                final RegisterActivity activity = getRegisterActivity();
                if (activity != null) {
                    activity.getSignUpState().setHouseNr(text);
                }
                seeIfButtonEnabled();
            }
        });

        streetEditText.setOnTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                final RegisterActivity activity = getRegisterActivity();
                if (activity != null) {
                    activity.getSignUpState().setStreetName(text);
                }
                seeIfButtonEnabled();

            }
        });

        // City, postcode and county also refresh the combined locality message, because the three
        // are validated together.
        cityEditText.setOnTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                final RegisterActivity activity = getRegisterActivity();
                if (activity != null) {
                    activity.getSignUpState().setCity(text);
                }
                changeCityPostCodeErrorMessage();
                seeIfButtonEnabled();
            }
        });

        postCodeEditText.setOnTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                final RegisterActivity activity = getRegisterActivity();
                if (activity != null) {
                    activity.getSignUpState().setPostCode(text);
                }
                changeCityPostCodeErrorMessage();
                seeIfButtonEnabled();
            }
        });

        countyEditText.setOnTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                final RegisterActivity activity = getRegisterActivity();
                if (activity != null) {
                    activity.getSignUpState().setState(text);
                }
                changeCityPostCodeErrorMessage();
                seeIfButtonEnabled();
            }
        });
    }

    /**
     * Only rewrites a message that showCityStatePostalCodeErrors already made visible, and never
     * shows it itself. It does nothing once all three fields are filled. For example, with city
     * typed and postcode empty the text becomes the postal-code prompt. With both filled it is
     * hidden, even if the county is empty.
     */
    private void changeCityPostCodeErrorMessage() {


        if (!(cityEditText.getText().length() != 0 && postCodeEditText.getText().length() != 0 && countyEditText.getText().length() != 0)) {

            if (cityEditText.getText().length() == 0 && postCodeEditText.getText().length() != 0 && countyEditText.getText().length() == 0) {
                cityPostCodeErrorTextView.setText(getString(R.string.please_enter_a_city));

            } else if (postCodeEditText.getText().length() == 0 && cityEditText.getText().length() != 0) {
                cityPostCodeErrorTextView.setText(getString(R.string.please_enter_a_postal_code));
                countyEditText.setToNormalState();

            } else if (postCodeEditText.getText().length() != 0 && cityEditText.getText().length() != 0) {
                cityPostCodeErrorTextView.setVisibility(View.GONE);
                countyEditText.setToNormalState();

            } else if (countyEditText.getText().length() == 0 && cityEditText.getText().length() != 0) {
                countyEditText.setToNormalState();

            } else if (countyEditText.getText().length() != 0 && cityEditText.getText().length() == 0) {
                cityEditText.setToNormalState();
                if (postCodeEditText.getText().length() == 0) {
                    cityPostCodeErrorTextView.setText(getString(R.string.please_enter_a_postal_code));
                } else {
                    cityPostCodeErrorTextView.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Full validation happens on tap: complete input clears the errors, hides the keyboard and
     * submits; incomplete input marks every missing field.
     */
    private void saveDetailsButtonClicked() {
        final RegisterActivity activity = getRegisterActivity();
        if (activity == null) return;

        if (isAllFieldsFilled()) {
            showErrorMessages(false);
            activity.hideKeyboard();
            saveDetails();
        } else {
            showErrorMessages(true);
        }

    }

    /**
     * Marks the button as loading, copies the form into the registration manager's UserData and
     * into a new request object, then sends it. The phone prefix comes from the area-code adapter
     * at the last recorded selection. The number is sent in VERIFY too, although its row is hidden
     * there.
     */
    private void saveDetails() {
        final RegisterActivity activity = getRegisterActivity();
        if (activity == null) return;

        saveDetailsButton.showLoading(true);
        final UserData userData = activity.registerApiManager.managerState.getUserData();
        userData.setPhoneNumber(mobileNumberField.getText());
        userData.setHouseNr(houseNumberEditText.getText());
        userData.setStreet(streetEditText.getText());
        userData.setCity(cityEditText.getText());
        userData.setPostCode(postCodeEditText.getText());
        userData.setState(countyEditText.getText());
        userData.setCountry(countrySpinner.getSelectedItem().toString());
        userData.setCountryId(activity.getSignUpState().getCountryId());

        RegisterPhoneAddressData registerPhoneAddressData = new RegisterPhoneAddressData();
        registerPhoneAddressData.setPhoneNr(mobileNumberField.getText());
        registerPhoneAddressData.setHouseNr(houseNumberEditText.getText());
        registerPhoneAddressData.setStreet(streetEditText.getText());
        registerPhoneAddressData.setCity(cityEditText.getText());
        registerPhoneAddressData.setPostCode(postCodeEditText.getText());
        registerPhoneAddressData.setCountry(countrySpinner.getSelectedItem().toString());
        registerPhoneAddressData.setState(countyEditText.getText());
        registerPhoneAddressData.setPhonePrefix(adapter.getAreaCode(selectedAreaCodeSpinnerPos));

        activity.getSignUpState().setMobileNr(mobileNumberField.getText());

        MixpanelHelper.setUserProperty(new MixpanelHelper.UserProperty(MixpanelHelper.PropertyLabel.RESIDENCY, countrySpinner.getSelectedItem().toString()));

        // Inputs stay locked until a callback of the request re-enables them; every callback path
        // calls setFieldsEnabled(true).
        setFieldsEnabled(false);

        // The mode chooses between a plain save and a verification call; both send the same
        // payload.
        if (state == State.SAVE) {
            makeSaveDetailsCall(registerPhoneAddressData);
        } else if (state == State.VERIFY) {
            makeVerifyDetailsCall(registerPhoneAddressData);
        }
    }

    /**
     * Sends the data with verification off. Success ignores isValid, flags contact details as
     * entered and advances registration. The loading state is cleared before the detached check,
     * so the button is reset even when no activity remains.
     */
    private void makeSaveDetailsCall(RegisterPhoneAddressData registerPhoneAddressData) {
        final RegisterActivity activity = getRegisterActivity();
        if (activity == null) return;

        activity.registerApiManager.registrationPhoneAndAddress(false, registerPhoneAddressData, new RegisterApiManager.AddressValidationListener() {
            @Override
            public void onSuccess(boolean isValid) {
                saveDetailsButton.showLoading(false);
                setFieldsEnabled(true);

                final RegisterActivity activity = getRegisterActivity();
                if (activity == null) return;

                activity.registerApiManager.managerState.hasUserEnteredContactDetails = true;
                activity.continueToNextStepFragment();
            }

            @Override
            public void onApiError(@NonNull QuaritecApiCall.BaseResponse response) {
                saveDetailsButton.showLoading(false);
                setFieldsEnabled(true);
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    QuaritecToast.showToast(fragmentActivity, fragmentActivity.getString(R.string.internet_failed_us), Toast.LENGTH_LONG, Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onUnknownError(@NonNull Exception e) {
                saveDetailsButton.showLoading(false);
                setFieldsEnabled(true);
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    QuaritecToast.showToast(fragmentActivity, fragmentActivity.getString(R.string.internet_failed_us), Toast.LENGTH_LONG, Toast.LENGTH_LONG);
                }
            }
        });

    }

    /**
     * Sends the data with verification on. A valid address reports true to the listener. An
     * invalid one only scrolls the form back to the top and leaves the listener uncalled, so the
     * user can correct it and retry.
     */
    private void makeVerifyDetailsCall(RegisterPhoneAddressData registerPhoneAddressData) {
        final RegisterActivity activity = getRegisterActivity();
        if (activity == null) return;

        activity.registerApiManager.registrationPhoneAndAddress(true, registerPhoneAddressData, new RegisterApiManager.AddressValidationListener() {
            @Override
            public void onSuccess(boolean isValid) {
                Log.d(TAG, "verified address, isValid: " + isValid);
                saveDetailsButton.showLoading(false);
                setFieldsEnabled(true);

                if (isValid) {
                    if (verificationListener != null) {
                        verificationListener.addressVerified(true);
                    }
                } else {
                    scrollView.scrollToTop();
                }
            }

            @Override
            public void onApiError(@NonNull QuaritecApiCall.BaseResponse response) {
                saveDetailsButton.showLoading(false);
                setFieldsEnabled(true);
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    QuaritecToast.showToast(fragmentActivity, fragmentActivity.getString(R.string.internet_failed_us), Toast.LENGTH_LONG, Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onUnknownError(@NonNull Exception e) {
                saveDetailsButton.showLoading(false);
                setFieldsEnabled(true);
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    QuaritecToast.showToast(fragmentActivity, fragmentActivity.getString(R.string.internet_failed_us), Toast.LENGTH_LONG, Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Locks or unlocks every input and both buttons as a pair around a request. Locking also makes
     * both buttons non-clickable.
     */
    private void setFieldsEnabled(boolean enabled) {
        if (enabled) {
            saveDetailsButton.setEnabled();
            continueButton.setEnabled();

            areaCodeSpinner.setEnabled(true);
            mobileNumberField.setEnabled();
            autoCompleteTextView.setEnabled(true);
            houseNumberEditText.setEnabled();
            streetEditText.setEnabled();
            cityEditText.setEnabled();
            postCodeEditText.setEnabled();
            countyEditText.setEnabled();
            countrySpinner.setEnabled(true);
        } else {
            saveDetailsButton.setDisabled();
            continueButton.setDisabled();
            saveDetailsButton.setClickable(false);
            continueButton.setClickable(false);

            areaCodeSpinner.setEnabled(false);
            mobileNumberField.setDisabled();
            autoCompleteTextView.setEnabled(false);
            houseNumberEditText.setDisabled();
            streetEditText.setDisabled();
            cityEditText.setDisabled();
            postCodeEditText.setDisabled();
            countyEditText.setDisabled();
            countrySpinner.setEnabled(false);
        }
    }

    /**
     * Asks whether to go on with an unverified account. The message embeds the unverified deposit
     * limit as currency symbol plus formatted amount, or an empty string when no limits are
     * configured. Continue reports false to the listener; Cancel only closes the dialog.
     */
    private void showUnverifiedAccountDialog() {
        final DynamicConfiguration configuration = DynamicConfigurationManager.getCurrentConfiguration();
        AccountLimits limits = configuration.getLimits();

        String totalDepositLimitUnverified = "";
        if (limits != null) {
            totalDepositLimitUnverified = limits.getCurrencySymbol() + MoneyHelper.formatAccountLimit(limits.getTotalDepositLimitUnverified());
        }

        final MaterialDialog dialog = new MaterialDialog(getActivity());
        dialog.setTitle(getResources().getString(R.string.unverified_account));
        dialog.setMessage(getResources().getString(R.string.unverified_dialog_text, totalDepositLimitUnverified));
        dialog.setPositiveButtonText(getResources().getString(R.string.continue_string));
        dialog.setNegativeButtonText(getResources().getString(R.string.cancel));
        dialog.setListener(new MaterialDialog.DialogListener() {
            @Override
            public void onPositiveButtonClicked() {
                dialog.dismiss();
                if (verificationListener != null) {
                    verificationListener.addressVerified(false);
                }
            }

            @Override
            public void onNegativeButtonClicked() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * With true, it first resets everything through the false branch, then flags each missing
     * input. The address search is flagged only while the detail container is hidden, meaning no
     * address has been chosen or entered yet.
     */
    private void showErrorMessages(boolean visible) {
        if (visible) {
            showErrorMessages(false);

            if (addressDetailsContainer.getVisibility() != View.VISIBLE) {
                setTextFieldBackgroundResource(autoCompleteTextView, R.drawable.edittext_field_error);
                postalAddressErrorTextView.setVisibility(View.VISIBLE);
            }

            if (mobileNumberField.getText().length() == 0) {
                warningMobileTextView.setVisibility(View.VISIBLE);
                mobileNumberField.setToErrorState();
            }

            if (houseNumberEditText.getText().length() == 0) {
                houseNumberEditText.setToErrorState();
            }

            if (streetEditText.getText().length() == 0) {
                streetEditText.setToErrorState();
            }

            showCityStatePostalCodeErrors();

            // The country spinner still showing its hint means no country was picked, so it gets
            // the error look and message.
            if (countrySpinner.isShowHint()) {
                countrySpinner.setBackgroundResource(R.drawable.edittext_field_error);
                countrySpinnerValid.setVisibility(View.INVISIBLE);
                countryErrorTextView.setVisibility(View.VISIBLE);
            }
        } else {
            postalAddressErrorTextView.setVisibility(View.GONE);
            warningMobileTextView.setVisibility(View.GONE);
            cityPostCodeErrorTextView.setVisibility(View.GONE);
            houseNumberEditText.setToValidState(true);
            streetEditText.setToValidState(true);
            postCodeEditText.setToValidState(true);
            mobileNumberField.setToValidState(true);

            // Both branches restore the normal background; only the check icon differs, visible
            // when a real country is selected.
            if (!countrySpinner.isShowHint()) {
                countrySpinnerValid.setVisibility(View.VISIBLE);
                countrySpinner.setBackgroundResource(R.drawable.edittext_field_normal);
            } else {
                countrySpinnerValid.setVisibility(View.INVISIBLE);
                countrySpinner.setBackgroundResource(R.drawable.edittext_field_normal);
            }
        }
    }

    /**
     * Messages are checked in order of precedence. All three empty gives the combined prompt. City
     * and county empty gives the city prompt. Otherwise an empty postcode gives the postcode
     * prompt. A filled city or county counts as a locality, as in isAllFieldsFilled, so city empty
     * with county and postcode set shows nothing.
     */
    private void showCityStatePostalCodeErrors() {
        if (cityEditText.getText().length() == 0 && postCodeEditText.getText().length() == 0 && countyEditText.getText().length() == 0) {
            cityEditText.setToErrorState();
            postCodeEditText.setToErrorState();
            countyEditText.setToErrorState();
            cityPostCodeErrorTextView.setText(getString(R.string.please_enter_a_city_and_postal_code));
            cityPostCodeErrorTextView.setVisibility(View.VISIBLE);
        } else if (cityEditText.getText().length() == 0 && countyEditText.getText().length() == 0) {
            countyEditText.setToErrorState();
            cityEditText.setToErrorState();
            cityPostCodeErrorTextView.setText(getString(R.string.please_enter_a_city));
            cityPostCodeErrorTextView.setVisibility(View.VISIBLE);
        } else if (postCodeEditText.getText().length() == 0) {
            postCodeEditText.setToErrorState();
            cityPostCodeErrorTextView.setText(getString(R.string.please_enter_a_postal_code));
            cityPostCodeErrorTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the area-code adapter over the current list and records every selection both locally
     * and as the area-code id in sign-up state. The initial selection is then resolved from the
     * device number or stored ids. Opening the spinner hides the keyboard.
     */
    private void populateAreaCodeSpinner() {
        if (getActivity() != null) {
            adapter = new CountryCodeSpinnerAdapter(
                    getActivity(),
                    R.layout.spinner_view_item_country_codes,
                    container,
                    currentAreaCodeSpinnerCitizenships);
            areaCodeSpinner.setAdapter(adapter);
            areaCodeSpinner.setOnItemSelectedListener(
                    new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            Log.d(TAG, "onItemSelected, position: " + position);
                            selectedAreaCodeSpinnerPos = position;
                            final RegisterActivity activity = getRegisterActivity();
                            if (activity != null) {
                                activity.getSignUpState().setAreaCodeId(currentAreaCodeSpinnerCitizenships.get(position).getId());
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    }
            );

            // The spinner always has a selection, because the position lookups fall back to 0.
            areaCodeSpinner.setSelection(getAreaCodeSpinnerPosition(getSimCountryCode()));

            areaCodeSpinner.setOnSpinnerEventsListener(new SpinnerWithHint.OnSpinnerEventsListener() {
                @Override
                public void onSpinnerOpened() {
                    areaCodeSpinner.setBackgroundResource(R.drawable.edittext_field_focused);
                    final RegisterActivity activity = getRegisterActivity();
                    if (activity != null) {
                        activity.hideKeyboard();
                    }
                }

                @Override
                public void onSpinnerClosed() {
                    areaCodeSpinner.setBackgroundResource(R.drawable.edittext_field_normal);
                }
            });

            // Shown regardless of choice, since some area code is always selected.
            areaCodeValid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requires the detail container to be visible as well as the fields to be filled. The button
     * therefore stays off until an address is chosen, manual entry is opened, or details are
     * restored.
     */
    private void seeIfButtonEnabled() {
        if (isAllFieldsFilled() && (addressDetailsContainer.getVisibility() == View.VISIBLE)) {
            setSaveDetailsButtonEnabled(true);
        } else {
            setSaveDetailsButtonEnabled(false);
        }
    }

    /**
     * Fields that are still null count as filled. In SAVE only, a mobile number is required. A
     * city or a county is enough for the locality. House number, street and postcode are each
     * required. The stored country id must not be negative, so an unset id of -1 fails.
     */
    private boolean isAllFieldsFilled() {
        boolean result = true;

        if (state == State.SAVE) {
            if (mobileNumberField != null && mobileNumberField.getText().length() == 0) {
                result = false;
            }
        }

        if (cityEditText != null && cityEditText.getText().length() == 0 &&
                countyEditText != null && countyEditText.getText().length() == 0) {
            result = false;
        }
        if (houseNumberEditText != null && houseNumberEditText.getText().length() == 0) {
            result = false;
        }
        if (streetEditText != null && streetEditText.getText().length() == 0) {
            result = false;
        }
        if (postCodeEditText != null && postCodeEditText.getText().length() == 0) {
            result = false;
        }

        RegisterActivity activity = getRegisterActivity();
        if (activity != null && activity.getSignUpState().getCountryId() < 0) {
            result = false;
        }

        return result;
    }

    private void setSaveDetailsButtonEnabled(boolean enabled) {
        saveDetailsButton.setEnabled(enabled);
    }

    /**
     * Loads the dial-code list before building the spinner, which reads it, and only then fills
     * the number, which is matched against the same list.
     */
    private void updateAreaCodesList() {
        this.currentAreaCodeSpinnerCitizenships = Quaritec.getInstance().citizenshipsManager.getIsDialShowCitizenships();
        populateAreaCodeSpinner();
        displayPhoneNr();
    }

    /**
     * Loads the country list before populateCountrySpinner hands it to the hint adapter.
     */
    private void updateCountriesList() {
        this.currentCountrySpinnerCitizenships = Quaritec.getInstance().citizenshipsManager.getIsRegistrationShowCitizenships();
        populateCountrySpinner();
    }

    /**
     * The ISO match is attempted only when the device number has a non-empty remainder. Without a
     * "+" prefix the ISO code passed in is "", which matches no entry, so the lookup falls back to
     * ids. The registration manager's country id is used unless sign-up state holds an area-code
     * id other than -1.
     */
    private int getAreaCodeSpinnerPosition(String countryISOCode) {
        String phoneNumberWithoutAreaCode = getPhoneNumberWithoutAreaCode();
        if (phoneNumberWithoutAreaCode != null && !phoneNumberWithoutAreaCode.equals("")) {
            for (int i = 0; i < currentAreaCodeSpinnerCitizenships.size(); i++) {
                if (currentAreaCodeSpinnerCitizenships.get(i).getCountryIso2().toUpperCase().equals(countryISOCode.toUpperCase())) {
                    return i;
                }
            }
        }
        final RegisterActivity activity = getRegisterActivity();
        if (activity == null) return 0;

        int countryID = activity.registerApiManager.managerState.getUserData().getCountryId();
        if (activity.getSignUpState().getAreaCodeId() != -1)
            countryID = activity.getSignUpState().getAreaCodeId();

        return getAreaCodeSpinnerPosition(countryID);
    }

    /**
     * Linear search by id. When no entry matches, the loop ends at size and the first position is
     * used instead. For example, a list of 3 with no match gives 3, which becomes 0.
     */
    private int getAreaCodeSpinnerPosition(int countryID) {
        int position;
        for (position = 0; position < currentAreaCodeSpinnerCitizenships.size(); position++) {
            if (currentAreaCodeSpinnerCitizenships.get(position).getId() == countryID) {
                break;
            }
        }
        if (position == currentAreaCodeSpinnerCitizenships.size()) {
            position = 0;
        }
        return position;
    }

    /**
     * Returns the ISO code of the first dial code, in list order, that prefixes the device number
     * after its "+". A number without "+", or one that matches no entry, gives "".
     */
    private String getSimCountryCode() {
        final FragmentActivity activity = getActivity();
        if (activity == null) return "";

        String phoneNr = PhoneDetailsManager.getPhoneNumber(activity);
        if (phoneNr != null) {
            if (phoneNr.contains("+")) {
                for (int i = 0; i < currentAreaCodeSpinnerCitizenships.size(); i++) {
                    if (ifBegins(phoneNr, currentAreaCodeSpinnerCitizenships.get(i).getDial())) {
                        return currentAreaCodeSpinnerCitizenships.get(i).getCountryIso2();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Removes the first matching dial code. For example, "+4412345678" with dial "44" splits into
     * "+" and "12345678", and the second part is returned. When nothing matches, only a leading
     * "+" is removed. Null means no activity or no number is available.
     */
    @Nullable
    private String getPhoneNumberWithoutAreaCode() {
        final FragmentActivity activity = getActivity();
        if (activity == null) return null;

        String phoneNr = PhoneDetailsManager.getPhoneNumber(activity);

        if (phoneNr != null) {
            if (phoneNr.contains("+")) {
                for (int i = 0; i < currentAreaCodeSpinnerCitizenships.size(); i++) {
                    if (ifBegins(phoneNr, currentAreaCodeSpinnerCitizenships.get(i).getDial())) {
                        // ifBegins proved the dial code starts at index 1, so the first split
                        // occurrence is there and the two-part limit keeps any later repeats in
                        // the remainder.
                        String[] result = phoneNr.split(currentAreaCodeSpinnerCitizenships.get(i).getDial(), 2);
                        if (result.length == 2)
                            return result[1];
                    }
                }
            }
            if (phoneNr.startsWith("+")) {
                phoneNr = phoneNr.substring(1);
            }
        }

        return phoneNr;
    }

    // Compares the dial code with the number, skipping the number's leading "+"
    private boolean ifBegins(String text, String what) {
        // Checks each character of what against text shifted by one. For example, "+4412" and "44"
        // gives true. An empty what also gives true. text must be longer than what, or charAt goes
        // past its end.
        boolean result = true;
        for (int i = 0; i < what.length(); i++) {
            if (text.charAt(i + 1) != what.charAt(i)) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Requests full details for choosedLocation's id and passes them to fillFields; only the
     * success path is handled here.
     */
    private void getAddressDetails() {
        final FragmentActivity activity = getActivity();
        if (activity == null) return;

        PostcodeAnywhere.getDetails(activity, choosedLocation.getId(), new PostcodeAnywhere.PlaceDetailsListener() {
            @Override
            public void onSuccess(PlaceDetail response) {
                Log.d(TAG, "onSuccess, response: " + new Gson().toJson(response));
                fillFields(response);
            }
        });
    }

    /**
     * Clears warnings even when the result is null. The house line joins the non-empty parts among
     * department, company, sub-building, building name and building number with ", ". For example,
     * null, "", "Flat 2", null and "10" give "Flat 2, 10". Each setText fires that field's
     * listener, which saves the value to sign-up state.
     */
    private void fillFields(@Nullable PlaceDetail result) {
        hideWarnings();
        if (result != null) {
            ArrayList<String> houseNumber = new ArrayList<>();
            houseNumber.add(result.getDepartment());
            houseNumber.add(result.getCompany());
            houseNumber.add(result.getSubBuilding());
            houseNumber.add(result.getBuildingName());
            houseNumber.add(result.getBuildingNumber());

            // The decrement after remove keeps the index on the element that shifted into the
            // removed slot, so adjacent empty parts are all dropped.
            for (int i = 0; i < houseNumber.size(); i++) {
                if (houseNumber.get(i) == null || houseNumber.get(i).equals("")) {
                    houseNumber.remove(i--);
                }
            }

            postCodeEditText.setText(result.getPostalCode());
            houseNumberEditText.setText(TextUtils.join(", ", houseNumber));
            streetEditText.setText(result.getStreet());
            cityEditText.setText(result.getCity());
            countyEditText.setText(result.getProvinceName());
            setCountrySpinnerText(result.getCountryName());
        }
    }

    /**
     * Matches the country by exact, case-sensitive name; when nothing matches, the selection and
     * stored id stay as they were. The loop does not stop at a hit, so with duplicate names the
     * last one wins.
     */
    private void setCountrySpinnerText(String country) {
        final RegisterActivity activity = getRegisterActivity();
        if (activity == null) return;

        for (int i = 0; i < currentCountrySpinnerCitizenships.size(); i++) {
            if (currentCountrySpinnerCitizenships.get(i).getName().equals(country)) {
                activity.getSignUpState().setCountryId(currentCountrySpinnerCitizenships.get(i).getId());
                countrySpinner.setSelection(i);
                countrySpinner.setBackgroundResource(R.drawable.edittext_field_normal);
                countrySpinnerValid.setVisibility(View.VISIBLE);
                seeIfButtonEnabled();
            }
        }
    }

    /**
     * Same as the name lookup but by id. Both are no-ops while detached, because the id is stored
     * in sign-up state.
     */
    private void setCountrySpinnerTextById(int countryId) {
        final RegisterActivity activity = getRegisterActivity();
        if (activity == null) return;

        for (int i = 0; i < this.currentCountrySpinnerCitizenships.size(); i++) {
            if (currentCountrySpinnerCitizenships.get(i).getId() == countryId) {
                activity.getSignUpState().setCountryId(countryId);
                countrySpinner.setSelection(i);
                countrySpinner.setBackgroundResource(R.drawable.edittext_field_normal);
                countrySpinnerValid.setVisibility(View.VISIBLE);
                seeIfButtonEnabled();
            }
        }
    }

    /**
     * Resets every error look and message. The country check icon is restored only when a real
     * country is selected rather than the hint.
     */
    private void hideWarnings() {
        postalAddressErrorTextView.setVisibility(View.GONE);
        cityPostCodeErrorTextView.setVisibility(View.GONE);
        houseNumberEditText.setToNormalState();
        streetEditText.setToNormalState();
        cityEditText.setToNormalState();
        postCodeEditText.setToNormalState();
        countyEditText.setToNormalState();
        countryErrorTextView.setVisibility(View.GONE);
        countrySpinner.setBackgroundResource(R.drawable.edittext_field_normal);
        if (countrySpinner.isShowHint()) {
            countrySpinnerValid.setVisibility(View.INVISIBLE);
        } else {
            countrySpinnerValid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setting the search box to "" fires its watcher, which also hides the details and clears the
     * stored address.
     */
    private void emptyFields() {
        autoCompleteTextView.setText("");
        clearAddressDetailsFields();
    }

    /**
     * Each setText fires the field's change listener, so sign-up state receives the empty values
     * too.
     */
    private void clearAddressDetailsFields() {
        houseNumberEditText.setText("");
        streetEditText.setText("");
        cityEditText.setText("");
        postCodeEditText.setText("");
        countyEditText.setText("");
    }

    /**
     * Null while detached; hosting this fragment in any other activity type makes the cast throw
     * ClassCastException.
     */
    @Nullable
    private RegisterActivity getRegisterActivity() {
        return (RegisterActivity) getActivity();
    }

    /**
     * Attaches the hint adapter and wires the country spinner. A selection is ignored while the
     * hint is showing. A real choice stores the country id, clears the error, rechecks the button
     * and limits address suggestions to that country. Opening the spinner hides the keyboard.
     */
    private void populateCountrySpinner() {
        final FragmentActivity activity = getActivity();
        if (activity == null) return;

        NationalityHintAdapter hintAdapter = new NationalityHintAdapter(activity, 0);
        hintAdapter.setCitizenships(currentCountrySpinnerCitizenships);
        countrySpinner.setHintAdapter(hintAdapter);
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (!countrySpinner.isShowHint()) {
                    final RegisterActivity activity = getRegisterActivity();
                    if (activity != null) {
                        activity.getSignUpState().setCountryId(currentCountrySpinnerCitizenships.get(position).getId());
                    }
                    countrySpinner.setBackgroundResource(R.drawable.edittext_field_normal);
                    countrySpinnerValid.setVisibility(View.VISIBLE);
                    countryErrorTextView.setVisibility(View.GONE);
                    seeIfButtonEnabled();
                    setAutoCompleteFilter(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        countrySpinner.setOnSpinnerEventsListener(new SpinnerWithHint.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened() {
                countrySpinner.setBackgroundResource(R.drawable.edittext_field_focused);
                final RegisterActivity activity = getRegisterActivity();
                if (activity != null) {
                    activity.hideKeyboard();
                }
            }

            // On close, the spinner keeps its error background only if the country error message
            // is still visible.
            @Override
            public void onSpinnerClosed() {
                if (countryErrorTextView.getVisibility() == View.VISIBLE) {
                    countrySpinner.setBackgroundResource(R.drawable.edittext_field_error);
                } else {
                    countrySpinner.setBackgroundResource(R.drawable.edittext_field_normal);
                }
            }
        });


    }

    /**
     * Shows the chosen country's flag at the left of the search box and limits the adapter's
     * suggestions to its ISO code.
     */
    private void setAutoCompleteFilter(int position) {
        String iso2 = currentCountrySpinnerCitizenships.get(position).getCountryIso2();
        Drawable flag = Utils.getCountryFlag(getActivity(), iso2);
        Utils.setTextViewLeftDrawable(autoCompleteTextView, flag);
        placesAutoCompleteAdapter.setCountryIso2(iso2);
    }

    /**
     * Clears the address text and its parts from sign-up state; the country, area code and mobile
     * number are kept.
     */
    private void removeAddressDetailsFromState() {
        final RegisterActivity activity = getRegisterActivity();
        if (activity != null) {
            activity.getSignUpState().setAddress(null);
            activity.getSignUpState().setHouseNr(null);
            activity.getSignUpState().setStreetName(null);
            activity.getSignUpState().setCity(null);
            activity.getSignUpState().setPostCode(null);
            activity.getSignUpState().setState(null);
        }
    }

    /**
     * Each non-empty stored part is written back into its field, and the field's listener saves
     * the same value again. The detail container is shown if any part existed, and hidden
     * otherwise. A stored country is reapplied only when its id is above 0.
     */
    private void restoreAddressDetails() {
        boolean isAnyDataAvailable = false;

        final RegisterActivity activity = getRegisterActivity();
        if (activity != null) {

            if (activity.getSignUpState().getHouseNr() != null &&
                    !activity.getSignUpState().getHouseNr().equals("")) {
                Log.d(TAG, "HouseNr: " + activity.getSignUpState().getHouseNr());
                houseNumberEditText.setText(activity.getSignUpState().getHouseNr());
                isAnyDataAvailable = true;
            }

            if (activity.getSignUpState().getStreetName() != null &&
                    !activity.getSignUpState().getStreetName().equals("")) {
                Log.d(TAG, "StreetName: " + activity.getSignUpState().getStreetName());
                streetEditText.setText(activity.getSignUpState().getStreetName());
                isAnyDataAvailable = true;
            }

            if (activity.getSignUpState().getCity() != null &&
                    !activity.getSignUpState().getCity().equals("")) {
                Log.d(TAG, "City: " + activity.getSignUpState().getCity());
                cityEditText.setText(activity.getSignUpState().getCity());
                isAnyDataAvailable = true;
            }

            if (activity.getSignUpState().getPostCode() != null &&
                    !activity.getSignUpState().getPostCode().equals("")) {
                Log.d(TAG, "Post code: " + activity.getSignUpState().getPostCode());
                postCodeEditText.setText(activity.getSignUpState().getPostCode());
                isAnyDataAvailable = true;
            }

            if (activity.getSignUpState().getState() != null &&
                    !activity.getSignUpState().getState().equals("")) {
                Log.d(TAG, "State: " + activity.getSignUpState().getState());
                countyEditText.setText(activity.getSignUpState().getState());
                isAnyDataAvailable = true;
            }

            if (activity.getSignUpState().getCountryId() > 0) {
                Log.d(TAG, "ID: " + activity.getSignUpState().getCountryId());
                setCountrySpinnerTextById(activity.getSignUpState().getCountryId());
                countrySpinner.setBackgroundResource(R.drawable.edittext_field_normal);
                countrySpinnerValid.setVisibility(View.VISIBLE);
            }

            if (isAnyDataAvailable) {
                showAddressDetailsView();
            } else {
                hideAddressDetailsView();
            }
        }


    }

    /**
     * Entering the detail view ends drill-down: the back stack, last suggestion id and adapter
     * cache are reset, so back no longer reopens suggestions. It does nothing while detached.
     */
    public void showAddressDetailsView() {
        final RegisterActivity activity = getRegisterActivity();
        if (activity != null) {
            activity.getSignUpState().setChoosedLocationStack(new Stack<String>());
            placesAutoCompleteAdapter.setLastId(null);
            placesAutoCompleteAdapter.clearCache();
            addressDetailsContainer.setVisibility(View.VISIBLE);
            activity.hideKeyboard();
        }
    }

    /**
     * Hiding the container makes seeIfButtonEnabled keep the submit button disabled.
     */
    public void hideAddressDetailsView() {
        addressDetailsContainer.setVisibility(View.GONE);
    }

    /**
     * setBackgroundResource can replace the view's padding with the drawable's own, so the padding
     * is saved and reapplied to keep the text in place.
     */
    private void setTextFieldBackgroundResource(EditText textField, int resid) {
        int bottom = textField.getPaddingBottom();
        int left = textField.getPaddingLeft();
        int right = textField.getPaddingRight();
        int top = textField.getPaddingTop();
        textField.setBackgroundResource(resid);
        textField.setPadding(left, top, right, bottom);
    }

    /**
     * From Lollipop on, the window must draw system bar backgrounds and lose the translucent
     * status flag before setStatusBarColor has any effect.
     */
    private void setUpToolbar(View view) {
        if (Utils.isLollipop()) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getActivity().getResources().getColor(R.color.status_bar_color));
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean isHandled = false;
        final RegisterActivity activity = getRegisterActivity();
        if (activity != null) {
            Stack<String> chosenLocationStack = activity.getSignUpState().getChoosedLocationStack();
            if (!chosenLocationStack.empty()) {
                placesAutoCompleteAdapter.setLastId("");
                setLocationToAutoComplete(chosenLocationStack.pop());
                isHandled = true;
            } else if (saveDetailsButton.isLoading()) {
                isHandled = true;
            }
        }
        return isHandled;
    }

    /**
     * Reports the verify outcome: true after the server accepts the address, false when the user
     * chooses to continue unverified from the dialog.
     */
    public interface VerificationListener {
        void addressVerified(boolean verified);
    }
}

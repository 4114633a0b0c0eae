/*
 * Drives the debit card screens on top of the fragment history base. It first shows a spinner and
 * asks DebitCardManager for the current card. It then replaces all history with a status or
 * delivery screen chosen from the card's status. Each fragment type gets its listener in
 * onWillDisplayFragment. Listener callbacks call a manager operation, report success or failure to
 * the fragment's callback and then, on success, usually store the returned card, clear history and
 * show the screen for its new status. The activity finishes whenever it is paused.
 */
package com.quaritec.quaritec.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.fragments.A37OrderNewDebitCardFragment;
import com.quaritec.quaritec.fragments.A39DebitCardInDeliveryFragment;
import com.quaritec.quaritec.fragments.A40ActivateDebitCardFragment;
import com.quaritec.quaritec.fragments.A41DebitCardStatusFragment;
import com.quaritec.quaritec.fragments.A42EnterCVVFragment;
import com.quaritec.quaritec.fragments.A43ViewDebitCardPinFragment;
import com.quaritec.quaritec.fragments.A44ReplaceDebitCardFragment;
import com.quaritec.quaritec.fragments.SpinnerFragment;
import com.quaritec.quaritec.managers.DebitCardManager;
import com.quaritec.quaritec.managers.DynamicConfigurationManager;
import com.quaritec.quaritec.models.DebitCard;
import com.quaritec.quaritec.models.DynamicConfiguration;
import com.quaritec.quaritec.views.FrameLayoutWithToolbar;

public class DebitCardActivity extends BaseFragmentHistoryActivity {

    public static final String TAG = DebitCardActivity.class.getSimpleName();

    DebitCardManager debitCardManager;
    FrameLayoutWithToolbar rootView;
    /**
     * Set only through setCurrentCard; null until the first fetch succeeds, and read later by the
     * delivery and status listeners.
     */
    DebitCard currentCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debit_card);

        rootView = (FrameLayoutWithToolbar) findViewById(R.id.layout_root_view);

        // Routes the toolbar back button through the same history handling as the system back key.
        rootView.setOnBackButtonListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   onBackPressed();
               }
        });

        debitCardManager = new DebitCardManager(this);

        // The spinner is marked not back-into-able, so back never returns to it once another
        // screen is open.
        openFragment(new FragmentStackObject(SpinnerFragment.class,
                new Bundle(), getString(R.string.debit_card), false));

        // The listener field below is already set here, because field initializers run when the
        // activity object is constructed, before onCreate.
        debitCardManager.fetchCurrentCard(debitCardFetchListener);
    }

    /**
     * Used only for the first fetch; on success the spinner's history entry is discarded and the
     * card's screen becomes the only entry.
     */
    DebitCardManager.CardFetchListener debitCardFetchListener =
            new DebitCardManager.CardFetchListener() {
        @Override
        public void onCardFetched(DebitCard debitCard) {
            setCurrentCard(debitCard);
            clearFragmentHistoryStack();
            openCardStatusFragment(debitCard);
        }

        @Override
        public void onFail() {
            // On failure the spinner stays up; nothing retries the fetch.
            Toast.makeText(DebitCardActivity.this, "Failed to get Debit Card info.", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        Quaritec.getInstance().unScheduleLogout();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving this screen for any other activity, such as the dialer opened by Call us, ends
        // it; onResume cancels the scheduled logout when it comes back.
        Quaritec.getInstance().scheduleLogout();
        finish();
    }

    /**
     * Builds the screen in two passes over the same status: the first picks the fragment class and
     * its data, the second the state value and title. Example: DISPATCHED gives
     * A39DebitCardInDeliveryFragment with delivery date and address, state STATE2_DISPATCHED and
     * the its_on_its_way title.
     */
    private void openCardStatusFragment(DebitCard debitCard) {
        Class<? extends Fragment> fragmentClass = null;
        String fragmentTitle = "";
        Bundle bundle = new Bundle();

        // Statuses not named here leave fragmentClass null, so no screen is opened for them.
        switch (debitCard.getStatus()) {
            case ACTIVE:
            case BLOCKED:
            case BLOCKED_PIN:
            case EXPIRED:
            case LOST:
            case STOLEN:
            case UNKNOWN:
                fragmentClass = A41DebitCardStatusFragment.class;
                bundle.putString("cardLastDigits", debitCard.getLastDigits());
                bundle.putString("cardholderName", debitCard.getCardholderName());
                break;
            case DISPATCHED:
            case REQUESTED:
            case OVERDUE:
            case REPLACED_CANCELED:
            case REPLACED_OVERDUE:
                fragmentClass = A39DebitCardInDeliveryFragment.class;
                bundle.putSerializable("deliveryDate", debitCard.getDeliveryDate());
                bundle.putString("deliveryAddress", debitCard.getDeliveryAddress());
                break;
        }

        // Several statuses share one state: BLOCKED_PIN and STOLEN both give STATE3_STOLEN.
        switch (debitCard.getStatus()) {
            case ACTIVE:
                bundle.putSerializable("state", A41DebitCardStatusFragment.State.STATE1_ACTIVE);
                fragmentTitle = getString(R.string.debit_card);
                break;
            case BLOCKED:
                bundle.putSerializable("state", A41DebitCardStatusFragment.State.STATE2_BLOCKED);
                fragmentTitle = getString(R.string.debit_card);
                break;
            case BLOCKED_PIN:
                bundle.putSerializable("state", A41DebitCardStatusFragment.State.STATE3_STOLEN);
                fragmentTitle = getString(R.string.debit_card);
                break;
            case EXPIRED:
                bundle.putSerializable("state", A41DebitCardStatusFragment.State.STATE5_EXPIRED);
                fragmentTitle = getString(R.string.debit_card);
                break;
            case LOST:
                bundle.putSerializable("state", A41DebitCardStatusFragment.State.STATE7_LOST);
                fragmentTitle = getString(R.string.debit_card);
                break;
            case STOLEN:
                bundle.putSerializable("state", A41DebitCardStatusFragment.State.STATE3_STOLEN);
                fragmentTitle = getString(R.string.debit_card);
                break;
            case UNKNOWN:
                bundle.putSerializable("state", A41DebitCardStatusFragment.State.STATE6_BLOCKED_UNKNOWN);
                fragmentTitle = getString(R.string.debit_card);
                break;
            case DISPATCHED:
                bundle.putSerializable("state", A39DebitCardInDeliveryFragment.State.STATE2_DISPATCHED);
                fragmentTitle = getString(R.string.its_on_its_way);
                break;
            case REQUESTED:
                bundle.putSerializable("state", A39DebitCardInDeliveryFragment.State.STATE1_REQUESTED);
                fragmentTitle = getString(R.string.card_ordered);
                break;
            case OVERDUE:
                bundle.putSerializable("state", A39DebitCardInDeliveryFragment.State.STATE3_OVERDUE);
                fragmentTitle = getString(R.string.its_on_its_way);
                break;
            case REPLACED_CANCELED:
                bundle.putSerializable("state", A39DebitCardInDeliveryFragment.State.STATE4_FAILED_ACTIVATION);
                fragmentTitle = getString(R.string.card_canceled);
                break;
            case REPLACED_OVERDUE:
                bundle.putSerializable("state", A39DebitCardInDeliveryFragment.State.STATE5_BLOCKED_REQUESTED);
                fragmentTitle = getString(R.string.new_card_ordered);
                break;
        }

        // The entry uses the three-argument constructor, so it can be backed into.
        if (fragmentClass != null)
            openFragment(new FragmentStackObject(fragmentClass, bundle, fragmentTitle));
    }

    A37OrderNewDebitCardFragment.A37OrderNewDebitCardFragmentListener
            a37OrderNewDebitCardFragmentListener =
            new A37OrderNewDebitCardFragment.A37OrderNewDebitCardFragmentListener() {
        @Override
        public void onOrderCardButtonClicked(A37OrderNewDebitCardFragment fragment,
                                             final A37OrderNewDebitCardFragment.Callback callback) {
            // A null reason is passed here; the replacement screen below passes the user's reason
            // instead.
            debitCardManager.orderNewCard(null, new DebitCardManager.CardFetchListener() {
                @Override
                public void onCardFetched(DebitCard debitCard) {
                    // The fragment's callback is told first; then the card is stored and history
                    // is reset to a single delivery screen.
                    callback.onSuccess();
                    setCurrentCard(debitCard);
                    clearFragmentHistoryStack();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("deliveryDate", debitCard.getDeliveryDate());
                    bundle.putString("deliveryAddress", debitCard.getDeliveryAddress());
                    // The state and title are fixed here rather than derived from the returned
                    // card's status.
                    bundle.putSerializable("state", A39DebitCardInDeliveryFragment.State.STATE5_BLOCKED_REQUESTED);
                    openFragment(new FragmentStackObject(A39DebitCardInDeliveryFragment.class,
                            bundle, getString(R.string.new_card_ordered)));
                }

                @Override
                public void onFail() {
                    callback.onFailure();
                }
            });
        }

        @Override
        public void onCallUsButtonClicked(A37OrderNewDebitCardFragment fragment) {
            startCallUsIntent();
        }
    };

    A39DebitCardInDeliveryFragment.A39DebitCardInDeliveryFragmentListener
            a39DebitCardInDeliveryFragmentListener =
            new A39DebitCardInDeliveryFragment.A39DebitCardInDeliveryFragmentListener() {
        @Override
        public void onActivateCardButtonClicked() {
            Bundle bundle = new Bundle();
            // Relies on currentCard already being set by an earlier fetch or order.
            bundle.putSerializable("cardholderName", currentCard.getCardholderName());
            openFragment(new FragmentStackObject(A40ActivateDebitCardFragment.class,
                                                 bundle,
                                                 getString(R.string.activate_card)));
        }

        @Override
        public void onCardNotArrivedButtonClicked(final A39DebitCardInDeliveryFragment.Callback callback) {
            // History is not cleared here, so back from the ordering screen returns to a fresh
            // delivery screen. The callback hears only of failure; on success the new screen opens
            // directly.
            debitCardManager.fetchNewCardInfo(new DebitCardManager.CardFetchListener() {
                @Override
                public void onCardFetched(DebitCard debitCard) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("deliveryDate", debitCard.getDeliveryDate());
                    bundle.putString("deliveryAddress", debitCard.getDeliveryAddress());
                    openFragment(new FragmentStackObject(A37OrderNewDebitCardFragment.class,
                                                         bundle,
                                                         getString(R.string.card_hasnt_arrived)));
                }

                @Override
                public void onFail() {
                    callback.onFailure();
                }
            });
        }
    };

    A40ActivateDebitCardFragment.A40ActivateDebitCardFragmentListener
            a40ActivateDebitCardFragmentListener =
            new A40ActivateDebitCardFragment.A40ActivateDebitCardFragmentListener() {
        @Override
        public void onActivateButtonClicked(A40ActivateDebitCardFragment fragment,
                                            String cardNumber,
                                            final A40ActivateDebitCardFragment.Callback callback) {
            debitCardManager.activateCard(cardNumber, new DebitCardManager.CardFetchListener() {
                @Override
                public void onCardFetched(DebitCard debitCard) {
                    // The keyboard is hidden before the status screen replaces the number entry
                    // field.
                    hideKeyboard();
                    callback.onSuccess();
                    clearFragmentHistoryStack();
                    setCurrentCard(debitCard);
                    openCardStatusFragment(debitCard);
                }

                @Override
                public void onFail() {
                    callback.onFailure();
                }
            });
        }
    };

    A41DebitCardStatusFragment.A41DebitCardStatusFragmentListener
            a41DebitCardStatusFragmentListener =
            new A41DebitCardStatusFragment.A41DebitCardStatusFragmentListener() {
        @Override
        public void onBlockButtonClicked(A41DebitCardStatusFragment fragment,
                                         final A41DebitCardStatusFragment.Callback callback) {
            debitCardManager.blockCard(new DebitCardManager.CardFetchListener() {
                @Override
                public void onCardFetched(DebitCard debitCard) {
                    callback.onSuccess();
                    setCurrentCard(debitCard);
                    clearFragmentHistoryStack();
                    openCardStatusFragment(debitCard);
                }

                @Override
                public void onFail() {
                    callback.onFailure();
                }
            });
        }

        @Override
        public void onUnblockButtonClicked(A41DebitCardStatusFragment fragment,
                                           final A41DebitCardStatusFragment.Callback callback) {
            debitCardManager.unblockCard(new DebitCardManager.CardFetchListener() {
                @Override
                public void onCardFetched(DebitCard debitCard) {
                    callback.onSuccess();
                    setCurrentCard(debitCard);
                    clearFragmentHistoryStack();
                    openCardStatusFragment(debitCard);
                }

                @Override
                public void onFail() {
                    callback.onFailure();
                }
            });
        }

        @Override
        public void onOrderCardButtonClicked(A41DebitCardStatusFragment fragment,
                                             final A41DebitCardStatusFragment.Callback callback) {
            // Decided from the stored card, not from the fragment. A card that still exists
            // (ACTIVE, BLOCKED, BLOCKED_PIN) goes to the replacement screen to pick a reason; that
            // screen is pushed, so back returns to status. An EXPIRED, LOST or STOLEN card is
            // reordered at once.
            switch (currentCard.getStatus()) {
                case ACTIVE:
                case BLOCKED:
                case BLOCKED_PIN:
                    callback.onSuccess();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("cardLastDigits", currentCard.getLastDigits());
                    openFragment(new FragmentStackObject(A44ReplaceDebitCardFragment.class,
                                                         bundle,
                                                         getString(R.string.order_new_card)));
                    break;
                case EXPIRED:
                case LOST:
                case STOLEN:
                    // Ordered without a reason; the status screen for the returned card then
                    // replaces all history.
                    debitCardManager.orderNewCard(null, new DebitCardManager.CardFetchListener() {
                        @Override
                        public void onCardFetched(DebitCard debitCard) {
                            callback.onSuccess();
                            setCurrentCard(debitCard);
                            clearFragmentHistoryStack();
                            openCardStatusFragment(debitCard);
                        }

                        @Override
                        public void onFail() {
                            callback.onFailure();
                        }
                    });
                    break;
                // Any other status, such as the delivery states, reports failure without
                // contacting the manager.
                default:
                    callback.onFailure();
            }
        }

        @Override
        public void onViewCardPinButtonClicked(A41DebitCardStatusFragment fragment) {
            // Marked not back-into-able so back from the PIN screen skips it. Example: [status,
            // CVV(false), PIN] goes back to a fresh status screen, leaving [status].
            openFragment(new FragmentStackObject(A42EnterCVVFragment.class,
                                                 new Bundle(),
                                                 getString(R.string.card_cvv_number),
                                                 false));
        }

        @Override
        public void onCallUsButtonClicked(A41DebitCardStatusFragment fragment) {
            startCallUsIntent();
        }
    };

    A42EnterCVVFragment.A42EnterCVVFragmentListener a42EnterCVVFragmentListener =
            new A42EnterCVVFragment.A42EnterCVVFragmentListener() {
        @Override
        public void onViewPinButtonClicked(A42EnterCVVFragment fragment,
                                           String cvv,
                                           final A42EnterCVVFragment.PinEntryCallback callback) {
            // The returned card carries the PIN for display only. It is not passed to
            // setCurrentCard, so currentCard and the shared account data keep their previous card.
            debitCardManager.fetchCurrentCardPin(cvv, new DebitCardManager.CardFetchListener() {
                @Override
                public void onCardFetched(DebitCard debitCard) {
                    hideKeyboard();
                    callback.onSuccess();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("cardLastDigits", debitCard.getLastDigits());
                    bundle.putSerializable("cardholderName", debitCard.getCardholderName());
                    bundle.putSerializable("cardPin", debitCard.getPin());
                    openFragment(new FragmentStackObject(A43ViewDebitCardPinFragment.class,
                                                         bundle,
                                                         getString(R.string.debit_card_PIN)));
                }

                @Override
                public void onFail() {
                    callback.onFailure();
                }
            });
        }
    };

    A43ViewDebitCardPinFragment.A43ViewDebitCardPinFragmentListener
            a43ViewDebitCardPinFragmentListener =
            new A43ViewDebitCardPinFragment.A43ViewDebitCardPinFragmentListener() {
        @Override
        public void onGotItButtonClicked(A43ViewDebitCardPinFragment fragment) {
            // Reuses history handling, which skips the CVV entry and lands on the status screen.
            onBackPressed();
        }
    };

    A44ReplaceDebitCardFragment.A44ReplaceDebitCardFragmentListener
            a44ReplaceDebitCardFragmentListener =
            new A44ReplaceDebitCardFragment.A44ReplaceDebitCardFragmentListener() {
        @Override
        public void onOrderCardButtonClicked(A44ReplaceDebitCardFragment fragment,
                                             String reason,
                                             final A44ReplaceDebitCardFragment.Callback callback) {
            // The reason chosen on the replacement screen is sent with the order; the result then
            // resets history to the new card's screen.
            debitCardManager.orderNewCard(reason, new DebitCardManager.CardFetchListener() {
                @Override
                public void onCardFetched(DebitCard debitCard) {
                    callback.onSuccess();
                    setCurrentCard(debitCard);
                    clearFragmentHistoryStack();
                    openCardStatusFragment(debitCard);
                }

                @Override
                public void onFail() {
                    callback.onFailure();
                }
            });
        }
    };


    /**
     * Called by openFragment before the fragment is committed, so each listener is in place before
     * the fragment is created. Classes with no branch here, such as the spinner, get only the
     * toolbar title.
     */
    @Override
    public void onWillDisplayFragment(Fragment fragment, FragmentStackObject fragmentStackObject) {
        // set listeners for fragments
        if (fragment instanceof A37OrderNewDebitCardFragment) {
            ((A37OrderNewDebitCardFragment) fragment).setA37OrderNewDebitCardFragmentListener(a37OrderNewDebitCardFragmentListener);
        } else if (fragment instanceof A39DebitCardInDeliveryFragment) {
            ((A39DebitCardInDeliveryFragment) fragment).setA39DebitCardInDeliveryFragmentListener(a39DebitCardInDeliveryFragmentListener);
        } else if (fragment instanceof A40ActivateDebitCardFragment) {
            ((A40ActivateDebitCardFragment) fragment).setA40ActivateDebitCardFragmentListener(a40ActivateDebitCardFragmentListener);
        } else if (fragment instanceof A41DebitCardStatusFragment) {
            ((A41DebitCardStatusFragment) fragment).setA41DebitCardStatusFragmentListener(a41DebitCardStatusFragmentListener);
        } else if (fragment instanceof A42EnterCVVFragment) {
            ((A42EnterCVVFragment) fragment).setA42EnterPinFragmentListener(a42EnterCVVFragmentListener);
        } else if (fragment instanceof A43ViewDebitCardPinFragment) {
            ((A43ViewDebitCardPinFragment) fragment).setA43ViewDebitCardPinFragmentListener(a43ViewDebitCardPinFragmentListener);
        } else if (fragment instanceof A44ReplaceDebitCardFragment) {
            ((A44ReplaceDebitCardFragment) fragment).setA44ReplaceDebitCardFragmentListener(a44ReplaceDebitCardFragmentListener);
        }

        // set toolbar title
        rootView.setToolbarTitle(fragmentStackObject.title);
    }

    /**
     * Keeps the activity's copy and the shared account data in step; every successful card change
     * goes through here.
     */
    private void setCurrentCard(DebitCard debitCard) {
        currentCard = debitCard;
        Quaritec.getInstance().getAccountsDataManager().setCurrentDebitCard(currentCard);
    }

    private void startCallUsIntent() {
        // With no configuration the number is null, and the base method then does nothing.
        startCallUsIntent(getSupportPhoneNumber());
    }

    private String getSupportPhoneNumber() {
        DynamicConfiguration configuration = DynamicConfigurationManager.getCurrentConfiguration();
        // Returns null when no dynamic configuration is loaded.
        return configuration != null ? configuration.getSupportPhoneNr() : null;
    }
}

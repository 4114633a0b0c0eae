/*
 * Wraps each debit card endpoint of the shared API manager. Reading status, ordering, activating,
 * blocking, unblocking and fetching the PIN all report through the same CardFetchListener. On
 * success, each call passes the response's data field to onCardFetched. Error responses and
 * exceptions both end in onFail with no detail, so callers cannot tell a server refusal from a
 * network failure. No state is kept between calls.
 */
package com.quaritec.quaritec.managers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.models.DebitCard;

import java.util.HashMap;

public class DebitCardManager {
    public static final String TAG = DebitCardManager.class.getSimpleName();
    private Context context;

    public DebitCardManager(Context context) {
        this.context = context;
    }

    /**
     * Reads the current card's status and passes the data field of a successful response to
     * onCardFetched.
     */
    public void fetchCurrentCard(@NonNull final CardFetchListener listener) {
        QuaritecAPIManager.getStaticManager().getDebitCard(new QuaritecAPIManager.Callback<QuaritecAPIManager.DebitCardStatusRequestResponse>() {
            @Override
            public void onSuccess(@NonNull QuaritecAPIManager.DebitCardStatusRequestResponse object) {
                listener.onCardFetched(object.data);
            }

            @Override
            public void onError(@NonNull QuaritecAPIManager.DebitCardStatusRequestResponse object) {
                // The error response is dropped here, and so is the exception below; the listener
                // only learns that the call failed.
                listener.onFail();
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onFail();
            }
        });
    }

    /**
     * Same flow as fetchCurrentCard, but calls the API manager's newDebitCard endpoint.
     */
    public void fetchNewCardInfo(@NonNull final CardFetchListener listener) {
        QuaritecAPIManager.getStaticManager().newDebitCard(new QuaritecAPIManager.Callback<QuaritecAPIManager.DebitCardStatusRequestResponse>() {
            @Override
            public void onSuccess(@NonNull QuaritecAPIManager.DebitCardStatusRequestResponse object) {
                listener.onCardFetched(object.data);
            }

            @Override
            public void onError(@NonNull QuaritecAPIManager.DebitCardStatusRequestResponse object) {
                listener.onFail();
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onFail();
            }
        });
    }

    /**
     * The reason key is left out when reason is null, so the request body can be an empty map.
     */
    public void orderNewCard(@Nullable String reason, @NonNull final CardFetchListener listener) {
        HashMap<String, Object> requestBody = new HashMap<>();
        if (reason != null)
            requestBody.put("reason", reason);
        QuaritecAPIManager.getStaticManager().createDebitCard(requestBody, new QuaritecAPIManager.Callback<QuaritecAPIManager.DebitCardStatusRequestResponse>() {
            @Override
            public void onSuccess(@NonNull QuaritecAPIManager.DebitCardStatusRequestResponse object) {
                listener.onCardFetched(object.data);
            }

            @Override
            public void onError(@NonNull QuaritecAPIManager.DebitCardStatusRequestResponse object) {
                listener.onFail();
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onFail();
            }
        });
    }

    /**
     * Sends the given digits under last_four_digits; whatever card data a successful response
     * carries goes to onCardFetched.
     */
    public void activateCard(@NonNull String cardLast4, @NonNull final CardFetchListener listener) {
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("last_four_digits", cardLast4);
        QuaritecAPIManager.getStaticManager().activateDebitCard(requestBody, new QuaritecAPIManager.Callback<QuaritecAPIManager.DebitCardStatusRequestResponse>() {
            @Override
            public void onSuccess(@NonNull QuaritecAPIManager.DebitCardStatusRequestResponse object) {
                listener.onCardFetched(object.data);
            }

            @Override
            public void onError(@NonNull QuaritecAPIManager.DebitCardStatusRequestResponse object) {
                listener.onFail();
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onFail();
            }
        });
    }

    /**
     * Blocking and unblocking send no request body; each reports the card data from a successful
     * response.
     */
    public void blockCard(@NonNull final CardFetchListener listener) {
        QuaritecAPIManager.getStaticManager().blockDebitCard(new QuaritecAPIManager.Callback<QuaritecAPIManager.DebitCardStatusRequestResponse>() {
            @Override
            public void onSuccess(@NonNull QuaritecAPIManager.DebitCardStatusRequestResponse object) {
                listener.onCardFetched(object.data);
            }

            @Override
            public void onError(@NonNull QuaritecAPIManager.DebitCardStatusRequestResponse object) {
                listener.onFail();
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onFail();
            }
        });
    }

    public void unblockCard(@NonNull final CardFetchListener listener) {
        QuaritecAPIManager.getStaticManager().unblockDebitCard(new QuaritecAPIManager.Callback<QuaritecAPIManager.DebitCardStatusRequestResponse>() {
            @Override
            public void onSuccess(@NonNull QuaritecAPIManager.DebitCardStatusRequestResponse object) {
                listener.onCardFetched(object.data);
            }

            @Override
            public void onError(@NonNull QuaritecAPIManager.DebitCardStatusRequestResponse object) {
                listener.onFail();
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onFail();
            }
        });
    }

    /**
     * Sends the code under the key secure_code; on success, the response's card data goes to
     * onCardFetched like every other call here.
     */
    public void fetchCurrentCardPin(String code, @NonNull final CardFetchListener listener) {
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("secure_code", code);
        QuaritecAPIManager.getStaticManager().getDebitCardPin(requestBody, new QuaritecAPIManager.Callback<QuaritecAPIManager.DebitCardStatusRequestResponse>() {
            @Override
            public void onSuccess(@NonNull QuaritecAPIManager.DebitCardStatusRequestResponse object) {
                listener.onCardFetched(object.data);
            }

            @Override
            public void onError(@NonNull QuaritecAPIManager.DebitCardStatusRequestResponse object) {
                listener.onFail();
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onFail();
            }
        });
    }

    /**
     * One listener shared by every card call: onCardFetched receives the response's data field,
     * and onFail covers both error responses and exceptions.
     */
    public interface CardFetchListener {
        void onCardFetched(DebitCard card);
        void onFail();

    }
}

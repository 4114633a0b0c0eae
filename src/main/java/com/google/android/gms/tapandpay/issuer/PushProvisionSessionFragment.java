/*
 * Runs a two-stage push provisioning flow inside a dialog that shows an animated progress image.
 * When its view is created it fetches a wallet id, then requests a PendingIntent that creates a
 * session and launches it. A successful result yields a server session id, which is handed to the
 * host through onSessionCreated. The host later calls completePushProvisionSession, which requests
 * and launches a second PendingIntent for that id, and its result is turned into a
 * PushProvisionResult for onComplete. walletId and serverSessionId carry state between these steps
 * and are saved across recreation so the flow is not restarted.
 */
package com.google.android.gms.tapandpay.issuer;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.tapandpay.zzah;
import com.google.android.gms.internal.tapandpay.zzau;
import com.google.android.gms.internal.tapandpay.zzax;
import com.google.android.gms.internal.tapandpay.zzh;
import com.google.android.gms.internal.tapandpay.zzk;
import com.google.android.gms.internal.tapandpay.zzs;
import com.google.android.gms.tapandpay.R;
import com.google.android.gms.tapandpay.TapAndPayClient;
import com.google.android.gms.tapandpay.zza;

import contract.StartIntentSenderContract;

import java.util.List;
import java.util.Objects;

/**
 * A DialogFragment to handle push provisioning sessions. You may roll your own if you wish, this is simply a
 * convenient implementation.
 *
 * <p>Adding this fragment to your app is easy:
 *
 * <pre><code>
 * PushProvisionSessionFragment fragment = PushProvisionSessionFragment
 *     .newInstance(pushProvisionSessionRequest);
 * fragment.show(getSupportFragmentManager(), "my_push_provision_tag");
 * </code></pre>
 *
 * You will have to implement the {@link PushProvisionSessionFragment.PushProvisionSessionCallback} interface to
 * receive callbacks when a session is created, and to get the final result of the provisioning operation.
 */
public class PushProvisionSessionFragment extends DialogFragment {
  /**
   * Read from the fragment arguments in onViewCreated and passed unchanged to the session-creation
   * call.
   */
  private CreatePushProvisionSessionRequest request;
  /**
   * The host activity, cast in onAttach; every outcome, success or failure, is reported through
   * it.
   */
  private PushProvisionSessionCallback callback;
  /**
   * Set when the wallet id call succeeds; the create-session result handler requires it to be
   * non-null.
   */
  private String walletId;
  /**
   * Set only when the create-session intent returns RESULT_OK, so completePushProvisionSession
   * must not be called before onSessionCreated has fired.
   */
  private String serverSessionId;
  /**
   * Both launchers are registered in onAttach, which runs before onCreate, as
   * registerForActivityResult requires registration before the fragment is created.
   */
  private ActivityResultLauncher<IntentSenderRequest> createSessionLauncher;
  private ActivityResultLauncher<IntentSenderRequest> completeSessionLauncher;

  /**
   * Package-private and only given a default in onAttach when still null, so a client assigned
   * before attach is kept.
   */
  TapAndPayClient tapAndPayClient;

  /**
   * The interface implemented by your activity functioning as a host for the fragment. This provides
   * callbacks for when the session is created and for the final result of the provisioning operation.
   */
  public interface PushProvisionSessionCallback {
    void onComplete(PushProvisionResult result);
    void onSessionCreated(PushProvisionSessionContext sessionContext);
  }

  /**
   * Generate a new push provisioning session fragment.
   * @param request The {@link CreatePushProvisionSessionRequest} push provision request.
   */
  public static PushProvisionSessionFragment newInstance(CreatePushProvisionSessionRequest request) {
    // The request travels in the arguments Bundle so it survives fragment recreation;
    // onViewCreated throws if it is missing.
    PushProvisionSessionFragment res = new PushProvisionSessionFragment();

    Bundle args = new Bundle();
    args.putParcelable("request", request);
    res.setArguments(args);

    return res;
  }

  public void completePushProvisionSession() {
    // Finishes the push provisioning process for the session created earlier.
    TaskApiCall.Builder builder = TaskApiCall.builder();
    // The completion call uses the serverSessionId stored from the create step.
    zzah client = (zzah) tapAndPayClient;
    client.doRead(builder.run(new zzk(client, serverSessionId))
            .setFeatures(zza.zzm).setMethodKey(2108).build())
          .addOnSuccessListener(intentSender -> {
            // The success value is cast to PendingIntent and launched; its result arrives in the
            // completeSessionLauncher handler registered in onAttach.
            IntentSenderRequest senderRequest =
                new IntentSenderRequest.Builder((PendingIntent) intentSender).build();
            completeSessionLauncher.launch(senderRequest);
          })
          .addOnFailureListener(e -> {
            // A failure before any intent is launched is reported as NO_TOKEN and NO_CARD with no
            // token id, carrying the exception as an ApiException.
            Log.e("PushProvisionSessFrag", "Error completing session", e);
            callback.onComplete(new PushProvisionResult(
                PushProvisionResult.TokenResult.NO_TOKEN,
                PushProvisionResult.CardResult.NO_CARD,
                null,
                (ApiException) e));
          });
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    createSessionLauncher =
        registerForActivityResult(
            new StartIntentSenderContract(),
            result -> {
              // Without a host callback there is nowhere to report the result, so it is logged and
              // dropped.
              if (callback == null) {
                Log.e("PushProvisionSessFrag", "Unexpected error; callback was null.");

                return;
              }

              int code = result.getResultCode();
              Intent data = result.getData();

              // On success the session id extra must be present, otherwise requireNonNull throws a
              // NullPointerException inside the result handler.
              if (code == Activity.RESULT_OK && data != null) {
                String sessionId = data.getStringExtra("extra_tokenization_session_id");
                serverSessionId = Objects.requireNonNull(sessionId);
                callback.onSessionCreated(
                    new PushProvisionSessionContext(serverSessionId,
                        Objects.requireNonNull(walletId)));
              } else if (code == Activity.RESULT_CANCELED) {
                // A user cancel is reported with the cancelled status code and no token or card.
                callback.onComplete(
                    new PushProvisionResult(
                        PushProvisionResult.TokenResult.NO_TOKEN,
                        PushProvisionResult.CardResult.NO_CARD,
                        null,
                        new ApiException(
                            new Status(
                                CommonStatusCodes.CANCELED,
                                "Operation cancelled."))));
              } else {
                // Any other result code becomes the status code itself, for example result code 5
                // gives Status(5, "Error creating session.").
                callback.onComplete(
                    new PushProvisionResult(
                        PushProvisionResult.TokenResult.NO_TOKEN,
                        PushProvisionResult.CardResult.NO_CARD,
                        null,
                        new ApiException(
                            new Status(
                                code, "Error creating session."))));
              }
            });
    completeSessionLauncher =
        registerForActivityResult(
            new StartIntentSenderContract(),
            result -> {
              if (callback == null) {
                Log.e("PushProvisionSessFrag", "Unexpected error; callback was null.");

                return;
              }

              int code = result.getResultCode();
              Intent data = result.getData();

              // With no result data, onComplete reports no token or card, with a cancelled status
              // when the user backed out.
              if (data == null) {
                Log.e("PushProvisionSessFrag", "Unexpected error; result data was null.");
                callback.onComplete(
                    new PushProvisionResult(
                        PushProvisionResult.TokenResult.NO_TOKEN,
                        PushProvisionResult.CardResult.NO_CARD,
                        null,
                        new ApiException(
                            new Status(
                                code == Activity.RESULT_CANCELED
                                    ? CommonStatusCodes.CANCELED
                                    : CommonStatusCodes.ERROR,
                                "Error completing session."))));

                return;
              }

              // Missing extras default to 0 for both the token and card results.
              int tokenResult = data.getIntExtra("extra_token_result", 0);
              int cardResult = data.getIntExtra("extra_card_result", 0);

              List<Status> statuses = data.getParcelableArrayListExtra("extra_status_list");
              zzax errors;

              // Each Status in the list is wrapped as an ApiException and collected in order
              // through the builder; without a list, the empty zzax.of() is used.
              if (statuses == null) {
                errors = zzax.of();
              } else {
                zzau builder = new zzau<>();
                for (Status status: statuses) {
                  builder.add(new ApiException(status));
                }
                errors = builder.build();
              }

              // Only RESULT_OK requires the issuer token id extra, and requireNonNull throws if it
              // is absent; other codes still pass the token result, card result and errors, with a
              // null id.
              if (code == Activity.RESULT_OK && data != null) {
                String tokenServiceProviderId = data.getStringExtra("extra_issuer_token_id");
                callback.onComplete(new PushProvisionResult(tokenResult,
                                                            cardResult,
                                                            Objects.requireNonNull(tokenServiceProviderId),
                                                            errors));
              } else if (code == Activity.RESULT_CANCELED) {
                callback.onComplete(
                    new PushProvisionResult(tokenResult, cardResult, null, errors));
              } else {
                callback.onComplete(new PushProvisionResult(tokenResult, cardResult, null, errors));
              }
            });

    // Keeps an existing client; a new one is created from the attaching context only when none was
    // set.
    if (tapAndPayClient == null) {
      tapAndPayClient = new zzah(context);
    }

    // The host must implement the callback interface, otherwise attaching fails immediately with a
    // ClassCastException.
    if (context instanceof PushProvisionSessionCallback) {
      callback = (PushProvisionSessionCallback) context;
    } else {
      throw new ClassCastException(
          context + " must implement PushProvisionSessionCallback");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Drops the dialog title and applies the library theme to the dialog.
    setStyle(STYLE_NO_TITLE, R.style.TapAndPayTheme);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.tokenization_fragment, container, false);
    return view;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Both ids are saved so that a recreated fragment skips restarting the flow in onViewCreated.
    outState.putString("wallet_id", walletId);
    outState.putString("server_session_id", serverSessionId);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The drawable of the progress image must be Animatable for this cast; the animation runs for
    // as long as the view is shown.
    ImageView progressBar = (ImageView) view.findViewById(R.id.tp_progress);
    ((Animatable) progressBar.getDrawable()).start();

    // Guards against construction without newInstance, which is what puts the request into the
    // arguments.
    if (getArguments() == null || getArguments().getParcelable("request") == null) {
      throw new IllegalStateException("Fragment must be initialized through newInstance()");
    }

    request = (CreatePushProvisionSessionRequest) getArguments().getParcelable("request");

    // Restored ids take precedence over starting a new flow.
    if (savedInstanceState != null) {
      walletId = savedInstanceState.getString("wallet_id");
      serverSessionId = savedInstanceState.getString("server_session_id");
    }

    // If either id is already known, the session was started earlier, so no second wallet or
    // create request is sent.
    if (walletId != null || serverSessionId != null) {
      return;
    }

    // The wallet id call comes first; only its success triggers session creation, so the two
    // requests run strictly in sequence.
    TaskApiCall.Builder builder = TaskApiCall.builder();
    zzah client = (zzah) tapAndPayClient;
    client
        .doRead(builder.run(new zzs(client)).setMethodKey(2103).build())
        .addOnSuccessListener(
            id -> {
              // Stored before the create call, because the create-session result handler passes it
              // to requireNonNull.
              walletId = (String) id;

              TaskApiCall.Builder createBuilder = TaskApiCall.builder();
              zzah createClient = (zzah) tapAndPayClient;
              createClient
                  .doRead(createBuilder.run(new zzh(createClient, request))
                      .setFeatures(zza.zzm).setMethodKey(2107).build())
                  .addOnSuccessListener(
                      intentSender -> {
                        IntentSenderRequest senderRequest =
                            new IntentSenderRequest.Builder((PendingIntent) intentSender).build();
                        // The result comes back through createSessionLauncher, which either
                        // reports the new session or completes with an error.
                        createSessionLauncher.launch(senderRequest);
                      })
                  .addOnFailureListener(
                      e -> {
                        Log.e("PushProvisionSessFrag", "Error creating session", e);
                        // A failure of the create call is reported as a final result, so
                        // onSessionCreated is never called.
                        callback.onComplete(new PushProvisionResult(
                            PushProvisionResult.TokenResult.NO_TOKEN,
                            PushProvisionResult.CardResult.NO_CARD,
                            null,
                            (ApiException) e));
                      });
            })
        .addOnFailureListener(
            e -> {
              Log.e("PushProvisionSessFrag", "Error getting wallet id", e);
              // A failure to get the wallet id ends the flow the same way, so no session is
              // created.
              callback.onComplete(new PushProvisionResult(
                  PushProvisionResult.TokenResult.NO_TOKEN,
                  PushProvisionResult.CardResult.NO_CARD,
                  null,
                  (ApiException) e));
            });
  }
}

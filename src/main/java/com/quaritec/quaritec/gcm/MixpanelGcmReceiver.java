package com.quaritec.quaritec.gcm;

import com.mixpanel.android.mpmetrics.GCMReceiver;

/**
 * Shows Mixpanel's push notifications ("mp_message") that GcmIntentService hands on.
 */
public class MixpanelGcmReceiver extends GCMReceiver {
}

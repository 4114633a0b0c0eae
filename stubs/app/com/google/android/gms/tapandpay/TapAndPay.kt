// Stand-in for play-services-tapandpay (not served): the client type and the push-provisioning feature.
package com.google.android.gms.tapandpay

import com.google.android.gms.common.Feature

interface TapAndPayClient

object zza {
    @JvmField
    val zzm = Feature("tapandpay_push_provisioning", 1L)
}

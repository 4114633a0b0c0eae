/*
 * Response mapping string keys to lists of money requests; toEntity converts every element and
 * keeps the keys unchanged.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonClass

import entities.ContactRequests

import base.BaseResponse

@JsonClass(generateAdapter = true)
data class GetRequestsResponse(val requests: Map<String, List<MoneyRequest>>) : BaseResponse<ContactRequests>() {

    override fun toEntity(): ContactRequests = ContactRequests(requests.mapValues { it.value.map { it.toEntity() } })
}

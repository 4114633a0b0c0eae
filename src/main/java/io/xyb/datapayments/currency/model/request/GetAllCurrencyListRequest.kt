/*
 * Request bodies of the currency lists; each carries only the customer reference.
 */
package io.xyb.datapayments.currency.model.request

import io.xyb.datacommon.model.Request

class GetAllCurrencyListRequest : Request()

class GetRecentCurrencyListRequest : Request()

/*
 * The merchant of a payment, read with the same fields as the expanded transaction's merchant.
 */
package io.xyb.databanking.transactions.payments.model

import io.xyb.databanking.transactions.expandedtransaction.model.ExpandedTransactionMerchant

typealias Merchant = ExpandedTransactionMerchant

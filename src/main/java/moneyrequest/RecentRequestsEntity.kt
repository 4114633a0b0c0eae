/*
 * Wraps one ContactRequestTypes entry for each recent money request.
 */
package moneyrequest

import entities.ContactRequestTypes

data class RecentRequestsEntity(val requests: List<ContactRequestTypes>)

/*
 * Orders currency entities in ascending order of sortKey() using compareValues, which ranks a null
 * key below any other key.
 */
package io.xyb.databanking.deposits.tcccollection.model

import entity.TccCurrencyEntity

/**
 * Orders currency entities by their sort key.
 */
class TccCurrencyComparator<T: TccCurrencyEntity>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int  = compareValues(o1.sortKey(), o2.sortKey())
}

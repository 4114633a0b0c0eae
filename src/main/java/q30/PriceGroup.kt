/*
 * The group of a pricing plan. Groups carry no data: two groups of one kind are equal, so a new
 * instance finds the entries of a map keyed by groups.
 */
package q30

import java.io.Serializable

sealed class PriceGroup : Serializable {
    override fun equals(other: Any?) = other != null && other.javaClass == javaClass
    override fun hashCode() = javaClass.name.hashCode()

    class BasicPriceGroup : PriceGroup()
    class EssentialPriceGroup : PriceGroup()
    class ClassicPriceGroup : PriceGroup()
    class PremiumPriceGroup : PriceGroup()
    class BusinessPriceGroup : PriceGroup()
    class JointPriceGroup : PriceGroup()
}

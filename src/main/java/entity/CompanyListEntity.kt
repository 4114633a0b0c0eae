/*
 * Wraps a non-null list of companies.
 */
package entity

import sw.CompanyEntity

data class CompanyListEntity(val companies: List<CompanyEntity>)

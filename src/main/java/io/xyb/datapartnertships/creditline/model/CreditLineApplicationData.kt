/*
 * Models a credit line application read from a snake_case JSON payload, split into an application
 * type, an applicant-details block and a credit builder block. toEntity flattens the two nested
 * blocks into a single CreditLineApplication entity and turns the date strings into year-month
 * values. Moshi reads and writes the nested blocks through their own adapters.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import creditapplication.ApplicationType
import creditapplication.CreditLineApplication
import creditapplication.Dependants
import creditapplication.EmploymentStatus
import creditapplication.HousingTenure
import java.time.LocalDate
import java.time.YearMonth

@JsonClass(generateAdapter = true)
data class CreditLineApplicationData(
    @Json(name = "application_type") val applicationType: ApplicationType,
    @Json(name = "application_data") val creditLine: CreditLine,
    @Json(name = "credit_builder") val creditBuilder: CreditBuilder
) : EntityConvertible<CreditLineApplication> {
    /**
     * Applicant details keep dates as plain strings, so any string passes JSON parsing. A date
     * that is not in ISO yyyy-MM-dd form fails only later, when toEntity parses it.
     */
    @JsonClass(generateAdapter = true)
    data class CreditLine(
        @Json(name = "address_effective_from") val addressEffectiveFrom: String,
        @Json(name = "employment_status") val employmentStatus: EmploymentStatus,
        @Json(name = "employment_start_date") val employmentStartDate: String,
        @Json(name = "monthly_income") val monthlyIncome: MonetaryAmount,
        @Json(name = "dependants") val dependants: Dependants,
        @Json(name = "housing_tenure") val housingTenure: HousingTenure,
        @Json(name = "monthly_housing_costs") val monthlyHousingCosts: MonetaryAmount?
    )

    @JsonClass(generateAdapter = true)
    data class CreditBuilder(
        @Json(name = "currency") val currency: String,
        @Json(name = "term_length") val termLength: Int
    )

    /**
     * LocalDate.parse throws DateTimeParseException on a malformed date. YearMonth.from keeps only
     * the year and month, so "2021-03-15" becomes 2021-03. Money values go through
     * MonetaryAmount.toEntity. Currency and term length are copied unchanged from the credit
     * builder block.
     */
    override fun toEntity(): CreditLineApplication = CreditLineApplication(
        applicationType = applicationType,
        addressEffectiveFrom = YearMonth.from(LocalDate.parse(creditLine.addressEffectiveFrom)),
        employmentStatus = creditLine.employmentStatus,
        employmentStartDate = YearMonth.from(LocalDate.parse(creditLine.employmentStartDate)),
        dependants = creditLine.dependants,
        housingTenure = creditLine.housingTenure,
        monthlyIncome = creditLine.monthlyIncome.toEntity(),
        monthlyHousingCosts = creditLine.monthlyIncome.toEntity(),
        currency = creditBuilder.currency,
        termLength = creditBuilder.termLength
    )
}

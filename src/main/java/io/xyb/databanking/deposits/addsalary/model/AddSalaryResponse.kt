/*
 * Moshi model for the salary-preview JSON, with all four bank-detail fields nullable.
 */
package io.xyb.databanking.deposits.addsalary.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import f00.AddSalaryEntity

/**
 * generateAdapter = true ties this class to AddSalaryResponseJsonAdapter, which also fills message
 * and status from BaseResponse.
 */
@JsonClass(generateAdapter = true)
data class AddSalaryResponse(

    @Json(name = "account_holder_name")
    val accountHolderName: String?,

    @Json(name = "account_number")
    val accountNumber: String?,

    @Json(name = "bank_address")
    val bankAddress: String?,

    @Json(name = "sort_code")
    val sortCode: String?
) : BaseResponse<AddSalaryEntity>() {
    /**
     * Copies the fields in constructor order, so nulls pass straight through to the entity.
     */
    override fun toEntity(): AddSalaryEntity {
        return AddSalaryEntity(accountHolderName, accountNumber, bankAddress, sortCode)
    }
}

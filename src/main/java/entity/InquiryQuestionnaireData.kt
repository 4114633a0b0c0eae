package entity

import io.xyb.domainonboarding.inquiry.models.InquiryCustomerType

/** Which inquiry to fill in, and for whom. */
data class InquiryQuestionnaireData(val inquiryType: String, val customerType: InquiryCustomerType)

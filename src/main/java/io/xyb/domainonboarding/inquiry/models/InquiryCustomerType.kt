package io.xyb.domainonboarding.inquiry.models

/** Whom an inquiry is about; read and sent by name. */
enum class InquiryCustomerType {
    PERSONAL,
    BUSINESS
}

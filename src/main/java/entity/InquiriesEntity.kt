package entity

import y30.Inquiry
import y30.InquiryAnswer

/** The inquiries to fill in and the answers already given, by question id. */
data class InquiriesEntity(val inquiries: List<Inquiry>, val answers: Map<String, InquiryAnswer>)

package terms

/** The date from which the accepted terms are valid. */
data class TermsAcceptance(val termsValidFrom: String)

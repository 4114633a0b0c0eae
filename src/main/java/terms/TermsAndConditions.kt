package terms

/** The terms and their changelog, as HTML. */
data class TermsAndConditions(val termsHtml: String, val termsChangelog: String)

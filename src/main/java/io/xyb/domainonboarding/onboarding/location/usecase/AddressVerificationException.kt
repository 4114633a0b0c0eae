package io.xyb.domainonboarding.onboarding.location.usecase

/** The backend did not say whether the address needs verifying. */
class AddressVerificationException(message: String) : Exception(message)

/*
 * Open banking onboarding states, from not started to completed or failed.
 */
package j50

enum class OpenBankingOnboardingStatus { NOT_STARTED, PENDING, COMPLETED, FAILED, UNKNOWN }

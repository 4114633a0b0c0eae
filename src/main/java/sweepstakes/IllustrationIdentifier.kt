/*
 * Names which illustration a sweepstakes entry point shows: gift, trophy or ticket.
 */
package sweepstakes

enum class IllustrationIdentifier { GIFT, TROPHY, TICKET }

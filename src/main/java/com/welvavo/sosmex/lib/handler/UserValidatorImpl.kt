/*
 * Flags a user name for editing when it is empty, looks like a phone number or email address, or
 * holds at least five asterisks.
 */
package com.welvavo.sosmex.lib.handler

class UserValidatorImpl : UserValidator {
    override fun requiresEdition(userName: String): Boolean {
        // The matches calls need the whole string to fit a pattern, so "ab12" fits none, while
        // "+52 55#" fits the phone pattern.
        return (userName.isEmpty() || userName.matches(Regex(PATTERN_DIGITS)) || userName.matches(
            Regex(PATTERN_PHONE_NUMBER)
        )
                || userName.matches(Regex(PATTERN_EMAIL)) || userName.filter { it == '*' }.length >= MIN_ASTERISK_PATTERN)
    }

    companion object {
        private const val PATTERN_DIGITS = "[0-9]+"
        private const val MIN_ASTERISK_PATTERN = 5
        private const val PATTERN_PHONE_NUMBER = "^([0-9*#+ ])+$"
        private const val PATTERN_EMAIL =
            "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
    }
}

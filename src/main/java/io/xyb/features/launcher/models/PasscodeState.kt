/*
 * What the login screen asks for: the passcode of a known user, or a new one.
 */
package io.xyb.features.launcher.models

enum class PasscodeState { ENTER, CREATE }

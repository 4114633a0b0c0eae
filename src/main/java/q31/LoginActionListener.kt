package q31

/** Told when the passcode screen asks for the other login action or for biometric login. */
interface LoginActionListener {
    fun onLoginAction()

    fun onBiometricLogin()
}

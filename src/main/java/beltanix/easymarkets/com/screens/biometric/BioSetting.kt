package beltanix.easymarkets.com.screens.biometric

object BioSetting {
    /**
     * Being const, this value is inlined into callers at compile time.
     */
    const val secondsToLockScreen = 15

    //Key for putting toggle state in Extras
    const val lockAppState = "lockAppState"
}

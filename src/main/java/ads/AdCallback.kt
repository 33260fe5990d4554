package ads

/** Told when an ad shows, and when its step ends: completed (go on with the flow) or skipped. */
interface AdCallback {
    fun onAdCompleted()
    fun onAdSkipped() {}
    fun onAdDisplayed() {}
}

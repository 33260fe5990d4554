package ads

/** Told when an ad shows or is skipped (none shows), then when its step completes: go on with the flow. */
interface AdCallback {
    fun onAdCompleted()
    fun onAdSkipped() {}
    fun onAdDisplayed() {}
}

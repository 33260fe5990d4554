package ads

/** Told when an ad step ends: completed (go on with the flow) or skipped. */
interface AdCallback {
    fun onAdCompleted()
    fun onAdSkipped() {}
}

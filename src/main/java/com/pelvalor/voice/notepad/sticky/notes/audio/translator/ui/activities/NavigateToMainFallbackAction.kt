/*
 * Used when the update flow is cancelled: when its callback completes, it likewise resumes the
 * splash flow through requestConsentAndContinue.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities

import app.adconfig.FailureCallback

class NavigateToMainFallbackAction(
    private val activity: NotesSplashActivity
) : FailureCallback {
    override fun onComplete() {
        activity.requestConsentAndContinue()
    }
}

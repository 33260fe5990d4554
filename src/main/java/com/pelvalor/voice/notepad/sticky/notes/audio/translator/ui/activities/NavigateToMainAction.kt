/*
 * Used for the update flow's RESULT_FIRST_USER result: when its callback completes, it resumes the
 * splash flow by calling requestConsentAndContinue.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities

import app.adconfig.FailureCallback

class NavigateToMainAction(
    private val activity: NotesSplashActivity
) : FailureCallback {
    override fun onComplete() {
        activity.requestConsentAndContinue()
    }
}

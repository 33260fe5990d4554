package ui.translate

import androidx.lifecycle.ViewModel

/** Carries page changes between the home screen and its pages. */
class HistoryViewModel : ViewModel()

/*
 * Presents a two-card rating prompt whose choice is kept in selectedRating: 0 for none, 1 for the
 * poor card, 2 for the happy card. Card clicks set the value and restyle both cards through
 * updateCardStyles, and onResume clears the choice and the styling each time the screen is shown
 * again. Submit opens the store listing for choice 2, records the rating and navigates back for
 * choice 1, or asks for a choice when none is set. Navigation goes through the hosting activity as
 * a SettingsNavigationListener.
 */
package app.features

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import app.ui.binding.RateUsBinding
import app.ui.viewutils.ToastHelper
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import listeners.SettingsNavigationListener

class RateUsFragment : HiltComponentFragment() {

    lateinit var bindingRateUs: RateUsBinding
    /**
     * Set only by the card click handlers and reset to 0 in resetCardStyles.
     */
    private var selectedRating = 0
    private lateinit var listenerSetting: SettingsNavigationListener
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement SettingsNavigationListener; any other host throws ClassCastException here.
        listenerSetting = context as SettingsNavigationListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return bindingRateUs.root
    }

    /**
     * Puts both cards back to the unselected stroke and transparent background, so neither looks
     * chosen after the choice is cleared.
     */
    private fun resetCardStyles() {
        selectedRating = 0
        val cardDefaultStrokeColor = ContextCompat.getColor(activity, R.color.chip_off_stroke)

        bindingRateUs.apply {
            // Resetting cvPoor
            cvPoor.strokeColor = cardDefaultStrokeColor
            cvPoor.setCardBackgroundColor(Color.TRANSPARENT)
            cvHappy.strokeColor = cardDefaultStrokeColor
            cvHappy.setCardBackgroundColor(Color.TRANSPARENT)
        }
    }


    override fun onResume() {
        super.onResume()
        resetCardStyles()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindingRateUs.apply {
            submitButton.setOnClickListener { v -> onSubmitClicked(v) }
            laterButton.setOnClickListener { v -> onLaterClicked(v) }
            cvPoor.setOnClickListener { v -> onPoorCardClicked(this, v) }
            cvHappy.setOnClickListener { v -> onHappyCardClicked(this, v) }
        }
    }

    private fun onSubmitClicked(view: View) {
        // The rating is recorded only if some activity resolves the store intent; if none does,
        // nothing happens and no message is shown.
        if (selectedRating == 2) {
            try {
                val intent= Intent(Intent.ACTION_VIEW).apply {
                    // NEW_TASK lets the store page open as its own task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = "https://play.google.com/store/apps/details?id=${activity.packageName}".toUri()
                }
                if (intent.resolveActivity(activity.packageManager) != null) {
                    startActivity(intent)
                    pref.setRated(true)
                }
            } catch (_: Exception) {}


        } else if (selectedRating == 1) {
            // Choice 1 marks the app as rated without opening the store, then returns to page 0
            // after a short delay.
            pref.setRated(true)
            ToastHelper.showToast(requireContext(), getString(R.string.enter_feedback_message))

            // Runs on lifecycleScope, so if the fragment's lifecycle ends before the 250 ms delay
            // finishes, the page change is cancelled.
            lifecycleScope.launch {
                delay(250)
                listenerSetting.onPageChanged(0)
            }
        } else {
            // Reached when selectedRating is 0, that is, before any card has been tapped or after
            // onResume has reset it.
            ToastHelper.showToast(requireContext(), R.string.select_one_choice)
        }
    }


    private fun onLaterClicked(view: View) {
        // Leaves without recording a rating and goes to page 0 after 150 ms, cancelled in the same
        // way if the lifecycle ends first.
        lifecycleScope.launch { delay(150)
            listenerSetting.onPageChanged(0)
        }

    }
    private fun onPoorCardClicked(binding: RateUsBinding,view: View) {
        selectedRating = 1
        // Apply styles
        val selectedCard = binding.cvPoor
        val otherCard = binding.cvHappy
        updateCardStyles(selectedCard, otherCard)
    }

    private fun onHappyCardClicked(binding: RateUsBinding,view: View) {
        selectedRating = 2
        val selectedCard =binding.cvHappy
        val otherCard = binding.cvPoor
        updateCardStyles(selectedCard, otherCard)
    }

    /**
     * The chosen card gets the selected stroke and background while the other is reset, so at most
     * one card looks selected at a time.
     */
    private fun updateCardStyles(selectedCard: MaterialCardView, otherCard: MaterialCardView) {
        val cardSelectedStrokeColor = ContextCompat.getColor(activity, R.color.chip_on_stroke)
        val cardSelectedBackgroundColor = ContextCompat.getColor(activity, R.color.chip_on_bg)
        val cardDefaultStrokeColor = ContextCompat.getColor(activity, R.color.chip_off_stroke)

        selectedCard.apply {
            strokeColor = cardSelectedStrokeColor
            setCardBackgroundColor(cardSelectedBackgroundColor)
        }

        otherCard.apply {
            strokeColor = cardDefaultStrokeColor
            setCardBackgroundColor(Color.TRANSPARENT)
        }
    }

}

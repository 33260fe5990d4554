/*
 * Shows a feedback screen with nine toggle chips and a free-text suggestion field, and turns the
 * user's choices into an email draft. onViewCreated styles the views with the stored theme colour
 * and font, attaches colour-swapping listeners to each chip and guards the submit button.
 * submitFeedback builds the body text from the checked chips and the suggestion, and sendEmail
 * opens a mailto chooser. About one second after the chooser launches, onFinished clears every
 * input and invokes the callback, so setCallBackListener must be called before any submit.
 */
package app.features

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.FragmentFeedbackBinding
import app.ui.viewutils.AnalyticsLogger
import app.ui.viewutils.ToastHelper
import app.ui.viewutils.ViewUtils.getTrimmedText
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.SettingActivity.SettingsDoneListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

@AndroidEntryPoint
class FeedbackFragment : BaseHiltFragmentWithInjector(),
    SettingsDoneListener {
    /**
     * Assigned through setCallBackListener; onFinished calls it unconditionally, so running
     * onFinished before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var mCallBack: () -> Unit
    @Inject
    lateinit var bindingFeedback: FragmentFeedbackBinding
    private val binding: FragmentFeedbackBinding get() = bindingFeedback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout comes from the injected binding rather than from the inflater, so the
        // returned root is whatever view that binding holds.
        return binding.root
    }

    private fun applyStyling() {
        binding.etSuggetion.setTextColor(pref.themeColor)
        binding.tilSuggestion.setBoxStrokeColor(pref.themeColor)
        binding.tilSuggestion.setHintTextColor(ColorStateList.valueOf(pref.themeColor))
        binding.btnSubmit.backgroundTintList = ColorStateList.valueOf(pref.themeColor)
        // pref.appFont is used as a path inside the app's assets, and createFromAsset fails if no
        // font exists at that path.
        val typeface: Typeface = Typeface.createFromAsset(requireActivity().assets, pref.appFont)
        binding.chipProfessional.setTypeface(typeface)
        binding.chipSProblem.setTypeface(typeface)
        binding.chipRecommend.setTypeface(typeface)
        binding.chipNotAmazing.setTypeface(typeface)
        binding.chipNotWorking.setTypeface(typeface)
        binding.chipSuper.setTypeface(typeface)
        binding.chipGreat.setTypeface(typeface)
        binding.chipSuperAmazing.setTypeface(typeface)
        binding.chipValuable.setTypeface(typeface)
    }

    fun setCallBackListener(callBack: () -> Unit) {
        this.mCallBack = callBack
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent(requireContext(), "SCREEN_FEEDBACK_FRAGMENT")
        applyStyling()
        bindChip(binding.chipProfessional)
        bindChip(binding.chipSProblem)
        bindChip(binding.chipRecommend)
        bindChip(binding.chipNotAmazing)
        bindChip(binding.chipNotWorking)
        bindChip(binding.chipSuper)
        bindChip(binding.chipGreat)
        bindChip(binding.chipSuperAmazing)
        bindChip(binding.chipValuable)
        binding.btnSubmit.setOnClickListener {
            // Submission is refused only when no chip is checked and the trimmed suggestion is
            // empty; a single checked chip or any non-blank text is enough to proceed.
            if (!binding.chipProfessional.isChecked &&
                !binding.chipSProblem.isChecked &&
                !binding.chipRecommend.isChecked &&
                !binding.chipNotAmazing.isChecked &&
                !binding.chipNotWorking.isChecked &&
                !binding.chipSuper.isChecked &&
                !binding.chipGreat.isChecked &&
                !binding.chipSuperAmazing.isChecked &&
                !binding.chipValuable.isChecked &&
                binding.etSuggetion.getTrimmedText().isEmpty()
            ) {
                ToastHelper.showToast(
                    requireContext(), R.string.please_select_a_feedback_option
                )
            } else {
                this.submitFeedback()
            }
        }
    }

    // changes the color of the chip when it is checked or unchecked by the user
    private fun bindChip(chip: Chip) {
        // The colour follows the checked state through this listener, so changes made in code,
        // such as the resets in onFinished, also restore the unchecked colour.
        chip.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                chip.chipBackgroundColor =
                    ContextCompat.getColor(chip.context, R.color.colorPrimary)
                        .let { ColorStateList.valueOf(it) }
            } else {
                chip.chipBackgroundColor =
                    ContextCompat.getColor(chip.context, R.color.chip_color)
                        .let { ColorStateList.valueOf(it) }
            }
        }
    }

    private fun submitFeedback() {
        // Each checked chip appends its label on its own line in fixed chip order, followed by the
        // suggestion block if one was typed; for example, checking Super and Great with suggestion
        // "more colours" gives " Super\n Great\nSuggestions:\nmore colours".
        var feedBackText = ""
        if (binding.chipProfessional.isChecked) feedBackText += "${feedBackText}" + " Professional\n"
        if (binding.chipSProblem.isChecked) feedBackText += " Saving Problem\n"
        if (binding.chipRecommend.isChecked) feedBackText += " I Recommend it\n"
        if (binding.chipNotAmazing.isChecked) feedBackText += " Not Amazing\n"
        if (binding.chipNotWorking.isChecked) feedBackText += " App not working\n"
        if (binding.chipSuper.isChecked) feedBackText += " Super\n"
        if (binding.chipGreat.isChecked) feedBackText += " Great\n"
        if (binding.chipSuperAmazing.isChecked) feedBackText += " Super Amazing\n"
        if (binding.chipValuable.isChecked) feedBackText += " Valuable\n"
        if (binding.etSuggetion.getTrimmedText().isNotEmpty()) feedBackText += "Suggestions:\n" + binding.etSuggetion.getTrimmedText()
        sendEmail(feedBackText)
    }

    private fun sendEmail(feedBackText: String) {
        // If startActivity throws ActivityNotFoundException, the catch absorbs it and the delayed
        // reset is never launched, so the inputs stay as entered.
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            // The subject and body pass through Uri.encode so spaces, newlines and reserved
            // characters survive inside the mailto query; the subject carries the app name plus
            // the SDK level, manufacturer and model read from Build.
            intent.data = Uri.parse(
                "mailto:" + "feedback@support.example" + "?subject=" + Uri.encode(
                    "Feedback: " + getString(R.string.app_name) + " \n" + "                          App Version- 34 \n" + "                          OS Version- ${Build.VERSION.SDK_INT}" + "\n                          Device Model-${Build.MANUFACTURER} ${Build.MODEL}"
                ) + "&body=" + Uri.encode(feedBackText)
            )
            startActivity(Intent.createChooser(intent, "Send email"))
            // The reset runs on the fragment's lifecycleScope after a fixed one-second delay
            // rather than waiting for the mail app's result, and it is cancelled if the fragment
            // is destroyed first.
            lifecycleScope.launch {
                delay(1000.toLong())
                onFinished()
            }
        } catch (_: ActivityNotFoundException) {
        }
    }

    /**
     * Implements SettingsDoneListener by clearing the suggestion and unchecking all nine chips,
     * then notifying mCallBack.
     */
    override fun onFinished() {
        binding.etSuggetion.setText("")
        binding.chipProfessional.isChecked = false
        binding.chipSProblem.isChecked = false
        binding.chipRecommend.isChecked = false
        binding.chipNotAmazing.isChecked = false
        binding.chipNotWorking.isChecked = false
        binding.chipSuper.isChecked = false
        binding.chipGreat.isChecked = false
        binding.chipSuperAmazing.isChecked = false
        binding.chipValuable.isChecked = false
        mCallBack()
    }
}

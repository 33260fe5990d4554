/*
 * Runs translations in viewModelScope and delivers the results as one-shot events through two
 * channels, each exposed as a flow. translateText sends a single translated string to the title
 * flow. translateNoteText sends a title and description pair to the description flow.
 */
package ui.translate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dictionary.Translator
import app.model.MultiTranslateModels
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class TranslationViewModel(
    private val translationRepository: Translator
) : ViewModel() {
    /**
     * These channels use the default rendezvous capacity, so send suspends until a collector
     * receives. receiveAsFlow hands each value to only one collector.
     */
    private val titleEvents = Channel<String>()
    private val titleFlow = titleEvents.receiveAsFlow()
    private val descriptionEvents = Channel<MultiTranslateModels>()
    private val descriptionFlow = descriptionEvents.receiveAsFlow()
    fun getDescriptionFlow() = descriptionFlow
    fun getTitleFlow() = titleFlow
    fun translateNoteText(
        textTitle: String,
        textDescription: String,
        languageFrom: String,
        languageTo: String
    ) {
        // The title and description are translated one after the other. Empty text skips the
        // translator and yields "".
        viewModelScope.launch {
            val buildTitle = if (textTitle.isNotEmpty()) {
                translationRepository.translate(textTitle, languageFrom, languageTo)
            } else {
                ""
            }
            val buildDesc = if (textDescription.isNotEmpty()) {
                translationRepository.translate(textDescription, languageFrom, languageTo)
            } else {
                ""
            }
            // This send suspends until the description flow is collected. If nothing collects it,
            // the coroutine waits until viewModelScope is cancelled.
            descriptionEvents.send(MultiTranslateModels(buildTitle, buildDesc))

        }
    }

    fun translateText(text: String, languageFrom: String, languageTo: String) {
        viewModelScope.launch {
            val fal = translationRepository.translate(text, languageFrom, languageTo)
            titleEvents.send(fal)
        }
    }
}

/*
 * Runs the settings screen, which shows the current language and a palette grid, sends theme
 * option taps to the host as page numbers 1 to 3, and opens store pages and the privacy screen. A
 * color pick saves the color to pref.themeColor and UiHelper.accentColor, then retints the icons.
 * For premium, the billing listeners cache the ProductDetails and toggle the premium card. Tapping
 * the card opens PremiumActivity with the price, and a RESULT_OK return starts the billing
 * purchase flow with the cached details. Both the card tap and the result step check that the
 * details have arrived first.
 */
package app.features

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.billing.BillingManager
import app.model.ColorSchemeData
import app.model.SelectLanguage
import app.theme.ColorPalettes
import app.theme.UiHelper
import app.ui.binding.FragmentSettingsBinding
import app.ui.fonts.ColorAdapter
import app.ui.viewutils.JsonHelper
import app.ui.viewutils.AnalyticsLogger
import app.ui.viewutils.AnalyticsLogger.startsActivity
import app.ui.viewutils.ToastHelper
import app.ui.viewutils.ViewUtils.applyIconTint
import app.ui.viewutils.ViewUtils.hide
import app.ui.viewutils.ViewUtils.show
import com.android.billingclient.api.ProductDetails
import com.google.gson.reflect.TypeToken
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.NotesPrivacyActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.PremiumActivity
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities.SelectLanguageActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listeners.SettingsNavigationListener
import ui.translate.HistoryViewModel

class SettingsFragment : HiltComponentFragmentAlt() {
    lateinit  var bindingSettings: FragmentSettingsBinding
    lateinit  var colorAdapter: ColorAdapter
    private lateinit  var listenerSetting: SettingsNavigationListener
    /**
     * Position of the checked swatch in the adapter list; the click handler uses it to uncheck the
     * old swatch before checking the new one.
     */
    private var selectedIndex = 0
    private lateinit var viewModel: HistoryViewModel
    /**
     * Assigned only when the purchase listener delivers non-null details, so every use checks
     * isInitialized first.
     */
    private lateinit var mProductDetails: ProductDetails
    /**
     * Registered in a property initializer so the registration is in place before the fragment is
     * created, as the activity result API requires.
     */
    private val premiumLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPurchaseResult(it)
        }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement SettingsNavigationListener, or this cast throws
        // ClassCastException during attach.
        listenerSetting = context as SettingsNavigationListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =bindingSettings.root

    override fun onResume() {
        super.onResume()
        // Hide the premium card once premium is active
        if (pref.isPurchased) {
            bindingSettings.mcvPremium.hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsLogger.logEvent(requireContext(), "SCREEN_SETTING_FRAGMENT")
        viewModel = ViewModelProvider(this)[HistoryViewModel::class.java]

        updateIconTints()
        val k = bindingSettings
        // Slides ivAnimated 50 px to the right over one second, then reverses, and repeats without
        // end.
        val animator = ObjectAnimator.ofFloat(k.ivAnimated, "translationX", 0f, 50f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
        animator.start()
        k.tvAppVersion.text = "1.3.4"
        // The language id is treated as 1-based, so a stored 1 maps to languages[0]. Values
        // must lie between 1 and languages.size.
        val language = UiHelper.getLanguages()[pref.languageId-1] as SelectLanguage
        k.ivLanguageFlag.setImageResource(language.flag)
        k.tvLanguageName.text = language.nativeName
        k.layoutLanguages.setOnClickListener {
            openLanguages(it)
        }

        k.layoutThemeOption3.setOnClickListener {
            selectThemeOption3(it)
        }
        k.layoutThemeOption1.setOnClickListener {
            selectThemeOption1(it)
        }
        k.layoutThemeOption2.setOnClickListener {
            selectThemeOption2(it)
        }

        k.layoutPrivacy.setOnClickListener {
            openPrivacy(it)
        }
        k.layoutTranslatorApp.setOnClickListener {
            openTranslatorAppStore(it)
        }
        k.layoutPhotoCleanerApp.setOnClickListener {
            openPhotoCleanerStore(it)
        }
        k.layoutEbookReaderApp.setOnClickListener {
            openEbookReaderStore(it)
        }
        k.layoutMoreApps.setOnClickListener {
            openDeveloperPage(it)
        }

        // The grid is built 100 ms after the view is created. Because it runs in lifecycleScope,
        // the setup is cancelled if the fragment is destroyed first.
        lifecycleScope.launch { delay(100); setupColorGrid() }
        setupPremiumCard()
    }

    // Color Picker Logic
    private fun setupColorGrid() {
        val k = bindingSettings
        // Five swatches per row, so for example a ten-color palette fills two rows.
        k.rvColors.layoutManager = GridLayoutManager(hostActivity, 5)
        k.rvColors.adapter = colorAdapter
        val allPrimaryColors = ColorPalettes.primaryColors
        // Raw index of the saved color; stays -1 when it is not in the palette
        val previousIndex = allPrimaryColors.indexOf(pref.themeColor)
        selectedIndex = previousIndex
        // If the saved color is not in the palette, the first swatch is used so the index below
        // stays valid, while previousIndex keeps -1.
        if (selectedIndex == -1) selectedIndex = 0
        colorAdapter.setOnColorClickListener { position ->
            if (selectedIndex != position) {
                // The TypeToken supplies the generic ArrayList<ColorSchemeData> type, which a
                // plain class literal cannot carry.
                val newList = JsonHelper.fromJsonSafely(
                    colorAdapter.currentList, object : TypeToken<ArrayList<ColorSchemeData>>() {}.type)

                if (selectedIndex != -1 && selectedIndex != position) {
                    // The outer check already rules out a click on the selected swatch, so this
                    // step only unchecks the old one.
                    newList[selectedIndex].isChecked = 0
                }

                val newItem = newList[position]
                newItem.isChecked = 1
                pref.themeColor = newItem.color
                UiHelper.accentColor = newItem.color

                selectedIndex = position
                newList[position] = newItem
                colorAdapter.submitList(newList)
                // Tells the host whether the selection now differs from the color saved at setup.
                // With previousIndex 2, picking 4 sends true and picking 2 again sends false. A
                // saved color that was not in the palette gives -1, which always sends true.
                listenerSetting.setOpenedFromNotes(previousIndex != selectedIndex)
                updateIconTints()
            }
        }

        val mutableScheme = ArrayList<ColorSchemeData>()
        // Every palette entry is cast to Int and starts unchecked, and then only the swatch at
        // selectedIndex is marked checked.
        allPrimaryColors.forEach { mutableScheme.add(ColorSchemeData(it as Int, 0)) }
        mutableScheme[selectedIndex].isChecked = 1
        colorAdapter.submitList(mutableScheme)
    }

    // Navigation helpers
    private fun openLanguages(view: View) {
        requireContext().startsActivity(SelectLanguageActivity::class.java)
    }

    private fun openPrivacy(view: View) {
        requireContext().startsActivity(NotesPrivacyActivity::class.java)
    }

    private fun openDeveloperPage(view: View) {
        openDeveloperSite()
    }

    // Helper functions
    fun openAppStore(packageName: String) {
        // If no app can handle the view intent, ActivityNotFoundException is caught and the tap
        // does nothing.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) { }
    }

    private fun openTranslatorAppStore(view: View) {
        openAppStore("com.pelvalor.translator.speech.translate.languages.text.voice.translation")
    }

    private fun openPhotoCleanerStore(view: View) {
        openAppStore("com.duplicate.photos.cleaner.files.remover")
    }

    private fun openEbookReaderStore(view: View) {
        openAppStore("com.ebook.reader.all.books.readera.ebook.reader")
    }

    fun openDeveloperSite() {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=7th+Generation"))
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun selectThemeOption1(view: View) {
        // The three theme rows send fixed page numbers 1, 2 and 3, and the host decides what each
        // number opens.
        listenerSetting.onPageChanged(1)
    }

    private fun selectThemeOption2(view: View) {
        listenerSetting.onPageChanged(2)
    }

    private fun selectThemeOption3(view: View) {
        listenerSetting.onPageChanged(3)
    }
    /**
     * Runs when the view is created and again after each color pick, so the tint of these seven
     * icons follows each pick.
     */
    private fun updateIconTints() {
        val k = bindingSettings
        k.ivAppFontSetting.applyIconTint()
        k.ivAppThemeStting.applyIconTint()
        k.ivRateus.applyIconTint()
        k.ivFeedback.applyIconTint()
        k.ivPrivacy.applyIconTint()
        k.ivAppVersion.applyIconTint()
        k.ivWorldLanguages.applyIconTint()

    }
    private fun setupPremiumCard() {
        val k = bindingSettings
        k.mcvPremium.setOnClickListener {
            onPremiumClicked(it)
        }
        // Hides the card at once if premium was already bought; the listener below handles changes
        // after that.
        if (pref.isPurchased) {
            k.mcvPremium.hide()
        }
        productsPurchaseHelper.setListeners(
            object : BillingManager.PremiumListener {
                override fun onGranted() {
                    // Both billing callbacks post their view changes through runOnUiThread, so the
                    // views are changed on the main thread whichever thread the callback uses.
                    hostActivity.runOnUiThread {
                        hidePremiumCard(k)
                    }
                }

                override fun onRevoked() {
                    hostActivity.runOnUiThread {
                        showPremiumCard(k)
                    }
                }
            },
            object : BillingManager.PurchaseListener {
                override fun onPurchased(details: ProductDetails?) {
                    // Null details are ignored, and any earlier value is kept.
                    details?.let { mProductDetails = it }
                }
            }
        )
    }

    private fun showPremiumCard(k: FragmentSettingsBinding) {
        k.mcvPremium.show()
    }

    private fun hidePremiumCard(k: FragmentSettingsBinding) {
        k.mcvPremium.hide()
    }

    private fun onPremiumClicked(view: View) {
        // When offline, the user gets a toast and the method returns before logging the analytics
        // event.
        if (!internetController.isInternetAvailable()) {
            ToastHelper.showToast(requireContext(), R.string.check_internet_connection)
            return
        }
        AnalyticsLogger.logEvent(requireContext(), "MAIN_PREMIUM_BTN")
        if (this::mProductDetails.isInitialized) {
            // The price is null when the product has no one-time offer, and PremiumActivity then
            // receives a null mPrice extra.
            val price = mProductDetails.oneTimePurchaseOfferDetails?.formattedPrice
            premiumLauncher.launch(
                Intent(hostActivity, PremiumActivity::class.java)
                    .putExtra("mPrice", price)
                    .putExtra("screen_from", "main")
            )
        } else {
            // Shown when the card is tapped before the billing listener has delivered any details.
            ToastHelper.showToast(requireContext(), getString(R.string.product_details_loading))
        }
    }

    private fun onPurchaseResult(result: ActivityResult) {
        // The purchase flow starts only when PremiumActivity returned RESULT_OK, the helper is
        // ready and the details are cached; in any other case the result is dropped.
        if (result.resultCode == Activity.RESULT_OK && productsPurchaseHelper.isReady()) {
            if (this::mProductDetails.isInitialized) {
                productsPurchaseHelper.launchPurchaseFlow(hostActivity, mProductDetails)
            }
        }
    }
}

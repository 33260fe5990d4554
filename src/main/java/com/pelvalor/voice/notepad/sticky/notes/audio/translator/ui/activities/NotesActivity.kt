/*
 * Hosts a single ViewPager2 whose eight positions hold the home, history, notes, translation,
 * checklist, dictionary and spell-checker screens, and switches between them only from code: the
 * bottom navigation, feature selection, the notes and history item callbacks, and the back button.
 * Each page change goes through updateToolbar, which sets the title and which toolbar icons and
 * bottom bar are visible. screenMode records which list page (0, 1 or 2) a feature page was opened
 * from, so setupAds and the checklist save button can return there. Item taps on the list pages
 * reach one shared historyCallback, which switches pages and then, after a short delay, passes the
 * position to the target page's listener or view model. Billing callbacks update the purchase
 * preference and the premium button, and keep the latest product details that the premium button
 * and the purchase launcher need.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities

import app.features.SpellCheckerFragment
import app.features.NotesHistoryFragment
import fragments.HomeFragment
import app.features.TranslationFragment
import app.features.ChecklistFragment
import app.features.DictionaryFragment
import listeners.FeatureScreenListener
import listeners.MainFeatureListener
import app.ui.binding.MainPagerBinding as ActivityNotesBinding
import app.ui.binding.DialogButtonsBinding as DialogExitBinding
import app.translator.TranslationHelper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.ProductDetails
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.base.AppMainClass
import app.billing.BillingManager
import ui.translate.HistoryViewModel
import app.ui.viewutils.AnalyticsLogger
import app.ui.viewutils.AnalyticsLogger.startsActivity
import app.ui.viewutils.ViewUtils.hide
import app.ui.viewutils.ViewUtils.hideIfTrue
import app.ui.viewutils.ViewUtils.show
import app.ui.viewutils.ViewUtils.showIfTrue
import app.ui.viewutils.ToastHelper
import app.theme.UiHelper
import app.adconfig.AdType
import app.adconfig.AdConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Single screen of the app; it implements MainFeatureListener so the home page can ask it to open
 * a feature page by name through onFeatureSelected.
 */
class NotesActivity : NotesActivityBase(), MainFeatureListener {

    /**
     * Assigned once through setBindingNotes in onCreate; every view access before that would
     * throw, so setupPurchaseListeners and all click handlers are wired only after it.
     */
    private lateinit var bindingNotes: ActivityNotesBinding
    /**
     * This is the page index that back (setupAds) returns to from a feature page (0 home, 1 history, 2
     * notes). Only the bottom navigation and the notes callback set it.
     */
    var screenMode = 0
    private lateinit var viewModel: HistoryViewModel
    /**
     * Filled only by the PurchaseListener when it reports non-null details; while it is null the
     * premium button shows a toast and the purchase launcher does nothing.
     */
    private var mProductDetails: ProductDetails? = null
    /**
     * The three feature listeners are set only inside PagerAdapter.createFragment, so each stays
     * null until the pager has created that page at least once.
     */
    private var translationListener: FeatureScreenListener? = null
    private var dictionaryListener: FeatureScreenListener? = null
    private var checklistListener: FeatureScreenListener? = null
    /**
     * Built at construction with this activity's fragment manager and lifecycle; it is attached to
     * the pager in onCreate.
     */
    private val pagerAdapter = PagerAdapter(supportFragmentManager, lifecycle)
    /**
     * The same instance is returned for pager position 2, and onCreate replaces it with the
     * restored fragment tagged "f2" after recreation, so the callback set in onCreate reaches the
     * page on screen.
     */
    private var notesFragment = NotesHistoryFragment()
    /**
     * A no-op until onCreate replaces it; the History page reads this property at each call, while
     * notesFragment receives the value it has when setCallback runs.
     */
    private var historyCallback: (Int, String, Boolean) -> Unit = { _, _, _ -> }
    private fun applyStatusBar() {
        UiHelper.applyStatusBarColor(getPrimaryColor(), getActivity())
    }

    /**
     * Runs when PremiumActivity returns: only on RESULT_OK, with the billing helper ready and
     * product details already received, does it start the billing flow for those details.
     */
    private val purchaseLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            if (getProductsPurchaseHelper().isReady && mProductDetails != null) getProductsPurchaseHelper().launchPurchaseFlow(
                getActivity(),
                mProductDetails!!
            )
        }
    }

    private inner class PagerAdapter(fa: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fa, lifecycle) {
        /**
         * Positions 0 to 6 map to distinct screens in the when below; any other position falls
         * into else and gets a HomeFragment.
         */
        override fun getItemCount(): Int = 8
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> HomeFragment()
                // The History tab opens its items through the same callback as the notes page;
                // back then returns to this tab.
                1 -> NotesHistoryFragment().apply {
                    // The History page's own taps go through historyCallback first and then set
                    // screenMode to 1 for every tag except "ad", which overrides the 2 set in
                    // historyCallback so back returns to History rather than the notes page.
                    setCallback { position, tag, fromDiscount ->
                        historyCallback(position, tag, fromDiscount)
                        if (tag != "ad") screenMode = 1
                    }
                }
                2 -> getFilterNotesFragment()
                3 -> {
                    // Each feature fragment is stored as its page's listener at creation, which is
                    // what later loadScreen and refresh calls depend on.
                    val fragment = TranslationFragment()
                    setTranslationListener(fragment)
                    fragment
                }
                4 -> {
                    val fragment = ChecklistFragment()
                    setChecklistListener(fragment)
                    fragment
                }
                5 -> {
                    val fragment = DictionaryFragment()
                    setDictionaryListener(fragment)
                    fragment
                }
                6 -> SpellCheckerFragment()
                else -> HomeFragment()
            }
        }
    }

    /**
     * Shows a bottom sheet asking whether to leave: negativeButton finishes the activity and
     * positiveButton only closes the sheet.
     */
    fun showExitDialog() {
        DialogExitBinding.inflate(layoutInflater).apply {
            // A view that already has a parent cannot become dialog content, so the parent's
            // children are cleared first.
            if (root.parent != null) (root.parent as ViewGroup).removeAllViews()
            val dialog = BottomSheetDialog(getActivity())
            dialog.window?.setDimAmount(1.0f)
            dialog.setDismissWithAnimation(true)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            AnalyticsLogger.logEvent(this@NotesActivity, "EXIT_DIALOG_SHOW")
            // The outlined button and the filled button both take the primary color, so the sheet
            // follows the current theme color.
            negativeButton.strokeColor = ColorStateList.valueOf(getPrimaryColor())
            negativeButton.setTextColor(getPrimaryColor())
            positiveButton.setBackgroundTintList(ColorStateList.valueOf(getPrimaryColor()))
            setAdParams(
                AdConfig.interstitialOnDetail,
                contentLayout,
                AdType.AD_TYPE_NATIVE_MEDIUM_CTA_BOTTOM,
                "MAIN_NOTE_EXIT",
                true,
                false,
                false
            )
            negativeButton.setOnClickListener {
                AnalyticsLogger.logEvent(this@NotesActivity, "BTN_APP_EXIT_YES_CLICKED")
                // The dialog is dismissed before finish only while the activity is still alive,
                // then finish runs whether or not it was showing.
                if (dialog.isShowing && !isFinishing && !isDestroyed) dialog.dismiss()
                finish()
            }
            positiveButton.setOnClickListener {
                AnalyticsLogger.logEvent(this@NotesActivity, "BTN_APP_EXIT_CANCELED_CLICKED")
                dialog.dismiss()
            }
            // Every kind of dismissal, whether by button, outside touch or back, ends in
            // resetAdState.
            dialog.setOnDismissListener {
                resetAdState()
            }
            root.setBackgroundColor(Color.WHITE)
            dialog.setContentView(root)
            dialog.show()
        }
    }

    /**
     * Maps a screen name from the home page to a pager position; a name not listed here leaves the
     * pager where it is.
     */
    override fun onFeatureSelected(screenName: String) {
            val binding = getBindingNotes()
            when (screenName) {
                "_translation" -> binding.pager.setCurrentItem(3, false)
                "checklist" -> {
                    // Posts -1 as the note id before showing the checklist, whereas a checklist
                    // opened from a list page gets the item's position, posted after a delay.
                    getViewModel().noteIdLiveData.postValue(-1L)
                    binding.pager.setCurrentItem(4, false)
                }
                "dictionary" -> binding.pager.setCurrentItem(5, false)
                "spell_checker" -> binding.pager.setCurrentItem(6, false)
                "my_notes" -> binding.pager.setCurrentItem(2, false)
            }
    }

    fun getFilterNotesFragment(): NotesHistoryFragment {
        return notesFragment
    }

    fun getDictionaryListener(): FeatureScreenListener? {
        return dictionaryListener
    }

    fun getTranslationListener(): FeatureScreenListener? {
        return translationListener
    }

    private fun setupPurchaseListeners() {
        // Registers two listeners: the first reacts to the premium state being granted or revoked,
        // the second stores product details for the premium button and purchase launcher.
        getProductsPurchaseHelper().setListeners(object : BillingManager.PremiumListener {
            private fun grant(activity: NotesActivity) {
                // Any exception thrown here is caught and dropped, so a step that throws stops the
                // steps after it without reaching the caller.
                try {
                    TranslationHelper.lifecycleHelper.postValue(true)
                    activity.getMyPref().setPurchased(true)
                    activity.getBindingNotes().ivPremium.hide()
                } catch (e: Exception) {
                }
            }

            private fun revoke(activity: NotesActivity) {
                activity.getMyPref().setPurchased(false)
            }

            override fun onRevoked() {
                // Both premium callbacks hop to the main thread, so the preference and view
                // changes run there whatever thread the billing manager calls from.
                runOnUiThread {
                    revoke(this@NotesActivity)
                }
            }

            override fun onGranted() {
               runOnUiThread {
                   grant(this@NotesActivity)
               }
            }
        },object : BillingManager.PurchaseListener{
            override fun onPurchased(details: ProductDetails?) {
                if (details != null) {
                    this@NotesActivity.mProductDetails = details
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before any call below that reaches
        // getBindingNotes.
        setBindingNotes(ActivityNotesBinding.inflate(layoutInflater))
        setContentView(getBindingNotes().root)
        AppMainClass.getInstance()?.run {
            initAppServices()
            showAppOpenAd()
        }
        getNativeAdController().requestAd(getActivity(), AdConfig.interstitialOnDetail)
        getMyPref().setClosedByUser(false)
        // Paired with the close icon handler, which sets these two flags the other way.
        UiHelper.setEnabled(false)
        applyStatusBar()
        viewModel = ViewModelProvider(this).get(HistoryViewModel::class.java)
        bindingNotes.pager.adapter = pagerAdapter
        // Swiping is disabled, so pages change only through setCurrentItem calls in this class.
        bindingNotes.pager.isUserInputEnabled = false
        with(bindingNotes) {
            // Shared item handler for the History and notes pages: position is the tapped item's
            // index, tag selects the target screen, and fromDiscount is read only for the "ad"
            // tag.
            historyCallback = { position, tag, fromDiscount ->
                when (tag) {
                    "ad" -> {
                        if (fromDiscount) {
                            // The banner is shown only when the ad flag is on, the user has not
                            // purchased, there is a connection, and the History page (1) is
                            // current; otherwise a true fromDiscount changes nothing, while a
                            // false one hides the banner.
                            if (AdConfig.bannerOnSettings && !getMyPref().isPurchased && getInternetController().isInternetAvailable() &&
                                pager.currentItem == 1
                            ) {
                                adFrameBanner.show()
                                getMediumRectBannerAdController().setVisible(false)
                                loadBanner(
                                    AdConfig.bannerOnSettings,
                                    adFrameBanner,
                                    false,
                                    false
                                )
                            }
                        }
                        else {
                            adFrameBanner.hide()
                        }
                    }
                    "dictionary" -> {
                        adFrameBanner.hide()
                        getMediumRectBannerAdController().setVisible(true)
                        pager.setCurrentItem(5, false)
                        // Opening a feature page from here marks the notes page (2) as the return
                        // target; the History page's wrapper then changes it to 1.
                        screenMode = 2
                        // Give the pager time to attach the fragment before passing the position on
                        lifecycleScope.launch {
                            delay(800)
                            dictionaryListener?.let {
                                it.loadScreen("dictionary", position)
                            } ?: ToastHelper.showToast(this@NotesActivity, "null dictionary")
                        }
                    }
                    "translation" -> {
                        adFrameBanner.hide()
                        // Unlike the dictionary and checklist branches, translation hides the
                        // medium rectangle controller instead of making it visible.
                        getMediumRectBannerAdController().hide()
                        pager.setCurrentItem(3, false)
                        screenMode = 2
                        lifecycleScope.launch {
                            delay(800)
                            translationListener?.let {
                                it.loadScreen("translation", position)
                            } ?: ToastHelper.showToast(this@NotesActivity, "issue translation")
                        }
                    }
                    "checklist" -> {
                        getMediumRectBannerAdController().setVisible(true)
                        adFrameBanner.hide()
                        pager.setCurrentItem(4, false)
                        screenMode = 2
                        lifecycleScope.launch {
                            delay(800)
                            // The checklist page receives the position as a Long note id through
                            // the shared view model rather than through a listener, after the same
                            // delay.
                            viewModel.noteIdLiveData.postValue(position.toLong())
                        }
                    }
                }
            }
            // After recreation the pager keeps its restored notes page, so that instance is used.
            (supportFragmentManager.findFragmentByTag("f2") as? NotesHistoryFragment)?.let { notesFragment = it }
            // Must run after historyCallback is assigned above, because setCallback receives the
            // lambda value at this moment, not the property.
            notesFragment.setCallback(historyCallback)
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Every page change, from any source, refreshes the toolbar for the new
                    // position.
                    updateToolbar(position)
                }
            })
            ivSetting.setOnClickListener {
                this@NotesActivity.startsActivity(SettingActivity::class.java, false)
            }
            ivSaveChecklist.setOnClickListener {
                // Posts a function for whoever observes saveNoteLiveData; when it is called with
                // true, the user returns to the notes page if screenMode is 2, else to History, so
                // a checklist opened from home (screenMode 0) also lands on page 1.
                viewModel.saveNoteLiveData.postValue { shown: Boolean ->
                    if (shown) {
                        adFrameBanner.hide()
                        if(screenMode == 2) pager.setCurrentItem(2, false)
                        else {
                            pager.setCurrentItem(1, false)
                        }
                        checklistListener?.refresh() }
                }
            }
            closeIcon.setOnClickListener {
                getMyPref().setClosedByUser(true)
                UiHelper.setEnabled(true)
            }
            // Two-entry state list: the first color applies when the listed state is present, the
            // second when it is absent (the negated entry); icons and labels use the same pair.
            bottomNavigation.itemIconTintList = ColorStateList(
                arrayOf(
                    intArrayOf(2130969737),
                    intArrayOf(-2130969737)
                ),
                intArrayOf(getPrimaryColor(), Color.GRAY)
            )
            bottomNavigation.itemTextColor = ColorStateList(
                arrayOf(
                    intArrayOf(2130969737),
                    intArrayOf(-2130969737)
                ),
                intArrayOf(getPrimaryColor(), Color.GRAY)
            )
            // Only home and history are handled; returning false for any other item leaves that
            // item unselected.
            bottomNavigation.setOnItemSelectedListener { item ->
                when (item.itemId) {
                    R.id.home -> {
                        screenMode = 0
                        pager.setCurrentItem(0, false)
                        true
                    }

                    R.id.history -> {
                        screenMode = 1
                        pager.setCurrentItem(1, false)
                        true
                    }

                    else -> false
                }
            }

            // Each new value triggers a permission request; the value itself is a function that
            // onRequestPermissionsResult invokes with the current page index once the permission
            // is granted.
            viewModel.speechResultLiveData.observe(this@NotesActivity) {
                TranslationHelper.requestRecordAudioPermission(getActivity())
            }
            // The spell checker's Search: the dictionary page looks the word up once the pager
            // has attached it.
            viewModel.searchQuery.observe(this@NotesActivity) { word ->
                onFeatureSelected("dictionary")
                lifecycleScope.launch {
                    delay(800)
                    dictionaryListener?.loadScreen("dictionary", 0, word)
                }
            }
        }
        with(getBindingNotes()){
            ivBackScreen.setOnClickListener {
                // The back icon and setupAds share one navigation rule set.
                setupAds()
            }
            ivPremium.setOnClickListener {
                // Needs both a connection and loaded product details; the price extra may still be
                // null if the details carry no one-time offer.
                if (getInternetController().isInternetAvailable()) {
                    AnalyticsLogger.logEvent(this@NotesActivity, "MAIN_PREMIUM_BTN")
                    val price = mProductDetails?.oneTimePurchaseOfferDetails?.formattedPrice
                    mProductDetails?.let {
                        purchaseLauncher.launch(
                            Intent(getActivity(), PremiumActivity::class.java)
                                .putExtra("mPrice", price)
                                .putExtra("screen_from", "main")
                        )
                    } ?: run {
                        ToastHelper.showToast(this@NotesActivity, getString(R.string.all_in_one_toolkit))
                    }
                } else {
                    ToastHelper.showToast(this@NotesActivity, getString(R.string.internet_connection_is_required))
                }
        }

        }
        // Registered last, when the binding exists, because grant hides ivPremium through it.
        setupPurchaseListeners()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        // Only results with request code 104 are handled here; all others go to the superclass.
        if (requestCode == 104) {
            // An empty result array, as when the request is interrupted, is ignored without a
            // snackbar.
            if (grantResults.isEmpty()) return
            // Only the first grant result is checked.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ( viewModel.speechResultLiveData.value)?.invoke(
                    ( bindingNotes.pager.currentItem)
                )
            } else {
                // On denial the snackbar action opens this app's system details page, where the
                // user can grant the permission by hand.
                TranslationHelper.showSnackbar(getActivity(), R.string.recording_permission_required, R.string.settings) {
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        data = Uri.fromParts("package", "com.pelvalor.voice.notepad.sticky.notes.audio.translator", null)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Sets title and icon visibility per page; a position with no branch, such as 7, leaves the
     * toolbar unchanged.
     */
    private fun updateToolbar(position: Int) {
        val binding = getBindingNotes()
        when (position) {
            0, 1 -> {
                binding.ivBackScreen.hide()
                // List pages 0 and 1 bring the bottom bar back when it is gone; every feature page
                // hides it when it is visible.
                binding.bottomNavigation.showIfTrue(binding.bottomNavigation.visibility == View.GONE)
                binding.ivSetting.show()
                binding.ivPremium.show()
                binding.ivSaveChecklist.hide()
                binding.titleText.text = getText(R.string.sticky_notes)
            }
            2 -> {

                binding.bottomNavigation.hideIfTrue(binding.bottomNavigation.visibility == View.VISIBLE)
                // Entering the notes page also asks the checklist page to refresh, if it has been
                // created.
                checklistListener?.refresh()
                binding.ivSetting.show()
                binding.ivPremium.show()
                binding.ivSaveChecklist.hide()
                binding.ivBackScreen.show()
                binding.titleText.text = getText(R.string.my_notes)
            }
            // Pages 3, 5 and 6 do not touch ivSaveChecklist; it is hidden when leaving the
            // checklist to page 0, 1 or 2, but a jump from page 4 to one of these leaves it as it
            // was.
            3 -> {
                binding.ivBackScreen.show()
                binding.bottomNavigation.hideIfTrue(binding.bottomNavigation.visibility == View.VISIBLE)
                binding.ivSetting.show()
                binding.ivPremium.show()
                binding.titleText.text = getText(R.string._translation)
            }
            4 -> {
                binding.ivBackScreen.show()
                binding.bottomNavigation.hideIfTrue(binding.bottomNavigation.visibility == View.VISIBLE)
                // The checklist is the only page that hides settings and premium and shows the
                // save icon instead.
                binding.ivPremium.hide()
                binding.ivSetting.hide()
                binding.ivSaveChecklist.show()
                binding.titleText.text = getText(R.string.checklist)
            }
            5 -> {
                binding.ivBackScreen.show()
                binding.bottomNavigation.hideIfTrue(binding.bottomNavigation.visibility == View.VISIBLE)
                binding.ivSetting.show()
                binding.ivPremium.show()
                binding.titleText.text = getText(R.string.dictionary)
            }
            6 -> {
                binding.ivBackScreen.show()
                binding.bottomNavigation.hideIfTrue(binding.bottomNavigation.visibility == View.VISIBLE)
                binding.ivSetting.show()
                binding.ivPremium.show()
                binding.titleText.text = getText(R.string.spell_checker)
            }
        }
    }

    /**
     * Back handling by current page: home asks to exit, History and notes go home, and any feature
     * page returns to the page stored in screenMode.
     */
    override fun setupAds() {
        val binding = getBindingNotes()
        when(binding.pager.currentItem){
            0 -> {
                showExitDialog()
            }
            1 -> {
                // This setCurrentItem animates; selecting the home item then runs the navigation
                // listener, which sets screenMode to 0 and jumps to page 0.
                binding.pager.setCurrentItem(0)
                binding.bottomNavigation.selectedItemId = R.id.home
            }
            2 -> {
                binding.pager.setCurrentItem(0)
                binding.bottomNavigation.selectedItemId = R.id.home
            }
            else -> {
                // Each feature page is refreshed before leaving, so the next visit starts from a
                // fresh state; pages not yet created have null listeners and are skipped.
                checklistListener?.refresh()
                dictionaryListener?.refresh()
                translationListener?.refresh()
                // Example: opening the dictionary from a History item leaves screenMode at 1, so
                // back lands on page 1; from the notes page it stays 2 and back lands on page 2.
                binding.pager.setCurrentItem(screenMode, false)
            }
        }
    }

    fun setBindingNotes(bindings :ActivityNotesBinding){
        this.bindingNotes = bindings
    }

    fun getBindingNotes():ActivityNotesBinding{
        return bindingNotes
    }

    fun setTranslationListener(listeners: FeatureScreenListener?){
        this.translationListener = listeners
    }

    fun setDictionaryListener( listeners: FeatureScreenListener?){
        this.dictionaryListener = listeners
    }

    fun setChecklistListener( listeners: FeatureScreenListener?){
        this.checklistListener = listeners
    }
}

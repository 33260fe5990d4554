/*
 * Runs the home screen: a drawer menu, a speed-dial button that opens each feature, and a grid of
 * history folders. onCreate wires the billing listeners, header images, drawer click handling, the
 * reusable theme and font pick views, the speed dial and a banner. A flow from roomViewModel
 * rebuilds folderList on every emission, and FolderAdapter reads that list and myPref when it
 * binds. A colour or font change is written to myPref, and the activity then restarts with
 * CLEAR_TOP and finishes. That way the next onCreate and updateThemeViews rebuild every view from
 * the stored values.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities

import app.ui.fonts.ColorPaletteAdapter
import app.ui.fonts.FontListAdapter as FontAdapter
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingManager
import coil.load
import com.google.firebase.messaging.FirebaseMessaging
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.base.AppMainClass
import app.adconfig.AdConfig
import app.ui.binding.MainScreenBinding as ContentMainBinding
import app.ui.binding.DialogButtonsBinding as DialogExitBinding
import app.ui.binding.DrawerNavigationBinding
import app.fonts.FontManager
import helpers.ActivityHelper
import app.ui.viewutils.ToastHelper
import app.ui.viewutils.ViewUtils.hide
import app.ui.viewutils.ViewUtils.hideIfTrue
import app.ui.viewutils.ViewUtils.show
import app.ui.viewutils.ViewUtils.showIfTrue
import app.storage.NoteRepository.CombinedDataHistoryExists
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import listeners.OnColorChangedListener
import listeners.OnFontChangedListener
import app.model.FolderItem
import app.model.FontsData
import com.android.billingclient.api.ProductDetails
import app.theme.UiHelper as ThemeManager
import app.translator.TranslationHelper as AppUtils
import app.translator.TranslationHelper.logEvent

class MainActivity : MainActivityBase(), View.OnClickListener, OnColorChangedListener, OnFontChangedListener {

    /**
     * Its root becomes the content view in onCreate and its child bindings are used by nearly
     * every method. Being lateinit, it must hold a value before onCreate reaches setContentView,
     * or the first access throws.
     */
    lateinit var bindingActMain: DrawerNavigationBinding
    /**
     * Inflated once in onCreate and reused by every showThemeDialog call, so it has to be detached
     * from its old dialog each time it is shown again.
     */
    private lateinit var themeView: View
    /**
     * Inflated once in setupFontList and reused by every showFontDialog call, with the same
     * detach-before-reuse rule as themeView.
     */
    private lateinit var fontView: View
    /**
     * Read from myPref in onCreate. It tints the theme dialog's buttons and each folder icon when
     * its view holder is created.
     */
    private var accentColor = 0

    /**
     * Holds the ProductDetails handed to onPurchased. While it is null, showNativeAd launches
     * nothing, so a tap on the remove-ads row has no effect.
     */
    private var nativeAd: ProductDetails? = null
    /**
     * The most recent theme or font dialog. onColorChanged and onFontChanged dismiss it, if it is
     * showing, before restarting the activity.
     */
    private var activeDialog: AlertDialog? = null
    /**
     * Replaced by a fresh list on every status emission. FolderAdapter reads it for its count, its
     * binding and its click routing, so the adapter only exists after a list has been assigned.
     */
    private lateinit var folderList: MutableList<FolderItem>

    /**
     * Created in setupFolderGrid only when some folder exists. The theme can change before that,
     * which is why updateThemeViews checks isInitialized first.
     */
    private lateinit var folderAdapter: FolderAdapter
    private lateinit var fontAdapter: FontAdapter

    /**
     * Shared by every feature and history launch in this activity. The result is ignored, so
     * nothing is refreshed on return except through the status flow.
     */
    val screenLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
    }
    /**
     * Rebuilds this screen only when the picker returns RESULT_OK with the boolean extra set to
     * true. A cancel, or a missing extra (which defaults to false), leaves the current instance as
     * it is.
     */
    private val languageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val languageChanged = result.data?.getBooleanExtra("Select Language", false) == true
            if (languageChanged) {
                finish()
                startActivity(Intent(activity, MainActivity::class.java))
            }
        }
    }

    /**
     * The content view is set before any view setup runs. The folder flow starts here too, so its
     * first emission can update the header.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(bindingActMain.root)
        loadFolderCounts()
        bindingActMain.drawerLayout.setScrimColor(Color.BLACK)

        // getInstance is nullable. When it returns null, neither the service initialisation nor
        // the app-open ad runs.
        AppMainClass.getInstance()?.apply {
            initAppServices()
            showAppOpenAd()
        }

        // Billing callbacks touch views only through runOnUiThread. onRevoked shows the remove-ads
        // row and the banner frame, and onGranted hides both.
        getProductsPurchaseHelper().setListeners(object : BillingManager.PremiumListener {
            override fun onRevoked() {
                runOnUiThread {
                    with(bindingActMain) {
                        navRemoveAds.show()
                        navHeader.adFrameMain.show()
                    }
                }
            }

            // Any exception thrown while hiding the views is printed and ignored.
            override fun onGranted() {
                runOnUiThread {
                    try {
                        with(bindingActMain) {
                            navRemoveAds.hide()
                            navHeader.adFrameMain.hide()
                        }
                    }catch (e: Exception){e.printStackTrace()}
                }
            }
        }, object : BillingManager.PurchaseListener {
            // Keeps the product details, which showNativeAd later hands to launchPurchaseFlow. A
            // null argument clears any stored details.
            override fun onPurchased(purchase: ProductDetails?) {
                runOnUiThread {
                    nativeAd = purchase
                }
            }
        })

        try {
            // The topic name is this app's package name. A failure is swallowed so that startup
            // continues.
            FirebaseMessaging.getInstance().subscribeToTopic(packageName)
        }catch (e: Exception){}

        with(bindingActMain.navHeader) {
            // The white tint is applied in both modes. Only the app-mode branch also adds a white
            // colour filter, the dark logo and white empty-history text. The other branch shows
            // the regular icon with black text.
            appModeImageView.imageTintList = ColorStateList.valueOf(Color.WHITE)

            if (myPref.isAppMode()) {
                appModeImageView.imageTintList = ColorStateList.valueOf(Color.WHITE)
                appModeImageView.setColorFilter(Color.WHITE)
                appModeImageView.load(ContextCompat.getDrawable(activity, R.drawable.ic_app_logo_dark))
                txtNoHistory.setTextColor(Color.WHITE)
            } else {
                txtNoHistory.setTextColor(Color.BLACK)
                appModeImageView.load(ContextCompat.getDrawable(activity, R.drawable.app_icon))
            }

            // Applies the current colours at startup. Tapping the header image then flips the mode
            // through onAppModeToggled.
            updateThemeViews()
            appModeImageView.setOnClickListener { onAppModeToggled(this) }
        }

        // Taken before the folder holders tint their icons with it and before the theme dialog
        // colours its buttons.
        accentColor = myPref.getThemeColor()

        // All eight rows go to onClick, which dispatches on view id, so each row's id must match a
        // branch there for the tap to do anything beyond closing the drawer.
        with(bindingActMain) {
            navChangeTheme.setOnClickListener(this@MainActivity)
            navLanguage.setOnClickListener(this@MainActivity)
            navChangeFont.setOnClickListener(this@MainActivity)
            navRemoveAds.setOnClickListener(this@MainActivity)
            navRateUs.setOnClickListener(this@MainActivity)
            navShare.setOnClickListener(this@MainActivity)
            navMoreApps.setOnClickListener(this@MainActivity)
            navPrivacy.setOnClickListener(this@MainActivity)
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        val toggle = ActionBarDrawerToggle(this, drawer, toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer.addDrawerListener(toggle)
        // Syncs the toggle's indicator with the drawer's current open or closed state.
        toggle.syncState()

        // Inflated with no parent so it can later be placed into a dialog. The palette is a
        // four-column grid that is given the stored theme colour.
        themeView = LayoutInflater.from(activity).inflate(R.layout.cat_menu, null)
        val colorList = themeView.findViewById<RecyclerView>(R.id.listView)
        colorList.layoutManager = GridLayoutManager(this, 4)
        colorList.adapter = ColorPaletteAdapter(activity, 1, myPref.getThemeColor())

        setupFontList()

        // The ids matched here must equal the action ids added in setupSpeedDial, or the pick is
        // ignored. Returning false lets the speed dial close after the pick.
        bindingActMain.navHeader.speedDial.setOnActionSelectedListener { actionItem ->
            when (actionItem.id) {
                2131296609 -> {
                    activity.logEvent("CHECK_LIST")
                    screenLauncher.launch(Intent(activity, CheckListActivity::class.java).putExtra(AppUtils.FROM_FEATURE, AppUtils.FEATURE_TYPE_SIX))
                }
                2131296610 -> {
                    activity.logEvent("DICTIONARY")
                    screenLauncher.launch(Intent(activity, DictionaryActivity::class.java))
                }
                2131296611 -> {
                    activity.logEvent("TRANSLATOR")
                    screenLauncher.launch(Intent(activity, TranslationActivity::class.java).putExtra(AppUtils.FROM_FEATURE, AppUtils.FEATURE_TYPE_ONE))
                }
                2131296612 -> {
                    // Without record-audio permission, only the permission request is made. When a
                    // result with code 104 comes back granted, onRequestPermissionsResult opens
                    // this same screen.
                    if (AppUtils.hasRecordAudioPermission(activity)) {
                        activity.logEvent("VOICE_NOTES")
                        screenLauncher.launch(Intent(activity, VoiceNotesActivity::class.java).putExtra(AppUtils.FROM_FEATURE, AppUtils.FEATURE_TYPE_FIVE))
                    } else {
                        AppUtils.requestRecordAudioPermission(activity)
                    }
                }
                2131296613 -> {
                    activity.logEvent("VOICE_TRANSLATOR")
                    screenLauncher.launch(Intent(activity, TranslationActivity::class.java).putExtra(AppUtils.FROM_FEATURE, AppUtils.FEATURE_TYPE_TWO))
                }
                2131296614 -> {
                    activity.logEvent("WRITE_NOTES")
                    screenLauncher.launch(Intent(activity, VoiceNotesActivity::class.java).putExtra(AppUtils.FROM_FEATURE, AppUtils.FEATURE_TYPE_FOUR))
                }
            }
            return@setOnActionSelectedListener false
        }

        val bannerEnabled = AdConfig.bannerEnabled
        // The banner goes into the header's ad frame, which the billing listeners show or hide as
        // the premium state changes.
        loadBanner(bannerEnabled, bindingActMain.navHeader.adFrameMain, false, false)
    }

    /**
     * Flips the stored mode: if it is on, it turns off and the regular icon loads; if it is off,
     * it turns on and the dark logo loads. When ThemeManager ends up enabled, the three base
     * colours come from fixed colour resources. Otherwise all three take the stored theme colour.
     * For example, starting with the mode off, this stores true, enables ThemeManager and sets the
     * theme colour to colorSecondary, and then updateThemeViews repaints.
     */
    private fun onAppModeToggled(navHeader: ContentMainBinding) {
        val appMode = if (myPref.isAppMode()) {
            navHeader.appModeImageView.load(ContextCompat.getDrawable(activity, R.drawable.app_icon))
            false
        } else {
            navHeader.appModeImageView.load(ContextCompat.getDrawable(activity, R.drawable.ic_app_logo_dark))
            true
        }
        myPref.setAppMode(appMode)
        ThemeManager.setEnabled(myPref.isAppMode())
        setThemeColor(if (ThemeManager.getEnabled()) ContextCompat.getColor(activity, R.color.colorSecondary) else myPref.getThemeColor())
        setAccentColor(if (ThemeManager.getEnabled()) ContextCompat.getColor(activity, 2131100496) else myPref.getThemeColor())
        setBackgroundColor(if (ThemeManager.getEnabled()) ContextCompat.getColor(activity, 2131099705) else myPref.getThemeColor())
        updateThemeViews()
    }

    /**
     * Refreshes the folder rows, because bindFolder reads the mode. It then paints the same header
     * and drawer widgets in one of two colour sets. Any drawer row added later needs its lines in
     * both branches, or it keeps the colours of the previous mode.
     */
    private fun updateThemeViews() {
        if (::folderAdapter.isInitialized) {
            folderAdapter.notifyDataSetChanged()
        }
        with(bindingActMain) {
            if (myPref.isAppMode()) {
                // hideIfTrue only hides when the row is visible now, so in app mode the theme row
                // disappears and the palette can't be opened.
                navChangeTheme.hideIfTrue(navChangeTheme.visibility == View.VISIBLE)
                AppUtils.tintDrawable(navHeaderLayout.background, themeColor)
                ThemeManager.applyStatusBarColor(primaryColor, activity)
                navHeader.appBarContent.setBackgroundColor(primaryColor)
                navHeader.toolbarLayout.setBackgroundColor(primaryColor)
                navHeader.imageEmpty.setColorFilter(secondaryColor)
                navHeader.titleText.setTextColor(secondaryColor)
                navHeader.menuIcon.setColorFilter(secondaryColor)
                setupSpeedDial(secondaryColor)
                // SRC_IN keeps the drawable's shape and alpha but replaces its colours with
                // primaryColor.
                navigationContent.background.colorFilter = PorterDuffColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
                imgChangeTheme.setColorFilter(secondaryColor)
                txtChangeTheme.setTextColor(secondaryColor)
                dividerChangeTheme.setBackgroundColor(secondaryColor)
                imgLanguage.setColorFilter(secondaryColor)
                txtLanguage.setTextColor(secondaryColor)
                dividerLanguage.setBackgroundColor(secondaryColor)
                imgChangeFont.setColorFilter(secondaryColor)
                txtChangeFont.setTextColor(secondaryColor)
                dividerChangeFont.setBackgroundColor(secondaryColor)
                imgRemoveAds.setColorFilter(secondaryColor)
                txtRemoveAds.setTextColor(secondaryColor)
                dividerRemoveAds.setBackgroundColor(secondaryColor)
                imgRateUs.setColorFilter(secondaryColor)
                txtRateUs.setTextColor(secondaryColor)
                dividerRateUs.setBackgroundColor(secondaryColor)
                imgShare.setColorFilter(secondaryColor)
                txtShare.setTextColor(secondaryColor)
                dividerShare.setBackgroundColor(secondaryColor)
                imgMoreApps.setColorFilter(secondaryColor)
                txtMoreApps.setTextColor(secondaryColor)
                dividerMoreApps.setBackgroundColor(secondaryColor)
                imgPrivacy.setColorFilter(secondaryColor)
                txtPrivacy.setTextColor(secondaryColor)
                dividerPrivacy.setBackgroundColor(secondaryColor)
                navHeader.recentTitle.setTextColor(secondaryColor)
                navHeader.titleDivider.setBackgroundColor(secondaryColor)
                // This colour is set here as well as in onCreate, because a mode toggle does not
                // run onCreate again.
                navHeader.txtNoHistory.setTextColor(Color.WHITE)
            } else {
                navHeader.txtNoHistory.setTextColor(Color.BLACK)
                // Outside app mode, the theme row comes back only if it was GONE, which undoes the
                // hide in the other branch.
                navChangeTheme.showIfTrue(navChangeTheme.visibility == View.GONE)
                AppUtils.tintDrawable(navHeaderLayout.background, themeColor)
                ThemeManager.applyStatusBarColor(themeColor, activity)
                navHeader.appBarContent.setBackgroundColor(backgroundColor)
                navHeader.toolbarLayout.setBackgroundColor(secondaryColor)
                navHeader.imageEmpty.setColorFilter(themeColor)
                navHeader.titleText.setTextColor(tertiaryColor)
                navHeader.menuIcon.setColorFilter(tertiaryColor)
                // The speed dial is rebuilt with the theme colour here and with secondaryColor in
                // app mode, so its items match the current mode.
                setupSpeedDial(themeColor)
                navigationContent.background.colorFilter = PorterDuffColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)
                imgChangeTheme.setColorFilter(themeColor)
                txtChangeTheme.setTextColor(themeColor)
                dividerChangeTheme.setBackgroundColor(themeColor)
                imgLanguage.setColorFilter(themeColor)
                txtLanguage.setTextColor(themeColor)
                dividerLanguage.setBackgroundColor(themeColor)
                imgChangeFont.setColorFilter(themeColor)
                txtChangeFont.setTextColor(themeColor)
                dividerChangeFont.setBackgroundColor(themeColor)
                imgRemoveAds.setColorFilter(themeColor)
                txtRemoveAds.setTextColor(themeColor)
                dividerRemoveAds.setBackgroundColor(themeColor)
                imgRateUs.setColorFilter(themeColor)
                txtRateUs.setTextColor(themeColor)
                dividerRateUs.setBackgroundColor(themeColor)
                imgShare.setColorFilter(themeColor)
                txtShare.setTextColor(themeColor)
                dividerShare.setBackgroundColor(themeColor)
                imgMoreApps.setColorFilter(themeColor)
                txtMoreApps.setTextColor(themeColor)
                dividerMoreApps.setBackgroundColor(themeColor)
                imgPrivacy.setColorFilter(themeColor)
                txtPrivacy.setTextColor(themeColor)
                dividerPrivacy.setBackgroundColor(themeColor)
                navHeader.recentTitle.setTextColor(quaternaryColor)
                navHeader.titleDivider.setBackgroundColor(quaternaryColor)
            }
        }
    }

    /**
     * Builds the font list once. Each tap passes the tapped row's font name to onFontChanged,
     * which stores it and restarts the activity.
     */
    private fun setupFontList() {
        val inflater = LayoutInflater.from(activity)
        fontView = inflater.inflate(R.layout.theme_menu, null)
        val fontList = fontView.findViewById<RecyclerView>(R.id.listView)
        fontList.layoutManager = LinearLayoutManager(this)
        fontAdapter = FontAdapter(activity, myPref)
        fontList.adapter = fontAdapter
        // The list adapter gets its rows (the app's fonts, the stored one checked) and reports a tap
        // through its callback.
        fontAdapter.setCallback { position -> onFontChanged(fontAdapter.currentList[position as Int].text) }
        // Each font becomes a row flagged 1 if it equals the stored font and 0 otherwise. With
        // three fonts and the second one stored, the flags are 0, 1, 0.
        fontAdapter.submitList(AppUtils.FONTS.map { FontsData(it, if (it == myPref.getAppFont()) 1 else 0) })
    }

    /**
     * When the passed colour equals secondaryColor, icons use tertiaryColor; otherwise they use
     * secondaryColor. In app mode updateThemeViews passes secondaryColor, so the icons become
     * tertiaryColor and stay visible on the button.
     */
    private fun setupSpeedDial(themeColor: Int) {
        val speedDial = bindingActMain.navHeader.speedDial
        speedDial.apply {
            mainFabClosedBackgroundColor = themeColor
            mainFabOpenedBackgroundColor = themeColor
            mainFabClosedIconColor = if (themeColor == secondaryColor) tertiaryColor else secondaryColor
        }
        // Called again on every theme change, so drop the items added before
        speedDial.clearActionItems()

        // action id, icon, label
        val actions = listOf(
            Triple(2131296609, 2131230925, 2131886161),
            Triple(2131296610, 2131230926, R.string.menu_dictionary),
            Triple(2131296613, 2131230928, R.string.menu_voice_translate),
            Triple(2131296611, 2131230927, R.string.menu_text_translate),
            Triple(2131296612, 2131230929, R.string.menu_recorder),
            Triple(2131296614, 2131230930, R.string.menu_sticky_notes)
        )

        // Items are added in list order. Each id must match a branch in the onCreate action
        // listener for its tap to open a screen.
        for ((id, icon, label) in actions) {
            // Every item gets the same button, label and tint colours, so one call restyles the
            // whole dial.
            val item = SpeedDialActionItem.Builder(id, icon)
                .setFabBackgroundColor(themeColor)
                .setLabel(getString(label))
                .setLabelColor(quaternaryColor)
                .setLabelBackgroundColor(secondaryColor)
                .setFabImageTintColor(if (themeColor == secondaryColor) tertiaryColor else secondaryColor)
                .setLabelClickable(true)
                .create()
            speedDial.addActionItem(item)
        }
    }

    /**
     * Dispatches on the clicked view's id, then closes the drawer. In the rate branch, the offline
     * early return leaves before the drawer-closing line, so the drawer stays open in that case.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.changeFontItem -> { activity.logEvent("CHANGE_FONT"); showFontDialog() }
            R.id.theme_chooser -> { activity.logEvent("CHANGE_THEME"); showThemeDialog() }
            R.id.rateItem -> {
                try {
                    // Checks connectivity first. resolveActivity then skips the launch when no app
                    // can open the page, and any exception is swallowed.
                    if (!getInternetController().isInternetAvailable()) {
                        ToastHelper.showToast(this, getString(R.string.requires_internet))
                        return
                    }
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        data = Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
                    }
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    }
                } catch (_: Exception) { }
            }
            R.id.changeLanguageItem -> { activity.logEvent("CHANGE_LANGUAGE"); launchLanguageSelect() }
            // Opens a fixed web page with ACTION_VIEW, but only if some app can handle it.
            // Failures are ignored.
            2131296945 -> {
                try {
                    val browserIntent = Intent(Intent.ACTION_VIEW).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        data = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")
                    }
                    if (browserIntent.resolveActivity(packageManager) != null) {
                        startActivity(browserIntent)
                    }
                } catch (_: Exception) { }
            }
            R.id.privacy_policy -> ActivityHelper.openActivity(this, NotesPrivacyActivity::class.java, extras = null)
            // Requires a connection. showNativeAd then launches purchase only if billing is ready
            // and product details have arrived.
            R.id.ads_item -> {
                try {
                    if (getInternetController().isInternetAvailable()) {
                        showNativeAd()
                    } else {
                        ToastHelper.showToast(this, getString(R.string.no_internet_connection))
                    }
                } catch (_: Exception) { }
            }
            R.id.shareItem -> {
                try {
                    // Shares this package's store page as plain text through a chooser, skipped if
                    // no app accepts ACTION_SEND.
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val shareMessage = "https://play.google.com/store/apps/details?id=${packageName}"
                        putExtra(Intent.EXTRA_TEXT, shareMessage)
                    }
                    if (shareIntent.resolveActivity(packageManager) != null) {
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_vai)))
                    }
                } catch (_: Exception) { }
            }
            else -> {}
        }
        // Runs after every branch, including an unknown id, so every drawer tap closes the drawer,
        // apart from the offline rate case.
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
    }

    private fun launchLanguageSelect() {
        val intent = Intent(activity, SelectLanguageActivity::class.java)
        // Goes through languageLauncher so that a confirmed change comes back and rebuilds this
        // screen.
        languageLauncher.launch(intent)
    }

    /**
     * The reused themeView may still sit in the container of an earlier dialog. Its old parent is
     * emptied so that setView can attach it again, since a view has only one parent.
     */
    private fun showThemeDialog() {
        try {
            if (themeView.parent != null) {
                (themeView.parent as ViewGroup).removeAllViews()
            }
            val builder = AlertDialog.Builder(activity).apply {
                setView(themeView)
                setCancelable(true)
            }
            activeDialog = builder.create()
            activeDialog?.apply {
                // Apply resets the theme colour to the default one
                setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.apply)) { dialog, _ ->
                    try {
                        dialog.dismiss()
                        // Only the Apply button stores this fixed colour. A colour picked from the
                        // palette goes through onColorChanged instead.
                        myPref.setThemeColor(Color.parseColor("#1F4E74"))
                        // The restart is what applies the stored colour, because every view is
                        // coloured from myPref in the next onCreate.
                        startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                        finish()
                    } catch (_: Exception) { }
                }
                setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel)) { dialog, _ ->
                    try {
                        dialog.dismiss()
                    } catch (_: Exception) { }
                }
                // Buttons are tinted only after show(), because AlertDialog creates them at that
                // point and getButton returns null before.
                show()
                getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(accentColor)
                getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(accentColor)
            }
        } catch (_: Exception) { }
    }

    /**
     * Follows the same reuse and detach pattern as showThemeDialog. It then refreshes the font
     * rows and colours the header, background and buttons for the current mode.
     */
    private fun showFontDialog() {
        try {
            if (fontView.parent != null) {
                (fontView.parent as ViewGroup).removeAllViews()
            }
            val builder = AlertDialog.Builder(activity).apply {
                setView(fontView)
                setCancelable(true)
            }
            activeDialog = builder.create()

            activeDialog?.apply {
                // Apply resets the font to the default one
                setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.apply)) { dialog, _ ->
                    try {
                        dialog.dismiss()
                        try {
                            // A font that fails to apply is ignored, but its name is still stored,
                            // so the restarted activity reads the new value.
                            FontManager.applyFont(this@MainActivity, "poppins_regular.ttf")
                        } catch (_: Exception) { }
                        myPref.setAppFont("poppins_regular.ttf")
                        startActivity(Intent(activity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                        finish()
                    } catch (_: Exception) { }
                }

                setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel)) { dialog, _ ->
                    try {
                        dialog.dismiss()
                    } catch (_: Exception) { }
                }

                show()

                // Rebinds the rows after show so the checked flags and row views are redrawn
                // inside the new dialog.
                fontAdapter.notifyDataSetChanged()

                if (myPref.isAppMode()) {
                    fontView.findViewById<TextView>(R.id.headerText).setTextColor(secondaryColor)
                    fontView.findViewById<LinearLayout>(R.id.rootLayout).setBackgroundColor(primaryColor)

                    window?.setBackgroundDrawable(ColorDrawable(primaryColor))
                    getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(secondaryColor)
                    getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(secondaryColor)
                } else {
                    fontView.findViewById<TextView>(R.id.headerText).setTextColor(quaternaryColor)
                    fontView.findViewById<LinearLayout>(R.id.rootLayout).setBackgroundColor(secondaryColor)

                    window?.setBackgroundDrawable(ColorDrawable(secondaryColor))
                    getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(backgroundColor)
                    getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(backgroundColor)
                }
            }

        } catch (e: Exception) { }
    }

    /**
     * Dismisses an open dialog first, then stores the colour. The fresh instance started here
     * reads it, and finish closes this instance.
     */
    override fun onColorChanged(color: Int) {
        activeDialog?.takeIf { it.isShowing }?.dismiss()
        myPref.setThemeColor(color)
        val intent = Intent(activity, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Uses the same sequence as onColorChanged, but for the font. A failed applyFont is swallowed,
     * and the stored name is still saved before the restart.
     */
    override fun onFontChanged(font: String) {
        activeDialog?.takeIf { it.isShowing }?.dismiss()
        try {
            FontManager.applyFont(this, font)
        } catch (_: Exception) { }

        myPref.setAppFont(font)
        val intent = Intent(activity, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Launches purchase only when billing reports ready and product details are present. Otherwise
     * the tap does nothing.
     */
    private fun showNativeAd() {
        getProductsPurchaseHelper().apply {
            if (isReady() && nativeAd != null) {
                launchPurchaseFlow(activity, nativeAd!!)
            }
        }
    }

    /**
     * Handles only code 104. An empty result array (an interrupted request) returns without
     * action. A grant opens voice notes. A denial shows a snackbar whose action opens this app's
     * settings page. Other codes go to the superclass.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 104) {
            if (grantResults.isEmpty()) return
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activity.logEvent("VOICE_NOTES")
                screenLauncher.launch(Intent(activity, VoiceNotesActivity::class.java).putExtra(AppUtils.FROM_FEATURE, AppUtils.FEATURE_TYPE_FIVE))
            } else {
                AppUtils.showSnackbar(activity, R.string.permission_record_audio, R.string.settings) { view -> openAppSettings(this, view) }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The package URI points the details settings screen at this app. NEW_TASK lets it start as a
     * separate task.
     */
    private fun openAppSettings(activity: MainActivity, view: View) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", activity.packageName, null)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    /**
     * Does one step per call: close the drawer if it is open, otherwise close an open speed dial,
     * otherwise show the exit dialog. Each earlier step returns, so the exit dialog appears only
     * when nothing else is open.
     */
    override fun setupAds() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
            return
        }
        val navHeader = bindingActMain.navHeader
        if (navHeader.speedDial.isOpen) {
            navHeader.speedDial.close(true)
            return
        }
        showExitDialog()
    }

    /**
     * The dialog is not cancelable, so only its two buttons close it. The ad slot loads into
     * contentLayout under the native flag, and dark colours apply when ThemeManager is enabled.
     */
    private fun showExitDialog() {
        val binding = DialogExitBinding.inflate(layoutInflater)
        val dialog = Dialog(activity, R.style.FullHeightDialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        val nativeAdEnabled = AdConfig.nativeEnabled
        loadBanner(nativeAdEnabled, binding.contentLayout, false, false)

        if (ThemeManager.getEnabled()) {
            binding.root.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorGrey))
            binding.messageText.setTextColor(Color.WHITE)
            binding.positiveButton.setTextColor(Color.WHITE)
            binding.negativeButton.setTextColor(Color.WHITE)
        }

        // Clears the ad and dismisses the dialog, and the activity stays open.
        binding.positiveButton.setOnClickListener {
            clearNativeAd()
            dialog.dismiss()
        }
        // Dismisses, logs, and then finishes this activity.
        binding.negativeButton.setOnClickListener {
            dialog.dismiss()
            logEvent("exit_dialog_yes_click")
            // Yes finishes this activity. No only dismisses the dialog after clearNativeAd.
            finish()
        }
        dialog.show()
    }

    /**
     * On each emission, adds one folder for each category whose count is above zero, in a fixed
     * order: write notes, voice notes, write translation, voice translation, dictionary,
     * checklist. For example, with mwriteNote 3, mdictionary 1 and the rest 0, the list holds two
     * folders and the grid shows. With all counts at 0, the empty image and text show instead.
     * Collection stops when lifecycleScope is cancelled.
     */
    fun loadFolderCounts() {
        (roomViewModel.getStatus() as Flow<CombinedDataHistoryExists>).onEach { counts ->
            folderList = ArrayList()
            if (counts.mwriteNote > 0L) {
                val writeNotesFolder = FolderItem(getString(R.string.menu_sticky_notes), 2131230939, AppUtils.FEATURE_TYPE_FOUR)
                if (!folderList.contains(writeNotesFolder)) {
                    folderList.add(writeNotesFolder)
                }
            }
            if (counts.mvoiceNote > 0L) folderList.add(FolderItem(getString(R.string.menu_recorder), 2131230937, AppUtils.FEATURE_TYPE_FIVE))
            if (counts.mwriteTranslation > 0L) folderList.add(FolderItem(getString(2131886551), 2131230936, AppUtils.FEATURE_TYPE_ONE))
            if (counts.mVoiceTranslation > 0L) folderList.add(FolderItem(getString(R.string.menu_voice_translate), 2131230938, AppUtils.FEATURE_TYPE_TWO))
            if (counts.mdictionary > 0L) folderList.add(FolderItem(getString(R.string.menu_dictionary), 2131230935, AppUtils.FEATURE_TYPE_THREE))
            if (counts.mchecklist > 0L) folderList.add(FolderItem(getString(2131886163), 2131230934, AppUtils.FEATURE_TYPE_SIX))

            val navHeader = bindingActMain.navHeader
            // A new adapter is built on each non-empty emission, so the rows always reflect the
            // latest list.
            if (folderList.isNotEmpty()) {
                navHeader.recyclerView.show()
                navHeader.imageEmpty.hide()
                navHeader.txtNoHistory.hide()
                setupFolderGrid()
            } else {
                navHeader.recyclerView.hide()
                navHeader.imageEmpty.show()
                navHeader.txtNoHistory.show()
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Three columns. Each call replaces the adapter, so updateThemeViews refreshes the newest one.
     */
    private fun setupFolderGrid() {
        val recyclerView = bindingActMain.navHeader.rvFolders
        recyclerView.layoutManager = GridLayoutManager(activity, 3)
        folderAdapter = FolderAdapter()
        recyclerView.adapter = folderAdapter
    }

    /**
     * An inner class, so it reads folderList, myPref, accentColor and screenLauncher straight from
     * the activity. Its count is the current list size.
     */
    inner class FolderAdapter : RecyclerView.Adapter<FolderAdapter.FolderViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FolderViewHolder {
            val view = LayoutInflater.from(activity).inflate(R.layout.item_folder, parent, false)
            return FolderViewHolder(view)
        }

        override fun getItemCount() = folderList.size

        override fun onBindViewHolder(holder: FolderViewHolder, position: Int) {
            bindFolder(holder, position)
        }

        /**
         * App mode makes the icon and title white. Otherwise the icon uses colorSecondary and the
         * title colorPrimary. Any exception, such as an index outside the list, leaves the row as
         * it was.
         */
        fun bindFolder(viewHolder: FolderViewHolder, i: Int) {
            try {
                val folderEntity = folderList[i]
                viewHolder.iconView.load(folderEntity.iconRes)
                viewHolder.titleView.text = folderEntity.title
                if (myPref.isAppMode()) {
                    val newColour = ContextCompat.getColor(viewHolder.itemView.context, R.color.colorWhite)
                    viewHolder.iconView.setColorFilter(newColour)
                    viewHolder.titleView.setTextColor(newColour)
                } else {
                    viewHolder.iconView.setColorFilter(ContextCompat.getColor(viewHolder.itemView.context, R.color.colorSecondary))
                    viewHolder.titleView.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, R.color.colorPrimary))
                }
            } catch (_: Exception) { }
        }

        inner class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val iconView: ImageView = itemView.findViewById(R.id.iconView)
            val titleView: TextView = itemView.findViewById(R.id.titleView)

            init {
                // Runs once per holder at creation. After that, bindFolder sets the icon's colour
                // filter on each bind.
                AppUtils.tintImageView(iconView, accentColor)
                itemView.setOnClickListener {
                    // NO_POSITION means the holder has no current item in the adapter, so such a
                    // tap is ignored.
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        // Routes by feature id. FOUR and FIVE both open NotesHistoryActivity and
                        // differ only in the extra. ONE and TWO share TranslationHistoryActivity
                        // the same way. SIX and THREE pass no extra.
                        when (folderList[position].id) {
                            AppUtils.FEATURE_TYPE_FOUR -> screenLauncher.launch(Intent(activity, NotesHistoryActivity::class.java).putExtra(AppUtils.FROM_FEATURE, AppUtils.FEATURE_TYPE_FOUR))
                            AppUtils.FEATURE_TYPE_FIVE -> screenLauncher.launch(Intent(activity, NotesHistoryActivity::class.java).putExtra(AppUtils.FROM_FEATURE, AppUtils.FEATURE_TYPE_FIVE))
                            AppUtils.FEATURE_TYPE_SIX -> screenLauncher.launch(Intent(activity, CheckListHistoryActivity::class.java))
                            AppUtils.FEATURE_TYPE_ONE -> screenLauncher.launch(Intent(activity, TranslationHistoryActivity::class.java).putExtra(AppUtils.FROM_FEATURE, AppUtils.FEATURE_TYPE_ONE))
                            AppUtils.FEATURE_TYPE_TWO -> screenLauncher.launch(Intent(activity, TranslationHistoryActivity::class.java).putExtra(AppUtils.FROM_FEATURE, AppUtils.FEATURE_TYPE_TWO))
                            AppUtils.FEATURE_TYPE_THREE -> screenLauncher.launch(Intent(activity, DictionaryHistoryActivity::class.java))
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing extra is released here, because the folder flow collection ends with lifecycleScope.
     */
    override fun onDestroy() { super.onDestroy() }
}

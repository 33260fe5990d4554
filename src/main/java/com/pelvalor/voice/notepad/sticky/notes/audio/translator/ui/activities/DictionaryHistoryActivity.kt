/*
 * Shows the saved dictionary translations as a list where the user can open one in
 * DictionaryDetailActivity or delete one or all of them. onCreate observes
 * roomViewModel.summaries, and each emission is turned by onItemsLoaded into DetailedItem rows in
 * the shared items list, which HistoryAdapter reads on every bind. Rows are deleted from three
 * places: the row's delete icon, the result returned by the detail screen, and the confirmation
 * dialog built by showDeleteDialog. Each of these first deletes through dictionaryDao, then
 * updates items and the list view. myPref.isAppMode picks one of two colour palettes for the
 * screen, rows and dialog, and myPref.isPurchased hides ad views.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities

import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R
import data.model.Dictionary
import app.ui.binding.ListWithAdsBinding
import app.translator.TranslationHelper
import app.model.DetailedItem
import app.theme.UiHelper
import ads.AdViewHolder
import app.ui.viewutils.ToastHelper
import java.util.ArrayList

class DictionaryHistoryActivity : DictionaryHistoryActivityBase() {
    /**
     * Supplies root, mainLayout, headerLayout and headerTitle, which onCreate and applyTheme read;
     * as a lateinit it must be assigned before onCreate runs, or that first read throws.
     */
    lateinit var bindingDicHistory: ListWithAdsBinding
    /**
     * Registered in a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. If the detail screen returns RESULT_OK with an
     * ITEM_POSITION extra, that row is deleted from the database and the list; a missing extra
     * yields -1 and nothing happens.
     */
    val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val position =
                        data.getIntExtra(TranslationHelper.ITEM_POSITION, -1)
                    if (position != -1) {
                        dictionaryDao.deleteById(items[position].id)
                        items.removeAt(position)
                        adapter!!.notifyItemRemoved(position)
                    }
                }
            }
        }
    /**
     * Rows behind HistoryAdapter. onItemsLoaded and delete-all replace the whole list, and the
     * single-row delete paths shrink it one row at a time.
     */
    private var items = ArrayList<DetailedItem>()
    /**
     * Inflated once and reused by every delete dialog; showDeleteDialog detaches it from the
     * previous dialog before reusing it.
     */
    private var dialogView: View? = null
    /**
     * Recreated on each emission that has rows. The delete paths use it with !!, and they are
     * reached only through views that exist after such a load has set it.
     */
    private var adapter: HistoryAdapter? = null
    private var recyclerView: RecyclerView? = null

    inner class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Example: a row with id 0 and type "Ad" gives 1. A row with id 0 and any other type gives
         * 0, and so does any row with a non-zero id.
         */
        override fun getItemViewType(position: Int): Int {
            val item = items[position]
            // Ad placeholder rows carry id 0 and type "Ad"
            if (item.id == 0 && (item.type == "Ad")) {
                return 1
            }
            return 0
        }

        /**
         * Type 0 inflates a history row. Any other type, in practice 1, inflates the native ad
         * layout inside an AdViewHolder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == 0) {
                val itemView =
                    LayoutInflater.from(activity).inflate(R.layout.view_item_history, parent, false)
                return ItemViewHolder(itemView)
                //Ads
            } else {
                val itemView =
                    LayoutInflater.from(activity).inflate(R.layout.item_native_ad, parent, false)
                return AdViewHolder(itemView)
            }
        }

        /**
         * Branches on the holder's view type, so the cast always matches what onCreateViewHolder
         * built. Any exception while binding is caught and ignored, and the row keeps whatever it
         * already showed.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            try {
                if (holder.itemViewType == 0) {
                    val itemViewHolder = holder as ItemViewHolder
                    val item = items[position]
                    itemViewHolder.textA().text = item.title
                    itemViewHolder.textB().text = item.subtitle
                    val imageView = itemViewHolder.imageA()
                    // enqueue returns at once, and Coil loads item.imageRes into the row's image
                    // in the background.
                    Coil.imageLoader(imageView.context).enqueue(
                        ImageRequest.Builder(imageView.context).data(item.imageRes).target(imageView).build()
                    )
                    if (myPref.isAppMode) {
                        itemViewHolder.textA().setTextColor(secondaryColor)
                        itemViewHolder.textB().setTextColor(secondaryColor)
                        itemViewHolder.imageB().setColorFilter(secondaryColor)
                        // SRC_IN keeps the alpha of the row's background drawable and replaces
                        // only its colour, so a shaped background takes the palette colour and
                        // keeps its outline.
                        itemViewHolder.layoutC().background.setColorFilter(
                            PorterDuffColorFilter(
                                secondaryColor, PorterDuff.Mode.SRC_IN
                            )
                        )
                    } else {
                        itemViewHolder.textA().setTextColor(primaryColor)
                        itemViewHolder.textB().setTextColor(primaryColor)
                        itemViewHolder.imageB().setColorFilter(primaryColor)
                        itemViewHolder.layoutC().background.setColorFilter(
                            PorterDuffColorFilter(
                                primaryColor, PorterDuff.Mode.SRC_IN
                            )
                        )
                    }
                    //Ads
                } else if (holder.itemViewType == 1) {
                    val hud = holder as AdViewHolder
                    // For purchased users only the ad icon is hidden; the ad row still takes its
                    // slot in the list.
                    if (myPref.isPurchased) {
                        hud.adIconView.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ItemViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            private val nameText: TextView = itemView.findViewById(R.id.textViewName)
            private val itemImage: ImageView = itemView.findViewById(R.id.contactImage)
            private val detailText: TextView = itemView.findViewById(R.id.textViewPhoneNumber)
            private val deleteImage: ImageView = itemView.findViewById(R.id.deleteItem)
            private val itemLayout: LinearLayout = itemView.findViewById(R.id.item_layout)

            init {
                itemView.setOnClickListener { view ->
                    val position = getBindingAdapterPosition()
                    if (position != -1 && position < items.size) {
                        // The item goes out as a Parcelable together with its list position.
                        // resultLauncher reads that position back from the returned data to delete
                        // the same row.
                        val intent =
                            Intent(
                                this@DictionaryHistoryActivity, DictionaryDetailActivity::class.java
                            )
                                .putExtra(TranslationHelper.ITEM, items[position] as Parcelable)
                                .putExtra(TranslationHelper.ITEM_POSITION, position)
                        resultLauncher.launch(intent)
                    }
                }

                itemView.findViewById<View>(R.id.deleteItem).setOnClickListener { view ->
                    try {
                        val position = getBindingAdapterPosition()
                        if (position != -1 && position < items.size) {
                            // Runs in the order database, list, then adapter notification, so the
                            // adapter is told of the removal only after items has shrunk. When the
                            // last row goes, emptyText is shown and emptyLayout, which opens
                            // delete-all, is hidden.
                            dictionaryDao.deleteById(items[position].id)
                            items.removeAt(position)
                            adapter!!.notifyItemRemoved(position)
                            if (items.isEmpty()) {
                                findViewById<View>((R.id.emptyText)).visibility = View.VISIBLE
                                findViewById<View>((R.id.emptyLayout)).visibility = View.GONE
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            /**
             * These accessors let onBindViewHolder reach the views looked up above: textA is
             * nameText, imageA is itemImage, textB is detailText, imageB is deleteImage and
             * layoutC is itemLayout.
             */
            fun textA(): TextView {
                return nameText
            }

            fun imageA(): ImageView {
                return itemImage
            }

            fun textB(): TextView {
                return detailText
            }

            fun imageB(): ImageView {
                return deleteImage
            }

            fun layoutC(): LinearLayout {
                return itemLayout
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, because applyTheme and every findViewById below read views from this
        // layout.
        setContentView(bindingDicHistory.root)
        applyTheme()
        // Inflated with no parent, so it can later be handed to an AlertDialog.
        dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_delete, null)
        //ads
        findViewById<View>(R.id.adBanner).setVisibility(View.GONE)
        recyclerView = findViewById(R.id.notesList)
        findViewById<View>(R.id.backIcon).setOnClickListener { this.onBackClicked(it) }

        // Observe LiveData items
        (roomViewModel.summaries as LiveData<List<Dictionary>>).observe(this) { items -> this.onItemsLoaded(items) }
    }

    /**
     * Ends the screen with RESULT_OK and no data; the back icon reaches it through onBackClicked.
     */
    override fun setupAds() {
        setResult(RESULT_OK)
        finish()
    }

    private fun onBackClicked(view: View) {
        setupAds()
    }

    /**
     * The parameter shadows the items field; this.items is the adapter's list. Each emission
     * replaces its rows, so a row deleted here does not come back doubled.
     */
    private fun onItemsLoaded(items: List<Dictionary>) {
        // An empty emission leaves the list empty and also shows a toast.
        this.items.clear()
        if (!items.isEmpty()) {
            for (item in items) {

                this.items.add(
                    DetailedItem(
                        item.getFromFlag(),
                        item.getFromLanguage(),
                        item.getFromText(),
                        item.getFromCode(),
                        item.getToText(),
                        false,
                        "",
                        item.getDate(),
                        "",
                        0,
                        false,
                        item.getDid()
                    )
                )
            }
        } else {
            // Shown when an emission is empty.
            ToastHelper.showToast(this, "no data")
        }
        // When there are rows, emptyLayout is shown and a tap on it opens the delete-all dialog.
        // Each such emission installs a new layout manager and adapter, so every row is bound
        // again.
        if (!this.items.isEmpty()) {
            findViewById<View>(R.id.emptyLayout).setVisibility(View.VISIBLE)
            findViewById<View>(R.id.emptyLayout).setOnClickListener { v: View -> this.onEmptyTapped(v) }
            recyclerView?.setLayoutManager(LinearLayoutManager(this))
            adapter = HistoryAdapter()
            recyclerView?.setAdapter(adapter)
        } else {
            // With no rows, only emptyText is made visible.
            findViewById<View>(R.id.emptyText).setVisibility(View.VISIBLE)
        }
    }

    private fun onEmptyTapped(view: View) {
        // Always asks to delete everything; the position 0 passed here is ignored in that mode.
        if (!items.isEmpty()) showDeleteDialog(true, 0)
    }

    /**
     * In app mode, backgroundColor fills the page, the status bar and the header. Otherwise the
     * page is secondaryColor, the status bar themeColor and the header primaryColor. The title is
     * secondaryColor in both modes.
     */
    private fun applyTheme() {
        val binding = this.bindingDicHistory
        if (myPref.isAppMode) {
            binding.mainLayout.setBackgroundColor(backgroundColor)
            UiHelper.applyStatusBarColor(backgroundColor, activity)
            binding.headerLayout.setBackgroundColor(backgroundColor)
            binding.headerTitle.setTextColor(secondaryColor)
        } else {
            binding.mainLayout.setBackgroundColor(secondaryColor)
            UiHelper.applyStatusBarColor(themeColor, activity)
            binding.headerLayout.setBackgroundColor(primaryColor)
            binding.headerTitle.setTextColor(secondaryColor)
        }
    }

    private fun showDeleteDialog(isDeleteAll: Boolean, position: Int) {
        try {
            if (dialogView == null) {
                dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_delete, null)
            }
            // A view can have only one parent. Detaching it from the previous dialog's container
            // avoids the IllegalStateException that adding it to the new dialog would otherwise
            // raise.
            if (dialogView!!.parent != null) {
                (dialogView!!.parent as ViewGroup).removeAllViews()
            }
            val builder = AlertDialog.Builder(activity)
            builder.setView(dialogView)
            builder.setCancelable(true)

            // Only the message text differs between delete-all and single delete; the buttons and
            // colours are the same.
            if (isDeleteAll) {
                (dialogView!!.findViewById<View>((R.id.dialogMessage)) as TextView).text =
                    getString(R.string.dic_delete_text)
            } else {
                (dialogView!!.findViewById<View>((R.id.dialogMessage)) as TextView).text =
                    getString(R.string.dic_delete_item)
            }


            val dialog = builder.create()
            // The positive handler dismisses first, then deletes. Delete-all empties the table,
            // replaces items with a fresh list and detaches the adapter instead of notifying it.
            // Single delete follows the same database, list, notify order as the row's delete
            // icon.
            dialog.setButton(
                AlertDialog.BUTTON_POSITIVE,
                getString(R.string.no_ads_dialog)
            ) { dialog1: DialogInterface, which: Int ->
                try {
                    dialog.dismiss()
                    if (isDeleteAll) {
                        dictionaryDao.deleteAll()
                        items = ArrayList<DetailedItem>()
                        findViewById<View>((R.id.emptyText)).setVisibility(View.VISIBLE)
                        findViewById<View>((R.id.emptyLayout)).visibility = View.GONE
                        recyclerView!!.setAdapter(null)
                    } else {
                        dictionaryDao
                            .deleteById(items[position].id)
                        items.removeAt(position)
                        adapter!!.notifyItemRemoved(position)
                        if (items.isEmpty()) {
                            findViewById<View>((R.id.emptyText)).visibility =
                                View.VISIBLE
                            findViewById<View>((R.id.emptyLayout)).visibility = View.GONE
                        }
                    }
                } catch (e: Exception) {
                }
            }
            dialog.setButton(
                AlertDialog.BUTTON_NEGATIVE,
                getString(R.string.no_right)
            ) { dialog: DialogInterface, which: Int ->
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                }
            }
            // Buttons are coloured only after show, because AlertDialog creates them when it is
            // shown and getButton returns null before that.
            dialog.show()
            // For purchased users, adFrame inside the dialog view is hidden once the dialog is on
            // screen.
            if (myPref.isPurchased) {
                dialogView!!.findViewById<View>((R.id.adFrame))
                    .visibility = View.GONE
            }
            //dialog
            if (myPref.isAppMode) {
                (dialogView!!.findViewById<View>((R.id.dialogContainer)) as LinearLayout)
                    .setBackgroundColor(backgroundColor)
                (dialogView!!.findViewById<View>((R.id.dialogTitle)) as TextView)
                    .setTextColor(secondaryColor)
                (dialogView!!.findViewById<View>((R.id.dialogMessage)) as TextView)
                    .setTextColor(secondaryColor)
                dialog.window?.setBackgroundDrawable(ColorDrawable(backgroundColor))
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(secondaryColor)
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(secondaryColor)
            } else {
                (dialogView!!.findViewById<View>((R.id.dialogContainer)) as LinearLayout)
                    .setBackgroundColor(secondaryColor)
                (dialogView!!.findViewById<View>((R.id.dialogTitle)) as TextView)
                    .setTextColor(tertiaryColor)
                (dialogView!!.findViewById<View>((R.id.dialogMessage)) as TextView)
                    .setTextColor(tertiaryColor)
                dialog.window?.setBackgroundDrawable(ColorDrawable(secondaryColor))
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(primaryColor)
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(primaryColor)
            }
        } catch (e: Exception) {
        }
    }
}

package app.model

import android.os.Parcel
import android.os.Parcelable
import app.translator.LanguageData

/**
 * One history row (a translation or a dictionary lookup) handed to the history lists and, as a
 * Parcelable extra, to the detail screens. The list and detail screens read the same fields under
 * their own names (the getters below).
 */
class DetailedItem(
    val id: Int,
    val fromLanguage: String,
    val fromText: String,
    val fromCode: String,
    val fromFlag: Int,
    val fromSpeak: Boolean,
    val toLang: String,
    val toText: String,
    val toCode: String,
    val toFlag: Int,
    val toSpeak: Boolean,
    val date: String
) : Parcelable {

    /** The dictionary history's order: flag and definition first, the row id last. */
    constructor(
        fromFlag: Int, fromLanguage: String, fromText: String, fromCode: String, toText: String,
        fromSpeak: Boolean, toLang: String, date: String, toCode: String, toFlag: Int,
        toSpeak: Boolean, id: Int
    ) : this(id, fromLanguage, fromText, fromCode, fromFlag, fromSpeak, toLang, toText, toCode, toFlag, toSpeak, date)

    // Ad placeholder rows carry "Ad" here.
    val type get() = date
    val kind get() = date
    val title get() = fromText
    val primaryText get() = fromText
    val subtitle get() = toText
    val secondaryText get() = toText
    // A dictionary row's fromFlag is the language's position in the dictionary's list; the image is its flag.
    val imageRes get() = LanguageData.threeFlags.getOrElse(fromFlag) { 0 }
    val sourceFlag get() = fromFlag
    val targetFlag get() = toFlag
    val word get() = fromText
    val phrase get() = toText
    val meaning get() = fromLanguage
    val favorite get() = fromSpeak
    val fromLang get() = fromLanguage
    val fromPosition get() = fromFlag
    val upDown get() = fromSpeak
    val toPosition get() = toFlag
    val isBlur get() = toSpeak
    val dateTime get() = date

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id); dest.writeString(fromLanguage); dest.writeString(fromText); dest.writeString(fromCode)
        dest.writeInt(fromFlag); dest.writeInt(if (fromSpeak) 1 else 0); dest.writeString(toLang)
        dest.writeString(toText); dest.writeString(toCode); dest.writeInt(toFlag)
        dest.writeInt(if (toSpeak) 1 else 0); dest.writeString(date)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DetailedItem> {
            override fun createFromParcel(p: Parcel) = DetailedItem(
                p.readInt(), p.readString()!!, p.readString()!!, p.readString()!!, p.readInt(), p.readInt() == 1,
                p.readString()!!, p.readString()!!, p.readString()!!, p.readInt(), p.readInt() == 1, p.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<DetailedItem>(size)
        }
    }
}

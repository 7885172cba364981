/*
 * Holds one chat scenario (its kind, title, description, situation text, greeting lines and an ask
 * string) and lets it travel between Android components as a Parcelable. writeToParcel writes the
 * six fields in constructor order, and Creator.createFromParcel reads them back in that same order
 * to rebuild an equal instance. Defaults come from string resources through AppUtils when a field
 * is not supplied.
 */
package studio.ralrivik.talkai.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.util.AppUtils
import studio.ralrivik.talkai.R

@Keep
data class ChatSituation(
    val type: Int = TYPE_CUSTOM,
    val title: String = AppUtils.getString(R.string.app_name),
    val description: String = "",
    val situation: String = AppUtils.getString(R.string.situation),
    val hellos: List<String> = listOf(
        AppUtils.getString(R.string.hello_1),
        AppUtils.getString(R.string.hello_2)
    ),
    val ask: String = ""
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The write order must match the read order in createFromParcel. Reordering either side
        // shifts every later field into the wrong slot.
        writeInt(type)
        writeString(title)
        writeString(description)
        writeString(situation)
        writeStringList(hellos)
        writeString(ask)
    }

    companion object {
        /**
         * The scenarios screen builds its situations with this kind. TYPE_CUSTOM is the
         * constructor default.
         */
        const val TYPE_PRESET = 0

        const val TYPE_CUSTOM = 1

        @JvmField
        val CREATOR: Parcelable.Creator<ChatSituation> = Creator()
    }

    class Creator : Parcelable.Creator<ChatSituation> {
        override fun newArray(size: Int) = arrayOfNulls<ChatSituation>(size)

        override fun createFromParcel(parcel: Parcel): ChatSituation = with(parcel) {
            ChatSituation(
                readInt(),
                readString()!!,
                readString()!!,
                readString()!!,
                createStringArrayList()!!,
                readString()!!
            )
        }
    }
}

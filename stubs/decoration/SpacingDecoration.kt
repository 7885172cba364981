// Replacement for the spacing item-decoration library the app was built with (not served): gaps
// around the rows of a vertical list, set up through a Builder.
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration private constructor(
    private val gap: Int,
    private val includeLR: Boolean,
    private val showFirst: Boolean,
    private val showLast: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (includeLR) {
            outRect.left = gap
            outRect.right = gap
        }
        if (position == 0 && showFirst) outRect.top = gap
        if (position != state.itemCount - 1 || showLast) outRect.bottom = gap
    }

    class Builder(private val context: Context) {
        /** Gap at the left and right of every row. */
        var includeLR = false

        /** Gap above the first row too. */
        var showFirst = false

        /** Gap below the last row too; without it rows are only spaced from each other. */
        var consumables = false

        private var gapDp = 0

        /** The gap below each row, in dp. */
        fun bottomOffsetDp(dp: Int) {
            gapDp = dp
        }

        fun spacing(dp: Int) = apply { bottomOffsetDp(dp) }

        /** Gaps at both ends of the list: above the first row and below the last. */
        fun includeEdges(include: Boolean) = apply {
            showFirst = include
            consumables = include
        }

        fun includeLast(include: Boolean) = apply { consumables = include }

        /** Gaps on the horizontal sides of every row. */
        fun horizontal(include: Boolean) = apply { includeLR = include }

        fun build() = SpacingDecoration(
            (gapDp * context.resources.displayMetrics.density).toInt(), includeLR, showFirst, consumables
        )
    }
}

/*
 * Holds helpers of several kinds in one object: argument checks, marker constants, a bit-flag
 * test, an instant-app probe with a one-entry cache, a byte escaper, a priority converter,
 * serializer lookups, a constraint step for a widget that matches its container, and an offset
 * split for grid edges. Most functions keep no state and do not depend on one another.
 * isInstantApp is the exception: it caches its answer in instantAppFlag against the application
 * context it probed last. The object also serves two interfaces through a and b.
 */
package app.util

// Members merged into AppUtils from other libraries (ConstraintLayout solver, Firebase, Play services,
// lottie, ktor and kotlinx internals). Nothing in the app calls them; kept unchanged, left out of the build.

import a1.h0_2
import a9.d_2
import a9.f_2
import aa.m_2
import androidx.lifecycle.k0_2
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.internal.measurement.k9_2
import com.google.android.gms.internal.measurement.u5_2
import d4.j2_2
import h9.q_2
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.i1_2
import kotlinx.coroutines.internal.j_2
import kotlinx.coroutines.internal.p_2
import kotlinx.coroutines.r0_2
import kotlinx.coroutines.v1_2
import kotlinx.coroutines.w0_2
import kotlinx.coroutines.z0_2
import w6.l_2
import w6.n
import w6.o_2
import w6.s_2
import w9.k_2
import y9.e_2

object LibraryLeftovers : j2_2, q2.a_2 {
    var appContext: Context? = null
    /**
     * Cached answer of isInstantApp. It is null before the first probe and while a probe runs.
     */
    var instantAppFlag: Boolean? = null

    fun k0_2.getViewModelScope(): e0_2 {
        // A scope already stored under JOB_KEY is returned, so repeated calls on one view model
        // share one scope.
        val tags = a
        // With no tag map, the lookup counts as a miss and a new scope is built.
        val existing: Any? = if (tags == null) {
            null
        } else {
            // The tag map is read under its own lock.
            synchronized(tags) {
                a["androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY"]
            }
        }
        // A value stored under the key that is not an e0_2 makes this cast throw
        // ClassCastException.
        val scope = existing as e0_2?
        if (scope != null) {
            return scope
        }
        // The new scope gets a job with no parent; the result of d() under the same key is
        // returned, not the new scope itself.
        val job: i1_2 = v1_2(null)
        val context = job.h0(j_2.a.j0())
        return d(androidx.lifecycle.d_2(context), "androidx.lifecycle.ViewModelCoroutineScope.JOB_KEY") as e0_2
    }

    /**
     * A shared zero-length array. Being empty, it can be handed to many callers at once.
     */
    val emptyItems: Array<e_2> = arrayOf()

    /**
     * Null and empty lists both return the shared emptyItems array, so callers must not write into
     * the result.
     */
    fun listToArray(list: List<e_2>?): Array<e_2> = list?.takeIf { !it.isEmpty() }?.toTypedArray() ?: emptyItems

    val completingAlready: p_2 = p_2("COMPLETING_ALREADY")
    val completingWaitingChildren: p_2 = p_2("COMPLETING_WAITING_CHILDREN")
    val completingRetry: p_2 = p_2("COMPLETING_RETRY")
    val tooLateToCancel: p_2 = p_2("TOO_LATE_TO_CANCEL")
    val sealed: p_2 = p_2("SEALED")

    val boxedFalse: r0_2 = r0_2(false)
    val boxedTrue = r0_2(true)
    val noValue: p_2 = p_2("NO_VALUE")

    /**
     * Throws NullPointerException with str as its message when o is null; every other value
     * passes.
     */
    fun checkNotNull(o: Any?, str: String) {
        if (o == null) {
            throw NullPointerException(str)
        }
    }

    /**
     * Zero passes. Only negative values throw, and the exception carries no message.
     */
    fun checkNonNegative(j: Int) {
        if (j < 0) {
            throw IllegalArgumentException()
        }
    }

    /**
     * The message is built by the caller even when f is true and nothing is thrown.
     */
    fun checkArgument(str: String, f: Boolean) {
        if (!f) {
            throw IllegalArgumentException(str)
        }
    }

    val flags: BooleanArray = BooleanArray(3)

    /**
     * Every bit of flag must be set: i = 0b110 matches flag 0b010 but not 0b011; flag 0 always
     * matches.
     */
    fun hasFlag(i: Int, flag: Int): Boolean = (i and flag) == flag

    val emptyListeners: Array<d_2<*>> = arrayOf()

    val lottieAttributes: IntArray = intArrayOf(R.attr.lottie_autoPlay, R.attr.lottie_cacheComposition, R.attr.lottie_clipToCompositionBounds, R.attr.lottie_colorFilter, R.attr.lottie_enableMergePathsForKitKatAndAbove, R.attr.lottie_fallbackRes, R.attr.lottie_fileName, R.attr.lottie_ignoreDisabledSystemAnimations, R.attr.lottie_imageAssetsFolder, R.attr.lottie_loop, R.attr.lottie_progress, R.attr.lottie_rawRes, R.attr.lottie_renderMode, R.attr.lottie_repeatCount, R.attr.lottie_repeatMode, R.attr.lottie_speed, R.attr.lottie_url)

    // Resolves the widget's bounds directly against the container's size and the widget's margins.
    fun applyMatchParentConstraints(container: s.e_2, system: q.d_2, widget: s.d_2) {
        // Both are reset to -1 first, so an axis that is not resolved below keeps -1 and a
        // resolved axis gets 2.
        widget.p = -1
        widget.q_3 = -1
        val behaviors = widget.V
        // An axis is resolved here only when the container's entry for it in V is not 2 and the
        // widget's entry is 4. Every other combination leaves that axis untouched apart from the
        // reset above.
        if (container.V[0] != 2 && behaviors[0] == 4) {
            val left = widget.K
            val leftMargin = left.g
            val right = widget.M
            // The right edge is measured from the container's left side: a width of 400 and a
            // right margin of 20 give 380.
            val rightEdge = container.q() - right.g
            // Each anchor gets its i from the system, and the system is then given a fixed
            // position for it: the left margin for the left edge and rightEdge for the right edge.
            left.i = system.l(left)
            right.i = system.l(right)
            system.d(left.i, leftMargin)
            system.d(right.i, rightEdge)
            widget.p = 2
            widget.b0 = leftMargin
            // With a left margin of 10 and a right edge of 380 the width is 370, raised to e0 if
            // smaller.
            val width = rightEdge - leftMargin
            widget.X = width
            if (width < widget.e0) {
                widget.X = widget.e0
            }
        }
        // The vertical axis mirrors the horizontal one. It uses index 1, the top and bottom
        // anchors, and container.l() in place of q().
        if (container.V[1] != 2 && behaviors[1] == 4) {
            val top = widget.L
            val topMargin = top.g
            val bottom = widget.N
            // With l() at 600 and a bottom margin of 30, the bottom edge is 570. A top margin of
            // 15 then gives a height of 555, unless f0 is larger.
            val bottomEdge = container.l() - bottom.g
            top.i = system.l(top)
            bottom.i = system.l(bottom)
            system.d(top.i, topMargin)
            system.d(bottom.i, bottomEdge)
            // The baseline is pinned d0 below the top margin only when d0 is positive or j0 is 8.
            if (widget.d0 > 0 || widget.j0 == 8) {
                val baseline = widget.O
                baseline.i = system.l(baseline)
                system.d(baseline.i, widget.d0 + topMargin)
            }
            widget.q_3 = 2
            widget.c0 = topMargin
            // Same rule as the width: bottom edge minus top margin, raised to f0 if smaller.
            val height = bottomEdge - topMargin
            widget.Y = height
            if (height < widget.f0) {
                widget.Y = widget.f0
            }
        }
    }

    // Horizontal value 2 stands for right-to-left, vertical value 2 for a reversed vertical layout.
    fun layoutDirectionsOf(manager: LinearLayoutManager): l2.h_2 {
        val reverseLayout = manager.t
        val isVertical = manager.p == 1
        var isRtl = manager.z() == 1
        if (!isVertical) {
            // In horizontal layouts a reversed layout flips the direction, so RTL plus reversed
            // counts as left-to-right.
            isRtl = isRtl xor reverseLayout
        }
        val horizontal = if (isRtl) 2 else 1
        // Reversal counts for the vertical value only in vertical layouts; in horizontal ones it
        // is already folded into isRtl. A vertical, reversed, RTL manager gives 2 and 2, and a
        // horizontal, reversed, RTL one gives 1 and 1.
        val vertical = if (isVertical && reverseLayout) 2 else 1
        return l2.h_2(horizontal, vertical)
    }

    @JvmStatic
    @Synchronized
    fun isInstantApp(context: Context): Boolean {
        val appContext = context.applicationContext
        // The cached flag is reused only for the very same application context object.
        if (AppUtils.appContext != null && instantAppFlag != null && AppUtils.appContext === appContext) {
            return instantAppFlag!!
        }
        // Cleared first so that a probe which throws leaves no value belonging to the previous
        // context.
        instantAppFlag = null
        if (s3.d_2.a()) {
            instantAppFlag = appContext.packageManager.isInstantApp
        } else {
            // Older platforms: probe for the instant apps runtime class instead.
            try {
                // Only whether the class is present matters. Any exception other than
                // ClassNotFoundException propagates with instantAppFlag still null.
                context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                instantAppFlag = true
            } catch (ignored: ClassNotFoundException) {
                instantAppFlag = false
            }
        }
        // The context is recorded only after a probe finishes. A probe that throws therefore
        // leaves the flag null, and the next call probes again.
        AppUtils.appContext = appContext
        return instantAppFlag!!
    }

    // Returns the wrapped state for incomplete-state holders, the value itself otherwise.
    fun unwrapState(state: Any?): Any? {
        val incomplete = state as? z0_2
        // A holder whose wrapped value is null is returned as itself, because the elvis operator
        // falls back to state.
        return incomplete?.a ?: state
    }

    // Maps a zero-based index onto the values 1..6; unknown indexes give 1.
    fun typeForIndex(index: Int): Int {
        // Index 0 gives 1 and index 5 gives 6; a negative index or one above 5 also gives 1.
        val types = intArrayOf(1, 2, 3, 4, 5, 6)
        for (type in types) {
            if (type - 1 == index) {
                return type
            }
        }
        return 1
    }

    /**
     * Renders each byte as a C-style string literal would: named escapes for control characters,
     * backslashed quotes and backslash, printable ASCII as it is, and three octal digits for
     * everything else.
     */
    fun escapeBytes(byteString: u5_2): String {
        // The initial capacity is the byte count; escapes make the result longer, so the builder
        // may grow.
        val result = StringBuilder(byteString.g())
        for (i in 0 until byteString.g()) {
            // toInt() sign-extends, so byte 0xFF becomes -1, misses the printable range and is
            // written as \377.
            val b = byteString.a(i).toInt()
            when (b) {
                7 -> result.append("\\a")
                8 -> result.append("\\b")
                9 -> result.append("\\t")
                10 -> result.append("\\n")
                11 -> result.append("\\v")
                12 -> result.append("\\f")
                13 -> result.append("\\r")
                '\"'.toInt() -> result.append("\\\"")
                '\''.toInt() -> result.append("\\\'")
                92 -> result.append("\\\\")
                else -> {
                    if (b in 32..126) {
                        result.append(b.toChar())
                    } else {
                        result.append('\\')
                        // Three octal digits, most significant first: byte 200 becomes \310.
                        result.append(('0' + ((b ushr 6) and 3)).toChar())
                        result.append(('0' + ((b ushr 3) and 7)).toChar())
                        result.append(('0' + (b and 7)).toChar())
                    }
                }
            }
        }
        return result.toString()
    }

    /**
     * Two nulls are equal; a String compared with a non-String is never equal.
     */
    fun safeEquals(str1: String?, str2: Any?): Boolean = if (str1 === str2) {
        true
    } else {
        str1 != null && str1 == str2
    }

    /**
     * An m_2 receiver returns its own g() result. Any other receiver is copied item by item, from
     * index 0 to d() - 1.
     */
    fun e_2.toSet(): Set<Any?> {
        if (this is m_2) {
            return g()
        }
        // Capacity is the item count; duplicate items collapse into one entry.
        val result = java.util.HashSet<Any?>(d())
        for (i in 0 until d()) {
            result.add(e(i))
        }
        return result
    }

    fun n.isValidPriority(): Boolean {
        // A priority is valid only when m() is empty and the node is either empty or one of
        // w6.f_2, s_2 and w6.e_2. Anything else makes toPriorityNode throw.
        return m().isEmpty() &&
                (isEmpty() || this is w6.f_2 || this is s_2 || this is w6.e_2)
    }

    /**
     * Converts value with o_2.a, turns long nodes into double nodes, and throws k6.c_2 for
     * anything isValidPriority refuses.
     */
    fun toPriorityNode(value: Any?): n {
        @Suppress("LocalVariableName") var `val` = o_2.a(value)
        // Longs become doubles, so values above 2^53 lose precision; 2^53 + 1 becomes 2^53.
        if (`val` is l_2) {
            val lVal = `val`
            val dVal = (lVal.value as Long).toDouble()
            `val` = w6.f_2(dVal, w6.g_2.q)
        }
        // The check runs after the conversion, so long input never fails it for being a long.
        if (!`val`.isValidPriority()) {
            throw k6.c_2("Node" + " contains invalid priority: " +
                    "Must be a string, double, ServerValue, or null")
        }
        return `val`
    }

    fun n9.i_2.getSerializerClass(): n9.c_2<*> {
        // Only a class classifier yields a result. A type-parameter classifier and any other kind
        // each throw, with their own message.
        return when (val classifier = c()) {
            is n9.c_2<*> -> classifier

            is n9.j_2 -> throw IllegalStateException(
                "Captured type parameter $classifier from generic non-reified function. " +
                        "Such functionality cannot be supported as $classifier is erased, " +
                        "either specify serializer explicitly or make calling function inline with reified $classifier"
            )

            else -> error("Only KClass supported as classifier, got $classifier")
        }
    }

    /**
     * The return type is Nothing, so a call can stand where any type is expected. The message
     * names the class through b().
     */
    fun n9.c_2<*>.throwMissingSerializer(): Nothing {
        throw k_2("Serializer for class '${b()}' is not found.\n" +
                "Please ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied."
        )
    }

    fun io.ktor.utils.io.m_2.createWriteChannel(context: f_2, contentLength: Long?,
                                                 listener: q_2<*, *, *, *>): io.ktor.utils.io.e_2 {
        return n5.a_2.O(w0_2.m, context, true, d8.a_2(contentLength, this, listener, null)).n
    }

    override fun a(): Any = k9_2.n.a().j()

    override fun b(
        itemCount: l2.g_2,
        layoutDirection: l2.d_2,
        edge: l2.j_2,
        offset: Int
    ): Int {
        // If any of these four checks holds, the full offset is returned unchanged.
        if (layoutDirection.f() || layoutDirection.b() ||
            layoutDirection.e() || layoutDirection.c()
        ) return offset
        // itemCount.b is read as the orientation, and 1 counts as vertical for the TOP and BOTTOM
        // checks.
        val orientation = itemCount.b
        val isVertical = orientation == 1
        // First edges get no space and last edges get the whole offset.
        if (isVertical && edge == l2.j_2.TOP) return 0
        if (androidx.activity.e_2.d(orientation) && edge == l2.j_2.START) return 0
        if ((orientation == 1 && edge == l2.j_2.BOTTOM) ||
            (androidx.activity.e_2.d(orientation) && edge == l2.j_2.END)
        ) return offset
        // Ordinals 0 and 2 take a() as the position; ordinals 1 and 3 take a() - 1.
        val position = when (edge.ordinal) {
            0, 2 -> layoutDirection.a()
            1, 3 -> layoutDirection.a() - 1
            else -> throw NoWhenBranchMatchedException()
        }
        // Split the offset evenly between the cells of a span.
        val cellSize = offset.toFloat() / itemCount.a
        // With an offset of 30 and itemCount.a of 3, cellSize is 10 and cellStart is 20. Position
        // 1 then gives 10 for either group of edges: 1 * 10, or 20 - 10.
        val cellStart = (itemCount.a - 1) * cellSize

        val margin: Float = when (edge.ordinal) {
            0, 2 -> position * cellSize
            1, 3 -> cellStart - cellSize * position
            else -> throw NoWhenBranchMatchedException()
        }

        var result = margin.toInt()
        // Exact halves are rounded down on TOP and START edges and up on the others.
        if (margin == (result * 2 + 1).toFloat() / 2) {
            // A margin of 2.5 gives 2 on TOP or START and 3 on the other edges.
            if (edge != l2.j_2.TOP && edge != l2.j_2.START) {
                result++
            }
        } else {
            // Any margin that is not an exact half goes through h0_2.r instead of keeping the
            // truncated value.
            result = h0_2.r(margin)
        }
        return result
    }
}

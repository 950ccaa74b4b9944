@file:JvmName("ArraysKt")

package kotlin.collections

import app.util.Helpers
import java.util.HashSet
import kotlin.sequences.Sequence

/**
 * The receiver is passed both as the checked argument and as the list's elements. The strings are
 * the names reported by those checks.
 */
public fun <T> Array<out T>.asList(): List<T> =
    Helpers.checkedAsList(this, "receiver\$0", this, "ArraysUtilJVM.asList(this)")

public fun <T> Array<out T>.asSequence(): Sequence<T> = ArraysKt___ArraysKt.asSequence(this)

public operator fun ByteArray.contains(element: Byte): Boolean = ArraysKt___ArraysKt.contains(this, element)

public operator fun CharArray.contains(element: Char): Boolean = ArraysKt___ArraysKt.contains(this, element)

public operator fun IntArray.contains(element: Int): Boolean = ArraysKt___ArraysKt.contains(this, element)

public operator fun LongArray.contains(element: Long): Boolean = ArraysKt___ArraysKt.contains(this, element)

public operator fun ShortArray.contains(element: Short): Boolean = ArraysKt___ArraysKt.contains(this, element)

public fun CharArray.single(): Char = ArraysKt___ArraysKt.single(this)

public fun <T> Array<out T>.toHashSet(): HashSet<T> = ArraysKt___ArraysKt.toHashSet(this)

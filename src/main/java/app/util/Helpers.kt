/*
 * Static helpers that Java callers reach through @JvmStatic on the object: string building and
 * concatenation, small integer and float mappings, map, list and set insertion, array copying,
 * reading a binder from a Parcel, building a Bundle and writing to Logcat. The methods share no
 * state, and each works only on its arguments. Parameters ending in "Name" are never read in any
 * body, while guard-like arguments only pass Kotlin's entry null checks. readObjectWrapper
 * recycles the Parcel it reads, so the caller must not use that Parcel afterwards.
 */
package app.util

import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.util.SparseArray
import com.google.android.gms.dynamic.IObjectWrapper
import java.io.BufferedWriter
import java.io.IOException
import java.util.Arrays
import java.util.Random
import kotlin.Pair
import kotlin.ranges.IntRange
import kotlin.sequences.Sequence

// Parameters ending in "Name" carry the names of the checked arguments;
// the non-null parameter types make the compiler perform those checks.
object Helpers {

    /**
     * The result is the length plus seed, so "abc" with seed 2 gives 5.
     */
    @JvmStatic
    fun offsetLength(seq: CharSequence, seqName: String?, seed: Int): Int =
        seq.length + seed

    /**
     * guard is only null-checked; the result is the plain length.
     */
    @JvmStatic
    fun checkedLength(seq: CharSequence, seqName: String?, guard: Any, guardName: String?): Int =
        seq.length

    /**
     * Int arithmetic wraps silently, so large hash codes times the multiplier can come out
     * negative.
     */
    @JvmStatic
    fun hashClassName(cls: Class<*>, seed: Int, multiplier: Int): Int =
        (cls.name.hashCode() + seed) * multiplier

    /**
     * The template turns null into "null", so a null obj with seed 0 gives 4.
     */
    @JvmStatic
    fun stringLengthOffset(obj: Any?, seed: Int): Int =
        "$obj".length + seed

    @JvmStatic
    fun <K, V> putPairSecond(pair: Pair<K, V>, map: MutableMap<K, V>, key: K, a: Int, b: Int): Int {
        // Any existing entry for key is replaced; the returned a + b does not depend on the map at
        // all.
        map[key] = pair.second
        return a + b
    }

    /**
     * Only the upper bound is used, so 0..9 with seed 1 gives 10, and an empty range such as 5..2
     * still gives 2 + seed.
     */
    @JvmStatic
    fun rangeEndOffset(range: IntRange, seed: Int): Int =
        range.endInclusive + seed

    /**
     * Multiplication runs before integer division, so value 3, a 10, b 4, seed 0 gives 30 / 4 = 7;
     * b of zero throws ArithmeticException.
     */
    @JvmStatic
    fun mapInt(value: Int, a: Int, b: Int, seed: Int): Int =
        a * value / b + seed

    /**
     * Linear map: value 5, min 2, scale 0.5, offset 1 gives 3 * 0.5 + 1 = 2.5.
     */
    @JvmStatic
    fun mapFloat(value: Float, min: Float, scale: Float, offset: Float): Float =
        (value - min) * scale + offset

    @JvmStatic
    fun readObjectWrapper(parcel: Parcel): IObjectWrapper? {
        val result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        // Recycling returns the Parcel to the pool, so it must be the last use of the parcel here
        // and by the caller.
        parcel.recycle()
        return result
    }

    @JvmStatic
    fun <K, V> putCharValue(value: Char, map: HashMap<K, V>, key: K, defaultChar: Char): Char? {
        // The return value is always defaultChar, not the value the key held before.
        map[key] = value as V
        return defaultChar
    }

    /**
     * A fresh Random is created per call; the result lies in seed to seed + nextBound - 1, and a
     * non-positive nextBound makes nextInt throw IllegalArgumentException.
     */
    @JvmStatic
    fun randomInt(nextBound: Int, seed: Int): Int? =
        Random().nextInt(nextBound) + seed

    /**
     * An index outside the sequence throws before transform runs.
     */
    @JvmStatic
    fun mapCharAt(seq: CharSequence, index: Int, transform: (Char) -> Any?): Any? =
        transform(seq[index])

    /**
     * Capacity only sizes the builder up front; a null prefix is appended as "null", and "id="
     * with 7 gives "id=7".
     */
    @JvmStatic
    fun buildStringIntPair(capacity: Int, prefix: String?, num: Int): String =
        StringBuilder(capacity).apply { append(prefix); append(num) }.toString()

    @JvmStatic
    fun buildStringMixed5(capacity: Int, str1: String?, n1: Int, str2: String?, n2: Int): String =
        StringBuilder(capacity).apply { append(str1); append(n1); append(str2); append(n2) }.toString()

    @JvmStatic
    fun buildStringWithStrings(capacity: Int, str1: String?, str2: String?): String =
        StringBuilder(capacity).apply { append(str1); append(str2) }.toString()

    @JvmStatic
    fun buildStringFour(capacity: Int, str1: String?, str2: String?, str3: String?): String =
        StringBuilder(capacity).apply { append(str1); append(str2); append(str3) }.toString()

    /**
     * The caller's builder is mutated, and the returned string includes whatever sb already held.
     */
    @JvmStatic
    fun appendClassName(cls: Class<*>, sb: StringBuilder, key: String?): String {
        sb.append(cls.name)
        sb.append(key)
        return sb.toString()
    }

    @JvmStatic
    fun appendObjectClassName(obj: Any, sb: StringBuilder, key: String?): String {
        sb.append(obj.javaClass.name)
        sb.append(key)
        return sb.toString()
    }

    @JvmStatic
    fun concatInt(prefix: String?, n: Int): String =
        prefix + n

    /**
     * Null strings become "null", so "x", 3, null gives "x3null".
     */
    @JvmStatic
    fun concatIntBetween(prefix: String?, n: Int, key: String?): String =
        prefix + n + key

    @JvmStatic
    fun concatLong(prefix: String?, n: Long): String =
        prefix + n

    @JvmStatic
    fun concatObject(prefix: String?, obj: Any?): String =
        prefix + obj

    @JvmStatic
    fun concatObjectBetween(prefix: String?, obj: Any?, key: String?): String =
        prefix + obj + key

    @JvmStatic
    fun concatStrings(a: String?, b: String?): String =
        a + b

    @JvmStatic
    fun concatThree(a: String?, b: String?, c: String?): String =
        a + b + c

    @JvmStatic
    fun concatFour(a: String?, b: String?, c: String?, d: String?): String =
        a + b + c + d

    /**
     * As with the other append helpers, sb keeps the appended text after the call.
     */
    @JvmStatic
    fun appendIntThenString(sb: StringBuilder, key: Int, prefix: String?): String {
        sb.append(key)
        sb.append(prefix)
        return sb.toString()
    }

    @JvmStatic
    fun appendObjectThenString(sb: StringBuilder, obj: Any?, prefix: String?): String {
        sb.append(obj)
        sb.append(prefix)
        return sb.toString()
    }

    @JvmStatic
    fun appendTwoStrings(sb: StringBuilder, a: String?, b: String?): String {
        sb.append(a)
        sb.append(b)
        return sb.toString()
    }

    @JvmStatic
    fun newBuilderWith(str: String?): StringBuilder =
        StringBuilder().apply { append(str) }

    @JvmStatic
    fun buildMixedFive(str1: String?, n1: Int, str2: String?, n2: Int, str3: String?): StringBuilder =
        StringBuilder().apply { append(str1); append(n1); append(str2); append(n2); append(str3) }

    /**
     * The Int a is stored as the key and b as the value; the returned list has initial capacity c
     * and holds only d.
     */
    @JvmStatic
    fun <K, V> putAndNewList(a: Int, map: MutableMap<K, V>, b: K, c: Int, d: V): ArrayList<V> {
        map[a as K] = b as V
        return ArrayList<V>(c).apply { add(d) }
    }

    @JvmStatic
    fun newEmptyList(a: Any, aName: String?, b: Any, bName: String?): ArrayList<Any?> =
        ArrayList<Any?>()

    @JvmStatic
    fun <A, B, K, V> addPutAndCapacityList(list: ArrayList<A>, a: A, b: Int, map: MutableMap<K, V>, c: K, d: Int): ArrayList<Any?> {
        // The list is mutated in place and the map entry is replaced; the returned list is empty,
        // with capacity d.
        list.add(a)
        map[b as K] = c as V
        return ArrayList<Any?>(d)
    }

    @JvmStatic
    fun <K, V> putNewList(map: MutableMap<K, V>, key: K): ArrayList<Any?> {
        // The same list instance is stored and returned, so elements added later also appear
        // through the map.
        val list = ArrayList<Any?>()
        map[key] = list as V
        return list
    }

    /**
     * fallback is only null-checked; the iterator comes from seq alone.
     */
    @JvmStatic
    fun <T> checkedIterator(seq: Iterable<T>, seqName: String?, fallback: Any, fallbackName: String?): Iterator<T> =
        seq.iterator()

    @JvmStatic
    fun <T> checkedSequenceIterator(seq: Sequence<T>, seqName: String?, fallback: Any, fallbackName: String?): Iterator<T> =
        seq.iterator()

    @JvmStatic
    fun checkedCopyRange(
        first: Any, firstName: String?, second: Any, secondName: String?,
        end: Int, start: Int, src: Any, srcPos: Int, dst: Any, dstPos: Int
    ) {
        // Copies end - start elements, so start 2 and end 5 copy 3; mismatched array types or
        // out-of-range positions make System.arraycopy throw.
        System.arraycopy(src, srcPos, dst, dstPos, end - start)
    }

    /**
     * The list is built from dummy only and is fixed-size, with writes going through to that
     * array.
     */
    @JvmStatic
    fun <T> checkedAsList(array: Any, arrayName: String?, dummy: Array<out T>, resultName: String?): List<T> =
        Arrays.asList(*dummy)

    @JvmStatic
    fun copyRange(end: Int, start: Int, diff: Int, dst: Any, dstPos: Int, src: Any, srcPos: Int) {
        // The count is end - start - diff, so 10, 2, 3 copies 5 elements, and a negative count
        // throws.
        System.arraycopy(src, srcPos, dst, dstPos, end - start - diff)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun writeLineParts(writer: BufferedWriter, a: CharSequence?, b: Char, c: CharSequence?) {
        // Writer.append writes a null CharSequence as "null", and newLine ends the line with the
        // platform line separator.
        writer.append(a).append(b).append(c)
        writer.newLine()
    }

    @JvmStatic
    fun putPairInSparse(a: Any?, b: Any?, array: SparseArray<in android.util.Pair<Any?, Any?>>, index: Int) {
        // A pair already stored at index is overwritten.
        array.put(index, android.util.Pair(a, b))
    }

    @JvmStatic
    fun checkThreeArgs(a: Any, aName: String?, b: Any, bName: String?, c: Any, cName: String?) {
        // Non-null parameter types make the compiler check each argument.
    }

    @JvmStatic
    fun checkFourArgs(a: Any, aName: String?, b: Any, bName: String?, c: Any, cName: String?, d: Any, dName: String?) {
        // Non-null parameter types make the compiler check each argument.
    }

    @JvmStatic
    fun appendSandwich(sb: StringBuilder, prefix: String?, middle: Char, suffix: String?) {
        sb.append(prefix)
        sb.append(middle)
        sb.append(suffix)
    }

    @JvmStatic
    fun <T> addFourToSet(set: MutableSet<T>, a: T, b: T, c: T, d: T) {
        // Set semantics drop duplicates, so four equal elements add one entry.
        set.add(a)
        set.add(b)
        set.add(c)
        set.add(d)
    }

    @JvmStatic
    fun checkedRangeEmpty(guard: Any, guardName: String?, range: IntRange, rangeName: String?): Boolean {
        // IntRange is empty when first exceeds last, so 5..2 gives true.
        val result = range.isEmpty()
        return result
    }

    @JvmStatic
    fun buildConcatIntStr(prefix: String?, n: Int, suffix: String?): StringBuilder =
        StringBuilder().apply { append(prefix); append(n); append(suffix) }

    @JvmStatic
    fun buildConcatObjStr(prefix: String?, obj: Any?, suffix: String?): StringBuilder =
        StringBuilder().apply { append(prefix); append(obj); append(suffix) }

    @JvmStatic
    fun buildConcatStr(a: String?, b: String?): StringBuilder =
        StringBuilder().apply { append(a); append(b) }

    @JvmStatic
    fun buildConcatThree(a: String?, b: String?, c: String?): StringBuilder =
        StringBuilder().apply { append(a); append(b); append(c) }

    @JvmStatic
    fun <K, V> checkedLinkedMap(hint: Any, hintName: String?, mode: Any, modeName: String?): LinkedHashMap<K, V> =
        LinkedHashMap<K, V>()

    @JvmStatic
    fun makeStringBundle(key: String?, value: String?): Bundle =
        Bundle().apply { putString(key, value) }

    @JvmStatic
    fun logWarnInt(message: String?, value: Int, tag: String?) {
        // message and value are joined with no separator, so "count=" with 3 logs "count=3".
        Log.w(tag, "$message$value")
    }

    @JvmStatic
    fun logVerbose(message: String?, value: Any?, tag: String?) {
        Log.v(tag, "$message$value")
    }

    @JvmStatic
    fun logWarnString(message: String?, value: String?, tag: String?) {
        Log.w(tag, "$message$value")
    }
}

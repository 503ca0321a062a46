/*
 * Stand-in for the support library's LongSparseArray, which support-v4 r7 lacks and the data
 * binding library's ViewDataBinding needs when its class is initialised.
 */
package android.support.v4.util;

public class LongSparseArray<E> extends android.util.LongSparseArray<E> {
}

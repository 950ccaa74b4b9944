/*
 * Stand-in for the com.newline.recycleview list library, which no registry serves: lists on the
 * real RecyclerView with the members the app calls. See README "Stand-ins".
 */
package com.newline.recycleview;

/** A row view that shows one item. */
public interface ViewBinder<T> {
    void bindViews(T viewData, int position);
}

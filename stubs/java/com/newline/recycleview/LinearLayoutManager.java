/*
 * Stand-in for the com.newline.recycleview list library, which no registry serves: lists on the
 * real RecyclerView with the members the app calls. See README "Stand-ins".
 */
package com.newline.recycleview;

import android.content.Context;

public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}

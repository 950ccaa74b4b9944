/*
 * Stand-in for the com.newline.recycleview list library, which no registry serves: lists on the
 * real RecyclerView with the members the app calls. See README "Stand-ins".
 */
package com.newline.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A RecyclerView of rows with an empty view shown while there are no rows. */
public class ReadyListView extends FrameLayout {
    public enum ManagerType {
        LINEAR
    }

    protected final RecyclerView recyclerView;
    private final CycleAdapter cycleAdapter = new CycleAdapter();
    private View emptyView;

    public ReadyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRowItemResId(int rowItemResId) {
        cycleAdapter.setRowItemResId(rowItemResId);
    }

    public void setEmptyViewRes(int layoutResId) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        emptyView.setVisibility(GONE);
        addView(emptyView);
    }

    /** The app asks only for LINEAR lists; the span count goes unused. */
    public void setLayOutManagetType(ManagerType type, int spanCount, int orientation, boolean reverse) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), orientation, reverse));
    }

    public void setData(List data) {
        cycleAdapter.setData(data);
        updateEmptyView();
    }

    /** Shows the rows set so far. */
    public void create() {
        if (recyclerView.getAdapter() != cycleAdapter) {
            recyclerView.setAdapter(cycleAdapter);
        }
        updateEmptyView();
    }

    public CycleAdapter getCycleAdapter() {
        return cycleAdapter;
    }

    protected void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(cycleAdapter.getItemCount() == 0 ? VISIBLE : GONE);
        }
    }
}

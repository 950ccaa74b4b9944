/*
 * Stand-in for the com.newline.recycleview list library, which no registry serves: lists on the
 * real RecyclerView with the members the app calls. See README "Stand-ins".
 */
package com.newline.recycleview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Header views, then one row for each item: the row layout's root is a ViewBinder, which binds
 * the item.
 */
public class CycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ROW = -1;
    private final List<View> headers = new ArrayList<>();
    private List data = new ArrayList<>();
    private int rowItemResId;

    public void setRowItemResId(int rowItemResId) {
        this.rowItemResId = rowItemResId;
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List getData() {
        return data;
    }

    public void addHeader(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headers.size() ? position : TYPE_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ROW) {
            view = LayoutInflater.from(parent.getContext()).inflate(rowItemResId, parent, false);
        } else {
            // The header sits in a holder of its own, so it can be moved between lists.
            FrameLayout holder = new FrameLayout(parent.getContext());
            holder.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View header = headers.get(viewType);
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            holder.addView(header);
            view = holder;
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= headers.size()) {
            int index = position - headers.size();
            ((ViewBinder<Object>) holder.itemView).bindViews(data.get(index), index);
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size();
    }
}

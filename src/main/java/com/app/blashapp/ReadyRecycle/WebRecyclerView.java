/*
 * Pages server rows into the inherited list. start, a refresh or a scroll to the bottom calls
 * loadPage, which may first show rows stored on the device, then sets loading, records
 * requestedPage and asks the Listener to send the request. The Listener's callbacks pass that
 * page's rows to showPage, fall back to device rows after a network-first failure, and clear
 * loading when the request completes. As an inner class, the Listener works directly on this
 * view's paging state.
 */
package com.app.blashapp.ReadyRecycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.blashapp.robospice.interfaces.MyRequestListener;
import com.newline.recycleview.ReadyListView;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's paged list. Its Listener asks the server for a page; page 1 replaces the rows and
 * later pages append. Scrolling to the end asks for the next page until a short or empty page
 * shows there are no more.
 */
public class WebRecyclerView extends ReadyListView {
    private final ProgressBar pageLoadProgress;
    private Listener requestHandler;
    /**
     * Used both as the page size requested and as the threshold for a full page, which decides
     * hasMore.
     */
    private int maxForPage = 20;
    private boolean isNetworkFirst = true;
    private int currentPage;
    private int requestedPage;
    /**
     * Set from the moment a request is sent until onRequestComplete; while it is set, scrolling
     * asks for no further page.
     */
    private boolean loading;
    private boolean hasMore;

    public WebRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageLoadProgress = new ProgressBar(context);
        pageLoadProgress.setVisibility(GONE);
        addView(pageLoadProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot move further down. This
                // fires on every scroll at the end, so the guards in loadNextPage stop repeated
                // requests.
                if (!view.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
    }

    public void setMaxForPage(int maxForPage) {
        this.maxForPage = maxForPage;
    }

    public void setIsNetworkFirst(boolean isNetworkFirst) {
        this.isNetworkFirst = isNetworkFirst;
    }

    public void setRequestHandler(Listener requestHandler) {
        this.requestHandler = requestHandler;
    }

    public void addHeader(View header) {
        getCycleAdapter().addHeader(header);
    }

    /**
     * Loads page 1.
     */
    public void start() {
        create();
        currentPage = 0;
        hasMore = true;
        loading = false;
        loadPage(1);
    }

    /**
     * Back to page 1.
     */
    public void onRefresh() {
        start();
    }

    public void hidePageLoadProgress() {
        pageLoadProgress.setVisibility(GONE);
    }

    private void loadNextPage() {
        // currentPage > 0 means page 1 has been shown, so scrolling before the first result asks
        // for nothing.
        if (!loading && hasMore && requestHandler != null && currentPage > 0) {
            loadPage(currentPage + 1);
        }
    }

    private void loadPage(int page) {
        if (requestHandler == null) return;
        // With device data first, stored rows show at once and the request still goes out; for
        // page 1 its reply then replaces them.
        if (!isNetworkFirst) {
            List rows = requestHandler.fetchDatabasePage(page, maxForPage);
            if (rows != null) {
                showPage(page, rows);
            }
        }
        loading = true;
        requestedPage = page;
        // Page 1 never shows the bottom progress bar.
        if (page > 1) {
            pageLoadProgress.setVisibility(VISIBLE);
        }
        requestHandler.executeRequest(page, maxForPage);
    }

    @SuppressWarnings("unchecked")
    private void showPage(int page, List rows) {
        // Page 1 starts from an empty list, so a refresh replaces the rows; later pages copy the
        // rows already shown and append to them.
        List data = page == 1 ? new ArrayList() : new ArrayList(getCycleAdapter().getData());
        if (rows != null) {
            data.addAll(rows);
        }
        setData(data);
        currentPage = page;
        // With maxForPage 20, a page of 20 rows allows another request, while 13 rows or null end
        // paging.
        hasMore = rows != null && rows.size() >= maxForPage;
    }

    /**
     * Made by each screen with list.new Listener() and handed to a controller as its listener.
     */
    public class Listener extends MyRequestListener {

        /**
         * These defaults do nothing or return null, so a screen overrides them; with the default
         * getSpicificData every reply shows no rows and stops paging.
         */
        public void executeRequest(int page, int count) {
        }

        /**
         * The rows of the response; null for none.
         */
        public List getSpicificData(Object response) {
            return null;
        }

        /**
         * Rows stored on the device for the page, shown when the server cannot be reached.
         */
        public List fetchDatabasePage(int page, int count) {
            return null;
        }

        @Override
        public void onRequestSuccess(Object response) {
            showPage(requestedPage, getSpicificData(response));
        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            if (isNetworkFirst) {
                List rows = fetchDatabasePage(requestedPage, maxForPage);
                if (rows != null) {
                    showPage(requestedPage, rows);
                    return;
                }
            }
            // Reached when there are no device rows, or when device rows were already shown before
            // the request.
            updateEmptyView();
        }

        @Override
        public void onRequestComplete() {
            loading = false;
            hidePageLoadProgress();
        }
    }
}

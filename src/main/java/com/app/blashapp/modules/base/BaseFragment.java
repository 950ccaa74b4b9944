package com.app.blashapp.modules.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments, which live in a BaseActivity.
 */
public class BaseFragment extends Fragment {

    /**
     * Runs once the fragment's views are bound; the activity has set up the shared parts.
     */
    public void initBaseViews() {
    }

    public void hideLoading() {
        if (getBaseActivity() != null) {
            getBaseActivity().hideProgress();
        }
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}

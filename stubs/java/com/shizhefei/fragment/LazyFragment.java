// Stand-in for com.shizhefei.fragment.LazyFragment (shizhefei ViewPagerIndicator), not the real
// library. onCreateView returns a FrameLayout; onCreateViewLazy runs once the fragment is visible to
// the user (at once when it already is, otherwise when a ViewPager makes it the current page), and
// setContentView puts the subclass's layout into that FrameLayout.
package com.shizhefei.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LazyFragment extends Fragment {
    protected LayoutInflater inflater;
    private FrameLayout layout;
    private View contentView;
    private Bundle savedInstanceState;
    private boolean isInit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        layout = new FrameLayout(inflater.getContext());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (getUserVisibleHint() && !isInit) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        return layout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isInit && layout != null) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    public void setContentView(int layoutResID) {
        setContentView(inflater.inflate(layoutResID, layout, false));
    }

    public void setContentView(View view) {
        layout.removeAllViews();
        layout.addView(view);
        contentView = view;
    }

    public View findViewById(int id) {
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        layout = null;
        contentView = null;
    }
}

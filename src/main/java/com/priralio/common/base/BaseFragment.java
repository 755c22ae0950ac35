package com.priralio.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId(), binds the Butter Knife binder of the subclass (if it has one) to the
 * new view, keeps the context in mContext, then calls initView and initData in that order.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binder fields are read by initView, so binding comes first.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initView(view);
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();
}

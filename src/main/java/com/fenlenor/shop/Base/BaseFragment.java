package com.fenlenor.shop.Base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenlenor.shop.Point.StatisticsBase;

/**
 * Base of the app's fragments: inflates {@link #setLayout()}, binds the ButterKnife views, then runs
 * {@link #initView(View, Bundle)}, {@link #initDatas()} and {@link #processLogic()} in that order.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    public abstract int setLayout();

    public abstract void initView(View view, Bundle savedInstanceState);

    public abstract void initDatas();

    public abstract void processLogic();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        initDatas();
        processLogic();
        return view;
    }

    /** Page statistics by class name, as the activities keep them: when shown first and each time it is shown again. */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) StatisticsBase.onResume(getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) StatisticsBase.onResume(getClass().getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

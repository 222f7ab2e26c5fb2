/*
 * Inflates the same frg_home_index layout that the home screen uses and keeps a reference to its
 * list_home pull-to-refresh list. It sets no adapter or listeners on that list.
 */
package com.welvitix.zuwo.module.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.base.BaseFragment;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class IndexFragment extends BaseFragment {

    PulltoRefreshRecyclerView listHome;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home_index,null);

        listHome=view.findViewById(R.id.list_home);

        return  view;
    }
}

package com.welvitix.zuwo.module.base;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments; the loading dialog is the host BaseActivity's.
 */
public class BaseFragment extends Fragment {

    public void getLoadDialogAndDismiss() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).getLoadDialogAndDismiss();
        }
    }
}

/*
 * Hosts HomeFragment in a test activity and checks the header it builds: the banner pager exists
 * and the task-type list holds four entries.
 */
package com.welvitix.zuwo.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The task version's home: HomeFragment's header of banner and task types. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void showsTheTaskHome() {
        FragmentActivity host = Screens.host(new HomeFragment());
        // The home list is resolved through Screens.list before the banner and task-type views are
        // read.
        Screens.list(host.findViewById(R.id.list_home));
        assertNotNull(host.findViewById(R.id.viewpager_ad));
        assertEquals(4, ((RecyclerView) host.findViewById(R.id.list_task_type)).getAdapter().getItemCount());
    }
}

package com.welvitix.zuwo.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.Screens;
import com.welvitix.zuwo.module.activity.TaskDetailActivity;
import com.welvitix.zuwo.module.activity.TaskPulishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The task version's pages: HomeFragment's header of banner and task types, IndexFragment's list, and the task screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void showsTheTaskHome() {
        FragmentActivity host = Screens.host(new HomeFragment());
        Screens.list(host.findViewById(R.id.list_home));
        assertNotNull(host.findViewById(R.id.viewpager_ad));
        assertEquals(4, ((RecyclerView) host.findViewById(R.id.list_task_type)).getAdapter().getItemCount());
    }

    @Test
    public void theIndexAndTaskScreensOpen() {
        assertNotNull(Screens.host(new IndexFragment()).findViewById(R.id.list_home));
        assertNotNull(Robolectric.setupActivity(TaskDetailActivity.class));
        assertNotNull(Robolectric.setupActivity(TaskPulishActivity.class));
    }
}

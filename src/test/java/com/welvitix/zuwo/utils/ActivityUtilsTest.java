/*
 * Builds four screens from the BaseActivity family with Robolectric, one of them destroyed before
 * the call. ActivityUtils.finishAllActivity then keeps the BasePictureActivity, and the test
 * checks which screens are finishing.
 */
package com.welvitix.zuwo.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welvitix.zuwo.module.base.BaseActivity;
import com.welvitix.zuwo.module.base.BasePictureActivity;
import com.welvitix.zuwo.module.base.BaseWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * finishAllActivity closes every live screen but the named one; a destroyed screen leaves the
 * stack.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityUtilsTest {

    @Test
    public void finishAllKeepsOnlyTheNamedScreen() {
        // Built and destroyed at once; the last assertion checks that finishAllActivity does not
        // finish it.
        BaseActivity gone = Robolectric.buildActivity(BaseActivity.class).setup().destroy().get();
        BaseActivity first = Robolectric.buildActivity(BaseActivity.class).setup().get();
        BasePictureActivity kept = Robolectric.buildActivity(BasePictureActivity.class).setup().get();
        BaseWebViewActivity last = Robolectric.buildActivity(BaseWebViewActivity.class).setup().get();

        // The screen to keep is named by its simple class name.
        ActivityUtils.finishAllActivity(BasePictureActivity.class.getSimpleName());

        assertTrue(first.isFinishing());
        assertTrue(last.isFinishing());
        assertFalse(kept.isFinishing());
        assertFalse(gone.isFinishing());
    }
}

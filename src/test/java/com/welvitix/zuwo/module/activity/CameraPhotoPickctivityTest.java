/*
 * Drives the photo picker the way the journey publisher uses it, under Robolectric. The helpers
 * run in a fixed order on one publisher, and other test classes reuse them. open starts the picker
 * from the publisher's last grid cell and builds it from the captured intent. tick toggles rows.
 * confirm presses publish and feeds the picker's result back into the publisher. Each test fills
 * FakeMediaStore before opening the picker, so the photos and their order are known in advance.
 */
package com.welvitix.zuwo.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.TestSupport;
import com.welvitix.zuwo.module.base.BaseImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraPhotoPickctivityTest {

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the picker from the publisher's "+" cell, as the user does. */
    static CameraPhotoPickctivity open(FindAddWeiboActivity publisher) throws Exception {
        GridView cells = publisher.findViewById(R.id.add_pic_gridView);
        // The add cell is the last adapter position, so a publisher with no photos has only that
        // cell, at position 0.
        cells.performItemClick(null, cells.getAdapter().getCount() - 1, 0);
        // getNextStartedActivityForResult consumes the recorded start, so a second call would find
        // nothing from this click.
        Intent intent = shadowOf(publisher).getNextStartedActivityForResult().intent;
        assertEquals(CameraPhotoPickctivity.class.getName(), intent.getComponent().getClassName());
        // The system hands the picker a copy of the selection, not the publisher's own list.
        intent.putExtra("list", new ArrayList<>((List<String>) intent.getSerializableExtra("list")));
        // setup() runs create, start, resume and visible, so the grid and folder list exist before
        // the wait below.
        CameraPhotoPickctivity picker = Robolectric.buildActivity(CameraPhotoPickctivity.class, intent).setup().get();
        GridView grid = picker.findViewById(R.id.gv_pick_pic);
        // Polls until the grid has an adapter. Reading getCount() before that would hit a null
        // adapter.
        TestSupport.waitFor(() -> grid.getAdapter() != null);
        return picker;
    }

    /** Ticks the photos at these grid positions. */
    static void tick(CameraPhotoPickctivity picker, int... positions) {
        GridView grid = picker.findViewById(R.id.gv_pick_pic);
        for (int position : positions) {
            // getView with a null convertView builds a fresh row bound to this position. Clicking
            // its check box runs the adapter's own listener, so no layout pass is needed.
            grid.getAdapter().getView(position, null, grid).findViewById(R.id.check).performClick();
        }
    }

    /** Confirms and hands the picked paths back to the publisher. */
    static List<String> confirm(FindAddWeiboActivity publisher, CameraPhotoPickctivity picker) {
        // Publish must finish the picker. Its result code and intent are read from the shadow only
        // after that.
        picker.findViewById(R.id.btn_addCamera_publish).performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The request intent names the picker's component, so Robolectric can match it to the
        // earlier startActivityForResult and call the publisher's onActivityResult.
        shadowOf(publisher).receiveResult(new Intent(publisher, CameraPhotoPickctivity.class), shadowOf(picker).getResultCode(), result);
        // The list returned here is the picker's result extra, not the publisher's own state.
        return (List<String>) result.getSerializableExtra("list");
    }

    @Test
    public void picksPhotosOfAFolderPreviewsThemAndHandsThemToThePublisher() throws Exception {
        // Three photos in two buckets, so PHOTOS indexes 0, 1 and 2 are a, b and c.
        FakeMediaStore.install(RuntimeEnvironment.getApplication().getCacheDir(), "Camera/a", "Travel/b", "Travel/c");
        FindAddWeiboActivity publisher = Robolectric.buildActivity(FindAddWeiboActivity.class).setup().get();
        CameraPhotoPickctivity picker = open(publisher);
        GridView grid = picker.findViewById(R.id.gv_pick_pic);
        // Before any folder is chosen, all three photos are shown.
        assertEquals(3, grid.getAdapter().getCount());

        ListView folders = picker.findViewById(R.id.listView);
        assertEquals(3, folders.getAdapter().getCount());
        // Folder row 2 is the Travel bucket here. The grid reloads asynchronously to its two
        // photos, b and c, hence the wait below.
        folders.performItemClick(null, 2, 2);
        assertEquals("Travel", ((TextView) picker.findViewById(R.id.tv_foldName)).getText().toString());
        TestSupport.waitFor(() -> grid.getAdapter().getCount() == 2);
        // Row 1 is c and row 0 is b, so ticking 1 before 0 gives the result c then b. The picked
        // list keeps tick order, not grid order.
        tick(picker, 1, 0);
        assertEquals("预览(2)", ((TextView) picker.findViewById(R.id.tv_previewFold)).getText().toString());

        picker.findViewById(R.id.tv_previewFold).performClick();
        Intent preview = shadowOf(picker).getNextStartedActivity();
        assertEquals(BaseImagePagerActivity.class.getName(), preview.getComponent().getClassName());
        // The preview screen receives both ticked photos.
        assertEquals(2, ((List<?>) preview.getSerializableExtra("list")).size());

        List<String> picked = confirm(publisher, picker);
        List<String> expected = new ArrayList<>();
        expected.add("file://" + FakeMediaStore.PHOTOS.get(2).getAbsolutePath());
        expected.add("file://" + FakeMediaStore.PHOTOS.get(1).getAbsolutePath());
        assertEquals(expected, picked);
        GridView cells = publisher.findViewById(R.id.add_pic_gridView);
        // Two photos plus the add cell make three cells.
        assertEquals(3, cells.getAdapter().getCount());
    }

    @Test
    public void aSeventhPhotoIsRefusedAndUntickingFreesAPlace() throws Exception {
        FakeMediaStore.install(RuntimeEnvironment.getApplication().getCacheDir(), "Camera/1", "Camera/2", "Camera/3", "Camera/4", "Camera/5", "Camera/6", "Camera/7");
        FindAddWeiboActivity publisher = Robolectric.buildActivity(FindAddWeiboActivity.class).setup().get();
        CameraPhotoPickctivity picker = open(publisher);
        // The seventh tick is refused with a toast, so the count stays at six.
        tick(picker, 0, 1, 2, 3, 4, 5, 6);
        TestSupport.waitFor(() -> "只能选择6张图片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("预览(6)", ((TextView) picker.findViewById(R.id.tv_previewFold)).getText().toString());
        // Unticking row 0 frees a place, which row 6 then takes, leaving six again.
        tick(picker, 0, 6);
        assertEquals(6, confirm(publisher, picker).size());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(picker).getResultCode());
    }
}

/*
 * Tests publishing a journey. Helpers drive the city search through startActivityForResult, the
 * bottom number pickers, and the photo picker helpers from CameraPhotoPickctivityTest. The
 * assertions then read the stored journey and the uploaded file back from the stubserver routes.
 * Each test starts from a fresh server, logged in as user 2 with storage permissions granted. A
 * successful publish posts EventFindRefresh, which FeedListener captures through the default
 * EventBus.
 */
package com.welvitix.zuwo.module.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.TestSupport;
import com.welvitix.zuwo.model.CityModel;
import com.welvitix.zuwo.model.ImageModel;
import com.welvitix.zuwo.module.model.EventFindRefresh;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.FileRoutes;
import stubserver.JourneyRoutes;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FindAddWeiboActivityTest {

    /**
     * Stays false until an event arrives, then keeps the isRefresh of the latest one.
     */
    public static class FeedListener {
        boolean refreshed;

        @Subscribe
        public void onRefresh(EventFindRefresh event) {
            refreshed = event.isRefresh;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        TestSupport.login("13800000002", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the city search from the row, searches and taps the first city found. */
    static void pickCity(FindAddWeiboActivity a, int row, String query, int key) throws Exception {
        a.findViewById(row).performClick();
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        // key tells the search screen which field it fills; the test below uses 1 for departure
        // and 2 for destination.
        assertEquals(key, intent.getIntExtra("key", 0));
        SearchCityActivity search = Robolectric.buildActivity(SearchCityActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText(query);
        // settle lets the search results load before the list is read.
        TestSupport.settle();
        android.support.v7.widget.RecyclerView list = search.findViewById(R.id.list_city);
        // The RecyclerView is measured and laid out by hand so its first result exists as child 0
        // before the click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        // Passing the original request intent lets Robolectric route the search result to the
        // publisher's onActivityResult.
        shadowOf(a).receiveResult(intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        TestSupport.settle();
    }

    /** Opens a bottom picker and confirms the choice at this index. */
    static void choose(FindAddWeiboActivity a, int view, int index) throws Exception {
        a.findViewById(view).performClick();
        // index is the NumberPicker value, that is, the option's position in the picker.
        ShadowDialog.getLatestDialog().<NumberPicker>findViewById(R.id.picker).setValue(index);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_picker_ok).performClick();
        TestSupport.settle();
    }

    static String text(FindAddWeiboActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void publishesAJourneyWithItsCitiesDateRequirementsTextAndPhoto() throws Exception {
        FakeMediaStore.install(RuntimeEnvironment.getApplication().getCacheDir(), "Camera/lijiang");
        FeedListener feed = new FeedListener();
        EventBus.getDefault().register(feed);
        FindAddWeiboActivity a = Robolectric.buildActivity(FindAddWeiboActivity.class).setup().get();
        pickCity(a, R.id.rl_chufa, "成都", 1);
        pickCity(a, R.id.rl_mdd, "丽江", 2);
        assertEquals("成都", text(a, R.id.tv_chufa));
        assertEquals("丽江", text(a, R.id.tv_mdd));
        a.findViewById(R.id.rl_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is shown as 05 below.
        date.updateDate(2031, 4, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals("2031-05-01", text(a, R.id.tv_date));
        choose(a, R.id.tv_sex, 2);
        choose(a, R.id.tv_age, 5);
        choose(a, R.id.tv_people, 2);
        // The indexes map to stored values as checked below: sex 2 becomes sex_claim 2, age 5
        // becomes age_claim 1990, people 2 becomes num_claim 2, and fee 0 becomes fee 0.
        choose(a, R.id.rl_fee, 0);
        assertEquals("女 90后 2人 AA制", text(a, R.id.tv_sex) + " " + text(a, R.id.tv_age) + " " + text(a, R.id.tv_people) + " " + text(a, R.id.tv_fee));
        ((EditText) a.findViewById(R.id.ed_content_publish)).setText("一起去丽江看雪山");
        CameraPhotoPickctivity picker = CameraPhotoPickctivityTest.open(a);
        CameraPhotoPickctivityTest.tick(picker, 0);
        // Publishing needs at least one photo, picked here through the picker.
        CameraPhotoPickctivityTest.confirm(a, picker);

        a.findViewById(R.id.txt_publish).performClick();
        TestSupport.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
        // The refresh event arrived with isRefresh true before the listener is unregistered.
        assertTrue(feed.refreshed);
        EventBus.getDefault().unregister(feed);
        // The server starts with three journeys, as the empty-form test counts, so this one is
        // stored under key 4.
        JourneyRoutes.Journey j = JourneyRoutes.JOURNEYS.get(4);
        assertEquals(2, j.app_user_id);
        assertEquals("一起去丽江看雪山", j.description);
        // The picked cities are stored by their city ids and the date as shown on screen.
        assertEquals("510100 530700 2031-05-01", j.begin_city_id + " " + j.end_city_id + " " + j.begin_date);
        assertEquals("2 1990 2 0", j.sex_claim + " " + j.age_claim + " " + j.num_claim + " " + j.fee);
        assertEquals(1, j.images.size());
        // The uploaded bytes must equal the picked file. The image URL minus UPLOAD_HOST is that
        // file's key in FileRoutes.
        assertArrayEquals(Files.readAllBytes(FakeMediaStore.PHOTOS.get(0).toPath()),
                FileRoutes.get(j.images.get(0).substring(FileRoutes.UPLOAD_HOST.length())));
    }

    @Test
    public void eachEmptyChoiceIsRefusedWithItsOwnToastInTheFormsOrder() throws Exception {
        FindAddWeiboActivity a = Robolectric.buildActivity(FindAddWeiboActivity.class).setup().get();
        // fields[i] is filled after toasts[i] appears, so each publish click passes every earlier
        // check and fails at the next one. The final 0 marks the photo check, which has no field
        // to fill.
        int[] fields = {R.id.tv_chufa, R.id.tv_mdd, R.id.tv_date, R.id.tv_sex, R.id.tv_age, R.id.tv_people, R.id.tv_fee, R.id.ed_content_publish, 0};
        String[] toasts = {"请选择出发地", "请选择目的地", "请选择出发时间", "请选择性别", "请选择年龄", "请选择人数", "请选择费用", "请输入内容", "请至少选择一张图片"};
        for (int i = 0; i < toasts.length; i++) {
            a.findViewById(R.id.txt_publish).performClick();
            String expected = toasts[i];
            TestSupport.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
            if (fields[i] != 0) {
                ((TextView) a.findViewById(fields[i])).setText("x");
            }
        }
        // No journey was created, so only the three seeded journeys remain.
        assertEquals(3, JourneyRoutes.JOURNEYS.size());
    }

    /** Opens the publisher with a photo picked on the home screen, as HomeActivity does. */
    static FindAddWeiboActivity openWithHomePhoto() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "home.png");
        // The file only has to exist; the ImageModel carries just its path.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ImageModel model = new ImageModel();
        model.imgPath = photo.getAbsolutePath();
        ArrayList<ImageModel> list = new ArrayList<>();
        list.add(model);
        // The ArrayList goes in as a Serializable extra under "list".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindAddWeiboActivity.class).putExtra("list", list);
        return Robolectric.buildActivity(FindAddWeiboActivity.class, intent).setup().get();
    }

    @Test
    public void photosPickedOnTheHomeScreenArriveAsImageModels() throws Exception {
        FindAddWeiboActivity a = openWithHomePhoto();
        // One home photo plus the add cell.
        assertEquals(2, ((android.widget.GridView) a.findViewById(R.id.add_pic_gridView)).getAdapter().getCount());
        // Adding a photo in the picker keeps the home screen's, in both grids.
        FakeMediaStore.install(RuntimeEnvironment.getApplication().getCacheDir(), "Camera/more");
        CameraPhotoPickctivity picker = CameraPhotoPickctivityTest.open(a);
        CameraPhotoPickctivityTest.tick(picker, 0);
        // The picker returns the home photo together with the newly ticked one.
        assertEquals(2, CameraPhotoPickctivityTest.confirm(a, picker).size());
        assertEquals(3, ((android.widget.GridView) a.findViewById(R.id.add_pic_gridView)).getAdapter().getCount());
        TestSupport.shownText(a.getWindow().getDecorView());
        // listImage holds both photos as children.
        assertEquals(2, a.listImage.getChildCount());
    }

    @Test
    public void aFailedUploadEndsTheLoadingAndSaysWhy() throws Exception {
        FindAddWeiboActivity a = openWithHomePhoto();
        // Every field gets placeholder text so that validation passes. With the home photo
        // present, the publish then needs an upload.
        for (int id : new int[]{R.id.tv_chufa, R.id.tv_mdd, R.id.tv_date, R.id.tv_sex, R.id.tv_age, R.id.tv_people, R.id.tv_fee, R.id.ed_content_publish}) {
            ((TextView) a.findViewById(id)).setText("x");
        }
        // StubServer.failing makes the multi-file upload route fail.
        StubServer.failing = "api/file/multiupload";
        a.findViewById(R.id.txt_publish).performClick();
        TestSupport.waitFor(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog must be dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

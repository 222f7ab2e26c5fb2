/*
 * Tests two older profile screens: a one-field editor whose "from" extra picks the field it edits,
 * its title and its empty-field message, and an album viewer that pages through a list of image
 * urls. When the album shows the user's own photos, it can set one as the avatar or remove one and
 * save the rest. Each test resets the stub server and logs in as user 2, then reads results back
 * from the stub's account and profile stores.
 */
package com.welvitix.zuwo.module.activity;

import static com.welvitix.zuwo.TestSupport.click;
import static com.welvitix.zuwo.TestSupport.freshServer;
import static com.welvitix.zuwo.TestSupport.login;
import static com.welvitix.zuwo.TestSupport.shownText;
import static com.welvitix.zuwo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvitix.zuwo.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountRoutes;
import stubserver.OldRoutes;

/** The older profile editors: one field, the album. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * Three image urls are given to the album in this order, and tests refer to them by position.
     */
    private static final String A = "http://uploads.example/a.png";
    private static final String B = "http://uploads.example/b.png";
    private static final String C = "http://uploads.example/c.png";

    @Before
    public void setUp() throws Exception {
        freshServer();
        login("13800000002", "123456");
    }

    /**
     * A null from selects the nickname field, and name prefills the text box.
     */
    private static UpdateInfoActivity editor(String from, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateInfoActivity.class);
        intent.putExtra("from", from).putExtra("name", name);
        return Robolectric.buildActivity(UpdateInfoActivity.class, intent).setup().get();
    }

    @Test
    public void editTheNicknamePrefilled() throws Exception {
        UpdateInfoActivity editor = editor(null, "小雨");
        EditText field = editor.findViewById(R.id.txt_info_nickName);
        assertEquals("小雨", field.getText().toString());
        field.setText("雨天");
        click(editor.findViewById(R.id.txt_register_btn));
        // The editor closes itself once the save returns, so waiting for finishing makes sure the
        // stub already holds the new value.
        waitFor(editor::isFinishing);
        assertEquals("雨天", AccountRoutes.user(2).nickname);
    }

    @Test
    public void theExtraPicksTheFieldItsTitleAndItsEmptyCheck() throws Exception {
        // Each row gives the from extra, the expected title, and the toast shown when saving with
        // an empty field; no name is passed, so the field starts empty.
        String[][] cases = {{"jineng", "技能介绍", "个人技能不能为空"}, {"wx", "个人微信", "个人微信不能为空"},
                {"sign", "用户签名", "用户签名不能为空"}, {null, "昵称", "昵称不能为空"}};
        for (String[] c : cases) {
            UpdateInfoActivity editor = editor(c[0], null);
            assertEquals(c[1], ((TextView) editor.findViewById(R.id.txt_title)).getText().toString());
            click(editor.findViewById(R.id.txt_register_btn));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        UpdateInfoActivity skills = editor("jineng", null);
        ((EditText) skills.findViewById(R.id.txt_info_nickName)).setText("摄影");
        click(skills.findViewById(R.id.txt_register_btn));
        waitFor(skills::isFinishing);
        // Skills end up in the stub's profile store, while the WeChat edit below ends up on the
        // account user.
        assertEquals("摄影", OldRoutes.PROFILES.get(2).get("skills").getAsString());
        UpdateInfoActivity wechat = editor("wx", "yu_wx");
        ((EditText) wechat.findViewById(R.id.txt_info_nickName)).setText("yu_new");
        click(wechat.findViewById(R.id.txt_register_btn));
        waitFor(wechat::isFinishing);
        assertEquals("yu_new", AccountRoutes.user(2).wechat);
    }

    private static ImageActivity album(boolean oneself, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class);
        // position is zero-based and the page label is one-based, so position 1 shows "2/3".
        intent.putExtra("url", new ArrayList<>(Arrays.asList(A, B, C))).putExtra("position", position).putExtra("oneself", oneself);
        return Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
    }

    private static String page(ImageActivity album) {
        return ((TextView) album.findViewById(R.id.txt_page_position)).getText().toString();
    }

    /** The page the pager shows, once laid out. */
    private static View shownPage(ViewPager pager) {
        // Goes through shownText on the whole window first so the pager's children have positions;
        // the shown page is the child whose left edge equals the pager's scroll offset.
        shownText(pager.getRootView());
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Null when no child lines up with the scroll offset.
        return null;
    }

    @Test
    public void swipeTheAlbum() {
        ImageActivity album = album(false, 1);
        assertEquals("2/3", page(album));
        ((ViewPager) album.findViewById(R.id.base_viewpager)).setCurrentItem(2);
        assertEquals("3/3", page(album));
        // With oneself false, the set-avatar button is hidden.
        assertEquals(View.GONE, album.findViewById(R.id.txt_setting_avator).getVisibility());
    }

    @Test
    public void setAPhotoAsAvatar() throws Exception {
        ImageActivity album = album(true, 2);
        click(album.findViewById(R.id.txt_setting_avator));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Position 2 is the third url, so the avatar becomes C.
        assertEquals(C, AccountRoutes.user(2).avatar);
    }

    @Test
    public void removeAPhotoSavesTheRestOfTheAlbum() throws Exception {
        ImageActivity album = album(true, 1);
        // Keeps the page view from before the removal so the test can check that a different view
        // is shown afterwards.
        View removed = shownPage(album.findViewById(R.id.base_viewpager));
        click(album.findViewById(R.id.txt_download));
        // Removing one of three photos leaves two, so the label's total drops to 2.
        assertTrue(page(album).endsWith("/2"));
        assertNotSame(removed, shownPage(album.findViewById(R.id.base_viewpager)));
        waitFor(() -> OldRoutes.PROFILES.containsKey(2) && OldRoutes.PROFILES.get(2).has("images"));
        // Removing the middle photo, B, saves the other two in their original order as a JSON
        // array.
        assertEquals("[\"" + A + "\",\"" + C + "\"]", OldRoutes.PROFILES.get(2).get("images").toString());
        // the last two go, then a tap with none left does nothing
        for (int i = 0; i < 3; i++) {
            // Two photos are left, so the first two taps remove them and the third finds none,
            // leaving a total of 0.
            click(album.findViewById(R.id.txt_download));
        }
        assertTrue(page(album).endsWith("/0"));
    }
}

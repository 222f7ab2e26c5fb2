/*
 * Tests the profile completion screen against the stub server, both on its own and in the login
 * flow. open builds the screen with a fromLogin extra and waits for the nickname field to be
 * prefilled from the server. saveExpecting taps save and waits for a given toast, and saveFails
 * also waits for the loading dialog to close and checks that the screen stays open. pickAvatar
 * writes a small PNG and hands it back as the result of the content chooser. The tests step
 * through each required-field check in order, where the login flow leads next, recovery after a
 * failed upload or save, and a lost session.
 */
package com.welvitix.zuwo.module.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.TestSupport;
import com.welvitix.zuwo.api.api.Api;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountRoutes;
import stubserver.FileRoutes;
import stubserver.StubServer;
import stubserver.User;

@RunWith(RobolectricTestRunner.class)
public class RegisterCompleteActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
    }

    /**
     * fromLogin true changes where a successful save leads and locks the sex choice.
     */
    static RegisterCompleteActivity open(boolean fromLogin) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterCompleteActivity.class).putExtra("fromLogin", fromLogin);
        RegisterCompleteActivity a = Robolectric.buildActivity(RegisterCompleteActivity.class, intent).setup().get();
        // Waits for the nickname to be prefilled from the stored profile; this load is
        // asynchronous, so a user with no stored nickname would never pass this wait.
        TestSupport.waitFor(() -> ((EditText) a.findViewById(R.id.txt_info_name)).getText().length() > 0);
        return a;
    }

    static void saveExpecting(RegisterCompleteActivity a, String toast) throws Exception {
        TestSupport.click(a.findViewById(R.id.txt_join));
        TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Saves, then sees the toast and the loading dialog gone, still on this screen. */
    static void saveFails(RegisterCompleteActivity a, String toast) throws Exception {
        // Clears earlier toasts so that the same text left over from an earlier attempt cannot
        // satisfy the wait.
        ShadowToast.reset();
        TestSupport.click(a.findViewById(R.id.txt_join));
        // A loading dialog must have been shown for getLatestDialog to be non-null here; the wait
        // ends only once it has closed and the error toast has appeared.
        TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()) && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
    }

    static File pickAvatar(RegisterCompleteActivity a) throws Exception {
        // An 8x8 PNG in the cache dir; tests later compare its bytes with what the stub stored.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TestSupport.click(a.findViewById(R.id.me_info_avatar));
        // The avatar tap starts a get-content chooser for a result; replying with RESULT_OK and
        // the file's uri delivers the picked photo to the screen.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return photo;
    }

    @Test
    public void completesMyProfileWithAnUploadedAvatarAfterEachCheck() throws Exception {
        TestSupport.login("13800000003", "654321");
        RegisterCompleteActivity a = open(false);
        // Each save stops at the first missing field, in this order: avatar, nickname, birthday,
        // then signature.
        saveExpecting(a, "请选择头像");
        File photo = pickAvatar(a);

        ((EditText) a.findViewById(R.id.txt_info_name)).setText("");
        saveExpecting(a, "请输入昵称");
        ((EditText) a.findViewById(R.id.txt_info_name)).setText("阿杰哥");
        saveExpecting(a, "请选择日期");
        TestSupport.click(a.findViewById(R.id.rl_birthday));
        // Sets the birthday picker to index 5 and confirms it; the assertion below expects 1990 in
        // the saved age field.
        ShadowDialog.getLatestDialog().<NumberPicker>findViewById(R.id.picker).setValue(5);
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_picker_ok));
        saveExpecting(a, "签名不能为空");
        ((EditText) a.findViewById(R.id.txt_info_desc)).setText("爱徒步");
        ((EditText) a.findViewById(R.id.txt_info_wechat)).setText("jie_wx");
        TestSupport.click(a.findViewById(R.id.iv_sex_male));
        TestSupport.click(a.findViewById(R.id.txt_join));
        TestSupport.waitFor(a::isFinishing);

        User me = AccountRoutes.user(3);
        assertEquals("阿杰哥 male 1990 jie_wx 爱徒步", me.nickname + " " + me.sex + " " + me.age + " " + me.wechat + " " + me.signature);
        // The avatar url is the upload host followed by a key; removing the host gives the key
        // under which the stub stored the uploaded bytes, which must equal the picked file's
        // bytes.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), FileRoutes.get(me.avatar.substring(FileRoutes.UPLOAD_HOST.length())));
    }

    @Test
    public void inTheLoginFlowAnUncertifiedUserGoesOnToCertificationWithTheirSexLocked() throws Exception {
        // Gives user 2 an existing avatar so the avatar check passes without picking a photo.
        AccountRoutes.user(2).avatar = FileRoutes.UPLOAD_HOST + "avatar-1.png";
        TestSupport.login("13800000002", "123456");
        RegisterCompleteActivity a = open(true);
        // In the login flow the sex choice cannot be tapped, so user 2's saved sex stays female.
        assertFalse(a.findViewById(R.id.iv_sex_male).isClickable());
        ((EditText) a.findViewById(R.id.txt_info_name)).setText("小雨点");
        TestSupport.click(a.findViewById(R.id.txt_join));
        TestSupport.waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RenZhengSettingActivity.class.getName(), next.getComponent().getClassName());
        // The certification screen is also told it is part of the login flow.
        assertTrue(next.getBooleanExtra("fromLogin", false));
        assertEquals("小雨点 female", AccountRoutes.user(2).nickname + " " + AccountRoutes.user(2).sex);
    }

    @Test
    public void inTheLoginFlowACertifiedUserGoesHome() throws Exception {
        // With paid users set up, user 1 counts as certified, so saving leads straight to the home
        // screen.
        TestSupport.paidUsers();
        TestSupport.login("13800000001", "123456");
        RegisterCompleteActivity a = open(true);
        TestSupport.click(a.findViewById(R.id.txt_join));
        TestSupport.waitFor(a::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterAFailedUploadOrSaveTheWaitEndsAndTryingAgainSaves() throws Exception {
        // Clears user 2's sex so that the saved value shows what the screen sends when no sex is
        // set: "unknow".
        AccountRoutes.user(2).sex = null;
        TestSupport.login("13800000002", "123456");
        RegisterCompleteActivity a = open(false);
        File photo = pickAvatar(a);
        // failing names the one route the stub answers with an error; the upload fails first, then
        // the save on a second try.
        StubServer.failing = "api/file/multiupload";
        saveFails(a, "服务器错误");
        StubServer.failing = "api/my/user/save";
        saveFails(a, "服务器错误");
        // With no failing route, a single retry has to finish both the upload and the save.
        StubServer.failing = null;
        TestSupport.click(a.findViewById(R.id.txt_join));
        TestSupport.waitFor(a::isFinishing);
        User me = AccountRoutes.user(2);
        assertEquals("unknow", me.sex);
        // After the failed attempts, the stored avatar still holds the bytes of the picked file.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), FileRoutes.get(me.avatar.substring(FileRoutes.UPLOAD_HOST.length())));
    }

    @Test
    public void withTheSessionGoneTheSaveAndTheUploadSaySo() throws Exception {
        TestSupport.login("13800000001", "123456");
        RegisterCompleteActivity a = open(false);
        // Logs out through the API directly, so the screen still behaves as if it had a session.
        Api.getInstance().getLoginExit().blockingFirst();
        saveFails(a, "未登录");
        // With an avatar picked, the save goes through the upload first, and that path also
        // reports "未登录".
        pickAvatar(a);
        saveFails(a, "未登录");
    }
}

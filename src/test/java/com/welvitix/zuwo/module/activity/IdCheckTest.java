/*
 * Covers the older identity check under Robolectric in two parts. The status screen loads the
 * account's certification state, and an uncertified user is sent on to the entry form. The entry
 * form checks name and ID number locally, requests a FaceID biz token from the stub with them, and
 * then hits a liveness check the test device refuses. Camera permission is granted in setUp so the
 * flow reaches the liveness step.
 */
package com.welvitix.zuwo.module.activity;

import static com.welvitix.zuwo.TestSupport.click;
import static com.welvitix.zuwo.TestSupport.freshServer;
import static com.welvitix.zuwo.TestSupport.login;
import static com.welvitix.zuwo.TestSupport.paidUsers;
import static com.welvitix.zuwo.TestSupport.settle;
import static com.welvitix.zuwo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.welvitix.zuwo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountRoutes;
import stubserver.FaceIdRoutes;
import stubserver.OldRoutes;

/** The older ID check: my status, then name, ID number and the FaceID liveness check. */
@RunWith(RobolectricTestRunner.class)
public class IdCheckTest {

    @Before
    public void setUp() throws Exception {
        freshServer();
        // Granting the camera up front keeps the form from stopping at a permission request before
        // the liveness step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Reads a TextView's current text, letting the waits below poll the status label by id.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void statusScreenShowsMyStatusAndOpensTheCheck() throws Exception {
        paidUsers();
        login("13800000001", "123456");
        AlipayRenZhenActivity verified = Robolectric.buildActivity(AlipayRenZhenActivity.class).setup().get();
        // For a paid, certified account the label reaches the verified state and the button reads
        // as a success.
        waitFor(() -> "已经认证".equals(text(verified, R.id.txt_renzhen_status)));
        assertEquals("认证成功", text(verified, R.id.btn_renzhen));
        click(verified.findViewById(R.id.btn_renzhen));
        // For a verified user the button starts nothing.
        assertNull(shadowOf(verified).getNextStartedActivity());

        // The server is reset between the two halves so that the second account starts from seeded
        // state.
        freshServer();
        login("13800000002", "123456");
        AlipayRenZhenActivity status = Robolectric.buildActivity(AlipayRenZhenActivity.class).setup().get();
        waitFor(() -> "账号认证".equals(text(status, R.id.txt_renzhen_status)));
        assertEquals("去认证", text(status, R.id.btn_renzhen));
        click(status.findViewById(R.id.btn_renzhen));
        // An uncertified account's button opens the entry form.
        Intent next = shadowOf(status).getNextStartedActivity();
        assertEquals(AliPayRenZhen2Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void faceCheckGetsABizTokenThenTheDeviceRefusesTheLivenessCheck() throws Exception {
        login("13800000002", "123456");
        AliPayRenZhen2Activity check = Robolectric.buildActivity(AliPayRenZhen2Activity.class).setup().get();
        ((EditText) check.findViewById(R.id.txt_username)).setText("王小雨");
        ((EditText) check.findViewById(R.id.txt_cardid)).setText("11010519491231002X");
        click(check.findViewById(R.id.rl_renzhen));
        // The token request completes, but the Robolectric device does not support face
        // recognition, so the flow ends with this toast.
        waitFor(() -> "此设备不支持人脸识别".equals(ShadowToast.getTextOfLatestToast()));
        // The stub recorded the token request with the name typed in the form as idcard_name.
        assertEquals("王小雨", FaceIdRoutes.TOKENS.get(0).get("idcard_name").getAsString());
        settle();
        // Because liveness never ran, no ID card is stored and the account's is_authenticated
        // stays 0.
        assertTrue(OldRoutes.IDCARDS.isEmpty());
        assertEquals(0, AccountRoutes.user(2).is_authenticated);
        // The form stays open so the user can retry.
        assertTrue(!check.isFinishing());
    }

    @Test
    public void faceCheckNeedsNameAndNumber() throws Exception {
        login("13800000002", "123456");
        AliPayRenZhen2Activity check = Robolectric.buildActivity(AliPayRenZhen2Activity.class).setup().get();
        click(check.findViewById(R.id.rl_renzhen));
        // Validation checks the name first, then the ID number, each with its own toast.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) check.findViewById(R.id.txt_username)).setText("王小雨");
        click(check.findViewById(R.id.rl_renzhen));
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        settle();
        // Failed validation sends nothing; settle() lets any stray request arrive before the token
        // list is checked empty.
        assertTrue(FaceIdRoutes.TOKENS.isEmpty());
    }
}

/*
 * Tests the forgot-password screen: requesting an SMS code for a phone number, then setting a new
 * password with that code. It also checks the input rules that run before anything is sent. The
 * stub server is reset and the screen rebuilt before each test.
 */
package com.welvitix.zuwo.module.activity;

import static com.welvitix.zuwo.TestSupport.click;
import static com.welvitix.zuwo.TestSupport.freshServer;
import static com.welvitix.zuwo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import com.welvitix.zuwo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountRoutes;

/** Forgot password: an SMS code, then the new password with it. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    ResetPasswordActivity reset;

    @Before
    public void setUp() throws Exception {
        freshServer();
        reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) reset.findViewById(id)).setText(text);
    }

    @Test
    public void resetWithTheSmsCode() throws Exception {
        type(R.id.txt_reset_phone, "13800000003");
        TextView count = reset.findViewById(R.id.btn_count_code);
        String before = count.getText().toString();
        click(count);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Once a code is sent, the code button changes its text and disables itself.
        assertNotEquals(before, count.getText().toString());
        assertFalse(count.isEnabled());
        // Reads back the code the stub generated for this phone number.
        type(R.id.txt_reset_code, AccountRoutes.smsCode("13800000003"));
        type(R.id.txt_reset_password, "newpass");
        click(reset.findViewById(R.id.txt_reset_btn));
        waitFor(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("newpass", AccountRoutes.user(3).password);
    }

    @Test
    public void rulesBeforeAnythingIsSent() throws Exception {
        click(reset.findViewById(R.id.btn_count_code));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(R.id.txt_reset_phone, "1380000");
        click(reset.findViewById(R.id.btn_count_code));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // The short number is rejected on the device, so the stub never stored a code for it.
        assertNull(AccountRoutes.smsCode("1380000"));
        type(R.id.txt_reset_phone, "13800000003");
        click(reset.findViewById(R.id.txt_reset_btn));
        // With a phone number but no password or code, the password check runs before the code
        // check.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(R.id.txt_reset_password, "newpass");
        click(reset.findViewById(R.id.txt_reset_btn));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Tests the report screen that logged-in user 1 opens for user 2. The flow is: choose a report
 * type in a number picker dialog, attach a picture that uploads as soon as it is picked, then
 * submit. Results are read from the stub's report and upload stores.
 */
package com.welvitix.zuwo.module.activity;

import static com.welvitix.zuwo.TestSupport.click;
import static com.welvitix.zuwo.TestSupport.freshServer;
import static com.welvitix.zuwo.TestSupport.login;
import static com.welvitix.zuwo.TestSupport.settle;
import static com.welvitix.zuwo.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvitix.zuwo.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.FileRoutes;
import stubserver.OldRoutes;
import stubserver.QiniuRoutes;

/** Reporting a user: a type, text and a photo that goes up to Qiniu. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /**
     * Built fresh in setUp for each test, with user 2's id in the uid extra.
     */
    private ReportActivity report;

    @Before
    public void setUp() throws Exception {
        freshServer();
        login("13800000001", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("uid", "2");
        report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    @Test
    public void reportWithTypeTextAndPhoto() throws Exception {
        click(report.findViewById(R.id.rl_report));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker)).setValue(1);
        click(picker.findViewById(R.id.txt_picker_ok));
        assertEquals("广告骚扰", ((TextView) report.findViewById(R.id.txt_info_report)).getText().toString());

        // A second picture replaces the first.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Each pass picks a PNG 4 pixels wide and i pixels tall so the two files differ, then
        // waits for the stub's upload count to reach i.
        for (int i = 1; i <= 2; i++) {
            click(report.findViewById(R.id.rl_select_pic));
            Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
            File photo = new File(report.getCacheDir(), "evidence" + i + ".png");
            // png is reused, so after the loop it holds the second picture's bytes for the final
            // comparison.
            png.reset();
            Bitmap.createBitmap(4, i, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            Files.write(photo.toPath(), png.toByteArray());
            shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // The lambda needs an effectively final copy of the loop counter.
            int uploads = i;
            waitFor(() -> QiniuRoutes.UPLOADS.size() == uploads);
            // Lets the remaining callbacks run before the next pick or the submit.
            settle();
        }

        ((EditText) report.findViewById(R.id.et_content)).setText("发广告");
        click(report.findViewById(R.id.txt_submit));
        waitFor(() -> "举报成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(report.isFinishing());
        JsonObject sent = OldRoutes.REPORTS.get(0);
        assertEquals(2, sent.get("report_type").getAsInt());
        assertEquals("发广告", sent.get("detail").getAsString());
        assertEquals("2", sent.get("to_customer_id").getAsString());
        // Only the second upload's key appears in images, which shows the second picture replaced
        // the first.
        String key = QiniuRoutes.UPLOADS.get(1);
        assertEquals("[\"http://images.example/" + key + "\"]", sent.getAsJsonArray("images").toString());
        // The bytes stored under that key are exactly the second PNG.
        assertArrayEquals(png.toByteArray(), FileRoutes.get(key));
    }

    @Test
    public void aReportNeedsAType() throws Exception {
        click(report.findViewById(R.id.txt_submit));
        assertEquals("举报类型不能为空！", ShadowToast.getTextOfLatestToast());
        // Lets pending work run so that any request the tap had started would already have reached
        // the stub before the check that none did.
        settle();
        assertTrue(OldRoutes.REPORTS.isEmpty());
    }
}

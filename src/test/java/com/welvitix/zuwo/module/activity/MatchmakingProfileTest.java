/*
 * Tests the matchmaking details form and the nearby-users list under Robolectric, signed in as the
 * second seeded account. On the form, each row opens a picker dialog or a district popup, and the
 * pick is sent to the stub at once, one field per pick. The join button then checks four required
 * details in a fixed order. The helpers drive these pickers: pick sets a NumberPicker index and
 * confirms, pickDistrict lays out the popup's list and taps a row. The nearby screen is checked
 * for its failure toast and for opening a user's homepage.
 */
package com.welvitix.zuwo.module.activity;

import static com.welvitix.zuwo.TestSupport.click;
import static com.welvitix.zuwo.TestSupport.freshServer;
import static com.welvitix.zuwo.TestSupport.login;
import static com.welvitix.zuwo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvitix.zuwo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.OldRoutes;
import stubserver.StubServer;

/** The matchmaking details, each saved as picked, and the nearby users. */
@RunWith(RobolectricTestRunner.class)
public class MatchmakingProfileTest {

    /**
     * Set by each form test before the helpers use it; pick, label and pickDistrict all read it.
     */
    private RegisterXiangQingActivity details;

    @Before
    public void setUp() throws Exception {
        freshServer();
        login("13800000002", "123456");
    }

    /**
     * Row click opens a dialog; the latest dialog is the one just shown, and setting the index
     * then confirming stands in for a scroll.
     */
    private void pick(int row, int index) {
        click(details.findViewById(row));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.picker)).setValue(index);
        click(picker.findViewById(R.id.txt_picker_ok));
    }

    private String label(int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    /**
     * The district list sits in a PopupWindow, reached through the application's latest popup
     * rather than the activity's views.
     */
    private void pickDistrict(int index) {
        click(details.findViewById(R.id.rl_workaddress));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView districts = popup.getContentView().findViewById(R.id.list_address);
        // Robolectric does not lay out popup content, so without this measure and layout no view
        // holders exist and the lookup below returns null.
        districts.measure(0, 0);
        districts.layout(0, 0, 1000, 3000);
        click(districts.findViewHolderForAdapterPosition(index).itemView);
    }

    @Test
    public void setEachDetailThenJoin() throws Exception {
        details = Robolectric.buildActivity(RegisterXiangQingActivity.class).setup().get();
        // Index 30 shows and saves the height "170". Income index 2 shows "5000-8000" but saves
        // "2", and job index 3 shows its title but saves "3". Height and district are saved as
        // shown, while the other fields are saved as their index.
        pick(R.id.rl_shengao, 30);
        pickDistrict(2);
        pick(R.id.rl_money, 2);
        pick(R.id.rl_work, 3);
        pick(R.id.rl_mearyinfo, 1);
        pick(R.id.rl_son, 2);
        pick(R.id.rl_mearyyear, 0);
        assertEquals("170", label(R.id.txt_info_shengao));
        assertEquals("丛台区", label(R.id.txt_info_workaddress));
        assertEquals("5000-8000", label(R.id.txt_info_money));
        assertEquals("教师", label(R.id.txt_info_work));
        // Seven picks send seven fields, so the wait ends only when every one is stored for user
        // 2.
        waitFor(() -> OldRoutes.PROFILES.containsKey(2) && OldRoutes.PROFILES.get(2).size() == 7);
        JsonObject saved = OldRoutes.PROFILES.get(2);
        assertEquals("170", saved.get("height").getAsString());
        assertEquals("丛台区", saved.get("address_company").getAsString());
        assertEquals("2", saved.get("income").getAsString());
        assertEquals("3", saved.get("profession").getAsString());
        assertEquals("1", saved.get("marital_status").getAsString());
        assertEquals("2", saved.get("child_status").getAsString());
        assertEquals("0", saved.get("years_to_marry").getAsString());
        // Joining with all details set starts home and closes the form.
        click(details.findViewById(R.id.txt_join));
        assertEquals(HomeActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(details.isFinishing());
    }

    @Test
    public void joinNeedsHeightDistrictIncomeAndJob() {
        details = Robolectric.buildActivity(RegisterXiangQingActivity.class).setup().get();
        // Join reports only the first missing detail, in this order; each pass fills in the one
        // just reported.
        String[] toasts = {"请设置身高", "请设置工作地址", "请设置收入", "请设置职业"};
        for (int step = 0; step < toasts.length; step++) {
            click(details.findViewById(R.id.txt_join));
            assertEquals(toasts[step], ShadowToast.getTextOfLatestToast());
            if (step == 0) {
                pick(R.id.rl_shengao, 20);
            } else if (step == 1) {
                pickDistrict(0);
            } else if (step == 2) {
                pick(R.id.rl_money, 0);
            }
        }
        pick(R.id.rl_work, 0);
        click(details.findViewById(R.id.txt_join));
        assertEquals(HomeActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDetailTheServerDidNotSaveIsAskedForAgain() throws Exception {
        details = Robolectric.buildActivity(RegisterXiangQingActivity.class).setup().get();
        // Only the profile save fails here, as the server-error toast confirms.
        StubServer.failing = "customer/profile";
        pick(R.id.rl_shengao, 30);
        waitFor(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        click(details.findViewById(R.id.txt_join));
        // A height the server refused is not kept, so join still asks for it.
        assertEquals("请设置身高", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedNearbyListEndsTheWaitWithItsMessage() throws Exception {
        StubServer.failing = "customer/around";
        Robolectric.buildActivity(LianaiActivity.class).setup();
        waitFor(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the wait shown while loading; after the failure it is no longer
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nearbyUsersOpenTheirHomepage() throws Exception {
        LianaiActivity nearby = Robolectric.buildActivity(LianaiActivity.class).setup().get();
        // The activity's list field reaching two entries shows that both nearby users have loaded.
        waitFor(() -> nearby.list.size() == 2);
        // WalletScreensTest.list digs the RecyclerView out of the list view, and laying it out
        // lets view holders bind.
        RecyclerView rows = WalletScreensTest.list(nearby.findViewById(R.id.list_friend));
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        TextView name = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_name);
        assertEquals("阿杰", name.getText().toString());
        click(rows.findViewHolderForAdapterPosition(1).itemView);
        Intent next = shadowOf(nearby).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), next.getComponent().getClassName());
        // The second nearby row is user 3, whose id travels as the "userid" string extra.
        assertEquals("3", next.getStringExtra("userid"));
    }
}

package com.welvitix.zuwo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.welvitix.zuwo.api.api.Api;
import com.welvitix.zuwo.api.model.HttpResult;
import com.welvitix.zuwo.api.model.UserMode;
import com.welvitix.zuwo.model.UserInfoManager;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubserver.AccountRoutes;
import stubserver.StubServer;
import stubserver.User;

/** What every screen test shares: a fresh stand-in server and a way to wait for the app's requests. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * A freshly seeded stand-in server, an Api with no session left from an earlier test, and an
     * event bus on which no screen of an earlier test still listens.
     */
    public static void freshServer() throws Exception {
        StubServer.start();
        StubServer.reset();
        Field instance = Api.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // ButterKnife ignores clicks until a posted runnable runs; a looper reset between tests drops it
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * What the seed gives nobody and only a purchase gives, set here by the tests alone: 13800000001
     * a certified VIP with matchmaker service cards, 13800000003 certified. Call before logging in.
     */
    public static void paidUsers() {
        User lin = AccountRoutes.user(1);
        lin.is_vip = 1;
        lin.multi_privilege = true;
        lin.service_vip_expired_at = "2099-12-31";
        lin.is_authenticated = 1;
        lin.online_card_count = 3;
        lin.offline_card_count = 1;
        AccountRoutes.user(3).is_authenticated = 1;
    }

    /** Clicks the view and runs what the click posted (ButterKnife takes the next click only then). */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper while the app's requests are answered, until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out waiting", condition.call());
    }

    /** Runs the main looper for a while so that answers in flight arrive (for asserting that nothing changed). */
    public static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * Logs in as LoginPassWordActivity does (postLogin, then the user kept in Hawk and
     * UserInfoManager), so a test can start a screen as that user. Returns the user.
     */
    public static UserMode login(String phone, String password) throws Exception {
        HttpResult<UserMode> result = Api.getInstance().postLogin(phone, password).blockingFirst();
        assertTrue(result.getMsg(), result.isSucc());
        UserInfoManager.keepUser(result.getData());
        waitFor(() -> Hawk.contains("userMode"));
        return result.getData();
    }

    /** The next screen the activity started, past the system's permission dialogs; null when none. */
    public static Intent nextScreen(Activity activity) {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** The texts of the visible TextViews under root, one a line, after laying it out (480x800 when not yet sized). */
    public static String shownText(View root) {
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getLeft() + w, root.getTop() + h);
        StringBuilder out = new StringBuilder();
        collectText(root, out);
        return out.toString();
    }

    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

/*
 * Gives every screen shared behaviour. Each screen registers with ActivityUtils in onCreate and
 * unregisters in onDestroy. It also gets Intent navigation, a loading dialog built on first use, a
 * full-screen popup, and a runtime-permission check whose listener runs only once every requested
 * permission is granted. The content/empty switch works on whatever view a subclass returns from
 * setLoadingWrapView. The first showContent or showEmpty call moves that view into a new
 * FrameLayout beside an inflated empty layout, and later calls only toggle the two. Only one
 * permission request is tracked at a time, through pendingPermission.
 */
package com.welvitix.zuwo.module.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.module.listener.PermissionListener;
import com.welvitix.zuwo.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens: navigation, runtime permissions, a loading dialog, the content/empty
 * state of the view that {@link #setLoadingWrapView()} names, and the live-activity stack
 * ({@link ActivityUtils}).
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Simple name of the runtime subclass, e.g. "WhoSeeMeActivity" rather than "BaseActivity".
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Request code that lets onRequestPermissionsResult ignore results that belong to other
     * requests.
     */
    private static final int PERMISSION_REQUEST = 0x0101;

    /**
     * Null until the first getLoadDialogAndShow, then reused for every later show.
     */
    private Dialog loadDialog;
    /**
     * Non-null once wrapEmpty has moved the wrap view into its frame, and serves as the flag that
     * this was done.
     */
    private View emptyView;
    private View wrapped;
    /**
     * The listener waiting on the system permission dialog. A later checkMyPermission that also
     * needs a request replaces it, so the earlier listener is then never run.
     */
    private PermissionListener pendingPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the activity goes away, so no dialog is left showing on a
        // destroyed activity.
        getLoadDialogAndDismiss();
        ActivityUtils.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Starts {@code target} with {@code extras} (may be null) as its Intent extras.
     */
    public void goActivity(Bundle extras, Class<?> target) {
        Intent intent = new Intent(this, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Runs the listener at once when its permissions are held, else asks for them and runs it
     * once they are granted. May be called from any thread.
     */
    public void checkMyPermission(final PermissionListener listener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<String> missing = new ArrayList<>();
                // Below Android M, permissions are granted at install, so missing stays empty and
                // the listener runs at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    for (String p : listener.permissions) {
                        if (ContextCompat.checkSelfPermission(BaseActivity.this, p) != PackageManager.PERMISSION_GRANTED) {
                            missing.add(p);
                        }
                    }
                }
                if (missing.isEmpty()) {
                    listener.onPermissionClick();
                } else {
                    pendingPermission = listener;
                    // Only the missing permissions are requested; e.g. PHOTO with read already
                    // granted asks for write alone.
                    ActivityCompat.requestPermissions(BaseActivity.this, missing.toArray(new String[0]), PERMISSION_REQUEST);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result for another request code, or one that arrives with no pending listener, is
        // ignored.
        if (requestCode != PERMISSION_REQUEST || pendingPermission == null) {
            return;
        }
        // A single denial drops the listener without running it.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                pendingPermission = null;
                return;
            }
        }
        // Cleared before the call, so a listener that itself calls checkMyPermission can leave a
        // new pending listener in place.
        PermissionListener listener = pendingPermission;
        pendingPermission = null;
        listener.onPermissionClick();
    }

    public void getLoadDialogAndShow() {
        // A finishing activity gets no dialog.
        if (isFinishing()) {
            return;
        }
        if (loadDialog == null) {
            loadDialog = new Dialog(this);
            // The dialog holds only a spinner; the transparent window background leaves just the
            // spinner visible.
            loadDialog.setContentView(new ProgressBar(this));
            loadDialog.setCanceledOnTouchOutside(false);
            if (loadDialog.getWindow() != null) {
                loadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        loadDialog.show();
    }

    public void getLoadDialogAndDismiss() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * The view that showContent/showEmpty switch; none by default.
     */
    protected View setLoadingWrapView() {
        return null;
    }

    public void showContent() {
        if (wrapEmpty()) {
            wrapped.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public void showEmpty() {
        if (wrapEmpty()) {
            wrapped.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts the empty view beside the wrap view, in a frame that takes the wrap view's place.
     */
    private boolean wrapEmpty() {
        if (emptyView != null) {
            return true;
        }
        View view = setLoadingWrapView();
        // With no wrap view, or no ViewGroup parent to swap it in, both show methods do nothing.
        if (view == null || !(view.getParent() instanceof ViewGroup)) {
            return false;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        // The index and layout params are kept so the frame takes the view's exact slot and size
        // in the parent.
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        parent.removeView(view);
        FrameLayout frame = new FrameLayout(this);
        // The wrap view fills the frame. The empty view is added after it, so it draws on top when
        // visible.
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Passing frame with attachToRoot false gives the empty view FrameLayout params from its
        // layout XML without adding it yet.
        emptyView = LayoutInflater.from(this).inflate(R.layout._loading_layout_empty, frame, false);
        emptyView.setVisibility(View.GONE);
        frame.addView(emptyView);
        parent.addView(frame, index, params);
        wrapped = view;
        return true;
    }

    /**
     * Shows {@code content} full-screen over {@code parent}; the caller dismisses it.
     */
    public PopupWindow showPopWindow(View content, View parent) {
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 0x80000000 is black at half opacity, dimming the screen behind the content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000));
        popupWindow.setOutsideTouchable(true);
        // The popup is focusable (the constructor's last argument is true) and has a background,
        // so back and taps outside dismiss it.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    /**
     * The back button of the screens' title bars (android:onClick).
     */
    public void onBack(View view) {
        finish();
    }
}

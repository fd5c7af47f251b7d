/*
 * Tests three UI helpers on a Robolectric activity: LoadingDialogHelper's single shared loading
 * dialog, ToastHelper's custom toast views, and RoundConstraintLayout's corner radii read from
 * attributes. The loading test first nulls the helper's static loadingDialog, because that field
 * outlives a single test.
 */
package com.calvoro.wall;

import static org.junit.Assert.*;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * The activity is taken through setup to resumed and visible, so dialogs have a window to
     * attach to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void loadingDialogIsShownOnceUntilDismissed() {
        ReflectionHelpers.setStaticField(LoadingDialogHelper.class, "loadingDialog", null);
        LoadingDialogHelper.showLoadingWithMessage(activity, "加载中...");
        LoadingDialog first = (LoadingDialog) ShadowDialog.getLatestDialog();
        TextView content = first.findViewById(R.id.content);
        assertEquals(View.VISIBLE, content.getVisibility());
        // showLoadingWithMessage makes the content text visible and puts the message in it.
        assertEquals("加载中...", content.getText().toString());
        LoadingDialogHelper.showLoading(activity);
        // A second showLoading while the dialog is showing reuses it instead of building a new
        // one.
        assertSame(first, ShadowDialog.getLatestDialog());
        LoadingDialogHelper.dismissLoading();
        assertFalse(first.isShowing());
        LoadingDialogHelper.showLoading(activity);
        LoadingDialog second = (LoadingDialog) ShadowDialog.getLatestDialog();
        // After dismissLoading, the next showLoading builds a new dialog.
        assertNotSame(first, second);
        second.cancel();
        LoadingDialogHelper.dismissLoading();
        LoadingDialogHelper.showLoading(activity);
        // A dialog cancelled directly, followed by dismissLoading, still lets the helper show a
        // working dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        LoadingDialogHelper.dismissLoading();
    }

    @Test
    public void toastsShowTheirTextAndIconOnlyWithIcon() {
        ToastHelper.showMessage("m");
        View plain = ShadowToast.getLatestToast().getView();
        // A plain message hides the icon view.
        assertEquals(View.GONE, plain.findViewById(R.id.iv_icon).getVisibility());
        ToastHelper.showSuccess("ok");
        View success = ShadowToast.getLatestToast().getView();
        assertEquals("ok", ((TextView) success.findViewById(R.id.tv_msg)).getText().toString());
        // A success toast shows its text in tv_msg and makes the icon visible.
        assertEquals(View.VISIBLE, success.findViewById(R.id.iv_icon).getVisibility());
    }

    @Test
    public void roundLayoutCornersFallBackToRadius() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.imgRadius, "8px").addAttribute(R.attr.imgTopLeftRadius, "3px").build();
        RoundConstraintLayout layout = new RoundConstraintLayout(activity, attrs);
        // Top-left has its own 3px and uses it.
        assertEquals(3f, layout.topLeftRadius, 0f);
        // Bottom-right has no value of its own, so it falls back to imgRadius, 8px.
        assertEquals(8f, layout.bottomRightRadius, 0f);
    }
}

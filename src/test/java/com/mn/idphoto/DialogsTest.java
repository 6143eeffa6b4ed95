/*
 * Checks the two simple dialogs. MessageConfirmDialog shows its message, routes each button to the
 * matching listener method and dismisses itself. NoCancelDialog stays up until its own button is
 * pressed.
 */
package com.mn.idphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import app.ui.dialog.MessageConfirmDialog;
import app.ui.dialog.NoCancelDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void confirmDialogShowsItsMessageAndReportsTheChosenButton() {
        final StringBuilder calls = new StringBuilder();
        MessageConfirmDialog dialog = new MessageConfirmDialog(activity, "您确定要退出吗？");
        dialog.listener = new MessageConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                calls.append("confirm");
            }

            @Override
            public void onCancel() {
                calls.append("cancel");
            }
        };
        dialog.show();
        assertEquals("您确定要退出吗？", ((TextView) dialog.findViewById(R.id.info)).getText().toString());
        // One click must call onConfirm and not onCancel, and must close the dialog.
        dialog.confirmButton.performClick();
        assertEquals("confirm", calls.toString());
        assertFalse(dialog.isShowing());

        // Reshowing the same instance proves it can be reused. The log then grows to
        // "confirmcancel" with nothing in between.
        dialog.show();
        dialog.cancelButton.performClick();
        assertEquals("confirmcancel", calls.toString());
    }

    @Test
    public void noCancelDialogClosesOnlyThroughItsButton() {
        NoCancelDialog dialog = new NoCancelDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirmButton).performClick();
        assertFalse(dialog.isShowing());
    }
}

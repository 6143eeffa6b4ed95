/*
 * Drives RenameDialog through its confirm button twice and logs every callback into one string.
 * The final comparison therefore also proves which callback did not fire each time.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.mn.idphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RenameDialogTest {

    @Test
    public void confirmReportsTheNewTitleAndAnEmptyOneCancels() {
        final StringBuilder calls = new StringBuilder();
        // The second argument is the title the dialog opens with. The test overwrites it before
        // each confirm.
        RenameDialog dialog = new RenameDialog(Robolectric.buildActivity(Activity.class).setup().get(), "旧标题");
        dialog.callback = new RenameDialog.RenameCallback() {
            @Override
            public void renamed(String input) {
                calls.append("renamed:").append(input);
            }

            @Override
            public void inputCancelled() {
                calls.append(" cancelled");
            }
        };
        dialog.show();
        dialog.titleInput.setText("新标题");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());

        // Reopening the same instance shows that a confirmed dialog can be shown again. An empty
        // title must reach inputCancelled, not renamed.
        dialog.show();
        dialog.titleInput.setText("");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("renamed:新标题 cancelled", calls.toString());
    }
}

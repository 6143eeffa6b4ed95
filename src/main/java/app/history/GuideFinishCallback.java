/*
 * Dialog listener that finishes GuideUserActivity whichever button is chosen, so confirming and
 * cancelling both leave the guide screen.
 */
package app.history;

import app.ui.dialog.MessageDialog.MessageDialogListener;

import com.mn.idphoto.ui.activity.GuideUserActivity;

public class GuideFinishCallback implements MessageDialogListener
{
    public final GuideUserActivity parent;

    public GuideFinishCallback(GuideUserActivity parent)
    {
        this.parent = parent;
    }

    @Override
    public void onConfirm()
    {
        parent.finish();
    }

    @Override
    public void onCancel()
    {
        parent.finish();
    }
}

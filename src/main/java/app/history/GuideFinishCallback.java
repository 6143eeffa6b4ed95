package app.history;

import app.ui.dialog.MessageDialog.MessageDialogListener;

import com.mn.idphoto.ui.activity.GuideUserActivity$GuideHandler$DialogTask;

public class GuideFinishCallback implements MessageDialogListener
{
    public final GuideUserActivity$GuideHandler$DialogTask parent;

    public GuideFinishCallback(GuideUserActivity$GuideHandler$DialogTask parent)
    {
        this.parent = parent;
    }

    @Override
    public void onConfirm()
    {
        parent.this$1.this$0.finish();
    }

    @Override
    public void onCancel()
    {
        parent.this$1.this$0.finish();
    }
}

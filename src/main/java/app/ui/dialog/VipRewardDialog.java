/*
 * Reuses MessageConfirmDialog to tell the user the feature is only for egg users, and turns its
 * confirm button into a link that opens VipTaskActivity and closes the dialog.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mn.idphoto.ui.activity.VipTaskActivity;

public class VipRewardDialog extends MessageConfirmDialog {

    public VipRewardDialog(Context context) {
        super(context, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // messageView and confirmButton must already be set by super.onCreate; the empty message
        // given to the constructor is replaced here.
        messageView.setText("只有彩蛋用户才拥有此权限哦～快去领取彩蛋吧！");
        confirmButton.setText("领取");
        // Replaces whatever listener the parent attached to the confirm button.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), VipTaskActivity.class));
                dismiss();
            }
        });
    }
}

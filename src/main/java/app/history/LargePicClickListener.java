/*
 * Opens the full-size preview for one image. A click starts LargePicActivity with the owner's
 * whole imagePaths list, this holder's index under key_index, and key_no_delete set to the string
 * "true" rather than a boolean.
 */
package app.history;

import android.content.Intent;
import android.view.View;

import com.mn.idphoto.ui.activity.LargePicActivity;
import com.mn.idphoto.ui.activity.ModifyActivity.ModifyPathInfo;

public class LargePicClickListener implements View.OnClickListener {
    private final ModifyPathInfo holder;

    public LargePicClickListener(ModifyPathInfo holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        //预览
        Intent intent = new Intent(holder.owner, LargePicActivity.class);
        intent.putStringArrayListExtra("key_files_path", holder.owner.imagePaths);
        intent.putExtra("key_index", holder.index);
        intent.putExtra("key_no_delete", "true");
        holder.owner.startActivity(intent);
    }
}

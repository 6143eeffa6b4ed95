/*
 * Opens the clicked goods item's link. A click starts WebviewActivity from the given activity,
 * passing the item's l value as the key_url extra. The item is fixed when the listener is built,
 * so each row needs its own listener.
 */
package app.history;

import android.content.Intent;
import android.view.View;

import com.mn.idphoto.model.bean.KouZhaoBean;
import com.mn.idphoto.ui.activity.KouzhaoActivity;
import com.mn.idphoto.ui.activity.WebviewActivity;

public class GoodsClickListener implements View.OnClickListener {
    private final KouzhaoActivity activity;
    private final KouZhaoBean.Goods goods;

    public GoodsClickListener(KouzhaoActivity activity, KouZhaoBean.Goods goods) {
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("key_url", goods.l);
        activity.startActivity(intent);
    }
}

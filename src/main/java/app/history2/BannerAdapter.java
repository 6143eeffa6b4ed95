/*
 * Supplies a RecyclerView with exactly one static row inflated from the item_banner layout;
 * binding sets nothing, so the row always shows the layout as inflated, and the stored context is
 * used only to get a LayoutInflater.
 */
package app.history2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mn.idphoto.R;

public class BannerAdapter extends RecyclerView.Adapter  {

    public Context context;

    public BannerAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_banner, null));
    }

    @Override
    public int getItemCount() {
        // Fixed at one; the single row has no data that could vary.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        public BannerViewHolder(View view) {
            super(view);

        }

    }

}

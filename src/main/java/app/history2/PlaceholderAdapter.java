/*
 * Fills a RecyclerView with exactly one static row inflated from the history placeholder layout,
 * with nothing to bind.
 */
package app.history2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mn.idphoto.R;

public class PlaceholderAdapter extends RecyclerView.Adapter {
    public Context context;

    public PlaceholderAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the layout params on the XML root are not applied and
        // RecyclerView gives the row default ones.
        return new PlaceholderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_history_placeholder,null));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Nothing to bind, since the row's content is fixed by its layout.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
    }

    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View item) {
            super(item);
        }
    }
}

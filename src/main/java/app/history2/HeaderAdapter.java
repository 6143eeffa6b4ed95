/*
 * Supplies a RecyclerView with a single static row built from the item_placeholder layout; nothing
 * is bound per position, so the row's look comes entirely from the layout, and the stored context
 * is only used to obtain a LayoutInflater.
 */
package app.history2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mn.idphoto.R;

public class HeaderAdapter extends RecyclerView.Adapter  {

    public Context context;

    public HeaderAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PlaceholderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_placeholder, null));
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, at position 0.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }


    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View view) {
            super(view);

        }

    }


}

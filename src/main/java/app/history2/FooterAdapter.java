/*
 * Supplies a RecyclerView with exactly one static row inflated from item_placeholder_empty; the
 * bind step sets nothing, so that row always looks as the layout defines it, and the stored
 * context serves only to get a LayoutInflater.
 */
package app.history2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mn.idphoto.R;

public class FooterAdapter extends RecyclerView.Adapter  {

    public Context context;

    public FooterAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_placeholder_empty, null));
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever any other list holds.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View view) {
            super(view);
        }

    }

}

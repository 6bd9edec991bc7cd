/*
 * Shows a read-only list of Sign entries, one username per row in the item_branch layout. No click
 * handling is attached, so rows do nothing when tapped.
 */
package com.galtavik.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtavik.R;
import com.galtavik.entity.Sign;

import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.ViewHolder> {

    private List<Sign> mList;
    private final Context context;

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        public ViewHolder(View view) {
            super(view);
            // name_tv must exist in item_branch, or binding fails.
            name_tv = view.findViewById(R.id.name_tv);
        }
    }

    public SignAdapter(List<Sign> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_branch, parent, false);
        // A plain holder with no listeners, so the row only displays text.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Sign sign = mList.get(position);
        // Only the username is shown from each Sign.
        holder.name_tv.setText(sign.getUsername());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}

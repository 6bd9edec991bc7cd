/*
 * Shows a list of Banners as rounded images loaded with Glide. Tapping a row opens PdfActivity
 * with that banner's url. The adapter keeps the list reference it was given rather than a copy, so
 * changes to that list show only after a notify call on the adapter.
 */
package com.galtavik.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galtavik.R;
import com.galtavik.entity.Banners;
import com.galtavik.ui.activity.PdfActivity;

import java.util.List;

public class AlzsAdapter extends RecyclerView.Adapter<AlzsAdapter.ViewHolder> {

    private List<Banners> mList;
    private final Context context;

    static class ViewHolder extends RecyclerView.ViewHolder {
        View mView;
        RoundedImageView mImage;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // item_sd_rImg must be present in the item_sd_alzs layout, or mImage is null and
            // binding fails.
            mImage = view.findViewById(R.id.item_sd_rImg);
        }
    }

    public AlzsAdapter(List<Banners> banners, Context context) {
        mList = banners;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params, while leaving RecyclerView to attach the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sd_alzs, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The listener is attached once per holder when it is created, not on every bind, so
        // reused holders do not pile up listeners.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so it stays
                // correct after items move. It is NO_POSITION (-1) while the holder is being
                // removed, and such a click is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                Banners banner = mList.get(position);
                Intent intent = new Intent(context, PdfActivity.class);
                intent.putExtra("url", banner.getUrl());
                context.startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Banners banner = mList.get(position);
        // load_miss is shown until the image arrives. Glide ties the request to the lifecycle of
        // the stored context.
        Glide.with( context ).load(banner.getImgurl()).placeholder(R.drawable.load_miss).into(holder.mImage);
    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list and must agree with it whenever RecyclerView asks.
        return mList.size();
    }
}

/*
 * Binds a list of Zixun items to item_zixun rows. onBindViewHolder fills the title, the time and a
 * Glide-loaded image. The click listener is attached once per holder in onCreateViewHolder and
 * looks up the item by the holder's current position when tapped, then passes its url as the url
 * extra. The list is held by reference, so the caller's later changes show up only after a notify
 * call on this adapter.
 */
package com.galtavik.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galtavik.R;
import com.galtavik.entity.Zixun;
import com.galtavik.ui.activity.MyWebActivity;

import java.util.List;

/**
 * News list; a tap opens the item's url in MyWebActivity.
 */
public class ZiXunAdapter extends RecyclerView.Adapter<ZiXunAdapter.ViewHolder> {

    private List<Zixun> mList;
    private final Context context;

    static class ViewHolder extends RecyclerView.ViewHolder {
        View mView;
        ImageView mImage;
        TextView mTitle;
        TextView mTime;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mImage = view.findViewById(R.id.zx_img);
            mTitle = view.findViewById(R.id.zx_title);
            mTime = view.findViewById(R.id.zx_time);
        }
    }

    public ZiXunAdapter(List<Zixun> list, Context context) {
        mList = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_zixun, parent, false);
        // The listener is set here rather than in onBindViewHolder, so each holder gets one
        // listener however many times it is rebound.
        final ViewHolder holder = new ViewHolder(view);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because a recycled holder may be showing a
                // different item than when it was created.
                int position = holder.getAdapterPosition();
                // NO_POSITION appears while a row is being removed or the data is mid-update; the
                // tap is ignored then.
                if (position == RecyclerView.NO_POSITION) return;
                Zixun zixun = mList.get(position);
                Intent intent = new Intent(context, MyWebActivity.class);
                intent.putExtra("url", zixun.getUrl());
                context.startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Zixun zixun = mList.get(position);
        holder.mTitle.setText(zixun.getTitle());
        holder.mTime.setText(zixun.getTime());
        // load_miss shows until Glide finishes loading the item's image.
        Glide.with(context).load(zixun.getImg()).placeholder(R.drawable.load_miss).into(holder.mImage);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}

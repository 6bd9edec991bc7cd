/*
 * Lists DGMenuInfor entries as an image with the menu name below it. Tapping a row opens
 * DgInfoActivity with the entry's image URL, pdf array and menu name as extras. The thumbnail in
 * the list comes from getImg, while the detail screen gets getImgUrl, which is a separate field.
 */
package com.galtavik.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galtavik.R;
import com.galtavik.entity.DGMenuInfor;
import com.galtavik.ui.activity.DgInfoActivity;

import java.util.List;

public class DGAdapter extends RecyclerView.Adapter<DGAdapter.ViewHolder> {

    private List<DGMenuInfor> mList;
    private final Context context;

    static class ViewHolder extends RecyclerView.ViewHolder {
        View mView;
        RoundedImageView mImage;
        TextView mName;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mImage = view.findViewById(R.id.dg_img);
            // Both ids must exist in the dg_item layout inflated below.
            mName = view.findViewById(R.id.dg_tv);
        }
    }

    public DGAdapter(Context context, List<DGMenuInfor> dgMenuInfors) {
        mList = dgMenuInfors;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dg_item, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up when the click happens so the click follows the item's
                // current place in the list; it is -1 during a removal animation, and such a click
                // is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                DGMenuInfor menuInfor = mList.get(position);
                Intent intent = new Intent(context, DgInfoActivity.class);
                // The keys imgUrl, pdfArray and menu are the names the receiving activity has to
                // read.
                intent.putExtra("imgUrl", menuInfor.getImgUrl());
                intent.putExtra("pdfArray", menuInfor.getPdfArray());
                intent.putExtra("menu", menuInfor.getMenu());
                context.startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DGMenuInfor menuInfor = mList.get(position);
        // The launcher icon stands in until the image loads. If the load fails, it stays in place.
        Glide.with( context ).load(menuInfor.getImg()).placeholder(R.mipmap.ic_launcher).into(holder.mImage);

        // The same getMenu value labels the row and is passed on as the menu extra when the row is
        // tapped.
        holder.mName.setText(menuInfor.getMenu());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}

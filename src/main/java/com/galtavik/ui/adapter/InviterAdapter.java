/*
 * Shows Inviter records as cards whose title row expands and collapses a detail section. An edit
 * icon opens a dialog filled with the record. On OK, the edited fields, the record id and the
 * unchanged image are posted to the inviter edit endpoint through AppNet.PostAndToken. Only when
 * the server answers with CommVariables.SC_200 are the entered values copied into the same Inviter
 * object held in the list, and then the list is redrawn. The server message is shown as a toast
 * either way.
 */
package com.galtavik.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.galtavik.R;
import com.galtavik.common.CommVariables;
import com.galtavik.entity.Inviter;
import com.galtavik.entity.Result;
import com.galtavik.net.ApiHelper;
import com.galtavik.net.AppNet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviterAdapter extends RecyclerView.Adapter<InviterAdapter.ViewHolder> {

    private List<Inviter> mList;
    private final Context context;

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout title_ll, inviter_ll;
        ImageView edit_img, user_img;
        /**
         * name_tv and username_tv are both filled from the invited name, and cell_name shows the
         * contact.
         */
        TextView name_tv, username_tv, address_tv, cell_name, type_tv, phone_tv, ele_tv, vol_tv;
        public ViewHolder(View view) {
            super(view);
            title_ll = view.findViewById(R.id.title_ll);
            inviter_ll = view.findViewById(R.id.inviter_ll);
            edit_img = view.findViewById(R.id.edit_img);
            user_img = view.findViewById(R.id.user_img);
            name_tv = view.findViewById(R.id.name_tv);
            username_tv = view.findViewById(R.id.username_tv);
            address_tv = view.findViewById(R.id.address_tv);
            cell_name = view.findViewById(R.id.cell_name);
            type_tv = view.findViewById(R.id.type_tv);
            phone_tv = view.findViewById(R.id.phone_tv);
            ele_tv = view.findViewById(R.id.ele_tv);
            vol_tv = view.findViewById(R.id.vol_tv);
        }
    }

    public InviterAdapter(List<Inviter> inviterList, Context context) {
        mList = inviterList;
        this.context = context;
    }

    @NonNull
    @Override
    public InviterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( parent.getContext() )
                .inflate(R.layout.item_inviter, parent, false);
        final InviterAdapter.ViewHolder holder = new InviterAdapter.ViewHolder(view);
        holder.title_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expansion lives only on the view, not in the data; bind collapses a holder that
                // is reused for another row.
                if (holder.inviter_ll.getVisibility() == View.GONE) {
                    holder.inviter_ll.setVisibility(View.VISIBLE);
                } else {
                    holder.inviter_ll.setVisibility(View.GONE);
                }
            }
        });
        holder.edit_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured when clicked; -1 while the holder is being removed, and such a click is
                // ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                edit(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull InviterAdapter.ViewHolder holder, int position) {
        Inviter inviter = mList.get(position);
        // The tag holds the object this holder last showed, and the check is by identity. When
        // notifyDataSetChanged after an edit rebinds the same Inviter, an expanded row stays open.
        // Binding a different Inviter collapses it.
        if (holder.itemView.getTag() != inviter) holder.inviter_ll.setVisibility(View.GONE);
        holder.itemView.setTag(inviter);
        holder.name_tv.setText(inviter.getInvitedName());
        holder.username_tv.setText(inviter.getInvitedName());
        holder.address_tv.setText(inviter.getRegion());
        holder.cell_name.setText(inviter.getContact());
        holder.type_tv.setText(inviter.getType());
        holder.phone_tv.setText(inviter.getPhone());
        holder.ele_tv.setText(inviter.getElectricity());
        holder.vol_tv.setText(inviter.getVoltage());
        // The launcher icon shows until the record's image loads.
        Glide.with(context).load(inviter.getImg()).placeholder(R.mipmap.ic_launcher)
                .into(holder.user_img);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * position is the adapter position at the moment the edit icon was tapped.
     * setCancelable(false) means only the two buttons close the dialog.
     */
    private void edit(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false).setMessage("填写客户资料");
        // Inflated with no parent, because the dialog supplies the container through setView.
        View view = View.inflate(context, R.layout.layout_edit_inviter, null);
        EditText username_et = view.findViewById(R.id.username_et);
        EditText address_et = view.findViewById(R.id.address_et);
        EditText phone_et = view.findViewById(R.id.phone_et);
        EditText cell_name_et = view.findViewById(R.id.cell_name_et);
        EditText type_et = view.findViewById(R.id.type_et);
        EditText ele_et = view.findViewById(R.id.ele_et);
        EditText vol_et = view.findViewById(R.id.vol_et);

        // inviter is the same object stored in mList. The setters change the list item only once
        // the server has saved the edit.
        Inviter inviter = mList.get(position);
        username_et.setText(inviter.getInvitedName());
        address_et.setText(inviter.getRegion());
        phone_et.setText(inviter.getPhone());
        cell_name_et.setText(inviter.getContact());
        type_et.setText(inviter.getType());
        ele_et.setText(inviter.getElectricity());
        // Fields are filled from the current values, so an OK with no changes resends the same
        // data.
        vol_et.setText(inviter.getVoltage());


        builder.setView(view).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> map = new HashMap<>();
                // The id tells the server which record to update. img is sent as it already was
                // because the dialog has no image field.
                map.put("id", mList.get(position).getId());
                map.put("invitedName", username_et.getText().toString());
                map.put("contact", cell_name_et.getText().toString());
                map.put("type", type_et.getText().toString());
                map.put("phone", phone_et.getText().toString());
                map.put("region", address_et.getText().toString());
                map.put("electricity", ele_et.getText().toString());
                map.put("voltage", vol_et.getText().toString());
                map.put("img", inviter.getImg());
                HttpParams params = new HttpParams();
                // Every entry in the map becomes a form parameter of the request.
                params.put(map);
                // A failed request shows a toast and leaves the object as it was.
                AppNet.getInstance().PostAndToken(ApiHelper.getInstance().getInviterEditUrl(),
                        params, new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Gson gson = new Gson();
                                // The body is parsed into Result, and its message is shown
                                // whatever the code is.
                                Result result = gson.fromJson(response.body(), Result.class);
                                ToastUtils.show(result.getMessage());
                                if (result.getCode() == CommVariables.SC_200) {
                                    // The values are read again from the dialog's fields, which
                                    // still hold what was submitted after the dialog closed.
                                    inviter.setInvitedName(username_et.getText().toString());
                                    inviter.setContact(cell_name_et.getText().toString());
                                    inviter.setType(type_et.getText().toString());
                                    inviter.setPhone(phone_et.getText().toString());
                                    inviter.setRegion(address_et.getText().toString());
                                    inviter.setElectricity(ele_et.getText().toString());
                                    inviter.setVoltage(vol_et.getText().toString());
                                    // Redraws every row. The edited row keeps its open state
                                    // because it is the same object.
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                ToastUtils.show("请求失败");
                            }
                        });
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }
}

/*
 * Binds DeviceInfoModel rows to a RecyclerView: each row inflates listviewitem and shows the
 * model's name and value in two TextViews. It keeps the caller's list itself, so the item count
 * and bound text follow that list.
 */
package com.garlemex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ListviewAdpter  extends RecyclerView.Adapter<ListviewAdpter.ViewHolder> {
    ArrayList<DeviceInfoModel> list;
    private Context context;
    public ListviewAdpter(Context context, ArrayList<DeviceInfoModel> list) {
        this.list = list;
        this.context=context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // The int parameter, named position here, carries the view type; it is not used, so every
        // row shares one layout.
        View v = LayoutInflater.from(context).inflate(R.layout.listviewitem,viewGroup,false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtLable.setText(list.get(position).getName());
        holder.txtVersion.setText(list.get(position).getValue());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Looks up the two TextViews once per inflated row, so binding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtLable;
        TextView txtVersion;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtLable = itemView.findViewById(R.id.label);
            txtVersion = itemView.findViewById(R.id.txtvesion);

        }
    }
}

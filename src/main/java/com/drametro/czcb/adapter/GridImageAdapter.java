/*
 * Backs a picture-picking grid: getItemCount and getItemViewType turn the shared list into picture
 * rows plus one trailing add tile while fewer than selectMax pictures are held. Both row types
 * inflate the same layout, so onBindViewHolder resets the delete mark and the click handlers on
 * every bind. Tapping the add tile or a delete mark reports to the OnAddPicClickListener given at
 * construction, and tapping a picture reports to the optional OnItemClickListener.
 */
package com.drametro.czcb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;
import com.drametro.czcb.R;
import com.drametro.czcb.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures in a grid, each with a delete mark, followed by an "add" tile until
 * selectMax pictures are shown. Entries with mime type 100 are server paths, others local files.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private final LayoutInflater inflater;
    private final OnAddPicClickListener addPicClickListener;
    /**
     * Kept by reference from setList, so deletions made here also change the caller's list;
     * setList(null) swaps in an empty list instead.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;

    public interface OnAddPicClickListener {
        void onAddPicClick();

        void onDelete(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, OnAddPicClickListener addPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
        notifyDataSetChanged();
    }

    public List<LocalMedia> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, 3 pictures give 4 rows and the fourth is the add tile, while 9
        // pictures give 9 rows and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // position equals list.size() only for the extra row that getItemCount adds.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.fiv.setImageResource(R.drawable.icon_add_picture);
            // Holders are recycled across both row types, so the mark hidden here is made visible
            // again in the picture branch below.
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        if (media.getMimeType() == 100) {
            ImageLoader.loadNormalImg(media.getPath(), holder.fiv);
        } else {
            ImageLoader.loadNoUrlImg(media.getPath(), holder.fiv);
        }
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than using the bound position, since earlier deletions
                // shift rows; the check drops clicks on a holder that is no longer bound, whose
                // position is -1.
                int index = holder.getAdapterPosition();
                if (index < 0 || index >= list.size()) return;
                list.remove(index);
                // A full refresh lets getItemCount bring the add tile back once the count falls
                // below selectMax.
                notifyDataSetChanged();
                // The listener gets the removed index after the list has already shrunk.
                addPicClickListener.onDelete(index);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView fiv;
        final View delete;

        ViewHolder(View view) {
            super(view);
            fiv = view.findViewById(R.id.fiv);
            delete = view.findViewById(R.id.iv_delete_picture);
        }
    }
}

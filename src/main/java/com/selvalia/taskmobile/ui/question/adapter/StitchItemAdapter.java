/*
 * RecyclerView adapter that shows the images of one StitchImgBean as cells. A cell whose image is
 * one of three camera placeholder names shows an add-picture drawable. Other cells load their
 * image and show a delete button only when their row and column match the remembered selection. By
 * default the selection becomes the last real image in the list, and setData can clear it instead.
 * Image and delete clicks go to the ItemActionListener with the adapter position and the whole
 * bean.
 */
package com.selvalia.taskmobile.ui.question.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.integrate.listener.ItemActionListener;
import com.selvalia.taskmobile.model.bean.StitchImgBean;
import com.selvalia.taskmobile.utils.ImageLoader;

import java.util.List;

public class StitchItemAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    private StitchImgBean stitchData;

    private ItemActionListener listener;

    /**
     * 表示当前选中的item
     */
    private int selectedRow = -1;
    /**
     * Both fields start at -1 to mean no selection. bindItem compares them with each image's row
     * and column.
     */
    private int selectedColumn = -1;

    /**
     * Set only by setRecyclerView and passed unchanged to onItemClick, so it stays null until that
     * call.
     */
    private RecyclerView recyclerView;


    public StitchItemAdapter(Context context, StitchImgBean stitchData) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.stitchData = stitchData;

        // Applies the default selection to the initial data without clearing it.
        updateSelection(this.stitchData, false);
    }

    /**
     * The loop overwrites the selection at every real image, so the last one in list order wins.
     * For example, images [photo at (0,0), photo at (0,1), stitch_camera_right] select row 0,
     * column 1. With isWantClear true both fields reset to -1, and a null bean leaves the
     * selection untouched.
     */
    private void updateSelection(StitchImgBean stitchData, boolean isWantClear) {
        if (null != stitchData) {
            if (!isWantClear) {
                List<StitchImgBean.ImagesBean> images = stitchData.getImages();
                if (null != images) {
                    for (int index = 0; index < images.size(); index++) {
                        StitchImgBean.ImagesBean imagesBean = images.get(index);
                        if (null != imagesBean) {
                            String image = imagesBean.getImage();
                            // Empty strings and the three placeholder names are not photos and can
                            // never become selected.
                            if (!TextUtils.isEmpty(image)
                                    && !TextUtils.equals(image, "stitch_camera_down")
                                    && !TextUtils.equals(image, "stitch_camera_right")
                                    && !TextUtils.equals(image, "stitch_camera_left")) {
                                selectedRow = imagesBean.getRow();
                                selectedColumn = imagesBean.getColumn();
                            }
                        }
                    }
                }
            } else {
                selectedRow = -1;
                selectedColumn = -1;
            }
        }
    }

    /**
     * Unlike setData, this does not call notifyDataSetChanged, so visible cells keep their delete
     * buttons until they are next rebound.
     */
    public void resetSelection() {
        this.selectedRow = -1;
        this.selectedColumn = -1;
    }

    /**
     * A null bean is ignored: data, selection and views all stay as they were.
     */
    public void setData(StitchImgBean stitchData, boolean isWantClearSelect) {
        if (null != stitchData) {
            this.stitchData = stitchData;
            this.updateSelection(this.stitchData, isWantClearSelect);
            this.notifyDataSetChanged();
        }
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_splicingleftright, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        // On a bad position, missing images or a null context, the method returns early and a
        // recycled holder keeps whatever it showed before.
        if (null == stitchData
                || null == stitchData.getImages()
                || stitchData.getImages().size() <= position
                || null == context) {
            return;
        }

        // Each holder refers to the whole bean, not its own image entry, so listeners find the
        // cell through the position passed alongside.
        holder.bean = stitchData;
        StitchImgBean.ImagesBean imagesBean = stitchData.getImages().get(position);

        // A placeholder cell shows the add drawable and never offers delete, whatever the
        // selection.
        if ((TextUtils.equals(imagesBean.getImage(), "stitch_camera_down") ||
                TextUtils.equals(imagesBean.getImage(), "stitch_camera_right") ||
                TextUtils.equals(imagesBean.getImage(), "stitch_camera_left"))) {
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.pic_splice_add));
            holder.deleteView.setVisibility(View.GONE);
        } else {
            // Both branches load the same image; only the visibility of the delete button depends
            // on the selection.
            if (imagesBean.getRow() == selectedRow
                    && imagesBean.getColumn() == selectedColumn) {
                ImageLoader.loadImage(context.getApplicationContext(), imagesBean.getImage(), holder.imageView);
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                ImageLoader.loadImage(context.getApplicationContext(), imagesBean.getImage(), holder.imageView);
                holder.deleteView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null bean or null image list counts as zero cells.
        return null == stitchData || null == stitchData.getImages() ? 0 : stitchData.getImages().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * An inner, non-static class, so its click handler can reach the adapter's listener and
     * recyclerView fields.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private ImageView deleteView;

        private StitchImgBean bean;

        ItemViewHolder(View v) {
            super(v);

            imageView = (ImageView) v.findViewById(R.id.item_rl_iv);
            deleteView = (ImageView) v.findViewById(R.id.del_splicing);

            imageView.setOnClickListener(this);
            deleteView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until setListener supplies a listener.
            if (null == listener) {
                return;
            }
            switch (v.getId()) {
                case R.id.item_rl_iv:
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an update is
                    // pending, and that value is passed on unchanged.
                    listener.onItemClick(getAdapterPosition(), bean, recyclerView);
                    break;
                case R.id.del_splicing:
                    listener.onDelClick(getAdapterPosition(), bean, StitchItemAdapter.this);
                    break;
                default:
                    break;
            }

        }
    }
}

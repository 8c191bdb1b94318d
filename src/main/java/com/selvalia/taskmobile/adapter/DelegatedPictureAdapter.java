/*
 * Manages the pictures shown during delegation, ending in an add slot while fewer than maxCount
 * pictures are held. getItemCount decides whether that extra slot exists. onBindViewHolder treats
 * a position equal to the list size as the add button, and every smaller position as a picture
 * whose status sets its background and remove icon. Taps on the add slot and on remove icons go to
 * the registered OnPictureActionListener. addPicture, addPictures and removePicture change the
 * list and refresh every row.
 */
package com.selvalia.taskmobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.model.bean.DelegatedPersonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 委派中使用的图片添加适配器，添加按钮在最后
 */
public class DelegatedPictureAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<DelegatedPersonBean.DelegatedPictureBean> pictures;
    /**
     * Read only by getItemCount, where it decides whether the add slot is shown.
     */
    private int maxCount = 4;
    private OnPictureActionListener listener;

    /**
     * Compared with each picture's getStatus(). Warning tints the background and shows remove,
     * normal hides remove, and failed shows remove on the plain background. Any other value
     * changes neither.
     */
    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_WARNING = 1;
    public static final int STATUS_FAILED = -1;

    public DelegatedPictureAdapter(Context context, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        pictures = new ArrayList<>();
    }

    public DelegatedPictureAdapter(Context context) {
        this(context, 4);
    }

    /**
     * A null list is ignored; otherwise the pictures are appended and every row rebinds.
     */
    public void addPictures(List<DelegatedPersonBean.DelegatedPictureBean> pictures) {
        if (pictures == null)
            return;
        this.pictures.addAll(pictures);
        notifyDataSetChanged();
    }

    public void addPicture(DelegatedPersonBean.DelegatedPictureBean picture) {
        if (picture == null)
            return;
        this.pictures.add(picture);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it are not followed by a refresh.
     */
    public List<DelegatedPersonBean.DelegatedPictureBean> getPictures() {
        return pictures;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PictureViewHolder(LayoutInflater.from(context).inflate(R.layout.item_delegated_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The position checked below exists only when getItemCount added the slot. Example:
        // maxCount 4 with 2 pictures gives 3 rows, and row 2 is the add button.
        PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
        //点击添加按钮
        if (position == pictures.size()) {
            Glide.with(context).load(R.drawable.ic_add_picture).into(pictureViewHolder.ivImage);
            pictureViewHolder.ivImage.setBackgroundColor(context.getResources().getColor(R.color.color_bg_main));
            pictureViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onAddClick();
                    }
                }
            });
            pictureViewHolder.ivRemove.setVisibility(View.GONE);
        } else {
            final DelegatedPersonBean.DelegatedPictureBean picture = pictures.get(position);
            // A local image path wins over the URL; with both empty nothing is loaded.
            if (!TextUtils.isEmpty(picture.getImagePath())) {
                Glide.with(context).load(picture.getImagePath()).into(pictureViewHolder.ivImage);
            } else {
                if (!TextUtils.isEmpty(picture.getImageUrl())) {
                    Glide.with(context).load(picture.getImageUrl()).into(pictureViewHolder.ivImage);
                }
            }
            int status = pictures.get(position).getStatus();
            if (status == STATUS_WARNING) {
                pictureViewHolder.ivImage.setBackgroundColor(context.getResources().getColor(R.color.color_warning));
                pictureViewHolder.ivRemove.setVisibility(View.VISIBLE);
            } else if (status == STATUS_NORMAL) {
                pictureViewHolder.ivImage.setBackgroundColor(context.getResources().getColor(R.color.color_bg_main));
                pictureViewHolder.ivRemove.setVisibility(View.GONE);
            } else if (status == STATUS_FAILED) {
                pictureViewHolder.ivImage.setBackgroundColor(context.getResources().getColor(R.color.color_bg_main));
                pictureViewHolder.ivRemove.setVisibility(View.VISIBLE);
            }
            pictureViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击照片暂无操作
                }
            });
            // Passes the position captured at bind time. removePicture refreshes all rows, so the
            // captured positions are renewed after each removal.
            pictureViewHolder.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onRemoveClick(picture, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: maxCount 4 with 3 pictures gives 4 rows, the last being the add slot; with 4
        // pictures it gives 4 rows and no add slot.
        int count = pictures.size();
        //控制最多上传多少张照片的功能，需要默认一个加号职位，所以当照片少于最大值的时候，要加一个位置，让用户可以点击最后一个位置的添加按钮。
        return (count < maxCount) ? count + 1 : count;
    }

    /**
     * Throws for the add slot's position, which lies past the end of the list.
     */
    public DelegatedPersonBean.DelegatedPictureBean getPicture(int position) {
        return pictures.get(position);
    }

    /**
     * Positions at or past the list end are ignored; any other position removes its picture and
     * refreshes every row.
     */
    public void removePicture(int position) {
        if (position < pictures.size()) {
            pictures.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up both image views by id once for each created holder.
     */
    class PictureViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivRemove;

        public PictureViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.item_publish_image);
            ivRemove = (ImageView) itemView.findViewById(R.id.item_publish_remove);
        }
    }

    public void setOnPictureActionListener(OnPictureActionListener listener) {
        this.listener = listener;
    }

    /**
     * 照片增加和删除的监听方法
     */
    public interface OnPictureActionListener {
        //照片增加点击事件
        void onAddClick();

        //照片删除点击事件
        void onRemoveClick(DelegatedPersonBean.DelegatedPictureBean picture, int position);
    }
}

/*
 * Grid of chosen image paths, with a trailing add cell while fewer than limitSize are chosen.
 * imageList is the only state, and every change to it or to the limit calls refreshGrid, which
 * builds a fresh cell list and adapter. Cell clicks go to two optional callbacks. Listener gets
 * removals and add requests tagged with parentPosition. UploadListener gets image clicks and add
 * clicks with the cell position.
 */
package com.qualanex.toolslibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualanex.toolslibrary.R;
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.qualanex.toolslibrary.library.nestfulllistview.NestedGridAdapter;
import com.qualanex.toolslibrary.library.nestfulllistview.NestedViewHolder;
import com.qualanex.toolslibrary.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择上传图片的网格：已选图片可删除，不足limitSize张时末尾有一个添加格
 */
public class UploadImageLayout extends LinearLayout {

    /**
     * addImages stops at limitSize, but lowering the limit later does not trim entries already
     * here.
     */
    private final ArrayList<String> imageList = new ArrayList<>();
    private final NestFullGridView gridView;
    private int limitSize = 9;
    /**
     * Handed back to Listener so that several layouts in one list can be told apart; 0 by default.
     */
    private int parentPosition;
    private Listener listener;
    private UploadListener uploadListener;

    public UploadImageLayout(Context context) {
        this(context, null);
    }

    public UploadImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.upload_image_layout, this, true);
        gridView = findViewById(R.id.gridview);
        // Shows the add cell right away, since the list starts empty under a limit of 9.
        refreshGrid();
    }

    /**
     * 已选图片的路径，不含添加格
     */
    public List<String> getImageList() {
        // Returns a copy, so changes to it do not reach the grid.
        return new ArrayList<>(imageList);
    }

    /**
     * 用给定路径替换已选图片（复制一份，调用方的列表不会被改动）
     */
    public void setImageList(List<String> images) {
        imageList.clear();
        addImages(images);
    }

    public void addImages(List<String> images) {
        if (images != null) {
            for (String image : images) {
                // Images past the limit are dropped without notice; with 7 chosen and a limit of
                // 9, adding 4 keeps only the first 2. Duplicates are not filtered.
                if (imageList.size() < limitSize) {
                    imageList.add(image);
                }
            }
        }
        refreshGrid();
    }

    public void setLimitSize(int limitSize) {
        this.limitSize = limitSize;
        // If the new limit is at or below the current count, the add cell disappears while the
        // images stay.
        refreshGrid();
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setUploadManager(Listener listener) {
        this.listener = listener;
    }

    /**
     * Overloads by parameter type, and both callbacks can be set; a bare null argument would be
     * ambiguous to the compiler.
     */
    public void setUploadManager(UploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    private void refreshGrid() {
        List<String> cells = new ArrayList<>(imageList);
        // 3 images under a limit of 9 give 4 cells, the last null; 9 images give 9 cells and no
        // add cell.
        if (imageList.size() < limitSize) {
            // null 代表添加格
            cells.add(null);
        }
        // A new adapter each time rebinds every cell, so the positions captured in onBind always
        // match the current list.
        gridView.setAdapter(new ImageGridAdapter(cells));
    }

    private class ImageGridAdapter extends NestedGridAdapter<String> {

        ImageGridAdapter(List<String> cells) {
            super(R.layout.upload_grid_list_item, cells);
        }

        @Override
        public void onBind(final int position, final String path, NestedViewHolder holder) {
            ImageView icon = (ImageView) holder.getView(R.id.icon);
            ImageView deleteIcon = (ImageView) holder.getView(R.id.icon_delete);
            // INVISIBLE, unlike GONE, keeps the delete icon's space so the add cell lines up with
            // image cells.
            if (path == null) {
                ImageLoader2.loadImage(icon, "", R.drawable.toolslib_upload_image_icon);
                deleteIcon.setVisibility(View.INVISIBLE);
            } else {
                ImageLoader2.loadImage(icon, path, R.drawable.default_image_360_360);
                deleteIcon.setVisibility(View.VISIBLE);
            }
            deleteIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add cell is always last, so an image cell's position equals its index in
                    // imageList. The grid is rebuilt before the listener hears of the removal.
                    imageList.remove(position);
                    refreshGrid();
                    if (listener != null) {
                        listener.onImageRemoved(parentPosition, position);
                    }
                }
            });
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (path != null) {
                        if (uploadListener != null) {
                            // count is the number of chosen images, not counting the add cell.
                            uploadListener.onImageClick(position, imageList.size());
                        }
                        // Returning here keeps image clicks from reaching the add callbacks.
                        return;
                    }
                    // Remaining slots; a limit of 9 with 3 chosen gives 6.
                    int canMaxNumber = limitSize - imageList.size();
                    if (listener != null) {
                        listener.onAddImage(parentPosition, canMaxNumber);
                    }
                    // When both callbacks are set, both fire for the same add click.
                    if (uploadListener != null) {
                        uploadListener.onAddClick(position, canMaxNumber);
                    }
                }
            });
        }
    }

    /**
     * 添加和删除的回调，parentPosition区分是哪一个布局
     */
    public interface Listener {
        void onImageRemoved(int parentPosition, int deletePosition);

        void onAddImage(int parentPosition, int canMaxNumber);
    }

    /**
     * 点击图片和点击添加格的回调
     */
    public interface UploadListener {
        void onImageClick(int position, int count);

        void onAddClick(int position, int canMaxNumber);
    }
}

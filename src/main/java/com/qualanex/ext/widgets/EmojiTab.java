/*
 * Shows a paged grid of emoji inside a ViewPager, with a row of dot indicators beneath it. The
 * constructor inflates the layout and sizes the pager so every emoji fits at 27 per page. It also
 * builds one dot per page and restores the last selected page, which ExtensionHistoryUtil stores
 * under historyKey. Each page is a GridView whose last cell is a delete key, and a tap either
 * passes the emoji as a string or reports a delete to the listener set through
 * setOnItemClickListener. The page-change listener keeps currentPage and the highlighted dot in
 * step and saves each new page position.
 */
package com.qualanex.ext.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qsystem.xingdongvideo.R;

import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.emoticon.IEmojiItemClickListener;
import io.rong.imkit.utilities.ExtensionHistoryUtil;

public class EmojiTab extends FrameLayout {
    private String historyKey;
    /**
     * Receives emoji and delete taps; while it is null, grid taps are ignored.
     */
    private IEmojiItemClickListener emojiListener;
    /**
     * Index of the selected pager page. The grid click handler uses it to turn a cell position
     * into a global emoji index, so it must be updated on every page change.
     */
    private int currentPage = 0;
    private int emojisPerPage;
    private LayoutInflater inflater;
    private LinearLayout indicatorLayout;

    public void setOnItemClickListener(IEmojiItemClickListener listener) {
        this.emojiListener = listener;
    }


    public EmojiTab(@NonNull final Context context) {
        this(context, null);
    }

    public EmojiTab(@NonNull final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiTab(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Number of emoji on a page, not counting the extra delete cell each page adds.
        emojisPerPage = 27;
        // Ceiling division: with 100 emoji, 100 / 27 gives 3 full pages, plus 1 page for the
        // remaining 19, so 4 pages.
        int totalPage = AndroidEmoji.getEmojiSize() / emojisPerPage + (AndroidEmoji.getEmojiSize() % emojisPerPage != 0 ? 1 : 0);

        View root = LayoutInflater.from(context).inflate(R.layout.rc_ext_emoji_pager, this, true);

        ViewPager pager = root.findViewById(R.id.rc_view_pager);
        indicatorLayout = root.findViewById(R.id.rc_indicator);

        inflater = LayoutInflater.from(context);

        pager.setAdapter(new EmojiPagerAdapter(totalPage));
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Saves the page so a new EmojiTab reopens on it.
                ExtensionHistoryUtil.setEmojiPosition(context, historyKey, position);

                // Unhighlights the old dot before currentPage is overwritten on the next line.
                updateIndicator(currentPage, position);

                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps one page alive on each side so the neighbouring grids are ready when swiping.
        pager.setOffscreenPageLimit(1);


        // The dots must exist before updateIndicator runs, because it does nothing while the
        // layout has no children.
        addIndicators(totalPage, indicatorLayout);
        int position = ExtensionHistoryUtil.getEmojiPosition(context, historyKey);
        pager.setCurrentItem(position);
        // -1 tells updateIndicator there is no previous dot to reset.
        updateIndicator(-1, position);
    }

    class EmojiViewHolder {
        ImageView icon;
    }

    /**
     * Builds one GridView per page; the grid is added to the container in instantiateItem and
     * removed in destroyItem.
     */
    private class EmojiPagerAdapter extends PagerAdapter {
        int pageCount;

        public EmojiPagerAdapter(int i) {
            pageCount = i;
        }


        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GridView gridView = (GridView) inflater.inflate(R.layout.emoji_grid_view, null);
            // Each page starts at position * 27 in the global emoji list; for example, page 3
            // starts at 81.
            gridView.setAdapter(new EmojiGridAdapter(position * emojisPerPage, AndroidEmoji.getEmojiSize()));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                    if (emojiListener != null) {
                        // With currentPage 1 and cell 5, this gives 27 + 5 = 32.
                        int emojiIndex = currentPage * emojisPerPage + itemPosition;
                        char[] codePoint = null;
                        // Cell 27 is the delete key on every full page.
                        if (itemPosition == emojisPerPage) {
                            emojiListener.onDeleteClick();
                        } else if (emojiIndex >= AndroidEmoji.getEmojiSize()) {
                            emojiListener.onDeleteClick();
                        } else {
                            // Character.toChars yields one char, or two chars as a surrogate pair
                            // for code points above U+FFFF, and the loop joins them into the emoji
                            // string.
                            codePoint = Character.toChars(AndroidEmoji.getEmojiCode(emojiIndex));
                            String str = new StringBuilder(Character.toString(codePoint[0])).toString();
                            final int count = codePoint.length;
                            for (int i = 1; i < count; i++) {
                                str += codePoint[i];
                            }
                            emojiListener.onEmojiClick(str);
                        }

                    }
                }
            });

            container.addView(gridView);
            return gridView;
        }


        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild its pages whenever notifyDataSetChanged is
            // called.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

    }

    /**
     * Grid adapter for one page: itemCount emoji starting at startIndex, followed by one delete
     * cell.
     */
    private class EmojiGridAdapter extends BaseAdapter {
        int itemCount;
        int startIndex;

        public EmojiGridAdapter(int start, int emojiSize) {
            // Full pages hold 27 emoji and the last page holds the remainder; for example, min(27,
            // 100 - 81) = 19.
            itemCount = Math.min(emojisPerPage, emojiSize - start);

            startIndex = start;
        }

        @Override
        public int getCount() {
            // The extra cell is the delete key.
            return itemCount + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused through the EmojiViewHolder kept in the view tag.
            if (convertView == null) {
                EmojiViewHolder viewHolder = new EmojiViewHolder();
                convertView = EmojiTab.this.inflater.inflate(R.layout.rc_ext_emoji_item, null);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.rc_ext_emoji_item);
                convertView.setTag(viewHolder);
            }

            EmojiViewHolder holder = (EmojiViewHolder) convertView.getTag();
            // These are the same two delete cases as in the click handler: the 28th cell of a full
            // page, or the cell just past the last emoji.
            if (position == emojisPerPage || startIndex + position == AndroidEmoji.getEmojiSize()) {
                holder.icon.setImageResource(R.drawable.rc_icon_emoji_delete);
            } else {
                holder.icon.setImageDrawable(AndroidEmoji.getEmojiDrawable(parent.getContext(), startIndex + position));
            }
            return convertView;
        }


    }

    /**
     * Adds one unhighlighted dot per page, so each dot index matches the page index that
     * updateIndicator receives.
     */
    private void addIndicators(int count, LinearLayout playListIndicator) {
        for (int index = 0; index < count; index++) {
            ImageView imageView = (ImageView) inflater.inflate(R.layout.rc_ext_indicator, null);

            imageView.setImageResource(R.drawable.rc_ext_indicator);
            playListIndicator.addView(imageView);
        }
    }

    private void updateIndicator(int previousPlayIndex, int currentPlayIndex) {
        int indicatorCount = indicatorLayout.getChildCount();
        // Nothing changes unless both indexes are below the dot count; a negative index skips only
        // its own dot.
        if (indicatorCount > 0 && previousPlayIndex < indicatorCount && currentPlayIndex < indicatorCount) {
            if (previousPlayIndex >= 0) {
                ImageView previousIndicator = (ImageView) indicatorLayout.getChildAt(previousPlayIndex);
                previousIndicator.setImageResource(R.drawable.rc_ext_indicator);
            }
            if (currentPlayIndex >= 0) {
                ImageView currentIndicator = (ImageView) indicatorLayout.getChildAt(currentPlayIndex);
                currentIndicator.setImageResource(R.drawable.rc_ext_indicator_hover);
            }
        }
    }
}

/*
 * Item spacing for a list: the first item gets a double-width leading gap, the last a double-width
 * trailing gap, and every other item a single gap on both sides. With spacing 8 that gives 16 at
 * each end and 16 between two middle items.
 */
package com.fenlenor.shop.Utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HalfItemDecoration extends RecyclerView.ItemDecoration{
        private int spacing;

        public HalfItemDecoration(int spacing){
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State
                state){
            int index = parent.getChildAdapterPosition(view);//获取item的下标
            // With a single item only the first-item branch runs, so that item gets no trailing
            // gap.
            int size = parent.getAdapter().getItemCount();//获取item总数
            if(index == 0){//第一个item
                outRect.left = spacing * 2;
            }else if(index == size - 1){//最后一个item
                outRect.right = spacing * 2;
            }else{//中间的item
                outRect.left = spacing;
                outRect.right = spacing;
            }

        }
    }

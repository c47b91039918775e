/*
 * Lets a vertical drag on the list resize a header view together with its four text labels.
 * setDynamicView must be called first: it stores the header and finds the labels. The first touch
 * event then reads the header's height as its full size. Each move passes the change since the
 * previous event to handleActionMove. That method stretches the header back toward full size while
 * the list is at its top, or shrinks it toward half size on upward drags, and the move is consumed
 * whenever the header changes.
 */
package com.fast.wifi.cleaner.junkclean.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wangda.suixinyong.R;

public class ZoomHeadRecyclerView_Junk extends RecyclerView {

  private View mDynamicView;
  private float mDownY;
  /**
   * Full header height. Later heights are compared with it, and the scale factors are taken from
   * it.
   */
  private int mDynamicViewHeight;

  private TextView total_size;
  private TextView size_suffix_tv;
  private TextView boost_head_action;
  private TextView tv_scan_now;


  public ZoomHeadRecyclerView_Junk(Context context) {
    this(context, null);
  }

  public ZoomHeadRecyclerView_Junk(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ZoomHeadRecyclerView_Junk(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }


  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A zero value is read again on the next touch, so a header that has not been laid out yet
    // gets measured later.
    if (mDynamicViewHeight == 0) {
      mDynamicViewHeight = mDynamicView.getHeight();
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        mDownY = event.getRawY();
        break;
      case MotionEvent.ACTION_MOVE:
        float currentY = event.getRawY();
        float deltaY = currentY - mDownY;
        // The delta is taken from the previous event, not from the press point, so each move
        // applies only its own change.
        mDownY = currentY;
        // Returning true consumes the move, so the list does not scroll while the header resizes.
        if (handleActionMove(deltaY)) return true;
        break;
      case MotionEvent.ACTION_UP:
        break;
    }
    return super.onTouchEvent(event);
  }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recording the press point here also covers a down event that a child consumes, which
        // onTouchEvent would not see.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

  public void setDynamicView(View view) {
    mDynamicView = view;
      //手机垃圾
      total_size = mDynamicView.findViewById(R.id.total_size);
      size_suffix_tv = mDynamicView.findViewById(R.id.size_suffix_tv);
      boost_head_action = mDynamicView.findViewById(R.id.boost_head_action);
      tv_scan_now = mDynamicView.findViewById(R.id.tv_scan_now);
  }


  private boolean handleActionMove(float deltaY) {
    // 获取动态View的高度
    int dynamicViewHeight = mDynamicView.getHeight();
    if (deltaY > 0) {
      // 检查RecyclerView是否在顶部
      if (!canScrollVertically(-1)) {
        // 确保动态View能够被拉伸到目标高度
        if (dynamicViewHeight < mDynamicViewHeight) {
          // 伸展动态View
          float scale = (dynamicViewHeight + deltaY) / mDynamicViewHeight;
          if (scale > 1) {
            scale = 1;
          }
          // Label sizes are in sp. They scale from 65, 24 and 14 at full height, e.g. 65 × 0.55 =
          // 35.75.
          total_size.setTextSize(65 * scale);
          size_suffix_tv.setTextSize(24 * scale);
          boost_head_action.setTextSize(14 * scale);
          tv_scan_now.setTextSize(14 * scale);
          ViewGroup.LayoutParams layoutParams = mDynamicView.getLayoutParams();
          layoutParams.height = (int) (mDynamicViewHeight * scale);
          mDynamicView.setLayoutParams(layoutParams);
          return true;
        }
      }
    } else if (dynamicViewHeight > 0) {
      // 动态View不是默认高度，提前拦截事件
        float scale = (dynamicViewHeight + deltaY) / mDynamicViewHeight;
        // Below half, the labels are set to half size and the header height is left alone.
        // Returning false lets the list scroll normally.
        if (scale < 0.5) {
          //小于50%的时候让他不能在缩小了
          total_size.setTextSize(65 * 0.5f);
          size_suffix_tv.setTextSize(24 * 0.5f);
          boost_head_action.setTextSize(14 * 0.5f);
          tv_scan_now.setTextSize(14 * 0.5f);
          return false;
        }
        total_size.setTextSize(65 * scale);
        size_suffix_tv.setTextSize(24 * scale);
        boost_head_action.setTextSize(14 * scale);
        tv_scan_now.setTextSize(14 * scale);
        ViewGroup.LayoutParams layoutParams = mDynamicView.getLayoutParams();
         layoutParams.height = (int) (mDynamicViewHeight * scale);
        mDynamicView.setLayoutParams(layoutParams);
        return true;
    }
    return false;
  }




}

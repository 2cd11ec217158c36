package com.basic.photoeditor.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * NSwipeableViewPager class is used to create a custom view pager which will not permit to
 * drag fragments.
 */

public class NSwipeableViewPager4 extends ViewPager {


    public NSwipeableViewPager4(Context context) {
        super(context);
        //setting the scroller that we will be using.
        setMyScroller();
    }

    public NSwipeableViewPager4(Context context, AttributeSet attrs) {
        super(context, attrs);
        //setting the scroller that we will be using.
        setMyScroller();
    }

    /**
     * Both touch overrides return false, so swipes never move the pager; pages change only through
     * setCurrentItem.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d("NSwipeableViewPager", "onInterceptTouchEvent");
        //never intercept touches, so swiping cannot change the page
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("NSwipeableViewPager", "onTouchEvent");
        //ignore touches, so the pages cannot be dragged
        return false;
    }

    //Our custom scroll is created. The scroller will control the duration of the scroll
    private void setMyScroller() {
        try {
            Log.d("NSwipeableViewPager", "setMyScroller");
            Class<?> viewpager = ViewPager.class;
            // mScroller is a private ViewPager field, reached by reflection. If it is absent or
            // inaccessible, the exception is caught and the default scroller with its own timing
            // stays in place.
            Field scroller = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new MyScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isDummyEnabled(){
        return true;
    }

    public class MyScroller extends Scroller {


        public MyScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The requested duration is ignored: every page change animates over 350 ms.
            Log.d("NSwipeableViewPager", "startScroll");
            //Just change the scroll duration to the desired duration
            super.startScroll(startX, startY, dx, dy, 350);
        }


    }

}

/*
 * Maps each pager position to its tutorial fragment for the pager that ReadActivity4 sets up. The
 * pager calls getCount to bound positions and getItem whenever it needs a page.
 * FragmentStatePagerAdapter may destroy pages that are out of view and call getItem again, so each
 * call builds a new fragment. Position i yields PFragment4_i, so positions 0–7 and 8–15 form the
 * two 8-page blocks that ReadActivity4 counts with.
 */
package com.basic.photoeditor.tutorial;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.basic.photoeditor.tutorial.TutorialFragments.PFragment4_0;
import com.basic.photoeditor.tutorial.TutorialFragments.PFragment4_1;
import com.basic.photoeditor.tutorial.TutorialFragments.PFragment4_10;
import com.basic.photoeditor.tutorial.TutorialFragments.PFragment4_11;
import com.basic.photoeditor.tutorial.TutorialFragments.PFragment4_12;
import com.basic.photoeditor.tutorial.TutorialFragments.PFragment4_13;
import com.basic.photoeditor.tutorial.TutorialFragments.PFragment4_14;
import com.basic.photoeditor.tutorial.TutorialFragments.PFragment4_15;
import com.basic.photoeditor.tutorial.TutorialFragments.PFragment4_2;
import com.basic.photoeditor.tutorial.TutorialFragments.PFragment4_3;
import com.basic.photoeditor.tutorial.TutorialFragments.PFragment4_4;
import com.basic.photoeditor.tutorial.TutorialFragments.PFragment4_5;
import com.basic.photoeditor.tutorial.TutorialFragments.PFragment4_6;
import com.basic.photoeditor.tutorial.TutorialFragments.PFragment4_7;
import com.basic.photoeditor.tutorial.TutorialFragments.PFragment4_8;
import com.basic.photoeditor.tutorial.TutorialFragments.PFragment4_9;

/**
 * This class is the scroll adapter to map what fragment goes in each position of the scroll.
 */

public class ScrPagerAdapter4 extends FragmentStatePagerAdapter {

    /**
     * Limits the pager to positions 0 to 15, which is two blocks of ReadActivity4's 8 pages each.
     */
    private int TOTAL_COUNT_PAGES = 16;

    public ScrPagerAdapter4(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        Log.d("ScrPagerAdapter4", "ScrPagerAdapter4: getCount()");
        return TOTAL_COUNT_PAGES;
    }

    @Override
    public Fragment getItem(int pos) {

        Log.d("ScrPagerAdapter4", "getItem: getItem()");
        System.out.println(isDummyEnabled());
        // Positions 0 to 15 each return their own fragment class. The default branch logs and
        // falls back to the first page's fragment, though the pager only asks for positions below
        // getCount.
        switch (pos) {
            case 0:
                return new PFragment4_0();
            case 1:
                return new PFragment4_1();
            case 2:
                return new PFragment4_2();
            case 3:
                return new PFragment4_3();
            case 4:
                return new PFragment4_4();
            case 5:
                return new PFragment4_5();
            case 6:
                return new PFragment4_6();
            case 7:
                return new PFragment4_7();
            case 8:
                return new PFragment4_8();
            case 9:
                return new PFragment4_9();
            case 10:
                return new PFragment4_10();
            case 11:
                return new PFragment4_11();
            case 12:
                return new PFragment4_12();
            case 13:
                return new PFragment4_13();
            case 14:
                return new PFragment4_14();
            case 15:
                return new PFragment4_15();
            default:
                Log.d("ScrPagerAdapter4", "ScrPagerAdapter4: Not valid position");
                return new PFragment4_0();
        }
    }

    public boolean isDummyEnabled(){
        return true;
    }
}

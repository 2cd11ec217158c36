/*
 * Builds the sixteen tutorial pages as fragments, each showing one line of text that names its
 * tutorial and its page. Every page class fixes a single position through its public no-argument
 * constructor and passes it to the shared base class. The base turns that position into a tutorial
 * number and a page number when its view is created. Positions 0 to 7 belong to tutorial 1 and
 * positions 8 to 15 to tutorial 2.
 */
package com.basic.photoeditor.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.basic.photoeditor.R;

/**
 * This class holds the 16 tutorial pages; tutorial n shows positions (n - 1) * 8 to n * 8 - 1.
 */

public class TutorialFragments {

    /**
     * Each subclass gives its position from a public no-argument constructor, which is the form
     * the fragment framework calls when it re-creates a fragment, so the position does not need to
     * be passed in arguments.
     */
    public abstract static class PageFragment4 extends Fragment {

        /**
         * Zero-based index across both tutorials, 0 to 15 for the subclasses here, set once at
         * construction.
         */
        private final int position;

        PageFragment4(int position) {
            this.position = position;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The layout's root is cast to a TextView and returned as the whole page; attachToRoot
            // is false because the framework adds the view to the container itself.
            TextView page = (TextView) inflater.inflate(R.layout.fragment_page_43, container, false);
            // Integer division gives the tutorial and the remainder gives the page, both made
            // one-based; position 9 gives 9 / 8 + 1 = 2 and 9 % 8 + 1 = 2, which is tutorial 2,
            // page 2.
            page.setText(getString(R.string.page_43, position / 8 + 1, position % 8 + 1));
            return page;
        }
    }

    public static class PFragment4_0 extends PageFragment4 {
        public PFragment4_0() {
            super(0);
        }
    }

    public static class PFragment4_1 extends PageFragment4 {
        public PFragment4_1() {
            super(1);
        }
    }

    public static class PFragment4_2 extends PageFragment4 {
        public PFragment4_2() {
            super(2);
        }
    }

    public static class PFragment4_3 extends PageFragment4 {
        public PFragment4_3() {
            super(3);
        }
    }

    public static class PFragment4_4 extends PageFragment4 {
        public PFragment4_4() {
            super(4);
        }
    }

    public static class PFragment4_5 extends PageFragment4 {
        public PFragment4_5() {
            super(5);
        }
    }

    public static class PFragment4_6 extends PageFragment4 {
        public PFragment4_6() {
            super(6);
        }
    }

    public static class PFragment4_7 extends PageFragment4 {
        public PFragment4_7() {
            super(7);
        }
    }

    public static class PFragment4_8 extends PageFragment4 {
        public PFragment4_8() {
            super(8);
        }
    }

    public static class PFragment4_9 extends PageFragment4 {
        public PFragment4_9() {
            super(9);
        }
    }

    public static class PFragment4_10 extends PageFragment4 {
        public PFragment4_10() {
            super(10);
        }
    }

    public static class PFragment4_11 extends PageFragment4 {
        public PFragment4_11() {
            super(11);
        }
    }

    public static class PFragment4_12 extends PageFragment4 {
        public PFragment4_12() {
            super(12);
        }
    }

    public static class PFragment4_13 extends PageFragment4 {
        public PFragment4_13() {
            super(13);
        }
    }

    public static class PFragment4_14 extends PageFragment4 {
        public PFragment4_14() {
            super(14);
        }
    }

    public static class PFragment4_15 extends PageFragment4 {
        public PFragment4_15() {
            super(15);
        }
    }
}

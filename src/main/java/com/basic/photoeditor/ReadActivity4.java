/*
 * Runs a paged tutorial in which tutorials sit back to back in one pager, PAGES_PER_TUTORIAL pages
 * each, and the BUTTON_ID intent extra picks the block that opens first. Each Next press may show
 * an interstitial, then moves forward one page. One page before a block's end it also raises the
 * user state in StateServ4 and saves it to default shared preferences. Home shows a second
 * interstitial on a block's last page when ads are enabled, and it reaches the menu either from
 * that ad's close callback or directly.
 */
package com.basic.photoeditor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.basic.photoeditor.services4.AdsServ4;
import com.basic.photoeditor.services4.StateServ4;
import com.basic.photoeditor.tutorial.ScrPagerAdapter4;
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to view the reading tutorial
 */

public class ReadActivity4 extends AppCompatActivity {

    /**
     * Page p is shown as p % 8 + 1 of 8, and blocks start at 0, 8 and 16, so page 9 is page 2 of
     * the second block.
     */
    private static final int PAGES_PER_TUTORIAL = 8;
    /**
     * Parsed from the BUTTON_ID string extra, where 1 to 3 select a block; a missing or
     * non-numeric extra makes Integer.parseInt throw NumberFormatException in onCreate.
     */
    private Integer buttonId;
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    private List<Fragment> fragmentsList;
    FloatingActionButton btnNext;
    private InterstitialAd mInterstitialAdNext;
    private InterstitialAd mInterstitialAdHome;
    private AdView mAdViewBanner;
    /**
     * True between onStart and onStop; both interstitial show methods check it, so no ad is shown
     * while the activity is hidden.
     */
    private boolean isAppInForeground;
    private boolean dummyFlagOne = false;
    private boolean dummyFlagTwo = false;

    TextView textViewPageCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_two_43);
        isAppInForeground = true;
        logDummyState();

        btnNext = findViewById(R.id.fab_next);
        mAdViewBanner = findViewById(R.id.adViewRead);
        //Load the AD ad mob call
        if(AdsServ4.shouldShowAds()){
            // Only the banner depends on AdsServ4.shouldShowAds(); both interstitials below are
            // requested either way.
            mAdViewBanner.loadAd(new AdRequest.Builder().build());
        }

        //Load the interstitial AD for Next button pressed
        mInterstitialAdNext = new InterstitialAd(this);
        mInterstitialAdNext.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // An interstitial is shown once per load, so reloading in onAdClosed gives the next
        // ad-triggering Next press a fresh ad.
        mInterstitialAdNext.setAdListener(new AdListener(){
            public void onAdClosed(){
                mInterstitialAdNext.loadAd(new AdRequest.Builder().build());
                Log.d("Read Activity", "Read Activity Interstitial AD closed.");

            }
         });

        mInterstitialAdNext.loadAd(new AdRequest.Builder().build());
        logDummyState();

        mInterstitialAdHome = new InterstitialAd(this);
        mInterstitialAdHome.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // Besides reloading, closing this ad calls goToMainMenu; this is how Home completes its
        // navigation when showInterstitialAdHome displayed the ad.
        mInterstitialAdHome.setAdListener(new AdListener()
        {
            public void onAdClosed() {

                mInterstitialAdHome.loadAd(new AdRequest.Builder().build());
                Log.d("Read Activity", "Read Activity To Home Interstitial AD closed.");
                goToMainMenu();

            }
        });

        mInterstitialAdHome.loadAd(new AdRequest.Builder().build());

        createPageFragments();

        //We get the button ID to show the corresponding tutorial
        buttonId = Integer.parseInt(getIntent().getStringExtra("BUTTON_ID"));
        mPager = findViewById(R.id.pager);
        mPagerAdapter = new ScrPagerAdapter4(getSupportFragmentManager());
        // The adapter must be set before setCurrentItem can move the pager. With buttonId 2 the
        // pager opens at 1 × 8 = page 8, and a value outside 1 to 3 leaves it at page 0.
        mPager.setAdapter(mPagerAdapter);


        //Moving to correct page depending on the button id.
        if (buttonId == 1)
            mPager.setCurrentItem(0);
        else if (buttonId == 2)
            mPager.setCurrentItem(PAGES_PER_TUTORIAL);
        else if (buttonId == 3)
            mPager.setCurrentItem(2 * PAGES_PER_TUTORIAL);

        //TextView to show the page counter 1/8, 2/8 etc.
        textViewPageCounter = findViewById(R.id.textViewPageCounter);

        //Update current page number
        updatePageCounterTextView();

    }

    @Override
    public void onStart(){

        //App is visible now
        super.onStart();
        isAppInForeground = true;
    }

    @Override
    public void onStop(){

        // App is not visible
        isAppInForeground = false;
        super.onStop();

    }

    /**
     * An ad is shown first only when shouldShowAds() allows it and the current page ends a
     * tutorial. goToMainMenu then runs from onAdClosed, or directly when no ad is shown.
     */
    public void onHomePressed_3(View view){

        logDummyState();
        // Only the last page of a block can require the Home ad, checked through
        // inLastPageOfATutorial.
        int currentPage = mPager.getCurrentItem();

        Log.d("ReadActivity4", "HOME button was pressed. Current page: " + currentPage);

        //Check if HOME button requires AD
        if(homeBtnRequiresAd(currentPage)){

            Log.d("ReadActivity4", "HOME button was pressed. AD is needed from Home Button");
            showInterstitialAdHome();
        }else{
            goToMainMenu();
        }
    }

    /**
     * A press on a block's last page returns before any ad or state change. Otherwise an ad due by
     * frequency is shown first, and the page still advances under it, because
     * showInterstitialAdNext does not stop this method. Unlike the Home ad, this ad does not
     * consult AdsServ4.shouldShowAds().
     */
    public void onNextPressed_3(View view){

        int currentPage = mPager.getCurrentItem();

        Log.d("ReadActivity4", "Next button pressed. Current page: " + currentPage);

        logDummyState();
        //If next clicked on last page we just return
        if(inLastPageOfATutorial(currentPage)){
            Log.d("ReadActivity4", "We are in last page of tutorial.");
            return;
        }
        //else if next requires AD after handling we show AD
        else if(nextBtnRequiresAd(currentPage)){

            Log.d("ReadActivity4", "Next Button pressed requires AD");
            showInterstitialAdNext();
        }

        if(buttonId == 1) {
            logDummyState();
            //case for Fragment before last fragment: We update the user state
            if (isPenultimatePageOfFirstTutorial(mPager.getCurrentItem())) {

                // The state only ever rises here; a user already at 2 or higher keeps their value
                // and nothing is saved.
                if (StateServ4.getUserState() < 2) {
                    StateServ4.setUserState(2);
                    Log.d("ReadActivity4", "We set user state to 2");
                    saveUserStateInPreferences(2);
                }
                btnNext.hide();
            }
            goToNextPage();
        }
        else if(buttonId == 2){
            //case for Fragment before last fragment: We update the user state
            if(isPenultimatePageOfSecondTutorial(mPager.getCurrentItem())) {

                if(StateServ4.getUserState() < 3) {
                    StateServ4.setUserState(3);
                    Log.d("ReadActivity4", "We set user state to 3");
                    saveUserStateInPreferences(3);
                }
                btnNext.hide();
            }
            goToNextPage();
        }
        else if(buttonId == 3){
            logDummyState();
            //case for Fragment before last fragment: We update the user state
            if(isPenultimatePageOfThirdTutorial(mPager.getCurrentItem())){
                StateServ4.setUserState(4);
                Log.d("ReadActivity4", "We set user state to 4");
                saveUserStateInPreferences(4);
                btnNext.hide();
            }
            goToNextPage();
        }

        //Update current page number
        updatePageCounterTextView();

    }

    /**
     * An ad is due when the 1-based page number is a multiple of AdsServ4.getAdFrequency(); with a
     * frequency of 3, pages 2, 5 and 8 qualify. A frequency of zero makes the modulo throw
     * ArithmeticException.
     */
    private boolean nextBtnRequiresAd(int currentPage){

        logDummyState();
        return (currentPage + 1) % AdsServ4.getAdFrequency() == 0;
    }

    private void logDummyState(){

        System.out.println(dummyFlagOne);
        System.out.println(dummyFlagTwo);
    }

    /**
     * If the ad has not finished loading or the activity is in the background, the ad is skipped
     * and the caller still advances the page.
     */
    private void showInterstitialAdNext(){

        logDummyState();
        if(mInterstitialAdNext.isLoaded() && isAppInForeground)
            mInterstitialAdNext.show();
        else{
            Log.d("ReadActivity4", "The interstitial was not loaded yet.");
        }
    }

    /**
     * setCurrentItem changes the current item at once, so the counter update that follows already
     * reads the new page.
     */
    private void goToNextPage(){
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background. The
     * int is stored under "userState" and matches the value just given to StateServ4.
     */
    private void saveUserStateInPreferences(int userState) {

        logDummyState();
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        sharedPrefs.edit().putInt("userState", userState).apply();
        Log.d("ReadActivity4","Saved User State: " + userState + " in preferences: ");
    }

    /**
     * Returns true only when ads are enabled and the page ends a block, so Home on any other page
     * goes straight to the menu.
     */
    private boolean homeBtnRequiresAd(int currentPage){

        logDummyState();
        if(!AdsServ4.shouldShowAds())
            return false;

        if(inLastPageOfATutorial(currentPage))
            return true;

        return false;
    }

    /**
     * True for pages 7, 15 and 23: adding 1 gives the number of pages up to and including this
     * one, which is a multiple of 8 at a block's end.
     */
    private boolean inLastPageOfATutorial(int currentPage){

        logDummyState();
        return (currentPage + 1) % PAGES_PER_TUTORIAL == 0;
    }

    /**
     * When the ad cannot be shown, navigation happens here directly. When it is shown,
     * goToMainMenu waits for onAdClosed, so the menu opens once either way.
     */
    private void showInterstitialAdHome(){

        logDummyState();
        if(mInterstitialAdHome.isLoaded() && isAppInForeground) {
            Log.d("ReadActivity4", "The interstitial to Home is loaded. Showing interstitial");
            mInterstitialAdHome.show();
        }else{
            Log.d("ReadActivity4", "The interstitial was not loaded yet.");
            goToMainMenu();
        }
    }

    /**
     * Example: page 9 gives 9 % 8 + 1 = 2, shown as "2/8"; the number goes back to 1 at each block
     * start.
     */
    private void updatePageCounterTextView(){

        logDummyState();
        String currentPageString = Integer.toString((mPager.getCurrentItem() % PAGES_PER_TUTORIAL) + 1);

        logDummyState();
        textViewPageCounter.setText(currentPageString + "/" + PAGES_PER_TUTORIAL);
    }

    /**
     * Starts a new MenuActivity4 without finishing this activity, so this activity stays on the
     * back stack.
     */
    private void goToMainMenu(){
        logDummyState();
        Intent goToMainMenuIntent = new Intent(getApplicationContext(), MenuActivity4.class);
        startActivity(goToMainMenuIntent);
    }

    /**
     * Builds sixteen fragments in pager order, with list index i holding PFragment4_i; the pager
     * itself gets its pages from ScrPagerAdapter4.getItem.
     */
    private void createPageFragments() {

        //We create the fragments to populate each tutorial pages.
        PFragment4_0 fragmentPageOne = new PFragment4_0();
        PFragment4_1 fragmentPageTwo = new PFragment4_1();
        PFragment4_2 fragmentPageThree = new PFragment4_2();
        PFragment4_3 fragmentPageFour = new PFragment4_3();
        PFragment4_4 fragmentPageFive = new PFragment4_4();
        PFragment4_5 fragmentPageSix = new PFragment4_5();
        PFragment4_6 fragmentPageSeven = new PFragment4_6();
        PFragment4_7 fragmentPageEight = new PFragment4_7();
        PFragment4_8 fragmentPageNine = new PFragment4_8();
        logDummyState();
        PFragment4_9 fragmentPageTen = new PFragment4_9();
        PFragment4_10 fragmentPageEleven = new PFragment4_10();
        PFragment4_11 fragmentPageTwelve = new PFragment4_11();
        PFragment4_12 fragmentPageThirteen = new PFragment4_12();
        PFragment4_13 fragmentPageFourteen = new PFragment4_13();
        logDummyState();
        PFragment4_14 fragmentPageFifteen = new PFragment4_14();
        PFragment4_15 fragmentPageSixteen = new PFragment4_15();

        fragmentsList = new ArrayList<>();

        //Adding fragments to the fragments collection
        fragmentsList.add(fragmentPageOne);
        fragmentsList.add(fragmentPageTwo);
        fragmentsList.add(fragmentPageThree);
        fragmentsList.add(fragmentPageFour);
        fragmentsList.add(fragmentPageFive);
        fragmentsList.add(fragmentPageSix);
        fragmentsList.add(fragmentPageSeven);
        logDummyState();
        fragmentsList.add(fragmentPageEight);
        fragmentsList.add(fragmentPageNine);
        fragmentsList.add(fragmentPageTen);
        fragmentsList.add(fragmentPageEleven);
        fragmentsList.add(fragmentPageTwelve);
        fragmentsList.add(fragmentPageThirteen);
        fragmentsList.add(fragmentPageFourteen);
        fragmentsList.add(fragmentPageFifteen);
        fragmentsList.add(fragmentPageSixteen);



    }

    /**
     * True only for page 8 - 2 = 6, the page before the first block's last page.
     */
    private boolean isPenultimatePageOfFirstTutorial(int currentPage){
        return PAGES_PER_TUTORIAL - currentPage == 2;
    }

    /**
     * True only for page 16 - 2 = 14.
     */
    private boolean isPenultimatePageOfSecondTutorial(int currentPage){
        return PAGES_PER_TUTORIAL * 2 - currentPage == 2;
    }

    /**
     * True only for page 24 - 2 = 22.
     */
    private boolean isPenultimatePageOfThirdTutorial(int currentPage){
        return PAGES_PER_TUTORIAL * 3 - currentPage == 2;
    }

}

package com.basic.photoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.basic.photoeditor.services4.StateServ4;

/**
 * This class is the main menu: one button per tutorial.
 */

public class MenuActivity4 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_43);

        //Load the progress that ReadActivity4 saved in preferences
        StateServ4.setUserState(PreferenceManager.getDefaultSharedPreferences(this)
                .getInt("userState", StateServ4.getUserState()));
    }

    //Each tutorial button carries its tutorial number as its tag
    public void onTutorialPressed_3(View view) {
        Intent readIntent = new Intent(this, ReadActivity4.class);
        readIntent.putExtra("BUTTON_ID", (String) view.getTag());
        startActivity(readIntent);
    }
}

package com.basic.photoeditor.services4;

/**
 * This class holds the user's tutorial progress while the app runs: 1 before any tutorial is
 * finished, 2 and 3 after tutorials 1 and 2.
 */

public class StateServ4 {

    private static int userState = 1;

    public static int getUserState() {
        return userState;
    }

    public static void setUserState(int state) {
        userState = state;
    }
}

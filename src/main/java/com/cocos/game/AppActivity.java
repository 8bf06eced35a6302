package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's activity. Starting it sets the SDK going through UserService.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserService.Initialize(this);
    }

}

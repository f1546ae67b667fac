package com.pelbelor.bukusiswa.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The redirect screen, for a deactivated or outdated app. Its code is not in this part of the
 * app, so it only opens.
 */
public class ActivityRedirect extends AppCompatActivity {
}

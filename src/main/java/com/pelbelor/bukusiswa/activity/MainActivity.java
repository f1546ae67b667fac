package com.pelbelor.bukusiswa.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main screen. Its code is not in this part of the app, so it only opens.
 */
public class MainActivity extends AppCompatActivity {
}

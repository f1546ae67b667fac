package com.pelbelor.bukusiswa.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The cover image screen. Its code is not in this part of the app, so it only opens.
 */
public class ActivityImageDetail extends AppCompatActivity {
}

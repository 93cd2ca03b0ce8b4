/*
 * Stand-in for QMUI's arch activity base QMUIActivity (not in the qmui 2.0.1 AAR): a plain
 * AppCompatActivity.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

public class QMUIActivity extends AppCompatActivity {
}

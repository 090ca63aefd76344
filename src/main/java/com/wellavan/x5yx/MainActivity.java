package com.wellavan.x5yx;

/**
 * The game's main activity; everything it does comes from BaseActivity.
 */
public class MainActivity extends BaseActivity {
}

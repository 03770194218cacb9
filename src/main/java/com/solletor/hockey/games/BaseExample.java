package com.solletor.hockey.games;

import org.anddev.andengine.ui.activity.BaseGameActivity;

/**
 * Common base of the menu, match and settings screens.
 */
public abstract class BaseExample extends BaseGameActivity {
}

package com.ralvevex.barbershop.view.navigationdrawer;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The toolbar's drawer toggle (hamburger and back arrow) of an AnimationSpeedDrawerLayout.
 */
public class DrawerToggle extends ActionBarDrawerToggle {

    public DrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDescription, int closeDescription) {
        super(activity, drawer, toolbar, openDescription, closeDescription);
    }
}

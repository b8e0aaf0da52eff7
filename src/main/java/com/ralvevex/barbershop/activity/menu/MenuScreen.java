/*
 * Interface that adds nothing to MenuController; MenuPresenter's constructor takes one.
 */
package com.ralvevex.barbershop.activity.menu;

public interface MenuScreen extends MenuController {
}

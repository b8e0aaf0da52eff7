/*
 * Builds the navigation drawer for the menu activity and returns a controller for it. createDrawer
 * casts the activity to MenuController. buildDrawer then paints the drawer container with the
 * brand gradient, widens it, adds a listener that scales the content while the drawer slides, and
 * inflates the drawer layout into it. Next it fills a RecyclerView with DrawerItems from the menu
 * configuration; each item carries a runnable that scrolls the menu view to its section. The
 * profile, settings, log-out and hide buttons are each wired to a small listener class. A
 * UserProfileDrawerController is updated once before it is returned.
 */
package com.ralvevex.barbershop.activity.menu.drawer

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.activity.menu.SessionBroadcaster
import com.ralvevex.barbershop.appconfig.gradient.toColorArray
import com.ralvevex.barbershop.drawer.adapter.DrawerAdapter
import com.ralvevex.barbershop.model.DrawerItem
import com.ralvevex.barbershop.model.app.NavigationItem.NavigationType.MY_ACCOUNT
import com.ralvevex.barbershop.model.app.NavigationItem.NavigationType.MY_SETTINGS
import com.ralvevex.barbershop.util.dpToPx
import com.ralvevex.barbershop.util.android.hideKeyboard
import com.ralvevex.barbershop.view.navigationdrawer.AnimationSpeedDrawerLayout
import com.ralvevex.barbershop.view.substance.SubstanceDrawerUserProfileView
import timber.log.Timber

object MenuDrawerBuilder {

    class ScaleDrawerListener(
        private val startScale: Float,
        private val endScale: Float,
        private val view: View,
        private val activity: Activity
    ) : AnimationSpeedDrawerLayout.SimpleDrawerListener() {
        override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            // Linear interpolation from startScale at offset 0 to endScale at offset 1. With 1.0
            // and 1.03, an offset of 0.5 gives 1.0 - (1.0 - 1.03) * 0.5 = 1.015.
            val scaleFactor = startScale - (startScale - endScale) * slideOffset
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
            // This runs on every slide callback, not only once when the drawer begins to open.
            activity.hideKeyboard()
        }
    }

    /**
     * Action of the back-to-admin item: it releases the controller before finishing the activity.
     */
    private class MenuExitTask(
        private val menuController: MenuController,
        private val activity: Activity
    ) : Runnable {
        override fun run() {
            menuController.release()
            activity.finish()
        }
    }

    private class ProfileClickListener(
        private val menuController: MenuController
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            val menuView = menuController.getMenuView()
            val navigationType = MY_ACCOUNT
            // The !! throws if the menu configuration has no value for MY_ACCOUNT. The scroll
            // runnable is run at once, not posted.
            menuView.createScrollRunnable(
                navigationType, menuController.getMenuConfigStorage()
                    .getIntValue(MY_ACCOUNT)!!, true
            ).run()
        }
    }

    private class LogOutClickListener(
        private val menuController: MenuController
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            SessionBroadcaster.INSTANCE.logOut(menuController.getActivity(), menuController.getAccountStorage())
        }
    }

    private class SettingsClickListener(
        private val menuController: MenuController,
        private val settingsId: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            Timber.d("onSettingsClick")
            menuController.getMenuView()
                .createScrollRunnable(MY_SETTINGS, settingsId, true).run()
        }
    }

    private class DrawerLogOutClickListener(
        private val drawer: AnimationSpeedDrawerLayout,
        private val menuController: MenuController
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            Timber.d("onLogoutClick")
            // The drawer is closed first. Then the menu view shows the logout state and returns to
            // the home section.
            drawer.closeDrawer(Gravity.START)
            menuController.getMenuView().showLogout()
            menuController.getMenuView().showHome()
        }
    }

    private class DrawerHideClickListener(
        private val drawer: AnimationSpeedDrawerLayout
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            drawer.closeDrawer(Gravity.START)
        }
    }

    private fun buildDrawer(
        activity: Activity,
        menuController: MenuController,
        drawer: AnimationSpeedDrawerLayout,
        drawerContainer: LinearLayout,
        fragmentContainer: View
    ): BaseDrawerMenu {
        Timber.d("init")
        val resources = drawerContainer.resources
        drawerContainer.background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, menuController.getBrandGradient().toColorArray()
        )
        val drawerContainerParams = drawerContainer.layoutParams

        // The cast throws unless the container carries AnimationSpeedDrawerLayout params. The
        // width is set to MATCH_PARENT and the start margin to minus 64 dp, converted to pixels by
        // dpToPx.
        with(drawerContainerParams as AnimationSpeedDrawerLayout.LayoutParams) {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            marginStart = -resources.dpToPx(TO_EDGE_MARGIN_SIZE.toFloat())
        }
        // Assigning the params back makes the view lay out again with the changed width and
        // margin.
        drawerContainer.layoutParams = drawerContainerParams

        // The listener scales the fragment container, not the drawer, from 1.0 when closed to 1.03
        // when fully open.
        drawer.addDrawerListener(
            ScaleDrawerListener(
                1.0f,
                1.03f, fragmentContainer, activity
            )
        )
        drawer.setupDrawer()
        LayoutInflater.from(activity).inflate(
            R.layout.content_navigation_drawer_substance, drawerContainer, true
        )
        val userProfileView = drawerContainer.findViewById<SubstanceDrawerUserProfileView>(R.id.user_profile)
        val menuConfig = menuController.getMenuConfigStorage()
        // The profile view is made visible and clickable only when the user is logged in;
        // otherwise it keeps its state as inflated.
        if (menuController.getAccountStorage().isLoggedIn()) {
            userProfileView.visibility = View.VISIBLE
            userProfileView.setMenuController(menuController)
            userProfileView.setOnClickListener(ProfileClickListener(menuController))
        }
        val logOutBtn = drawerContainer.findViewById<View>(R.id.log_out_button)
        logOutBtn.setOnClickListener(LogOutClickListener(menuController))

        val navigationRecyclerView =
            drawerContainer.findViewById<RecyclerView>(R.id.navigation_recycler)
        navigationRecyclerView.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(activity)
        navigationRecyclerView.layoutManager = linearLayoutManager
        val navigationItems = mutableListOf<DrawerItem>()
        val menuItems = menuConfig.getNavigationItems()
        val viewStyle = menuController.getViewStyleConfig()
        // Indexed by the navigation type's ordinal
        val drawableRes = arrayOf(
            viewStyle.feedIcon,
            viewStyle.shopIcon,
            viewStyle.profileIcon,
            viewStyle.aboutIcon,
            viewStyle.galleryIcon,
            viewStyle.chatIcon,
            viewStyle.settingsIcon,
            viewStyle.bookingIcon,
            viewStyle.eventsIcon,
            viewStyle.toursIcon,
            viewStyle.addonsIcon
        )

        // When present, the back-to-admin item is added first, so it heads the list. It has no
        // navigation type and -1 for its id and counter, and its action finishes the activity.
        if (menuController.getAppConfigStorage().isSelected()) {
            val backToAdminDrawerItem = DrawerItem(
                viewStyle.backToAdminIcon,
                resources.getString(R.string.BACK_TO_ADMIN),
                null,
                -1,
                -1,
                MenuExitTask(menuController, activity)
            )
            navigationItems.add(backToAdminDrawerItem)
        }

        for (item in menuItems) {
            val navigationType = item.getType()
            val name = item.getName()
            val id = item.getItemId()
            // Settings and account are left out of the list because they are reached through the
            // settings button and the profile view. Every other type's ordinal must fall within
            // the eleven entries of drawableRes. Every item gets the unread-chats counter as read
            // at build time.
            if (navigationType != MY_SETTINGS && navigationType != MY_ACCOUNT) {
                navigationItems.add(
                    DrawerItem(
                        drawableRes[navigationType.ordinal],
                        name, navigationType, id,
                        menuController.getUnreadChatsPrefs().getCounter(),
                        menuController.getMenuView()
                            .createScrollRunnable(navigationType, id, true)
                    )
                )
            }
        }
        val drawerAdapter = DrawerAdapter(navigationItems, menuController)
        navigationRecyclerView.adapter = drawerAdapter
        drawerContainer.findViewById<ImageView>(R.id.drawer_hide_icon)
            .setOnClickListener(DrawerHideClickListener(drawer))
        // The settings button is looked up in the whole activity, not in the drawer container. It
        // is hidden when the menu configuration has no id for MY_SETTINGS.
        val settingsBtn = activity.findViewById<FrameLayout>(R.id.settings_button)
        val settingsId = menuConfig.getIntValue(MY_SETTINGS)
        if (settingsId == null) {
            settingsBtn.visibility = View.GONE
        } else {
            settingsBtn.setOnClickListener(
                SettingsClickListener(
                    menuController,
                    settingsId
                )
            )
        }

        // This button is also looked up in the whole activity, by the same id as logOutBtn above.
        val drawerLogOutBtn = activity.findViewById<FrameLayout>(R.id.log_out_button)
        drawerLogOutBtn.setOnClickListener(
            DrawerLogOutClickListener(drawer, menuController)
        )
        val drawerControl = UserProfileDrawerController(
            drawerAdapter, userProfileView, logOutBtn, menuController
        )
        // This is called once so that the drawer matches the current login state before it is
        // returned.
        drawerControl.update()
        return drawerControl
    }

    private const val TO_EDGE_MARGIN_SIZE = 64

    fun createDrawer(
        activity: Activity,
        drawer: AnimationSpeedDrawerLayout,
        drawerContainer: LinearLayout,
        fragmentContainer: View
    ): BaseDrawerMenu {
        // The activity must implement MenuController, or this cast throws ClassCastException.
        return buildDrawer(
            activity,
            activity as MenuController,
            drawer,
            drawerContainer,
            fragmentContainer
        )
    }
}

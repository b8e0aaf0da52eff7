/*
 * Builds and runs a navigation drawer panel. The first init block inflates the violet drawer
 * layout into the container. It must stay above the property initializers, because Kotlin runs
 * init blocks and initializers in declaration order and those initializers call findViewById on
 * the inflated views. The second init block then sizes the panel, hooks its slide events to
 * WaveDrawerAnimator, fills the RecyclerView from the menu config storage and binds the buttons.
 * Menu entries act by running the menu view's scroll runnable for an item's type and id.
 */
package com.ralvevex.barbershop.activity.menu.drawer

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.drawer.adapter.DrawerAdapter
import com.ralvevex.barbershop.model.DrawerItem
import com.ralvevex.barbershop.model.app.NavigationItem
import com.ralvevex.barbershop.model.app.NavigationItem.NavigationType.*
import com.ralvevex.barbershop.theme.violet.VioletDrawerFactory as VioletMenuTemplate
import com.ralvevex.barbershop.util.DimensionUtils
import com.ralvevex.barbershop.util.android.gone
import com.ralvevex.barbershop.util.android.hideKeyboard
import com.ralvevex.barbershop.util.android.inflateAndAttach
import com.ralvevex.barbershop.util.android.isRtl
import com.ralvevex.barbershop.view.animation.BendDirection
import com.ralvevex.barbershop.view.animation.WaveBackgroundView
import com.ralvevex.barbershop.view.navigationdrawer.AnimationSpeedDrawerLayout
import timber.log.Timber

class DrawerController(
    private val activity: Activity,
    private val drawer: AnimationSpeedDrawerLayout,
    private val drawerContainer: LinearLayout
) {

    init {
        drawerContainer.inflateAndAttach(R.layout.content_navigation_drawer_violet)
    }

    /**
     * The activity must implement MenuController, and its view style config must be the violet
     * template; otherwise these casts throw ClassCastException during construction.
     */
    private val menuController = activity as MenuController
    private val template = menuController.getViewStyleConfig() as VioletMenuTemplate

    private val hideIcon: ImageView = this.drawerContainer.findViewById(R.id.drawer_hide_icon)
    private val logOutView: View = this.drawerContainer.findViewById(R.id.log_out_button)
    private val settingsButton: TextView = this.drawerContainer.findViewById(R.id.settingsButton)
    private val layoutManager = LinearLayoutManager(activity)
    /**
     * The animator gets the same layout manager the RecyclerView later uses, plus the log-out and
     * settings views, so the wave effect covers both the list rows and these two buttons.
     */
    private val waveAnimator: WaveDrawerAnimator = WaveDrawerAnimator(
        layoutManager,
        listOf(logOutView, settingsButton),
        this.drawerContainer.findViewById<WaveBackgroundView>(R.id.waveBackground),
        activity.isRtl()
    )

    /**
     * Runs only after every field above exists. populateNavigation depends on layoutManager and
     * the template, and the listener depends on waveAnimator.
     */
    init {
        configureDrawer()
        registerDrawerListener()
        populateNavigation()
        bindButtons()
        attachClickListener(settingsButton, NavigationItem.NavigationType.MY_SETTINGS)
        this.drawerContainer.findViewById<View>(R.id.statusBar)
            .setBackgroundColor(menuController.getBrandColor())
        this.drawerContainer.findViewById<View>(R.id.waveBackground)
            .setBackgroundColor(menuController.getBrandColor())
    }

    /**
     * Because this when is an expression over the enum, it must cover every NavigationType, so
     * adding a new type requires a new branch here. TOURS and ADDONS share the add-ons icon.
     */
    private fun resolveIcon(type: NavigationItem.NavigationType): Int =
        when (type) {
            FEED -> template.feedIcon
            SHOP -> template.shopIcon
            MY_ACCOUNT -> template.profileIcon
            ABOUT -> template.aboutIcon
            GALLERY -> template.galleryIcon
            CHAT -> template.chatIcon
            MY_SETTINGS -> template.settingsIcon
            BOOKING -> template.bookingIcon
            EVENTS -> template.eventsIcon
            TOURS, ADDONS -> template.addonsIcon
        }

    /**
     * If several navigation items have the same type, only the first one is used. If none matches,
     * the view is hidden, so a config without MY_SETTINGS removes the settings button.
     */
    private fun attachClickListener(view: TextView, type: NavigationItem.NavigationType) {
        val settingsItem = menuController.getMenuConfigStorage().navigationItems.firstOrNull {
            it.typeValue == type
        }
        settingsItem?.let {
            view.setOnClickListener(MenuItemClickListener(it, this, view))
        } ?: view.gone()
    }

    /**
     * MY_SETTINGS is left out because it has its own button. When the app config reports
     * isSelected, a back-to-admin row goes first, with a null type and -1 for both ids; it closes
     * the drawer and finishes the activity. For example, items [FEED, MY_SETTINGS, CHAT] with
     * isSelected true produce [back-to-admin, FEED, CHAT].
     */
    private fun populateNavigation() {
        val navigationItems = menuController.getMenuConfigStorage().navigationItems
        val blackList = setOf(MY_SETTINGS)
        val drawerItems = mutableListOf<DrawerItem>()
        if (menuController.getAppConfigStorage().isSelected()) {
            val backToAdmin = DrawerItem(
                template.backToAdminIcon,
                drawerContainer.resources.getString(R.string.BACK_TO_ADMIN),
                null,
                -1,
                -1,
                Runnable { menuController.closeDrawer(); activity.finish() })
            drawerItems.add(backToAdmin)
        }
        val menuItems = navigationItems
            .filterNot { blackList.contains(it.typeValue) }
            .map {
                // Each row is given the same global unread chat count, and its scroll runnable is
                // built now, at list-building time.
                DrawerItem(
                        resolveIcon(it.typeValue),
                        it.nameValue,
                        it.typeValue,
                        it.itemIdValue,
                        menuController.getUnreadChatsPrefs().unreadCount,
                        menuController.getMenuView()
                                .createScrollRunnable(it.typeValue, it.itemIdValue, true)
                )
            }
        drawerItems.addAll(menuItems)
        val navigationRecycler = drawerContainer.findViewById<RecyclerView>(R.id.navigation_recycler).apply { setHasFixedSize(true) }
        navigationRecycler.setLayoutManager(layoutManager)
        val drawerAdapter = DrawerAdapter(drawerItems, menuController)
        navigationRecycler.setAdapter(drawerAdapter)
    }

    private fun configureDrawer() {
        // This cast requires the container to be a direct child of AnimationSpeedDrawerLayout. The
        // panel fills the parent width, and a 64dp negative start margin pushes its start edge
        // past the parent's start.
        val layoutParams = drawerContainer.layoutParams as AnimationSpeedDrawerLayout.LayoutParams
        layoutParams.apply {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.setMarginStart(-DimensionUtils.dpToPx(drawerContainer.resources, 64f))
        }
        drawerContainer.layoutParams = layoutParams
        drawer.setAnimationDuration(DRAWER_ANIMATION_DURATION)
    }

    private fun registerDrawerListener() {
        drawer.addDrawerListener(object : AnimationSpeedDrawerLayout.SimpleDrawerListener() {
            // Resets the wave to offset 1 once the drawer has fully closed.
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                waveAnimator.setOffset(1f)
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // The bend points START while the drawer still counts as open and END otherwise,
                // so the wave bends the other way when opening than when closing.
                waveAnimator.setState(
                    if (drawer.isDrawerOpen(Gravity.START)) BendDirection.START else BendDirection.END
                )
                waveAnimator.setOffset(slideOffset)
                Timber.d("current offset- $slideOffset")
                // This runs on every slide event, so any open keyboard goes away as soon as the
                // drawer starts moving.
                activity.hideKeyboard()
            }
        })
    }

    private fun bindButtons() {
        hideIcon.setOnClickListener { drawer.closeDrawer(Gravity.START) }
        // The log-out view closes the drawer, then logs out and opens the start screen.
        logOutView.setOnClickListener {
            drawer.closeDrawer(Gravity.START)
            menuController.getMenuView().apply {
                showLogout()
                showHome()
            }
        }
    }

    /**
     * Attaches a UserLogOutController to the same log-out view, passing null as its first
     * argument, calls update() immediately and returns the controller.
     */
    fun setUpLogOut() = UserLogOutController(
        null,
        drawerContainer.findViewById(R.id.log_out_button),
        menuController
    ).apply { update() }

    companion object {
        private const val DRAWER_ANIMATION_DURATION = 400
    }

    /**
     * The scroll runnable is created when the click happens rather than when the listener is
     * built, and it is run straight away.
     */
    private class MenuItemClickListener(private val item: NavigationItem, private val controller: DrawerController, view: TextView): View.OnClickListener {
        override fun onClick(v: View?) {
            controller.menuController.getMenuView().createScrollRunnable(item.typeValue, item.itemIdValue, true).run()
        }

    }
}

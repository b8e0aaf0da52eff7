/*
 * Shows a login dialog once to a logged-out user on the menu screen, after a 20-second delay.
 * scheduleLoginPopup checks the conditions against the current activity and, if they hold, posts a
 * LoginPopupTask on a Handler. When the task runs, it fetches the activity that is current at that
 * moment and checks the same conditions again, because in the meantime the user may have logged
 * in, left the menu or opened the account or chat screen. The popup flag in PopupPrefs is set only
 * after the dialog is shown, and later checks fail once it is set.
 */
package com.ralvevex.barbershop.activity.menu

import android.content.Context
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.ralvevex.barbershop.MainApplication
import com.ralvevex.barbershop.di.PreferencesStorage
import com.ralvevex.barbershop.data.prefs.PopupPrefs
import com.ralvevex.barbershop.fragment.account.MyAccountFragment
import com.ralvevex.barbershop.fragment.account.logindialog.BaseLoginDialogFragment
import com.ralvevex.barbershop.fragment.chat.history.BaseChatHistoryFragment

object LoginPopupScheduler {

    /**
     * Looks up the fragment under the tag from MyAccountFragment.factory and returns true only if
     * it is an account or chat history fragment; it returns false when no fragment has that tag.
     */
    private fun isAccountOrChatShown(activity: AppCompatActivity): Boolean {
        val fragmentByTag = activity.supportFragmentManager
                .findFragmentByTag(MyAccountFragment.factory.getTag()) ?: return false
        return (
                fragmentByTag is MyAccountFragment
                        || fragmentByTag is BaseChatHistoryFragment
                )
    }

    /*
     * Popup is shown only to a logged-out user on the menu screen, only once,
     * and not while the account or chat screen is open
     */
    private fun checkLoginPopupConditions(
        accountManager: PreferencesStorage,
        loginPopupConfig: PopupPrefs,
        activity: AppCompatActivity?,
        menuController: MenuController
    ): Boolean =
        (!accountManager.isLoggedIn()
                && !loginPopupConfig.isPopupShown()
                && isMenuActivity(activity)
                && !(activity?.let { isAccountOrChatShown(it) } ?: false)
                && menuController.getAppConfigStorage().isEnabled())

    /**
     * A null activity fails this is-check, so the whole condition is already false for null before
     * the null fallback on the next condition matters.
     */
    private fun isMenuActivity(activity: AppCompatActivity?) =
        activity is MenuActivity

    /*
     * Re-checks the conditions once the delay is over and shows the login dialog
     */
    private class LoginPopupTask(
        private val context: Context,
        private val accountManager: PreferencesStorage,
        private val loginPopupConfig: PopupPrefs,
        private val menuController: MenuController
    ) : Runnable {
        override fun run() {
            // The activity is read again here rather than captured at scheduling time, because the
            // earlier one may have been finished during the delay.
            val activity = (context.applicationContext as MainApplication).getCurrentActivity()
            if (activity != null
                && checkLoginPopupConditions(
                    accountManager,
                    loginPopupConfig,
                    activity,
                    menuController
                )) {
                menuController.getMainScreenFactory().createLoginDialogFragment()
                    .show(activity.supportFragmentManager, BaseLoginDialogFragment.TAG)
                // The flag is set only after show, so a failed check leaves the popup unshown and
                // still eligible for a later schedule.
                loginPopupConfig.setPopupShown(true)
            }
        }
    }

    fun scheduleLoginPopup(
        accountManager: PreferencesStorage,
        loginPopupConfig: PopupPrefs,
        context: Context,
        menuController: MenuController
    ) {
        val activity = (context.applicationContext as MainApplication).getCurrentActivity()
        if (checkLoginPopupConditions(accountManager, loginPopupConfig, activity, menuController)) {
            // A Handler built with no Looper uses the calling thread's looper, so
            // scheduleLoginPopup must run on a looper thread, and the task then runs on that same
            // thread.
            val handler = Handler()
            val timeout = 20000L
            // No reference to the posted task is kept. Each passing call posts another task, but
            // once one task shows the dialog and sets the flag, the rest fail their check.
            handler.postDelayed(
                LoginPopupTask(
                    context,
                    accountManager,
                    loginPopupConfig,
                    menuController
                ), timeout
            )
        }
    }
}

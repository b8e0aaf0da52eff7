/*
 * Fetches the app config and then the menu in a coroutine on the main thread, stores both only
 * after both have arrived, and uses the config to pick the first real screen. The retry button
 * runs the same load again.
 */
package com.ralvevex.barbershop.activity.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.injection.BaseActivity
import com.ralvevex.barbershop.activity.menu.MenuActivity
import com.ralvevex.barbershop.appconfig.config.AppConfig
import com.ralvevex.barbershop.image.loader.ApiException
import com.ralvevex.barbershop.image.loader.ErrorUtils
import com.ralvevex.barbershop.product.picker.TemplateFactory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The launcher. Loads the app config and the menu, stores both, then opens the menu, or the
 * private login when the app is private and nobody is signed in. A failed load shows the error
 * and a retry button.
 */
class SplashActivity : BaseActivity() {

    /**
     * SupervisorJob keeps a failed load from cancelling the scope, and the main dispatcher lets
     * the coroutine update views directly after each await.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        findViewById<View>(R.id.splashRetryButton).setOnClickListener { load() }
        load()
    }

    override fun onDestroy() {
        // Cancelling stops a load still in flight, so openStart never runs for a destroyed
        // activity.
        scope.cancel()
        super.onDestroy()
    }

    private fun load() {
        // Returns the screen to its loading state before each attempt, which also hides an earlier
        // error.
        showError(null)
        scope.launch {
            try {
                val config = appConfigRepository.getAppConfigItem(appIdStorage.count).await()
                val menu = appConfigRepository.getAppConfig().await()
                // Nothing is stored until both requests have succeeded, so a failure in either
                // leaves the storages unchanged.
                appConfigStorage.setFilter(config)
                menuConfigStorage.setMenuConfig(menu)
                openStart(config)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val error = ErrorUtils.toApiException(e) ?: ApiException.factory.unexpectedError(e)
                ErrorUtils.notifyFailure(error) { messageResId, _ ->
                    showError(messageResId ?: R.string.UNEXPECTED_ERROR)
                }
            }
        }
    }

    private fun openStart(config: AppConfig) {
        if (config.isPrivate && !accountManager.isRemembered) {
            TemplateFactory.INSTANCE.createLoginFormTemplate(config.style.loginTemplate).initialize(this)
        } else {
            startActivity(Intent(this, MenuActivity::class.java))
        }
        // The splash finishes on both paths, so Back from the next screen does not return to it.
        finish()
    }

    private fun showError(messageResId: Int?) {
        findViewById<View>(R.id.splashProgress).visibility = if (messageResId == null) View.VISIBLE else View.GONE
        findViewById<View>(R.id.splashRetryButton).visibility = if (messageResId == null) View.GONE else View.VISIBLE
        val errorText = findViewById<TextView>(R.id.splashErrorText)
        errorText.visibility = if (messageResId == null) View.GONE else View.VISIBLE
        messageResId?.let { errorText.setText(it) }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            // These flags start a new task and clear the old one, so the splash becomes the only
            // activity, as on a fresh launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }
}

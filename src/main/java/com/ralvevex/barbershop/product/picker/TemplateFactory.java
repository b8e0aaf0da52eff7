/*
 * Picks the concrete screen and style factory for a chosen visual theme: each public method
 * switches on an enum value and returns a newly built implementation of one factory interface.
 * Callers reach it through the shared INSTANCE. The class keeps no state, so calls may come in any
 * order and every call yields a new object. An enum value without a case falls to default and
 * raises IllegalArgumentException. A null argument fails earlier with NullPointerException,
 * because switching on a null enum dereferences it.
 */
package com.ralvevex.barbershop.product.picker;

import com.ralvevex.barbershop.model.app.menu.MenuType;
import com.ralvevex.barbershop.appconfig.style.LoginTemplate;
import com.ralvevex.barbershop.appconfig.style.TemplateType;
import com.ralvevex.barbershop.factory.base.BookingScreenFactory;
import com.ralvevex.barbershop.factory.base.ContextInitializer;
import com.ralvevex.barbershop.factory.base.FeedScreenFactory;
import com.ralvevex.barbershop.factory.base.GalleryScreenFactory;
import com.ralvevex.barbershop.factory.base.MainScreenFactory;
import com.ralvevex.barbershop.factory.base.ShopScreenFactory;
import com.ralvevex.barbershop.factory.base.SignInScreenFactory;
import com.ralvevex.barbershop.factory.base.ViewStyleConfig;
import com.ralvevex.barbershop.blueberry.factory.BlueberryBookingViewFactory;
import com.ralvevex.barbershop.blueberry.factory.BlueberryComponentFactory;
import com.ralvevex.barbershop.blueberry.factory.BlueberryDrawerFactory;
import com.ralvevex.barbershop.blueberry.factory.BlueberryFeedViewFactory;
import com.ralvevex.barbershop.blueberry.factory.BlueberryGalleryViewFactory;
import com.ralvevex.barbershop.blueberry.factory.BlueberryUiFactory;
import com.ralvevex.barbershop.navigation.login.LoginOneRouter;
import com.ralvevex.barbershop.navigation.login.LoginTwoRouter;
import com.ralvevex.barbershop.ui.theme.signin.BlueberrySignInFactory;
import com.ralvevex.barbershop.ui.theme.signin.SubstanceSignInFactory;
import com.ralvevex.barbershop.factory.substance.SubstanceBookingScreenFactory;
import com.ralvevex.barbershop.factory.substance.SubstanceDrawerThemeFactory;
import com.ralvevex.barbershop.factory.substance.SubstanceFeedScreenFactory;
import com.ralvevex.barbershop.factory.substance.SubstanceGalleryScreenFactory;
import com.ralvevex.barbershop.factory.substance.SubstanceTheme;
import com.ralvevex.barbershop.factory.substance.SubstanceThemeFactory;
import com.ralvevex.barbershop.theme.violet.VioletBookingTheme;
import com.ralvevex.barbershop.theme.violet.VioletDrawerFactory;
import com.ralvevex.barbershop.theme.violet.VioletFeedTheme;
import com.ralvevex.barbershop.theme.violet.VioletGalleryTheme;
import com.ralvevex.barbershop.theme.violet.VioletUiFactory;

public final class TemplateFactory {

	/**
	 * Private, so INSTANCE is the only object; it has no fields, so sharing it across callers
	 * carries no state between them.
	 */
	private TemplateFactory() {}

	public static final TemplateFactory INSTANCE = new TemplateFactory();

	/**
	 * Only BLUEBERRY and SUBSTANCE have a case here, so VIOLET_DREAMS, which the feed, gallery,
	 * shop and booking methods accept, reaches default and throws.
	 */
	public MainScreenFactory createMainTemplate(TemplateType typeId) {
		switch (typeId) {
			case BLUEBERRY: return new BlueberryUiFactory();
			case SUBSTANCE: return new SubstanceThemeFactory();
			default: throw new IllegalArgumentException("Main template type is not support");
		}
	}

	/**
	 * Returns a FeedScreenFactory for each of the three theme values below; for example, SUBSTANCE
	 * yields a new SubstanceFeedScreenFactory on every call.
	 */
	public FeedScreenFactory createHeaderTemplate(TemplateType typeId) {
		switch (typeId) {
			case BLUEBERRY : return new BlueberryFeedViewFactory();
			case SUBSTANCE : return new SubstanceFeedScreenFactory();
			case VIOLET_DREAMS : return new VioletFeedTheme();
			default : throw new IllegalArgumentException();
		}
	}

	/**
	 * The case order differs from the method above but has no effect, since each case returns at
	 * once; the result is a GalleryScreenFactory.
	 */
	public GalleryScreenFactory createFooterTemplate(TemplateType typeId) {
		switch (typeId) {
			case VIOLET_DREAMS : return new VioletGalleryTheme();
			case SUBSTANCE : return new SubstanceGalleryScreenFactory();
			case BLUEBERRY : return new BlueberryGalleryViewFactory();
			default : throw new IllegalArgumentException();
		}
	}

	/**
	 * Maps the same three theme values to a ShopScreenFactory implementation.
	 */
	public ShopScreenFactory createPageTemplate(TemplateType typeId) {
		switch (typeId) {
			case VIOLET_DREAMS : return new VioletUiFactory();
			case SUBSTANCE : return new SubstanceTheme();
			case BLUEBERRY : return new BlueberryComponentFactory();
			default : throw new IllegalArgumentException();
		}
	}

	/**
	 * Maps the three theme values to a BookingScreenFactory implementation.
	 */
	public BookingScreenFactory createThemeTemplate(TemplateType typeId) {
		switch (typeId) {
			case VIOLET_DREAMS : return new VioletBookingTheme();
			case SUBSTANCE : return new SubstanceBookingScreenFactory();
			case BLUEBERRY : return new BlueberryBookingViewFactory();
			default : throw new IllegalArgumentException();
		}
	}

	/**
	 * Switches on MenuType rather than TemplateType, so callers pass the menu setting; ESSENTIAL
	 * is the value that yields the Blueberry drawer factory.
	 */
	public ViewStyleConfig createMenuTemplate(MenuType menuType) {
		switch (menuType) {
			case VIOLET_DREAMS : return new VioletDrawerFactory();
			case SUBSTANCE : return new SubstanceDrawerThemeFactory();
			case ESSENTIAL : return new BlueberryDrawerFactory();
			default : throw new IllegalArgumentException();
		}
	}

	/**
	 * As with the main screen, only SUBSTANCE and BLUEBERRY are handled, and the exception message
	 * names the login template.
	 */
	public SignInScreenFactory createLoginTemplate(TemplateType typeId) {
		switch (typeId) {
			case SUBSTANCE: return new SubstanceSignInFactory();
			case BLUEBERRY:	return new BlueberrySignInFactory();
			default:
				throw new IllegalArgumentException("Login template type is not support");
		}
	}

	/**
	 * Chooses a ContextInitializer from the LoginTemplate setting, not from the visual theme:
	 * LOGIN_ONE and LOGIN_TWO each get their own router.
	 */
	public ContextInitializer createLoginFormTemplate(LoginTemplate typeId) {
		switch (typeId) {
			case LOGIN_ONE: return new LoginOneRouter();
			case LOGIN_TWO: return new LoginTwoRouter();
			default:
				throw new IllegalArgumentException();
		}
	}

}

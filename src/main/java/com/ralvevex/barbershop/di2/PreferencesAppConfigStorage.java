/*
 * Stores the app's remote configuration as JSON strings in SharedPreferences, one key per section,
 * and serves each section through a lazy value that is cached until reset. setFilter serializes an
 * AppConfig into the keys, passes its currencies to the CurrencyRepository, then resets the shared
 * registry. clear removes the keys and resets, while reload only resets. Each getter reads its
 * lazy field with the matching PROPERTIES entry, and the first read after a reset parses the
 * preference again with Gson. Several sections throw when absent, so callers can check hasItems
 * before reading.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;

import com.ralvevex.barbershop.di.PageDataStore;
import com.ralvevex.barbershop.model2.SocialLink;
import com.ralvevex.barbershop.model2.TermsOfUse;
import com.ralvevex.barbershop.schedule.ShopSchedule;
import com.ralvevex.barbershop.cart.menu.CurrencyRepository;
import com.ralvevex.barbershop.model.app.AppPopup;
import com.ralvevex.barbershop.model.app.AppSettings;
import com.ralvevex.barbershop.model.app.BookingConfig;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.appconfig.brand.AppBrand;
import com.ralvevex.barbershop.appconfig.config.AppConfig;
import com.ralvevex.barbershop.appconfig.style.AppStyle;
import com.ralvevex.barbershop.appconfig.style.TimeFormatter;
import com.ralvevex.barbershop.delivery.provider.DeliveryProvider;
import com.ralvevex.barbershop.util.ListParameterizedType;
import com.ralvevex.barbershop.util.ResettableLazy;
import com.ralvevex.barbershop.util.ResettableLazyFactory;
import com.ralvevex.barbershop.util.ResettableRegistry;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Reflection;

/**
 * Implements PageDataStore; the interface method names do not describe the values returned, so
 * each getter below notes which section it reads.
 */
public final class PreferencesAppConfigStorage implements PageDataStore{

    final SharedPreferences preferences;
    final CurrencyRepository currencyRepository;
    /**
     * The same instance serializes in writeValue and parses in readValue/readList, so both
     * directions share one JSON mapping for every section.
     */
    final Gson gson;
    /**
     * All sixteen lazy fields are created against this one registry, so a single resetAll drops
     * every cached section at once.
     */
    private final ResettableRegistry registry;
    /**
     * The lazy fields are declared in PROPERTIES order: the getters pass index 0 for this field
     * through index 15 for timeFormat, and a reordering must keep both in step.
     */
    private final ResettableLazy termsOfUseFileName;
    private final ResettableLazy deliveryProviders;
    private final ResettableLazy appPopups;
    private final ResettableLazy socialLinks;
    private final ResettableLazy availableCurrencies;
    private final ResettableLazy shopSchedule;
    private final ResettableLazy appBrand;
    private final ResettableLazy appStyle;
    private final ResettableLazy appSettings;
    private final ResettableLazy termsOfUse;
    private final ResettableLazy bookingConfig;
    private final ResettableLazy isAuthPopupEnable;
    private final ResettableLazy isKramerApp;
    private final ResettableLazy isPrivateApp;
    private final ResettableLazy timeOffset;
    private final ResettableLazy timeFormat;


    /**
     * Package-private, so instances are made from within di2, as PreferencesStorageFactory.create
     * does; the constructor reads no preferences itself, because each loader below runs only when
     * its value is first requested.
     */
    PreferencesAppConfigStorage(CurrencyRepository currencyRepository,
                                SharedPreferences preferences, Gson gson) {
         this.currencyRepository = currencyRepository;
         this.preferences = preferences;
         this.gson = gson;
         this.registry = new ResettableRegistry();
         // Each value is read lazily from the preferences and cached until the registry is reset.
         this.termsOfUseFileName = ResettableLazyFactory.resettableLazy(this.registry, new kotlin.jvm.functions.Function0(){
             public final Object invoke() {    
                // A missing key makes readValue return null, which becomes an empty name here, so
                // getTitle does not return null.
                String fileName = (String)PreferencesAppConfigStorage.this.readValue("TERMS_OF_USE_FILE_NAME_PREF", String.class);
                return fileName != null ? fileName : "";
             }

        });
         this.deliveryProviders = ResettableLazyFactory.resettableLazy(this.registry, new kotlin.jvm.functions.Function0(){
            public final ArrayList<DeliveryProvider> invoke() {    
                   // Copying into a new ArrayList turns a null from readList into an empty list;
                   // for example, after clear() getOptions returns a list of size 0 rather than
                   // null.
                   ArrayList result = new ArrayList();
                   List stored = PreferencesAppConfigStorage.this.readList("DELIVERY_PROVIDERS_PREF", DeliveryProvider.class);
                   if(stored != null) {
                      result.addAll(stored);
                   }

                   return result;
             }
        });

         this.appPopups = ResettableLazyFactory.resettableLazy(this.registry, new kotlin.jvm.functions.Function0(){
            public final ArrayList<AppPopup> invoke() {    
               // Same null-to-empty-list copy as deliveryProviders, read by getItems.
               ArrayList result = new ArrayList();
               List stored = PreferencesAppConfigStorage.this.readList("APP_POPUPS_PREF", AppPopup.class);
               if(stored != null) {
                  result.addAll(stored);
               }

               return result;
            }
        });

         this.socialLinks = ResettableLazyFactory.resettableLazy(this.registry, new kotlin.jvm.functions.Function0(){
            public final ArrayList<SocialLink> invoke() {    
               // Same null-to-empty-list copy, read by getBookings.
               ArrayList result = new ArrayList();
               List stored = PreferencesAppConfigStorage.this.readList("SOCIAL_LINKS_PREF", SocialLink.class);
               if(stored != null) {
                  result.addAll(stored);
               }

               return result;
            }
      });

         this.availableCurrencies = ResettableLazyFactory.resettableLazy(this.registry, new kotlin.jvm.functions.Function0(){
      public final ArrayList<Currency> invoke() {    
         ArrayList result = new ArrayList();
         // Reads the same currency list that setFilter also hands to
         // CurrencyRepository.saveCurrencies.
         List stored = PreferencesAppConfigStorage.this.readList("APP_CURRENCIES_PREF", Currency.class);
         if(stored != null) {
            result.addAll(stored);
         }

         return result;
      }

   });
         this.shopSchedule = ResettableLazyFactory.resettableLazy(this.registry, new kotlin.jvm.functions.Function0<ShopSchedule>() {
            public final ShopSchedule invoke() {    
               // Unlike the loaders that follow, there is no null check here, so getDetails
               // returns null when SHOP_SCHEDULE_PREF is absent.
               return (ShopSchedule)PreferencesAppConfigStorage.this.readValue("SHOP_SCHEDULE_PREF", ShopSchedule.class);
            }
        });
         this.appBrand = ResettableLazyFactory.resettableLazy(this.registry, new kotlin.jvm.functions.Function0<AppBrand>() {
            public final AppBrand invoke() {    
               Object value = PreferencesAppConfigStorage.this.readValue("APP_BRAND_PREF", AppBrand.class);
               // A missing brand makes getStatus throw NullPointerException instead of returning
               // null; hasItems checks this key first.
               if(value == null) {
                  throw new NullPointerException();
               }

               return (AppBrand)value;
            }
         });
         this.appStyle = ResettableLazyFactory.resettableLazy(this.registry, new kotlin.jvm.functions.Function0<AppStyle>() {
            public final AppStyle invoke() {    
               Object value = PreferencesAppConfigStorage.this.readValue("APP_STYLE_PREF", AppStyle.class);
               // hasItems checks only brand and settings, so a true result does not mean this
               // style value exists, and getPrice can still throw here.
               if(value == null) {
                  throw new NullPointerException();
               }

               return (AppStyle)value;
            }
         });
         this.appSettings = ResettableLazyFactory.resettableLazy(this.registry, new kotlin.jvm.functions.Function0<AppSettings>() {
            public final AppSettings invoke() {    
               Object value = PreferencesAppConfigStorage.this.readValue("APP_SETTINGS_PREF", AppSettings.class);
               // The other key checked by hasItems; when it is absent getSelection throws.
               if(value == null) {
                  throw new NullPointerException();
               }

               return (AppSettings)value;
            }
         });
         this.termsOfUse = ResettableLazyFactory.resettableLazy(this.registry, new kotlin.jvm.functions.Function0<TermsOfUse>() {
            public final TermsOfUse invoke() {    
               Object value = PreferencesAppConfigStorage.this.readValue("TERMS_OF_USE_PREF", TermsOfUse.class);
               // A missing or null-serialized TermsOfUse makes getOwner throw.
               if(value == null) {
                  throw new NullPointerException();
               }

               return (TermsOfUse)value;
            }
        });
         this.bookingConfig = ResettableLazyFactory.resettableLazy(this.registry, new kotlin.jvm.functions.Function0<BookingConfig>() {
            public final BookingConfig invoke() {    
               Object value = PreferencesAppConfigStorage.this.readValue("BOOKING_CONFIG_PREF", BookingConfig.class);
               // A missing BookingConfig makes getSort throw.
               if(value == null) {
                  throw new NullPointerException();
               }

               return (BookingConfig)value;
            }
         });
         this.isAuthPopupEnable = ResettableLazyFactory.resettableLazy(this.registry, new kotlin.jvm.functions.Function0() {
            public final Boolean invoke() {
               // Boolean.TYPE is passed, yet the cast result may be null when the key is absent;
               // that case is read as false, as are the other two flags below.
               Boolean stored = (Boolean)PreferencesAppConfigStorage.this.readValue("AUTH_POPUP_PREF", Boolean.TYPE);
               return stored != null?stored.booleanValue():false;
            }
         });
         this.isKramerApp = ResettableLazyFactory.resettableLazy(this.registry, new kotlin.jvm.functions.Function0() {
            public final Boolean invoke() {    
               Boolean stored = (Boolean)PreferencesAppConfigStorage.this.readValue("KRAMER_APP_PREF", Boolean.TYPE);
               return stored != null?stored.booleanValue():false;
            }
        });
         this.isPrivateApp = ResettableLazyFactory.resettableLazy(this.registry, new kotlin.jvm.functions.Function0() {
            public final Boolean invoke() {
               Boolean stored = (Boolean)PreferencesAppConfigStorage.this.readValue("PRIVATE_APP_PREF", Boolean.TYPE);
               return stored != null?stored.booleanValue():false;
            }
         });
         this.timeOffset = ResettableLazyFactory.resettableLazy(this.registry, new kotlin.jvm.functions.Function0() {
            public final Integer invoke() {    
               // The offset is stored under its own key as well as inside the ShopSchedule; a
               // missing key throws, and Gson's boxed result is narrowed through Number.
               Object value = PreferencesAppConfigStorage.this.readValue("TIME_OFFSET_PREF", Integer.TYPE);
               if(value == null) {
                  throw new NullPointerException();
               }

               return ((Number)value).intValue();
            }
        });
         this.timeFormat = ResettableLazyFactory.resettableLazy(this.registry, new kotlin.jvm.functions.Function0<TimeFormatter>() {
            public final TimeFormatter invoke() {    
               Object value = PreferencesAppConfigStorage.this.readValue("TIME_FORMAT_PREF", TimeFormatter.class);
               // A missing time format makes getCategory throw.
               if(value == null) {
                  throw new NullPointerException();
               }

               return (TimeFormatter)value;
            }
            });
    }

    /**
     * Builds a list type from clazz so Gson deserializes each element as clazz; it can return null
     * when the key holds no list, which every list loader turns into an empty list.
     */
    private <T> List<T> readList(String key, Class<T> clazz) {
          String value = this.preferences.getString(key, "");
          return (List)this.gson.fromJson(value, new ListParameterizedType(clazz));
     }

    private <T> T readValue(String key, Class<T> clazz) {
          // The null default means an absent key gives Gson a null input, for which it returns
          // null rather than throwing.
          String value = this.preferences.getString(key, null);
          return this.gson.fromJson(value, clazz);
    }

    /**
     * Each call opens its own editor; apply() updates the in-memory preferences at once and
     * persists later, so a read right after sees the new JSON. A null value is written as the JSON
     * literal null and reads back as null.
     */
    private void writeValue(Object value, String key) {
         String json = this.gson.toJson(value);
         SharedPreferences prefs = this.preferences;
         prefs.edit().putString(key, json).apply();
    }

    // Property descriptors handed to the lazy delegates, in field order.
    static final kotlin.reflect.KProperty[] PROPERTIES;
    
    /**
     * Writes every section under its key, then updates the currency repository, then resets the
     * caches; the reset comes last so no getter keeps serving a value cached before these writes.
     */
    @Override
    public void setFilter(AppConfig appConfig) {
        // The ShopSchedule combines the offset with the sessions; the same offset is written again
        // on its own under TIME_OFFSET_PREF.
        this.writeValue(new ShopSchedule(appConfig.getTimeOffsetInHours(),
                appConfig.getSessions()), "SHOP_SCHEDULE_PREF");
        this.writeValue(appConfig.getShipmentProviders(), "DELIVERY_PROVIDERS_PREF");
        this.writeValue(appConfig.getCurrencies(), "APP_CURRENCIES_PREF");
        this.writeValue(appConfig.isAuthPopupEnabled(), "AUTH_POPUP_PREF");
        this.writeValue(appConfig.isKramerApp(), "KRAMER_APP_PREF");
        this.writeValue(appConfig.isPrivate(), "PRIVATE_APP_PREF");
        this.writeValue(appConfig.getAppPopups(), "APP_POPUPS_PREF");
        this.writeValue(appConfig.getBrand(), "APP_BRAND_PREF");
        this.writeValue(appConfig.getStyle(), "APP_STYLE_PREF");
        this.writeValue(appConfig.getSettings(), "APP_SETTINGS_PREF");
        this.writeValue(appConfig.getTermsOfUseFileName(), "TERMS_OF_USE_FILE_NAME_PREF");
        this.writeValue(appConfig.getTermsOfUse(), "TERMS_OF_USE_PREF");
        this.writeValue(appConfig.getBookingSettings(), "BOOKING_CONFIG_PREF");
        this.writeValue(appConfig.getSocialAccounts(), "SOCIAL_LINKS_PREF");
        this.writeValue(appConfig.getTimeOffsetInHours(), "TIME_OFFSET_PREF");
        this.writeValue(appConfig.getTimeFormat(), "TIME_FORMAT_PREF");
        // Currencies go both to APP_CURRENCIES_PREF and to the repository, so both sources hold
        // the same list after this call.
        this.currencyRepository.saveCurrencies(appConfig.getCurrencies());
        // Without this reset, getters would keep the values cached before the new config was
        // written.
        this.registry.resetAll();
    }

    /**
     * Reads the preferences directly instead of through the lazy fields, so a missing section
     * yields false here instead of an exception and nothing is cached.
     */
    @Override
    public boolean hasItems() {
        if (this.readValue("APP_BRAND_PREF", AppBrand.class) == null ||
                this.readValue("APP_SETTINGS_PREF", AppSettings.class) == null) {
            return false;
        }
        return true;
    }

    @Override
    public AppSettings getSelection() {
    // Returns the AppSettings section, throwing when it is absent.
    return (AppSettings)appSettings.getValue(this, PROPERTIES[8]);
    }

    @Override
    public BookingConfig getSort() {
        // Returns the BookingConfig section, throwing when it is absent.
        return (BookingConfig)bookingConfig.getValue(this, PROPERTIES[10]);
    }

    @Override
    public void clear() {
         // Keys are removed and the caches are reset, so every value is re-read on its next
         // access.
         SharedPreferences.Editor editor = this.preferences.edit();
         editor.remove("SHOP_SCHEDULE_PREF");
         editor.remove("DELIVERY_PROVIDERS_PREF");
         editor.remove("APP_CURRENCIES_PREF");
         editor.remove("AUTH_POPUP_PREF");
         editor.remove("KRAMER_APP_PREF");
         editor.remove("PRIVATE_APP_PREF");
         editor.remove("APP_POPUPS_PREF");
         editor.remove("APP_BRAND_PREF");
         editor.remove("APP_STYLE_PREF");
         editor.remove("APP_SETTINGS_PREF");
         editor.remove("TERMS_OF_USE_FILE_NAME_PREF");
         editor.remove("TERMS_OF_USE_PREF");
         editor.remove("BOOKING_CONFIG_PREF");
         editor.remove("SOCIAL_LINKS_PREF");
         editor.remove("TIME_OFFSET_PREF");
         editor.remove("TIME_FORMAT_PREF");
         // All sixteen removals are applied as one edit, followed by the cache reset below.
         editor.apply();
         this.registry.resetAll();
    }

    @Override
    public AppStyle getPrice() {
        // Returns the AppStyle section, throwing when it is absent.
        return (AppStyle)appStyle.getValue(this, PROPERTIES[7]);
    }

    @Override
    public boolean isEnabled() {
        // Returns the auth-popup flag, false when it was never stored.
        return (Boolean)isAuthPopupEnable.getValue(this, PROPERTIES[11]);
    }

    @Override
    public void reload() {
         // Stored JSON is left as is; only the cached values are dropped, so each getter parses
         // its preference again on next access.
         this.registry.resetAll();
    }

    @Override
    public boolean isLoading() {
        // Returns the private-app flag, false when it was never stored.
        return (Boolean)isPrivateApp.getValue(this, PROPERTIES[13]);
    }

    @Override
    public int getPosition() {
         // Returns the hour offset stored by setFilter; throws when absent.
         return ((Number)timeOffset.getValue(this, PROPERTIES[14])).intValue();
    }

    @Override
    public AppBrand getStatus() {
        // Returns the AppBrand section, throwing when it is absent.
        return (AppBrand)appBrand.getValue(this, PROPERTIES[6]);
    }

    @Override
    public String getTitle() {
        // Returns the terms-of-use file name, empty when unset.
        return (String)termsOfUseFileName.getValue(this, PROPERTIES[0]);
    }

   @Override
   public boolean isSelected() {
        // Returns the flag stored under KRAMER_APP_PREF, false when unset.
        return (Boolean)isKramerApp.getValue(this, PROPERTIES[12]);
    }

    @Override
    public List<AppPopup> getItems() {
        // Returns the popups, empty when unset.
        return (List)appPopups.getValue(this, PROPERTIES[2]);
    }

    @Override
    public TermsOfUse getOwner() {
        // Returns the TermsOfUse section, throwing when it is absent.
        return (TermsOfUse)termsOfUse.getValue(this, PROPERTIES[9]);
    }

    @Override
    public ShopSchedule getDetails() {
        // Returns the ShopSchedule, or null when unset.
        return (ShopSchedule)shopSchedule.getValue(this, PROPERTIES[5]);
    }

    @Override
    public TimeFormatter getCategory() {
        // Returns the TimeFormatter, throwing when it is absent.
        return (TimeFormatter)timeFormat.getValue(this, PROPERTIES[15]);
    }

    @Override
    public List<DeliveryProvider> getOptions() {
        // Returns the delivery providers, empty when unset.
        return (List)deliveryProviders.getValue(this, PROPERTIES[1]);
    }

    @Override
    public List<SocialLink> getBookings() {
        // Returns the social links, empty when unset.
        return (List)socialLinks.getValue(this, PROPERTIES[3]);
    }

    @Override
    public List<Currency> getReviews() {
        // Returns the currencies, empty when unset.
        return (List)availableCurrencies.getValue(this, PROPERTIES[4]);
    }

    static {
        // Runs once at class initialization, before any getter can index PROPERTIES, and creates
        // one Kotlin property reference per lazy field in declaration order, sixteen entries in
        // all.
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[]
                {(kotlin.reflect.KProperty)Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreferencesAppConfigStorage.class), "termsOfUserFileName", "getTermsOfUserFileName()Ljava/lang/String;")),
                        (kotlin.reflect.KProperty)Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreferencesAppConfigStorage.class), "deliveryProviders", "getDeliveryProviders()Ljava/util/List;")),
                        (kotlin.reflect.KProperty)Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreferencesAppConfigStorage.class), "appPopups", "getAppPopups()Ljava/util/List;")),
                        (kotlin.reflect.KProperty)Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreferencesAppConfigStorage.class), "socialLinks", "getSocialLinks()Ljava/util/List;")),
                        (kotlin.reflect.KProperty)Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreferencesAppConfigStorage.class), "availableCurrencies", "getAvailableCurrencies()Ljava/util/List;")),
                        (kotlin.reflect.KProperty)Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreferencesAppConfigStorage.class), "shopSchedule", "getShopSchedule()Lcom/ralvevex/barbershop/schedule/ShopSchedule;")),
                        (kotlin.reflect.KProperty)Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreferencesAppConfigStorage.class), "appBrand", "getAppBrand()Lcom/ralvevex/barbershop/appconfig/brand/AppBrand;")),
                        (kotlin.reflect.KProperty)Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreferencesAppConfigStorage.class), "appStyle", "getAppStyle()Lcom/ralvevex/barbershop/appconfig/style/AppStyle;")),
                        (kotlin.reflect.KProperty)Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreferencesAppConfigStorage.class), "appSettings", "getAppSettings()Lcom/ralvevex/barbershop/model/app/AppSettings;")),
                        (kotlin.reflect.KProperty)Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreferencesAppConfigStorage.class), "termsOfUse", "getTermsOfUse()Lcom/ralvevex/barbershop/model2/TermsOfUse;")),
                        (kotlin.reflect.KProperty)Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreferencesAppConfigStorage.class), "bookingConfig", "getBookingConfig()Lcom/ralvevex/barbershop/model/app/BookingConfig;")),
                        (kotlin.reflect.KProperty)Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreferencesAppConfigStorage.class), "isAuthPopupEnable", "isAuthPopupEnable()Z")),
                        (kotlin.reflect.KProperty)Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreferencesAppConfigStorage.class), "isKramerApp", "isKramerApp()Z")),
                        (kotlin.reflect.KProperty)Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreferencesAppConfigStorage.class), "isPrivateApp", "isPrivateApp()Z")),
                        (kotlin.reflect.KProperty)Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreferencesAppConfigStorage.class), "timeOffset", "getTimeOffset()I")),
                        (kotlin.reflect.KProperty)Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PreferencesAppConfigStorage.class), "timeFormat", "getTimeFormat()Lcom/ralvevex/barbershop/model/settings/appstyle/TimeFormat;"))};
        PROPERTIES = properties;
    }
}

/*
 * Presenter for the profile editing screen. It asks the account repository for the current
 * account, stores it in the preferences storage, hands it to the view and then builds the day,
 * month and year spinner lists off the main thread. Save, password change and photo upload go
 * through the repositories with this scope's coroutine context, a success handler that calls back
 * into the view, and a bound showErrorToast reference for failures. The three lists are shared
 * with the view by reference and read back through the position and date lookups, so they must be
 * filled before those lookups are used.
 */
package com.ralvevex.barbershop.fragment.account.editprofile;

import android.net.Uri;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.cache.store.entity.ProfileRepository;
import com.ralvevex.barbershop.db.model.feed.CategoryEntity;
import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.data.repository.FileRepository;
import com.ralvevex.barbershop.data.repository.MyAccountRepository;
import com.ralvevex.barbershop.model.SpinnerModel;
import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.attachment.UploadedFile;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.field.AbstractReadableInstantFieldProperty;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public final class ProfileEditPresenterImpl extends ProfileEditPresenter {

   private final FileRepository avatarUploader;
   private final MyAccountRepository profileActions;
   /**
    * Holds "1" to "31" once fillSpinnerLists has delivered; it stays empty until then, which
    * isDataLoaded reports.
    */
   private final List<CharSequence> days;
   /**
    * Holds the years from "1900" up to the current year as text, oldest first.
    */
   private final List<CharSequence> years;
   private final EditProfileView view;
   /**
    * Holds short month names in calendar order, taken from DateFormatSymbols with no explicit
    * locale.
    */
   private final List<CharSequence> months;
   /**
    * Null until the first updateOwner call, which creates it; later calls reuse it.
    */
   private ProfileRepository ownerEditor;
   /**
    * Receives each account that the repository loads or saves.
    */
   private final PreferencesStorage dataSource;

   static {
      new ProfileEditPresenterImpl.Companion((DefaultConstructorMarker) null);
   }

   /**
    * Takes the three repositories from the menu controller once; the lists start empty and are
    * filled only through showData.
    */
   public ProfileEditPresenterImpl(EditProfileView view, MenuController menuController) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(menuController, "menuController");
      this.view = view;
      this.days = new ArrayList<>();
      this.months = new ArrayList<>();
      this.years = new ArrayList<>();
      this.profileActions = menuController.getMyAccountRepository();
      this.avatarUploader = menuController.getFileRepository();
      this.dataSource = menuController.getAccountStorage();
   }

   /**
    * Static bridges that let the nested handler classes reach this presenter's private members.
    */
   public static final SpinnerModel access$buildSpinnerModel(ProfileEditPresenterImpl presenter) {
      return presenter.buildSpinnerModel();
   }

   public static final void access$showData(ProfileEditPresenterImpl presenter, SpinnerModel spinnerModel) {
      presenter.showData(spinnerModel);
   }

   public static final void access$fillSpinnerLists(ProfileEditPresenterImpl presenter) {
      presenter.fillSpinnerLists();
   }

   public static final PreferencesStorage access$getDataSource$p(ProfileEditPresenterImpl presenter) {
      return presenter.dataSource;
   }

   public static final EditProfileView access$getView$p(ProfileEditPresenterImpl presenter) {
      return presenter.view;
   }

   /**
    * Runs on the main thread and appends each model list to the presenter's lists, so entries
    * already present stay and new ones follow them. The view receives the presenter's own list
    * instances and then onDataReady, so it may read the lists as soon as that call arrives.
    */
   private final void showData(SpinnerModel spinnerModel) {
      Timber.d("showData " + spinnerModel, new Object[0]);
      List target = this.getDays();
      target.addAll((Collection) spinnerModel.getDaysList());
      target = this.getMonths();
      target.addAll((Collection) spinnerModel.getMonthList());
      target = this.getYears();
      target.addAll((Collection) spinnerModel.getYearsList());
      this.view.showDateLists(this.getDays(), this.getMonths(), this.getYears());
      this.view.onDataReady();
   }

   /**
    * Builds the three text lists. It reads the clock and the default month names, so
    * fillSpinnerLists runs it on an io thread. Days are the same 31 entries for every month; the
    * chosen month does not trim them.
    */
   private final SpinnerModel buildSpinnerModel() {
      Iterable<Integer> dayRange = new kotlin.ranges.IntRange(1, 31);
      // Only sizes the list: the range reports its element count, here 31, and 10 is the fallback
      // for sources that are not collections.
      int dayCount = CollectionsKt.collectionSizeOrDefault(dayRange, 10);
      ArrayList dayList = new ArrayList<>(dayCount);
      Iterator<Integer> dayIterator = dayRange.iterator();
      while (dayIterator.hasNext()) {
         // Example: position 0 holds "1" and position 30 holds "31", so a day's position is its
         // value minus one.
         dayList.add(String.valueOf(((IntIterator) dayIterator).nextInt()));
      }
      // Month names come from the default locale, while monthValueAt and monthIndexOf compare them
      // against Joda's short text, so both sources must yield identical strings.
      String[] shortMonths = new DateFormatSymbols().getShortMonths();
      List monthList = Arrays.asList((String[]) Arrays.copyOf(shortMonths, shortMonths.length));
      LocalDate today = LocalDate.now();
      Intrinsics.checkNotNullExpressionValue(today, "LocalDate.now()");
      int currentYear = today.getYear();
      // The range is inclusive, so it holds currentYear − 1899 entries with "1900" at position 0.
      Iterable<Integer> yearRange = new kotlin.ranges.IntRange(1900, currentYear);
      int yearCount = CollectionsKt.collectionSizeOrDefault(yearRange, 10);
      ArrayList yearList = new ArrayList<>(yearCount);
      Iterator<Integer> yearIterator = yearRange.iterator();
      while (yearIterator.hasNext()) {
         yearList.add(String.valueOf(((IntIterator) yearIterator).nextInt()));
      }
      Intrinsics.checkNotNullExpressionValue(monthList, "monthList");
      return new SpinnerModel(dayList, monthList, yearList);
   }

   private final void fillSpinnerLists() {
      Timber.d("fillSpinnerLists", new Object[0]);
      // fromCallable defers the build until subscription, so it runs on the io scheduler chosen
      // below.
      Single<SpinnerModel> single = Single.fromCallable(new Callable<SpinnerModel>() {
         @Override
         public final SpinnerModel call() {
            return ProfileEditPresenterImpl.access$buildSpinnerModel(ProfileEditPresenterImpl.this);
         }
      });
      // subscribeOn moves buildSpinnerModel onto an io thread, and observeOn brings the result
      // back to the Android main thread before showData touches the view.
      Single<SpinnerModel> scheduled = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      Subscription subscription = scheduled.subscribe(new Action1<SpinnerModel>() {
         @Override
         public final void call(SpinnerModel spinnerModel) {
            ProfileEditPresenterImpl presenter = ProfileEditPresenterImpl.this;
            Intrinsics.checkNotNullExpressionValue(spinnerModel, "spinnerModel");
            ProfileEditPresenterImpl.access$showData(presenter, spinnerModel);
         }
      });
      Intrinsics.checkNotNullExpressionValue(subscription, "Single.fromCallable { fi\u2026 showData(spinnerModel) }");
      // Registers the subscription with ResourceScope, next to the closeables added in
      // updateOwner.
      this.addSubscription(subscription);
   }

   @Override
   public int dayValueAt(int position) {
      // A position out of range throws IndexOutOfBoundsException, and a non-numeric entry throws
      // NumberFormatException. Example: position 4 holds "5", so the result is 5.
      String value = this.getDays().get(position).toString();
      return Integer.parseInt(value);
   }

   @Override
   public int dayIndexOf(DateTime date) {
      Intrinsics.checkNotNullParameter(date, "date");
      // Linear search for the first entry equal to String.valueOf(date.getDayOfMonth()). Example: if that
      // value is 5 and the lists were filled once from "1", the result is 4. Otherwise the result
      // is -1.
      Iterator indexIterator = ((Iterable) CollectionsKt.getIndices((Collection) this.getDays())).iterator();
      // index counts positions in step with the iterator; the negative check guards against the
      // counter wrapping past Integer.MAX_VALUE.
      int index = 0;

      boolean found;
      while (true) {
         if (indexIterator.hasNext()) {
            int position = ((IntIterator) indexIterator).nextInt();
            int nextIndex = index + 1;
            if (index < 0) {
               kotlin.collections.CollectionsKt.throwIndexOverflow();
            }

            if (!Intrinsics.areEqual((Object) ((CharSequence) this.getDays().get(position)), (Object) String.valueOf(date.getDayOfMonth()))) {
               index = nextIndex;
               continue;
            }

            found = true;
            break;
         }

         found = false;
         break;
      }

      // found stays false when every entry was compared without a match, and the counted index is
      // then replaced by -1.
      if (!found) {
         index = -1;
      }

      return index;
   }

   @Override
   public void updateOwner(CategoryEntity rEditOwnerModel) {
      Intrinsics.checkNotNullParameter(rEditOwnerModel, "rEditOwnerModel");
      if (this.ownerEditor == null) {
         this.ownerEditor = new ProfileRepository();
         ProfileRepository editor = this.ownerEditor;
         if (editor == null) {
            Intrinsics.throwNpe();
         }

         this.addCloseable(editor);
      }

      ProfileRepository editor = this.ownerEditor;
      if (editor == null) {
         Intrinsics.throwNpe();
      }

      editor.saveItem(rEditOwnerModel);
   }

   @Override
   public void saveAccount(final Account account) {
      Intrinsics.checkNotNullParameter(account, "account");
      final class AccountSavedHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         AccountSavedHandler() {
            super(1);
         }

         public final void invoke(Account it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ProfileEditPresenterImpl.access$getDataSource$p(ProfileEditPresenterImpl.this).setAccount(it);
            ProfileEditPresenterImpl.access$getView$p(ProfileEditPresenterImpl.this).onAccountSaved(account);
         }

         @Override
         public Object invoke(Object savedAccount) {
            invoke((Account) savedAccount);
            return Unit.INSTANCE;
         }
      }
      // The handlers and error reference go to the repository along with the coroutine context
      // from ResourceScope.
      this.profileActions.saveAccountDetails(account, this.getCoroutineContext(), new AccountSavedHandler(), new ErrorToastRefFour(this.view));
   }

   @Override
   public void changePassword(String currentPassword, String newPassword) {
      Intrinsics.checkNotNullParameter(currentPassword, "currentPassword");
      Intrinsics.checkNotNullParameter(newPassword, "newPassword");
      final class PasswordChangedHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
         PasswordChangedHandler() {
            super(0);
         }

         @Override
         public Object invoke() {
            notifyPasswordChanged();
            return Unit.INSTANCE;
         }

         public final void notifyPasswordChanged() {
            ProfileEditPresenterImpl.access$getView$p(ProfileEditPresenterImpl.this).onPasswordChanged();
         }
      }
      this.profileActions.changePassword(currentPassword, newPassword, this.getCoroutineContext(), new PasswordChangedHandler(), new ErrorToastRefTwo(this.view));
   }

   @Override
   public void uploadPhoto(final boolean isAvatar, Uri uri) {
      Intrinsics.checkNotNullParameter(uri, "uri");
      final class UploadHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         UploadHandler() {
            super(1);
         }

         public final void invoke(List<UploadedFile> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            if (!it.isEmpty()) {
               if (isAvatar) {
                  ProfileEditPresenterImpl.access$getView$p(ProfileEditPresenterImpl.this).showAvatar(CollectionsKt.first(it).getUrl());
               } else {
                  ProfileEditPresenterImpl.access$getView$p(ProfileEditPresenterImpl.this).showImage(CollectionsKt.first(it).getUrl());
               }
            }
         }

         @Override
         public Object invoke(Object files) {
            invoke((List) files);
            return Unit.INSTANCE;
         }
      }
      this.avatarUploader.uploadImage(uri, this.getCoroutineContext(), new UploadHandler(), new ErrorToastRefOne(this.view));
   }

   @Override
   public int monthValueAt(int position) {
      String monthName = this.getMonths().get(position).toString();
      // Both bounds are built from today's date, so only the month field matters: they are January
      // and December of the current year.
      LocalDate minMonth = LocalDate.now().monthOfYear().withMinimumValue();
      LocalDate maxMonth = LocalDate.now().monthOfYear().withMaximumValue();

      // Steps through the months of the year until the short name matches.
      while (!minMonth.isAfter(maxMonth)) {
         AbstractReadableInstantFieldProperty monthOfYear = minMonth.monthOfYear();
         Intrinsics.checkNotNullExpressionValue(monthOfYear, "minMonth.monthOfYear()");
         if (Intrinsics.areEqual((Object) monthName, (Object) monthOfYear.getAsShortText())) {
            Intrinsics.checkNotNullExpressionValue(minMonth, "minMonth");
            return minMonth.getMonthOfYear();
         }

         // plusMonths clamps the day to the next month's length. Example: from January 31 it gives
         // the last day of February, so February is still tested.
         minMonth = minMonth.plusMonths(1);
      }

      return -1;
   }

   @Override
   public int monthIndexOf(DateTime date) {
      Intrinsics.checkNotNullParameter(date, "date");
      // Matching is done by name, so the month list and date.monthOfYear() must render names in the same
      // form.
      Iterator indexIterator = ((Iterable) CollectionsKt.getIndices((Collection) this.getMonths())).iterator();
      int index = 0;

      boolean found;
      while (true) {
         if (indexIterator.hasNext()) {
            int position = ((IntIterator) indexIterator).nextInt();
            int nextIndex = index + 1;
            if (index < 0) {
               kotlin.collections.CollectionsKt.throwIndexOverflow();
            }

            CharSequence monthName = (CharSequence) this.getMonths().get(position);
            AbstractReadableInstantFieldProperty monthOfYear = date.monthOfYear();
            Intrinsics.checkNotNullExpressionValue(monthOfYear, "date.monthOfYear()");
            if (!Intrinsics.areEqual((Object) monthName, (Object) monthOfYear.getAsShortText())) {
               index = nextIndex;
               continue;
            }

            found = true;
            break;
         }

         found = false;
         break;
      }

      if (!found) {
         index = -1;
      }

      return index;
   }

   @Override
   public List<CharSequence> getDays() {
      return this.days;
   }

   @Override
   public int yearValueAt(int position) {
      String value = this.getYears().get(position).toString();
      return Integer.parseInt(value);
   }

   @Override
   public int yearIndexOf(DateTime date) {
      Intrinsics.checkNotNullParameter(date, "date");
      Iterator indexIterator = ((Iterable) CollectionsKt.getIndices((Collection) this.getYears())).iterator();
      int index = 0;

      boolean found;
      while (true) {
         if (indexIterator.hasNext()) {
            int position = ((IntIterator) indexIterator).nextInt();
            int nextIndex = index + 1;
            if (index < 0) {
               kotlin.collections.CollectionsKt.throwIndexOverflow();
            }

            // Compares each entry with String.valueOf(date.getYear()); the result is -1 when the year
            // lies outside the list.
            if (!Intrinsics.areEqual((Object) ((CharSequence) this.getYears().get(position)), (Object) String.valueOf(date.getYear()))) {
               index = nextIndex;
               continue;
            }

            found = true;
            break;
         }

         found = false;
         break;
      }

      if (!found) {
         index = -1;
      }

      return index;
   }

   @Override
   public List<CharSequence> getMonths() {
      return this.months;
   }

   @Override
   public List<CharSequence> getYears() {
      return this.years;
   }

   @Override
   public boolean isDataLoaded() {
      boolean loaded;
      if (!this.getDays().isEmpty() && !this.getMonths().isEmpty() && !this.getYears().isEmpty()) {
         loaded = true;
      } else {
         loaded = false;
      }

      return loaded;
   }

   @Override
   public void loadProfile() {
      final class AccountLoadedHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
         AccountLoadedHandler() {
            super(1);
         }

         public final void invoke(Account it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ProfileEditPresenterImpl.access$getDataSource$p(ProfileEditPresenterImpl.this).setAccount(it);
            ProfileEditPresenterImpl.access$getView$p(ProfileEditPresenterImpl.this).onAccountReceived(it);
            ProfileEditPresenterImpl.access$fillSpinnerLists(ProfileEditPresenterImpl.this);
         }

         @Override
         public Object invoke(Object loadedAccount) {
            invoke((Account) loadedAccount);
            return Unit.INSTANCE;
         }
      }
      this.profileActions.getCurrentAccount(this.getCoroutineContext(), new AccountLoadedHandler(), new ErrorToastRefThree(this.view));
   }

   public static final class Companion {

      private Companion() {}

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}

/*
 * Callbacks that the edit-profile presenter drives on its screen: the loaded account, the date
 * lists followed by onDataReady, a saved account, a changed password, uploaded image and avatar
 * URLs, and error toasts.
 */
package com.ralvevex.barbershop.fragment.account.editprofile;

import java.util.List;


import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.account.Account;
import kotlin.jvm.internal.Intrinsics;

public interface EditProfileView extends BackPressable {
   void showDateLists(List<? extends CharSequence> days, List<? extends CharSequence> months, List<? extends CharSequence> years);

   void onAccountReceived(Account account);

   void onDataReady();

   void showErrorToast(Integer messageRes, String message);

   void onPasswordChanged();

   void showImage(String url);

   void showAvatar(String url);

   void onAccountSaved(Account account);

   /**
    * Default bodies for implementers of the interface: onBackPressed does nothing, and
    * showDateLists only rejects null lists.
    */
   public static final class DefaultImpls {
      public static void onBackPressed(EditProfileView view) {}

      public static void showDateLists(EditProfileView view, List<? extends CharSequence> days, List<? extends CharSequence> months,
            List<? extends CharSequence> years) {
         Intrinsics.checkNotNullParameter(days, "days");
         Intrinsics.checkNotNullParameter(months, "months");
         Intrinsics.checkNotNullParameter(years, "years");
      }
   }
}

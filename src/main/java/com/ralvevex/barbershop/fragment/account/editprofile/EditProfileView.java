package com.ralvevex.barbershop.fragment.account.editprofile;

import java.util.List;

import m.b0.d.j_2;

import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.account.Account;

public interface EditProfileView extends BackPressable {
   void showDateLists(List<? extends CharSequence> days, List<? extends CharSequence> months, List<? extends CharSequence> years);

   void showAccountSaved(Account account);

   void onDataReady();

   void showErrorToast(Integer messageRes, String message);

   void onPasswordChanged();

   void showImage(String url);

   void showAvatar(String url);

   void showAccount(Account account);

   /**
    * Default bodies, so implementers may leave these out: onBackPressed does nothing, and
    * showDateLists does not update the view.
    */
   public static final class DefaultImpls {
      public static void onBackPressed(EditProfileView view) {}

      public static void showDateLists(EditProfileView view, List<? extends CharSequence> days, List<? extends CharSequence> months,
            List<? extends CharSequence> years) {
         j_2.b(days, "days");
         j_2.b(months, "months");
         j_2.b(years, "years");
      }
   }
}

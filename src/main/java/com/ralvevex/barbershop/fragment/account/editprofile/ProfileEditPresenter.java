/*
 * Defines the contract of the edit-profile presenter on top of ResourceScope: loading the profile,
 * saving the account, changing the password, uploading photos and updating the owner entity. It
 * also exposes day, month and year text lists for date spinners. The ValueAt methods turn a list
 * position into a number, and the IndexOf methods turn a date back into a position.
 */
package com.ralvevex.barbershop.fragment.account.editprofile;

import android.net.Uri;

import com.ralvevex.barbershop.db.model.feed.CategoryEntity;
import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.account.Account;

import java.util.List;

public abstract class ProfileEditPresenter extends ResourceScope {
   public abstract int dayValueAt(int position);

   public abstract int dayIndexOf(org.joda.time.DateTime date);

   public abstract void updateOwner(CategoryEntity rEditOwnerModel);

   public abstract void saveAccount(Account account);

   public abstract void changePassword(String currentPassword, String newPassword);

   public abstract void uploadPhoto(boolean isAvatar, Uri uri);

   public abstract int monthValueAt(int position);

   public abstract int monthIndexOf(org.joda.time.DateTime date);

   public abstract List<CharSequence> getDays();

   public abstract int yearValueAt(int position);

   public abstract int yearIndexOf(org.joda.time.DateTime date);

   public abstract List<CharSequence> getMonths();

   public abstract List<CharSequence> getYears();

   public abstract boolean isDataLoaded();

   public abstract void loadProfile();
}

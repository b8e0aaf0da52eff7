/*
 * Carries a client's first name, last name, phone number and email under Gson JSON keys, with
 * setters to fill it in and no getters in the class. All four fields are nullable and mutable, and
 * equals, hashCode and toString use all four.
 */
package com.ralvevex.barbershop.profile;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClientContactInfo {
   @SerializedName("firstName")
   private String firstName;
   @SerializedName("lastName")
   private String lastName;
   @SerializedName("phoneNumber")
   private String phoneNumber;
   @SerializedName("email")
   private String email;

   public ClientContactInfo() {
      // Mask 15 sets all four bits, so every field starts null, and the marker is passed as null.
      this( null, null, null, null, 15, null);
   }

   public ClientContactInfo(String firstName, String lastName, String phoneNumber, String email) {
      this.firstName = firstName;
      this.lastName = lastName;
      this.phoneNumber = phoneNumber;
      this.email = email;
   }

   // Substitutes null for every argument whose bit is set in mask.
   public ClientContactInfo(String firstName, String lastName, String phoneNumber, String email, int mask, DefaultConstructorMarker marker) {
      // Example: mask 8 keeps both names and the phone number but sets email to null.
      this((mask & 1) != 0 ? null : firstName,
              (mask & 2) != 0 ? null : lastName,
              (mask & 4) != 0 ? null : phoneNumber,
              (mask & 8) != 0 ? null : email);
   }

   /**
    * The setters change fields that equals and hashCode read, so an instance should not be changed
    * while it is a key in a hash-based collection.
    */
   public final void setEmail(String email) {
      this.email = email;
   }

   public final void setFirstName(String firstName) {
      this.firstName = firstName;
   }

   public final void setLastName(String lastName) {
      this.lastName = lastName;
   }

   public final void setPhoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
   }



   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ClientContactInfo) {
            ClientContactInfo that = (ClientContactInfo)other;
            // Intrinsics.areEqual treats two nulls as equal, so two default-constructed instances
            // compare equal.
            if (Intrinsics.areEqual((Object) this.firstName, (Object) that.firstName) && Intrinsics.areEqual((Object) this.lastName, (Object) that.lastName) && Intrinsics.areEqual((Object) this.phoneNumber, (Object) that.phoneNumber) && Intrinsics.areEqual((Object) this.email, (Object) that.email)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      String text = this.firstName;
      int emailHash = 0;
      int firstNameHash;
      if (text != null) {
         firstNameHash = text.hashCode();
      } else {
         firstNameHash = 0;
      }

      text = this.lastName;
      int lastNameHash;
      if (text != null) {
         lastNameHash = text.hashCode();
      } else {
         lastNameHash = 0;
      }

      text = this.phoneNumber;
      int phoneNumberHash;
      if (text != null) {
         phoneNumberHash = text.hashCode();
      } else {
         phoneNumberHash = 0;
      }

      text = this.email;
      if (text != null) {
         emailHash = text.hashCode();
      }

      // Example: with all four fields null the result is 0, and with only email set it is
      // email.hashCode(), because the three leading terms are zero.
      return ((firstNameHash * 31 + lastNameHash) * 31 + phoneNumberHash) * 31 + emailHash;
   }

   public String toString() {
      return "ClientContactInfo(firstName=" + this.firstName + ", lastName=" + this.lastName + ", phoneNumber=" + this.phoneNumber + ", email=" + this.email + ")";
   }
}

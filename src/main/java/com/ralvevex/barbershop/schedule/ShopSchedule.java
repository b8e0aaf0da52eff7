/*
 * Holds a shop's time offset in hours and its list of DailySchedule entries, which Gson reads from
 * JSON. The fields are final, but the getter returns the stored list itself, so callers that
 * modify it change this object's state.
 */
package com.ralvevex.barbershop.schedule;

import com.ralvevex.barbershop.model2.DailySchedule;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShopSchedule {

   @SerializedName("timeOffsetInHours")
   private final int timeOffsetInHours;

   @SerializedName("dailySchedules")
   private final List<DailySchedule> dailySchedules;

   public ShopSchedule() {
      // Mask 3 sets both bits, so the offset becomes 0 and the null list is replaced with a new
      // empty ArrayList before the null check runs.
      this(0, null, 3, null);
   }

   public ShopSchedule(int timeOffsetInHours, List<DailySchedule> dailySchedules) {
      // Rejects a null list with an exception, so getDailySchedules returns a list for every
      // object built through this constructor.
      Intrinsics.checkNotNullParameter(dailySchedules, "dailySchedules");
      this.timeOffsetInHours = timeOffsetInHours;
      this.dailySchedules = dailySchedules;
   }

   // Substitutes the default value for every argument whose bit is set in mask.
   public ShopSchedule(int timeOffsetInHours, List dailySchedules, int mask, DefaultConstructorMarker marker) {
      // Each defaulted instance gets its own ArrayList, so two default schedules never share a
      // list.
      this((mask & 1) != 0 ? 0 : timeOffsetInHours, (mask & 2) != 0 ? new ArrayList() : dailySchedules);
   }

   public final List<DailySchedule> getDailySchedules() {
      return this.dailySchedules;
   }



   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ShopSchedule) {
            ShopSchedule that = (ShopSchedule)other;
            if (this.timeOffsetInHours == that.timeOffsetInHours && Intrinsics.areEqual((Object) this.dailySchedules, (Object) that.dailySchedules)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      int offsetHash = Integer.hashCode(this.timeOffsetInHours);
      List schedules = this.dailySchedules;
      int schedulesHash;
      if (schedules != null) {
         schedulesHash = schedules.hashCode();
      } else {
         schedulesHash = 0;
      }

      // Example: offset 2 with an empty list gives 2 * 31 + 1 = 63, since an empty list hashes to
      // 1.
      return offsetHash * 31 + schedulesHash;
   }

   public String toString() {
      return "ShopSchedule(timeOffsetInHours=" + this.timeOffsetInHours + ", dailySchedules=" + this.dailySchedules + ")";
   }
}

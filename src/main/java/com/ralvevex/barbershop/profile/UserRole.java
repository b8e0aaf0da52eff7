/*
 * Lists the two user roles, each with a numeric code that Gson also uses as the role's JSON string
 * name. A static map, built once when the class loads, indexes the roles by code, and the
 * companion's fromCode looks roles up through it.
 */
package com.ralvevex.barbershop.profile;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum UserRole{
    @SerializedName("0")
   ADMIN(0),
    @SerializedName("1")
   CLIENT(1);

    public static final UserRole.UserRoleCompanion Companion = new UserRole.UserRoleCompanion(null);
    private static final Map roleByCode;
    private final int code;

    public static final Map getRoleByCode() {
        return roleByCode;
    }

    public final int getCode() {
        return code;
    }

    private UserRole(int code) {
        this.code = code;
    }

    // Indexes every role by its numeric code.
    static {
        UserRole[] roles = values();
        // Capacity is at least 16, so the two entries fit without resizing, and LinkedHashMap
        // keeps declaration order.
        Map map = new LinkedHashMap(kotlin.ranges.RangesKt.coerceAtLeast(kotlin.collections.MapsKt.mapCapacity(roles.length), 16));
        UserRole[] entries = roles;
        int index = 0;

        while(true) {
            if (index >= entries.length) {
               roleByCode = map;
               break;
            }

            UserRole role = entries[index];
            // The int code is boxed to an Integer key, and fromCode boxes its int argument the
            // same way, so lookups match.
            Object roleCode = role.code;
            map.put(roleCode, role);
            ++index;
        }
    }

    public static final class UserRoleCompanion {
        private UserRoleCompanion() {
        }

        public UserRoleCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final UserRole fromCode(int code) {
            // Returns null for any code other than 0 or 1.
            return (UserRole)UserRole.getRoleByCode().get(code);
        }
    }
}

/*
 * Converts a LocalTime to and from a JSON number of milliseconds past midnight. Reading treats
 * that number as an instant in UTC, so a value below one day, e.g. 34200000 written for 09:30,
 * comes back as 09:30.
 */
package com.ralvevex.barbershop.util.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalTime;

public final class DurationAdapter implements JsonDeserializer<LocalTime>, JsonSerializer<LocalTime> {

    @Override
    public JsonElement serialize(LocalTime src, Type type, JsonSerializationContext context) {
        // Written as the Integer from getMillisOfDay(); read back with json.getAsLong() and UTC.
        return new JsonPrimitive(Integer.valueOf(src.getMillisOfDay()));
    }

    @Override
    public LocalTime deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return new LocalTime(json.getAsLong(), DateTimeZone.UTC);
    }
}

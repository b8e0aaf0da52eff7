package com.ralvevex.barbershop.util.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.DateTime;

/**
 * Both directions use DateTimeZone.UTC, so reading a value back applies the same conversion that writing it
 * used.
 */
public final class DateTimeAdapter implements JsonDeserializer<LocalDateTime>, JsonSerializer<LocalDateTime> {

    @Override
    public JsonElement serialize(LocalDateTime src, Type type, JsonSerializationContext context) {
        DateTime dateTime = src.toDateTime(DateTimeZone.UTC);
        Long millis = dateTime.getMillis();
        // Written as the Long from getMillis(); read back from json.getAsLong().
        return new JsonPrimitive(millis);
    }

    @Override
    public LocalDateTime deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return new LocalDateTime(json.getAsLong(), DateTimeZone.UTC);
    }
}

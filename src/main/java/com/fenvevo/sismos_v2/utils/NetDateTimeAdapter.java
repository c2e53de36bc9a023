/*
 * Gson adapter that turns a JSON value into a Date by keeping only its digits and reading them as
 * epoch milliseconds; JSON null and values with no usable digits become null, and writing emits
 * nothing.
 */
package com.fenvevo.sismos_v2.utils;

import android.text.TextUtils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

public class NetDateTimeAdapter extends TypeAdapter<Date> {

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        // Every non-digit is removed, so "/Date(1500000000000)/" becomes "1500000000000"; any sign
        // or punctuation is lost too.
        String value = in.nextString().replaceAll("[^0-9]", "");

        if (!TextUtils.isEmpty(value)) {
            try {
                // Digit strings too long for a long throw NumberFormatException, which is
                // swallowed so the method returns null.
                return new Date(Long.parseLong(value));
            } catch (NumberFormatException e) {
            }
        }

        return null;
    }
}

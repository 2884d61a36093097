/*
 * Turns a Retrofit response body into a value of type T by streaming it through a Gson
 * TypeAdapter, and closes the body whether or not parsing succeeds.
 */
package com.drabenix.wawaji.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Creating the reader through gson applies that Gson's reader settings, such as leniency.
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            return adapter.read(jsonReader);
        } finally {
            // Runs even when read throws, so a failed parse still releases the response body.
            value.close();
        }
    }
}

package jg;

import com.google.gson.Gson;

import javax.inject.Provider;

/** The graph's JSON encoder (nothing reads it). */
public enum EncoderProviderFactory implements Provider<Object> {
    INSTANCE;

    @Override
    public Object get() {
        return new Gson();
    }
}

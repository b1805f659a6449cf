package com.pelvonex.howzit.rest;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Reads the error envelope (code, message) of a reply: from its error body when the call failed,
 * else from the parsed body whose status was not "success".
 */
public class ErrorUtils {

    public static APIErrors parseError(Response<?> response) {
        try {
            if (response.errorBody() != null) {
                Converter<ResponseBody, APIErrors> converter = ServiceGenerator.retrofit()
                        .responseBodyConverter(APIErrors.class, new Annotation[0]);
                APIErrors error = converter.convert(response.errorBody());
                return error != null ? error : new APIErrors();
            }
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(response.body()), APIErrors.class);
        } catch (IOException e) {
            return new APIErrors();
        }
    }
}

package com.pelvonex.howzit.rest;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Reads the error envelope out of a reply's error body.
 */
public class ErrorUtils {

    public static APIErrors parseError(Response<?> response) {
        Converter<ResponseBody, APIErrors> converter = ServiceGenerator.retrofit()
                .responseBodyConverter(APIErrors.class, new Annotation[0]);
        try {
            APIErrors error = response.errorBody() == null ? null : converter.convert(response.errorBody());
            return error != null ? error : new APIErrors();
        } catch (IOException e) {
            return new APIErrors();
        }
    }
}

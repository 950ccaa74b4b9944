/*
 * Holds the status block of a reply: a success flag, a message and a code. Jackson reads the code
 * through StatusDeserializer, which hands back the shared CODE constant carrying the parsed
 * number, so callers must read its mCode rather than compare constants.
 */
package com.app.blashapp.api.Response;

import android.util.Log;

import com.app.blashapp.api.StatusCodes;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StatusResponse {
    @JsonProperty("code")
    StatusCodes code;

    @JsonProperty("success")
    boolean status;

    @JsonProperty("message")
    String message;

    public StatusResponse() {
    }
    /**
     * Copies all three fields; the code reference still points at the same shared constant.
     */
    public StatusResponse(StatusResponse statusF)
    {
        status = statusF.status;
        code = statusF.code;
        message = statusF.message;
    }

    @JsonDeserialize(using = StatusDeserializer.class)
    public void setCode(StatusCodes code) {
        this.code = code;
    }

    public StatusCodes getCode() {
        return code;
    }

    /**
     * Boxes the primitive flag, so it is never null; a reply without success leaves it false.
     */
    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }


    // Stores the raw numeric code from the response in the shared CODE constant.
    public static class StatusDeserializer extends JsonDeserializer<StatusCodes> {

        @Override
        public StatusCodes deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
            // An enum constant is a single instance, so every status parsed this way refers to the
            // same object, and its mCode holds the value parsed last.
            StatusCodes code = StatusCodes.CODE;
            Log.i("StatusCodes", "deserialize:"+jp.getValueAsInt()+"");
            code.mCode = jp.getValueAsInt();
            return code;
        }
    }


    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

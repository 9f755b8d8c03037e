// Firebase AI Logic (com.google.firebase.ai.common.APIController): sends generateContent requests. Stand-in of the cloud model: no model service can be reached here, so a reply carries no text.
package com.google.firebase.ai.common;

import com.google.firebase.ai.type.GenerateContentResponse;
import com.google.firebase.ai.type.RequestOptions;

import unnamed.FirebaseApp;

public final class APIController {
    public final String apiKey;
    public final String model;
    public final RequestOptions requestOptions;
    public final String apiClient;
    public final FirebaseApp app;
    public final AppCheckHeaderProvider headerProvider;

    /**
     * httpEngine, defaults and marker are accepted and dropped by this stub.
     */
    public APIController(String apiKey, String model, RequestOptions requestOptions, String apiClient, FirebaseApp app,
            AppCheckHeaderProvider headerProvider, Object httpEngine, int defaults, Object marker) {
        this.apiKey = apiKey;
        this.model = model;
        this.requestOptions = requestOptions;
        this.apiClient = apiClient;
        this.app = app;
        this.headerProvider = headerProvider;
    }

    public GenerateContentResponse generateContent(String prompt) {
        return new GenerateContentResponse(null);
    }
}

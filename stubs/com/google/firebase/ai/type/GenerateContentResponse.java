// Firebase AI Logic (com.google.firebase.ai.type.GenerateContentResponse): a model reply; getText is its text, or null.
package com.google.firebase.ai.type;

public final class GenerateContentResponse {
    private final String text;

    public GenerateContentResponse(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

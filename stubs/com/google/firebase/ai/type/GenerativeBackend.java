// Firebase AI Logic (com.google.firebase.ai.type.GenerativeBackend): the backend kind and its location.
package com.google.firebase.ai.type;

public final class GenerativeBackend {
    public static final Companion Companion = new Companion();

    private final String location;
    private final GenerativeBackendEnum backend;

    GenerativeBackend(String location, GenerativeBackendEnum backend) {
        this.location = location;
        this.backend = backend;
    }

    public String getLocation$com_google_firebase_ai_logic_firebase_ai() {
        return location;
    }

    public GenerativeBackendEnum getBackend$com_google_firebase_ai_logic_firebase_ai() {
        return backend;
    }

    /**
     * Only vertexAI is offered; the library's companion also has googleAI().
     */
    public static final class Companion {
        private Companion() {
        }

        public GenerativeBackend vertexAI(String location) {
            if (location.trim().isEmpty() || location.contains("/")) {
                throw new IllegalArgumentException("Invalid location \"" + location + "\"");
            }
            return new GenerativeBackend(location, GenerativeBackendEnum.VERTEX_AI);
        }
    }
}

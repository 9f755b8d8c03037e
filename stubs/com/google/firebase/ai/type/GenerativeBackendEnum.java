// Firebase AI Logic (com.google.firebase.ai.type.GenerativeBackendEnum): which service answers.
package com.google.firebase.ai.type;

public enum GenerativeBackendEnum {
    GOOGLE_AI,
    VERTEX_AI,
    AGENT_PLATFORM
}

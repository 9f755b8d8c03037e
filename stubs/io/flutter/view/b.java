// Flutter embedding (obfuscated name io.flutter.view.b): the binding handed to ViewEventListener.onAttach.
package io.flutter.view;

public class b {
}

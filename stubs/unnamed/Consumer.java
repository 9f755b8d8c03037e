// AndroidX core: a configuration-change listener (androidx.core.util.Consumer) an activity host adds and removes.
package unnamed;

public interface Consumer {
}

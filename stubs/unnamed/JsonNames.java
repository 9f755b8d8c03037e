// kotlinx.serialization.json.JsonNames: alternative names of an element, read from its annotations.
package unnamed;

public interface JsonNames {
    String[] names();
}

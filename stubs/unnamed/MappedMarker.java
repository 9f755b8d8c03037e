// Kotlin stdlib: kotlin.jvm.internal.markers.KMappedMarker.
package unnamed;

public interface MappedMarker {
}

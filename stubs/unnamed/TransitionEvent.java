// AndroidX activity: androidx.activity.BackEventCompat (the back gesture an effect is prepared for).
package unnamed;

public class TransitionEvent {
}

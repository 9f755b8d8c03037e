// Kotlin reflect (metadata): BinaryVersion (major.minor.patch plus any further numbers).
package unnamed;

import java.util.Arrays;

public abstract class BinaryVersion {
    public final int[] numbers;
    public final int major;
    public final int minor;
    public final int patch;

    protected BinaryVersion(int... numbers) {
        this.numbers = numbers;
        this.major = numbers.length > 0 ? numbers[0] : -1;
        this.minor = numbers.length > 1 ? numbers[1] : -1;
        this.patch = numbers.length > 2 ? numbers[2] : -1;
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && Arrays.equals(numbers, ((BinaryVersion) other).numbers);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(numbers);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        for (int number : numbers) {
            if (number == -1) {
                break;
            }
            out.append(out.length() == 0 ? "" : ".").append(number);
        }
        return out.length() == 0 ? "unknown" : out.toString();
    }
}

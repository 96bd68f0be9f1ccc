package androidx.activity;

/**
 * Stand-in for an AndroidX Activity class (not served here), named only as a reflection target.
 */
public final class u_2 {
}

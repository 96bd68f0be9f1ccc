/*
 * An empty generic interface with no methods, under Kotlin's function-type name.
 */
package kotlin.jvm.functions;

public interface Function1<P, R> {
}

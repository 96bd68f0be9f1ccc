/*
 * A single accessor for a Class, with no other state or behaviour.
 */
package app.kotlin;

/**
 * Names the class a reference belongs to.
 */
public interface ClassContainer {
  Class getTargetClass();
}

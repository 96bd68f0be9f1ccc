/*
 * An unchecked exception whose message carries the number, for example "No branch 7".
 */
package app.lang;

/**
 * Thrown when a value matches no branch of a switch over kinds.
 */
public final class NoBranchException extends RuntimeException {
  public NoBranchException(int branch) {
    super("No branch " + branch);
  }
}

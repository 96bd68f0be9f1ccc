package app.kotlin;

import java.io.Serializable;

public abstract class LambdaBase implements Serializable {

  public LambdaBase(int arity) {
  }

  @Override
  public final String toString() {
    // Shows the implemented function interface without its package prefix.
    String sb = getClass().getGenericInterfaces()[0].toString();
    if (sb.startsWith("kotlin.jvm.functions.")) {
      // 21 is the length of "kotlin.jvm.functions.", so only the interface name remains.
      sb = sb.substring(21);
    }
    return sb;
  }
}

package app.motion;

import app.function.BinaryFunction;

/**
 * Gives the next state from a state and an action.
 */
public interface Reducer extends BinaryFunction {
}

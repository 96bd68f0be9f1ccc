package app.model;

/**
 * Base of the actions that the store hands to the reducer. Times are seconds since the epoch;
 * EditEntry's editedStartTime is the text the user typed, and a null SetSearchQuery clears it.
 */
public abstract class Action {
}

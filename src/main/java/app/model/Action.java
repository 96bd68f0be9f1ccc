package app.model;

/**
 * Base of the actions that the store hands to the reducer.
 */
public abstract class Action {
}

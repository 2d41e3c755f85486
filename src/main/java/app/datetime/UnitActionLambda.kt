package app.datetime

/**
 * A lambda implementation that directly calls the given action when invoked.
 */
class UnitActionLambda(action: () -> Unit) : () -> Unit by action

package app.datetime

/**
 * See UnitActionLambda note.
 */
class UnitActionLambdaC(action: () -> Unit) : () -> Unit by action

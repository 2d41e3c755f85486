package app.datetime

/**
 * See UnitActionLambda note.
 */
class UnitActionLambdaB(action: () -> Unit) : () -> Unit by action

package app.datetime

/**
 * A lambda implementation that directly calls the given lambda function with its argument
 * when invoked.
 */
class UnitConsumerLambda(function: (Any?) -> Unit) : (Any?) -> Unit by function

package app.callback

/**
 * Declares no members.
 */
interface ResultCallback<V>

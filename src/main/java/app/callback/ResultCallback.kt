package app.callback

/**
 * Adds no members to ResultHolder.
 */
interface ResultCallback<V> : ResultHolder<V>

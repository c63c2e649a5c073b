package social2

/**
 * The mailbox read takes no arguments; it is sent as an empty "args" object.
 */
internal class MessagesGetArgs

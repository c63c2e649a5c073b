/*
 * Task that, when executed, sends the sender's prefix followed by the payload's data through the
 * sender's client, reading all three at that moment.
 */
package com.jaldavo.sdk.internal;

public final class PrefixedSendTask extends SafeRunnable3 {

    public final EventSender sender;
    public final SendPayload payload;

    public PrefixedSendTask(EventSender senderBase, SendPayload sendPayload) {
        this.sender = senderBase;
        this.payload = sendPayload;
    }

    @Override
    public final void execute() {
        this.sender.client.send(this.sender.prefix + this.payload.data);
    }
}

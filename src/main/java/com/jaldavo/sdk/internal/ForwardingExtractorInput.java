/*
 * Implements a51 by passing every call, with its arguments unchanged, to one wrapped delegate and
 * returning its result, exceptions included. Subclasses can override single methods to change or
 * observe one operation while the rest keep the delegate's behavior.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;

public class ForwardingExtractorInput implements a51 {
   /**
    * Set once in the constructor, and all fourteen overrides read it.
    */
   private final a51 delegate;

   public ForwardingExtractorInput(a51 delegate) {
      this.delegate = delegate;
   }

   @Override
   public boolean advancePeekPosition(int length, boolean allowEndOfInput) throws IOException {
      return this.delegate.advancePeekPosition(length, allowEndOfInput);
   }

   @Override
   public void advancePeekPosition(int length) throws IOException {
      this.delegate.advancePeekPosition(length);
   }

   @Override
   public long getLength() {
      return this.delegate.getLength();
   }

   @Override
   public long getPeekPosition() {
      return this.delegate.getPeekPosition();
   }

   @Override
   public long getPosition() {
      return this.delegate.getPosition();
   }

   @Override
   public int peek(byte[] target, int offset, int length) throws IOException {
      return this.delegate.peek(target, offset, length);
   }

   @Override
   public boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
      return this.delegate.peekFully(target, offset, length, allowEndOfInput);
   }

   @Override
   public void peekFully(byte[] target, int offset, int length) throws IOException {
      this.delegate.peekFully(target, offset, length);
   }

   @Override
   public int read(byte[] target, int offset, int length) throws IOException {
      // This class keeps no state of its own, so calls made on the delegate directly and calls
      // made through the wrapper act on the same state.
      return this.delegate.read(target, offset, length);
   }

   @Override
   public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
      return this.delegate.readFully(target, offset, length, allowEndOfInput);
   }

   @Override
   public void readFully(byte[] target, int offset, int length) throws IOException {
      this.delegate.readFully(target, offset, length);
   }

   @Override
   public void resetPeekPosition() {
      this.delegate.resetPeekPosition();
   }

   @Override
   public int skip(int length) throws IOException {
      return this.delegate.skip(length);
   }

   @Override
   public void skipFully(int length) throws IOException {
      this.delegate.skipFully(length);
   }
}

/*
 * Evaluation segment with try/catch behaviour. It runs the primary block in a child scope. If that
 * block throws and a fallback exists, it runs the fallback in another child scope that can bind
 * the caught error to a variable. The segment records itself in the caller scope's caughtSegments,
 * and getLastIndex reads that set to decide which index to report.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;
import java.util.HashMap;

public final class FallbackSegment extends Segment {
  public final BlockSegment fallback;
  public final BlockSegment primary;
  public final NumberValue errorKey;

  public FallbackSegment(BlockSegment primary, BlockSegment fallback, NumberValue errorKey) {
    this.primary = primary;
    this.fallback = fallback;
    this.errorKey = errorKey;
  }

  @Override public int getSize() {
    // One is subtracted from the combined size. For example, a primary of size 3 and a fallback of
    // size 2 give 4.
    return this.primary.getSize() + this.fallback.getSize() - 1;
  }

  @Override public int getLastIndex(Callback2 scope) {
    // Before the fallback has run in this scope, the result is 0. Afterwards it is the primary's
    // last index, for example 2 for a primary of size 3.
    return !scope.caughtSegments.contains(this) ? 0 : this.primary.getSize() - 1;
  }

  @Override public EvalResult evaluate(Callback2 scope, LogContext logContext) {

    try {
      if (this.primary != null) {
        // Each run gets a new, empty variable map whose parent is scope.
        Callback2 primaryScope = new Callback2(new HashMap(), scope, false);
        return this.primary.execute(primaryScope, logContext);
      }
    } catch (Throwable error) {
      if (this.fallback != null) {
        // The segment is recorded before the fallback runs, so getLastIndex reports the primary's
        // last index even if the fallback also throws.
        scope.caughtSegments.add(this);
        HashMap variables = new HashMap();
        if (this.errorKey != null) {
          // The caught Throwable is visible to the fallback under the key made from errorKey. With
          // no errorKey, the fallback starts with an empty map.
          variables.put(KeyUtils.toKey(this.errorKey.value), error);
        }

        Callback2 fallbackScope = new Callback2(variables, scope, false);
        return this.fallback.execute(fallbackScope, logContext);
      }
    }

    // Reached when primary is null, or when primary threw and there is no fallback; in the second
    // case the error is not rethrown.
    return new EvalResult(null);
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!super.equals(other)) {
      return false;
    } else {
      FallbackSegment segment = (FallbackSegment)other;
      if (this.primary != null) {
        if (!this.primary.equals(segment.primary)) {
          return false;
        }
      } else if (segment.primary != null) {
        return false;
      }

      if (this.fallback != null) {
        if (!this.fallback.equals(segment.fallback)) {
          return false;
        }
      } else if (segment.fallback != null) {
        return false;
      }

      if (this.errorKey != null) {
        if (!this.errorKey.equals(segment.errorKey)) {
          return false;
        }
      } else if (segment.errorKey != null) {
        return false;
      }

      return true;
    }
  }

  public int hashCode() {
    int result = 0;
    // The hash uses the blocks' children arrays, and each field is mixed in with the factor 31; a
    // null field adds 0.
    result = result * 31 + (this.primary != null ? Arrays.hashCode(this.primary.children) : 0);
    result = result * 31 + (this.fallback != null ? Arrays.hashCode(this.fallback.children) : 0);
    result = result * 31 + (this.errorKey != null ? this.errorKey.hashCode() : 0);
    return result;
  }

  public String toString() {
    return StringFog.decrypt("", "") + this.primary + StringFog.decrypt("", "") + this.errorKey + StringFog.decrypt("", "") + this.fallback;
  }
}
